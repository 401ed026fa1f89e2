package com.talsatra.android.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;

/**
 * Follows the app's activities to decide when the user must unlock the app again (passcode). It
 * also hears the screen turning off (home screens register it for ACTION_SCREEN_OFF).
 */
public abstract class ActivityLock extends BroadcastReceiver {
    /**
     * Shows the unlock screen over the activity when the app must be unlocked.
     */
    public abstract void activityResumed(Activity activity);

    public abstract void activityPaused();

    /**
     * The next pause moves to another of the app's screens, not to the background.
     */
    public abstract void activityStartedOtherActivity(Intent intent);

    /**
     * Whether the unlock screen is up and the app's screens should wait.
     */
    public abstract boolean isLocked();

    public abstract void unlock();
}
