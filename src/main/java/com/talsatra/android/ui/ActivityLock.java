package com.talsatra.android.ui;

import android.app.Activity;
import android.content.Intent;

/**
 * Follows the app's activities to decide when the user must unlock the app again (passcode).
 */
public interface ActivityLock {
    /**
     * Shows the unlock screen over the activity when the app must be unlocked.
     */
    void activityResumed(Activity activity);

    void activityPaused();

    /**
     * The next pause moves to another of the app's screens, not to the background.
     */
    void activityStartedOtherActivity(Intent intent);

    /**
     * Whether the unlock screen is up and the app's screens should wait.
     */
    boolean isLocked();

    void unlock();
}
