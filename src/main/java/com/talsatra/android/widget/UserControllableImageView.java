/*
 * Shows an image through a matrix that starts fitted and centered, then passes each touch to a
 * pinch detector that scales the matrix around the fingers and to a gesture detector that pans
 * once zoomed and turns a confirmed single tap into a click. The field scale holds the zoom
 * relative to the fitted size, kept between 1 and 4. resetZoom rebuilds the fitted matrix on each
 * new image and each size change.
 */
package com.talsatra.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image the user can pinch to zoom (1x to 4x) and drag; a tap is a click.
 */
public class UserControllableImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float scale = 1f;

    public UserControllableImageView(Context context) {
        this(context, null);
    }

    public UserControllableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the factor so scale stays between 1 and MAX_SCALE. At scale 3, a pinch
                // factor of 2 is cut to 4/3, ending at 4. At scale 1, a factor of 0.5 is raised to
                // 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning is off at the fitted size, so an unzoomed image stays centered.
                if (scale > 1f) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(matrix);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /**
     * Shows the bitmap fitted to the view, unzoomed.
     */
    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
        resetZoom();
    }

    public void resetZoom() {
        scale = 1f;
        Drawable d = getDrawable();
        matrix.reset();
        // Before layout the view has zero size, and some drawables report no intrinsic size. The
        // view then falls back to FIT_CENTER until onSizeChanged calls this method again.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // Taking the smaller ratio keeps the whole image visible. A 200x100 image in a 400x400
            // view gets min(2, 4) = 2, is drawn 400x200, and is moved down 100 to center it.
            float fit = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
            matrix.postScale(fit, fit);
            matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * fit) / 2, (getHeight() - d.getIntrinsicHeight() * fit) / 2);
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(matrix);
        } else {
            setScaleType(ScaleType.FIT_CENTER);
        }
    }

    public float getZoom() {
        return scale;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }
}
