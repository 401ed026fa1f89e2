package com.talsatra.android.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * A horizontal scroller that does not jump to a child taking focus.
 */
public class NonFocusingHorizontalScrollView extends ScrollObservableHorizontalScrollView {

    public NonFocusingHorizontalScrollView(Context context) {
        super(context);
    }

    public NonFocusingHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
