/*
 * Caps the width spec that LinearLayout's own measuring receives at the maxWidth attribute. The
 * original mode is kept, except that UNSPECIFIED becomes AT_MOST.
 */
package com.talsatra.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talsatra.android.R;

/**
 * A LinearLayout no wider than its maxWidth attribute.
 */
public class MaxWidthLinearLayout extends LinearLayout {
    private final int maxWidth;

    public MaxWidthLinearLayout(Context context) {
        this(context, null);
    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxWidthLinearLayout);
        try {
            // Without the attribute the cap is Integer.MAX_VALUE, which also switches off the
            // UNSPECIFIED branch below.
            maxWidth = a.getDimensionPixelSize(R.styleable.MaxWidthLinearLayout_maxWidth, Integer.MAX_VALUE);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // Example: maxWidth 600 under an EXACTLY 800 spec gives EXACTLY 600, an AT_MOST 500 spec
        // stays unchanged, and UNSPECIFIED gives AT_MOST 600.
        if (width > maxWidth
                || (mode == MeasureSpec.UNSPECIFIED && maxWidth != Integer.MAX_VALUE)) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth,
                mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
