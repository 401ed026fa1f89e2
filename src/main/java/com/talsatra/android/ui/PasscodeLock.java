package com.talsatra.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.inject.Inject;

/**
 * Locks the app behind PasscodeActivity on its first screen and when it comes back from the
 * background, or the screen turned off, with a passcode set: at once, or, when the managed
 * configuration enforces an idle timeout, only after that long. Finishing a screen back to one
 * shown before stays inside the app.
 */
public class PasscodeLock extends ActivityLock {
    /**
     * PasscodeActivity's mode that asks for the existing passcode to unlock the app.
     */
    public static final int MODE_UNLOCK = 0;

    private final TalsatraPreferences preferences;
    private final TalsatraConfigurations configurations;
    private boolean locked;
    private boolean launched;
    private boolean movingToOwnActivity;
    private long backgroundSince = -1;
    private final Set<Activity> shown = Collections.newSetFromMap(new WeakHashMap<>());
    private WeakReference<Activity> lastShown = new WeakReference<>(null);

    @Inject
    public PasscodeLock(TalsatraPreferences preferences, TalsatraConfigurations configurations) {
        this.preferences = preferences;
        this.configurations = configurations;
    }

    @Override
    public synchronized void activityResumed(Activity activity) {
        boolean firstScreen = !launched;
        launched = true;
        long away = backgroundSince < 0 ? 0 : SystemClock.elapsedRealtime() - backgroundSince;
        Activity previous = lastShown.get();
        boolean backInside = previous != null && previous != activity && previous.isFinishing() && shown.contains(activity);
        boolean fromBackground = backgroundSince >= 0 && !backInside;
        shown.add(activity);
        lastShown = new WeakReference<>(activity);
        backgroundSince = -1;
        movingToOwnActivity = false;
        if (activity instanceof PasscodeActivity || !preferences.isPasscodeSet()) {
            return;
        }
        if (locked || firstScreen || (fromBackground && idleExpired(away))) {
            locked = true;
            Intent intent = new Intent(activity, PasscodeActivity.class);
            intent.putExtra("passcodeLockMode", MODE_UNLOCK);
            activityStartedOtherActivity(intent);
            activity.startActivity(intent);
        }
    }

    private boolean idleExpired(long awayMillis) {
        return !configurations.isPasscodeOnIdleDurationEnforced() || awayMillis >= configurations.getPasscodeOnIdleDuration();
    }

    @Override
    public synchronized void activityPaused() {
        // A pause that does not lead to another of the app's screens sends the app to the background,
        // unless the next screen resumed is one shown before, beneath a finishing one.
        backgroundSince = movingToOwnActivity ? -1 : SystemClock.elapsedRealtime();
        movingToOwnActivity = false;
    }

    @Override
    public synchronized void activityStartedOtherActivity(Intent intent) {
        movingToOwnActivity = true;
    }

    @Override
    public synchronized boolean isLocked() {
        return locked;
    }

    /**
     * The screen turning off counts as leaving the app: the next screen shown asks for the
     * passcode, once any enforced idle timeout has passed.
     */
    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && backgroundSince < 0) {
            backgroundSince = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public synchronized void unlock() {
        locked = false;
        movingToOwnActivity = true;
    }
}
