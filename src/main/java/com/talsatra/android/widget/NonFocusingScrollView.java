/*
 * Extends ScrollView to report each scroll change to an optional listener and to a pull-to-refresh
 * helper. The helper learns whether the view sits at its top when it is attached and again on
 * every scroll. A flag turns touch scrolling off, and scrolling to show a focused child is
 * suppressed.
 */
package com.talsatra.android.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.talsatra.android.widget.helper.PullToRefreshLayout;

/**
 * A ScrollView that does not jump to a child taking focus, reports its scrolling, lets the
 * pull-to-refresh gesture work only at its top, and can have scrolling turned off.
 */
public class NonFocusingScrollView extends ScrollView {

    /**
     * Called after every scroll change, with no offsets; the horizontal scroller uses the same
     * interface.
     */
    public interface ScrollListener {
        void onScrollChanged();
    }

    private ScrollListener scrollListener;
    private PullToRefreshLayout<?> pullRefreshHelper;
    private boolean scrollingEnabled = true;

    public NonFocusingScrollView(Context context) {
        super(context);
    }

    public NonFocusingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonFocusingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setOnPullRefreshHelper(PullToRefreshLayout<?> pullRefreshHelper) {
        this.pullRefreshHelper = pullRefreshHelper;
        // Expects a non-null helper and tells it the current state at once, since no scroll event
        // may follow.
        pullRefreshHelper.setScrolledToTop(getScrollY() == 0);
    }

    public void setEnableScrolling(boolean enabled) {
        this.scrollingEnabled = enabled;
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // A zero delta means a child that gains focus is never scrolled into view.
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is disabled, touches are neither taken from children nor consumed here,
        // so touch scrolling stops.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (pullRefreshHelper != null) {
            // Only an exact top offset of 0 counts as being at the top.
            pullRefreshHelper.setScrolledToTop(t == 0);
        }
        if (scrollListener != null) {
            scrollListener.onScrollChanged();
        }
    }
}
