/*
 * Draws a theme divider after each visible RecyclerView child and reserves space for it in every
 * item's offsets. The drawable is read once from the theme's listDivider attribute in the
 * constructor. The orientation picks the shape: VERTICAL draws a full-width line under each child,
 * and HORIZONTAL draws a full-height line to the right of each child. getItemOffsets and the draw
 * methods use the same intrinsic size on the same side.
 */
package com.talsatra.android.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * A one-entry array, so index 0 in the constructor's getDrawable call is listDivider.
     */
    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

    private Drawable mDivider;

    private int mOrientation;

    public DividerItemDecoration(final Context context, final int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The drawable is taken out before the TypedArray is recycled, because the array must not
        // be read after recycle.
        a.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(final int orientation) {
        // Only 0 or 1 is accepted; any other value, such as 2, throws and leaves the current
        // orientation as it was.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent) {
        // With no layout manager, nothing is drawn.
        if (parent.getLayoutManager() == null) {
            return;
        }
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(final Canvas c, final RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // The line spans the width inside the padding; for example, width 400 with padding 16 on
        // each side gives x from 16 to 384.
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The loop runs for each child, the last one included. For example, a child bottom of
            // 100, a bottomMargin of 8 and an intrinsic height of 2 give top 108 and bottom 110.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private void drawHorizontal(final Canvas c, final RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The line starts past the child's right margin and is as wide as the drawable.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(final Rect outRect, final int itemPosition,
            final RecyclerView parent) {
        // Space is added on one side only; for example, an intrinsic height of 2 gives the rect
        // (0, 0, 0, 2).
        if (mOrientation == VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
