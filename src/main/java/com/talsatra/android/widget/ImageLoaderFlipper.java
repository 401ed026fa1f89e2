/*
 * Flips between a placeholder at index 0 and an ImageView that holds an image. setImageBitmap
 * wraps the bitmap through createDrawable. setImageDrawable fills the ImageView that getImageView
 * finds or makes, then displays it; a null image, or showPlaceholder, returns to index 0. The
 * ImageView is looked up once and cached in a field.
 */
package com.talsatra.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows its first child (a placeholder or spinner) until an image is set, then flips to an
 * ImageView child holding the image.
 */
public class ImageLoaderFlipper extends FixedViewFlipper {
    private ImageView imageView;

    public ImageLoaderFlipper(Context context) {
        super(context);
    }

    public ImageLoaderFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The last ImageView child, made when the layout gives none.
     */
    public ImageView getImageView() {
        if (imageView == null) {
            // Searches from the end and skips index 0, so the placeholder is never taken even when
            // it is an ImageView.
            for (int i = getChildCount() - 1; i >= 0 && imageView == null; i--) {
                View child = getChildAt(i);
                if (child instanceof ImageView && i > 0) {
                    imageView = (ImageView) child;
                }
            }
            if (imageView == null) {
                imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Added last and sized to fill the flipper; its index is found later by
                // indexOfChild rather than assumed.
                addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        return imageView;
    }

    public void setImageBitmap(Bitmap bitmap) {
        setImageDrawable(bitmap == null ? null : createDrawable(bitmap));
    }

    public void setImageDrawable(Drawable drawable) {
        ImageView image = getImageView();
        image.setImageDrawable(drawable);
        setDisplayedChild(drawable == null ? 0 : indexOfChild(image));
    }

    public void showPlaceholder() {
        setDisplayedChild(0);
    }

    public boolean isImageShown() {
        // Never creates the ImageView, so this stays false until getImageView has run.
        return imageView != null && getCurrentView() == imageView;
    }

    protected Drawable createDrawable(Bitmap bitmap) {
        return new BitmapDrawable(getResources(), bitmap);
    }
}
