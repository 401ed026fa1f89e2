/*
 * Crops only through setImageBitmap, which wraps each bitmap in a circular RoundedBitmapDrawable
 * before it reaches the ImageView; a drawable set in any other way is shown as it is. When the
 * drawBorder attribute is true, onDraw paints a white ring on top of the image, sized from the
 * view's bounds.
 */
package com.talsatra.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.talsatra.android.R;

/**
 * An ImageView that crops its bitmap to a circle, with an optional border (drawBorder).
 */
public class CircularImageView extends AppCompatImageView {
    private final boolean drawBorder;
    /**
     * Stroke style makes drawCircle in onDraw paint only a ring, and the anti-alias flag smooths
     * its edge.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the styleable attributes; recycle sits in finally, so the TypedArray is released
        // even if reading throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView);
        try {
            drawBorder = a.getBoolean(R.styleable.CircularImageView_drawBorder, false);
        } finally {
            a.recycle();
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // Two dp converted to pixels, e.g. 2 × 3.0 = 6 px on a screen of density 3.0.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A null bitmap clears the image instead of being passed to the drawable factory.
        if (bm == null) {
            super.setImageBitmap(null);
            return;
        }
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bm);
        drawable.setCircular(true);
        setImageDrawable(drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawBorder) {
            // The stroke is centered on the circle's path, so half its width is taken off the
            // radius to keep the ring inside the view. Example: a 100×80 px view with a 6 px
            // stroke gives radius 40 − 3 = 37 px, centered at (50, 40).
            float radius = Math.min(getWidth(), getHeight()) / 2f - borderPaint.getStrokeWidth() / 2;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, borderPaint);
        }
    }
}
