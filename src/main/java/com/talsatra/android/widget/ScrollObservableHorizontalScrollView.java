/*
 * Forwards each horizontal scroll change to an optional listener of NonFocusingScrollView's
 * ScrollListener type, after the superclass has handled the change.
 */
package com.talsatra.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that tells a listener when it scrolls.
 */
public class ScrollObservableHorizontalScrollView extends HorizontalScrollView {
    private NonFocusingScrollView.ScrollListener scrollListener;

    public ScrollObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ScrollObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(NonFocusingScrollView.ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A null field means no listener; no offsets are passed, so listeners read the position
        // from the view.
        if (scrollListener != null) {
            scrollListener.onScrollChanged();
        }
    }
}
