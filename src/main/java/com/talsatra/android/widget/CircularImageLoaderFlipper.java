/*
 * Overrides only the step that turns a loaded bitmap into a drawable: the bitmap is wrapped in a
 * RoundedBitmapDrawable set to circular. All other behavior is inherited from ImageLoaderFlipper.
 */
package com.talsatra.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * An ImageLoaderFlipper that shows its image cropped to a circle (avatars).
 */
public class CircularImageLoaderFlipper extends ImageLoaderFlipper {

    public CircularImageLoaderFlipper(Context context) {
        super(context);
    }

    public CircularImageLoaderFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Drawable createDrawable(Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        // Circular sets the corner radius to half the shorter side, so the bitmap is drawn as a
        // circle.
        drawable.setCircular(true);
        return drawable;
    }
}
