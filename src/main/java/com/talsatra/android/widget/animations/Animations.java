/*
 * Static factories for alpha and rotation animations whose length comes from the Duration enum.
 * Each one builds a new Animation and passes it to configure, which sets the duration and attaches
 * the listener if one is given.
 */
package com.talsatra.android.widget.animations;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * Builds the few view animations the screens use.
 */
public final class Animations {

    public enum Duration {
        /**
         * Durations in milliseconds; INSTANT is 0, so the animation jumps straight to its end
         * values.
         */
        INSTANT(0), SHORT(150), MEDIUM(300), LONG(500);

        private final long millis;

        Duration(long millis) {
            this.millis = millis;
        }

        public long getMillis() {
            return millis;
        }
    }

    private Animations() {
    }

    public static Animation alpha(float from, float to, Duration duration) {
        return alpha(from, to, duration, null);
    }

    /**
     * @param fillAfter whether the view keeps the final alpha
     */
    public static Animation alpha(float from, float to, Duration duration, boolean fillAfter) {
        Animation animation = alpha(from, to, duration, null);
        animation.setFillAfter(fillAfter);
        return animation;
    }

    public static Animation alpha(float from, float to, Duration duration, Animation.AnimationListener listener) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        return configure(animation, duration, listener);
    }

    /**
     * Rotates a view around its own center; the final angle stays.
     */
    public static Animation rotateAroundCenter(float fromDegrees, float toDegrees, Duration duration,
                                               Animation.AnimationListener listener) {
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        return configure(animation, duration, listener);
    }

    /**
     * Fades a view in and out until it is cleared.
     */
    public static Animation pulse() {
        // Runs from full alpha to 0.3 over 500 ms; REVERSE makes the next pass run from 0.3 back
        // to 1, and INFINITE repeats this without end.
        Animation animation = alpha(1f, 0.3f, Duration.LONG, null);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    private static Animation configure(Animation animation, Duration duration, Animation.AnimationListener listener) {
        animation.setDuration(duration.getMillis());
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        return animation;
    }
}
