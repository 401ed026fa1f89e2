/*
 * Arranges children in rows that wrap at the available width, using two passes that must agree.
 * onMeasure walks the visible children to find the widest row and the total of the row heights.
 * onLayout repeats the same wrapping test to place each row, shifting it right when rightAligned
 * is set. The spacing setters call requestLayout and the fade-out removal calls removeView, so
 * each change leads to new passes.
 */
package com.talsatra.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.R;

/**
 * Lays its children out left to right, wrapping to a new line when a child does not fit.
 * itemSpacing separates items on a line, lineSpacing separates lines; rightAligned packs each
 * line against the right edge.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Length of the fade in removeView(View, Runnable) before the child is detached.
     */
    private static final long REMOVE_FADE_MILLIS = 200;
    private int itemSpacing;
    private int lineSpacing;
    private boolean rightAligned;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes absent from the XML leave zero spacing and left alignment; the TypedArray is
        // recycled in finally even if a lookup throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        try {
            itemSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0);
            lineSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
            rightAligned = a.getBoolean(R.styleable.FlowLayout_rightAligned, false);
        } finally {
            a.recycle();
        }
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        // Both passes must rerun with the new spacing, or rows keep their old breaks and
        // positions.
        requestLayout();
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
        requestLayout();
    }

    /**
     * Fades the child out; once it is faded, afterFade runs while the child is still in place (so it
     * can tell the child's index), then the child is removed.
     */
    public void removeView(final View child, final Runnable afterFade) {
        // afterFade must be non-null; it runs before removeView(child), so the child's index is
        // still valid inside it.
        child.animate().alpha(0f).setDuration(REMOVE_FADE_MILLIS).withEndAction(new Runnable() {
            @Override
            public void run() {
                afterFade.run();
                removeView(child);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width means no limit, so every child stays on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
            : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The lineWidth > 0 check keeps at least one child on each row, so a child wider than
            // maxWidth gets a row to itself instead of leaving an empty row. Example: with
            // maxWidth 300, itemSpacing 10 and widths 120, 120, 120, the third child sees 250 + 10
            // + 120 = 380 > 300 and starts a new row.
            if (lineWidth > 0 && lineWidth + itemSpacing + w > maxWidth) {
                widest = Math.max(widest, lineWidth);
                // Spacing goes only between rows; the last row's height is added after the loop,
                // without spacing.
                height += lineHeight + lineSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? itemSpacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
        }
        widest = Math.max(widest, lineWidth);
        height += lineHeight;
        // resolveSize fits the wanted size, padding included, into the parent's spec.
        setMeasuredDimension(
            resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
            resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final laid-out width, so rows break where the measured children fit within it.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int y = getPaddingTop();
        int start = 0;
        while (start < getChildCount()) {
            // Collects one line, then places it.
            int lineWidth = 0;
            int lineHeight = 0;
            int end = start;
            // Uses the same test as onMeasure. A break happens only after at least one child is
            // counted, so end always passes start and the outer loop always advances. GONE
            // children are skipped but stay inside the range.
            for (; end < getChildCount(); end++) {
                View child = getChildAt(end);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                int w = child.getMeasuredWidth();
                if (lineWidth > 0 && lineWidth + itemSpacing + w > maxWidth) {
                    break;
                }
                lineWidth += (lineWidth > 0 ? itemSpacing : 0) + w;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
            // Right alignment shifts the row by its free space: with maxWidth 300 and lineWidth
            // 250, x starts 50 past the left padding. A row wider than maxWidth gets no shift.
            int x = getPaddingLeft() + (rightAligned ? Math.max(0, maxWidth - lineWidth) : 0);
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                // Children keep their measured size and are top-aligned within their row.
                x += child.getMeasuredWidth() + itemSpacing;
            }
            y += lineHeight + lineSpacing;
            start = end;
        }
    }
}
