/*
 * An ImageSpan that places its image vertically against the line of text using one of two offset
 * formulas chosen by centerStrategy, and carries an imageId that callers can read back. draw
 * fetches the drawable through a weakly held cache, shifts the canvas to the computed position,
 * draws the image, and restores the canvas.
 */
package com.talsatra.android.text.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * Vertically aligns the image via one of two CENTER strategies to a row of text.
 */
public class CenteredImageSpan extends ImageSpan {
    public static final String ERROR_IMAGE_ID = "error_image";
    public static final String PLACEHOLDER_IMAGE_ID = "placeholder_image";

    private final String imageId;

    public static final int CENTER_FULL = 0;
    public static final int CENTER_GLYPH = 1;

    /**
     * CENTER_FULL selects the line-bounds formula; any other value, not only CENTER_GLYPH, takes
     * the font-metrics branch.
     */
    private final int centerStrategy;

    public CenteredImageSpan(Context context,
                             Bitmap bitmap,
                             String imageId,
                             int centerStrategy) {
        super(context, bitmap);
        this.imageId = imageId;
        this.centerStrategy = centerStrategy;
    }

    public CenteredImageSpan(Drawable drawable,
                             String imageId,
                             int centerStrategy) {
        super(drawable);
        this.imageId = imageId;
        this.centerStrategy = centerStrategy;
    }

    @Override
    public void draw(
      Canvas canvas,
      CharSequence text,
      int start,
      int end,
      float x,
      int top,
      int y,
      int bottom,
      Paint paint
    ) {
        Drawable drawable = getCachedDrawable();
        // save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        float alignedY;
        if (centerStrategy == CENTER_FULL) {
            // Integer division gives minus half the line height. For top 0, bottom 40 and an image
            // 20 tall, this is -20, so alignedY = 40 + (-20 - 10) = 10, which puts the image's
            // middle at the line's middle.
            float textHeight = (top - bottom) / 2;
            alignedY = bottom + (textHeight - drawable.getIntrinsicHeight() / 2f);
        } else {
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            int imageHeight = drawable.getIntrinsicHeight();
            int textHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
            // For bottom 40, bounds bottom 20, an image 20 tall, ascent -12 and descent 4, the
            // text height is 16, so alignedY = 40 - 20 + 2 = 22.
            alignedY = bottom - drawable.getBounds().bottom + (imageHeight - textHeight) / 2;
        }
        canvas.translate(x, alignedY);
        drawable.draw(canvas);
        canvas.restore();
    }

    private WeakReference<Drawable> mDrawableRef;

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null) {
            d = wr.get();
        }
        // Rebuilds the drawable when nothing is cached yet or the weak reference has been cleared.
        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }
        return d;
    }

    public String getId() {
        return imageId;
    }
}
