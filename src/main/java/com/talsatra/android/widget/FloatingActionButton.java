/*
 * Builder collects the color, icon, gravity, margins and description; create then makes a 56 dp
 * oval button and adds it to the activity's content view. show and hide slide the button by twice
 * its height and check the hidden flag first, so repeating the same call starts no new animation.
 * hide moves the button but never changes its visibility. Setting any visibility other than
 * VISIBLE clears the running animation.
 */
package com.talsatra.android.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import com.talsatra.android.R;

/**
 * A round button floating over an activity's content; it slides out of view while the user
 * scrolls down and back in when they scroll up. Built with FloatingActionButton.Builder.
 */
public class FloatingActionButton extends AppCompatImageButton {
    /**
     * Edge length of the button in dp; create multiplies it by the screen density, e.g. 56 × 2.0 =
     * 112 px.
     */
    private static final int SIZE_DP = 56;

    public enum Animations {
        SLIDE_IN, SLIDE_OUT
    }

    /**
     * Starts false, so show does nothing until hide has run once.
     */
    private boolean hidden;

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Slides from two heights below the button's place back to its place, taking 200 ms for
     * SLIDE_IN and 150 ms for any other value.
     */
    public void show(Animations animation) {
        if (!hidden) {
            return;
        }
        hidden = false;
        // Makes the button visible in case setVisibility had hidden it; VISIBLE keeps the override
        // from clearing the slide that starts next.
        setVisibility(VISIBLE);
        startAnimation(slide(animation, getHeight() * 2f, 0f));
    }

    public void hide(Animations animation) {
        if (hidden) {
            return;
        }
        hidden = true;
        // The button stays VISIBLE and only moves down by twice its height, which takes it out of
        // view when it sits near the bottom edge.
        Animation slide = slide(animation, 0f, getHeight() * 2f);
        // Without fill-after, the button would jump back to its place when the slide ends.
        slide.setFillAfter(true);
        startAnimation(slide);
    }

    public boolean isHidden() {
        return hidden;
    }

    private Animation slide(Animations animation, float fromY, float toY) {
        TranslateAnimation translate = new TranslateAnimation(0, 0, fromY, toY);
        // Only the duration depends on the value; the direction comes from fromY and toY, so
        // hide(SLIDE_IN) still slides down, in 200 ms.
        translate.setDuration(animation == Animations.SLIDE_IN ? 200 : 150);
        return translate;
    }

    public static class Builder {
        private final Activity activity;
        private Drawable drawable;
        /**
         * Stays 0 unless withButtonColor is called, and ARGB 0 is fully transparent, so the oval
         * then shows no color.
         */
        private int buttonColor;
        /**
         * Bottom end corner unless withGravity replaces it.
         */
        private int gravity = Gravity.BOTTOM | Gravity.END;
        /**
         * Left, top, right and bottom in dp, all 0 until withMargins is called.
         */
        private final int[] marginsDp = new int[4];
        private String contentDescription;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder withDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder withButtonColor(int buttonColor) {
            this.buttonColor = buttonColor;
            return this;
        }

        public Builder withGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Margins in dp: left, top, right, bottom.
         */
        public Builder withMargins(int left, int top, int right, int bottom) {
            marginsDp[0] = left;
            marginsDp[1] = top;
            marginsDp[2] = right;
            marginsDp[3] = bottom;
            return this;
        }

        public Builder withContentDescription(String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        /**
         * Makes the button and adds it over the activity's content.
         */
        public FloatingActionButton create() {
            FloatingActionButton button = new FloatingActionButton(activity);
            button.setId(R.id.floating_action_button);
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(buttonColor);
            button.setBackground(background);
            button.setImageDrawable(drawable);
            button.setContentDescription(contentDescription);
            float density = activity.getResources().getDisplayMetrics().density;
            // Converted to pixels and truncated toward zero, e.g. 56 × 1.5 = 84 px.
            int size = (int) (SIZE_DP * density);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, gravity);
            // Each margin is converted the same way, e.g. 16 dp at density 2.625 gives 42 px.
            params.setMargins((int) (marginsDp[0] * density), (int) (marginsDp[1] * density),
                (int) (marginsDp[2] * density), (int) (marginsDp[3] * density));
            ViewGroup root = activity.findViewById(android.R.id.content);
            // Added as the last child of the content view, so it draws over the views already
            // there.
            root.addView(button, params);
            return button;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // hide leaves the button VISIBLE, held in place by a fill-after slide. Setting it GONE or
        // INVISIBLE drops that slide, so a later VISIBLE shows the button at its place while the
        // hidden flag is still true.
        if (visibility != View.VISIBLE) {
            clearAnimation();
        }
    }
}
