package com.talsatra.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;

import javax.inject.Inject;

/**
 * Locks the app behind PasscodeActivity when it comes back from the background, or the screen
 * turned off, with a passcode set: at once, or, when the managed configuration enforces an idle
 * timeout, only after that long. A managed "passcode on launch" also locks the first screen.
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
        boolean fromBackground = backgroundSince >= 0;
        backgroundSince = -1;
        movingToOwnActivity = false;
        if (activity instanceof PasscodeActivity || !preferences.isPasscodeSet()) {
            return;
        }
        if (locked || (firstScreen && configurations.isPasscodeOnLaunchEnforced()) || (fromBackground && idleExpired(away))) {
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
        // A pause that does not lead to another of the app's screens sends the app to the background.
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
     * passcode.
     */
    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            backgroundSince = 0;
        }
    }

    @Override
    public synchronized void unlock() {
        locked = false;
        movingToOwnActivity = true;
    }
}
