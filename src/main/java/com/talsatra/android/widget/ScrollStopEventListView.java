/*
 * Makes the list its own scroll listener and derives three optional events from that. Scroll stop
 * fires when the state goes idle. Direction comes from comparing the first visible item and its
 * top offset with the previous callback. Bottom fires when the last item is in view. The same
 * callback tells the pull-to-refresh helper whether the list is at its top. After each layout, and
 * whenever the online or force flag changes, each row is enabled or disabled as a whole subtree.
 */
package com.talsatra.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.talsatra.android.widget.helper.PullToRefreshLayout;

/**
 * A ListView that reports when scrolling stops, which way it scrolls and when its last item
 * shows; it turns pull-to-refresh on only at its top, and while offline it disables its rows
 * except those tagged VIEW_ALWAYS_OFFLINE_ENABLED.
 */
public class ScrollStopEventListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Tag value on a row view that keeps the row enabled while offline or when enabling is not
     * forced.
     */
    public static final String VIEW_ALWAYS_OFFLINE_ENABLED = "VIEW_ALWAYS_OFFLINE_ENABLED";

    public interface OnScrollStopListener {
        void onScrollStop();
    }

    public interface OnScrollDirectionListener {
        void onScrollUp();

        void onScrollDown();
    }

    public interface OnScrollBottomListener {
        void onScrollBottom();
    }

    private OnScrollStopListener scrollStopListener;
    private OnScrollDirectionListener scrollDirectionListener;
    private OnScrollBottomListener scrollBottomListener;
    private PullToRefreshLayout<?> pullRefreshHelper;
    private boolean forceChildViewsEnabled = true;
    private boolean viewOnline = true;
    /**
     * The previous callback's first visible position and its top offset, compared in onScroll to
     * tell the direction.
     */
    private int lastFirstVisible;
    private int lastTop;

    public ScrollStopEventListView(Context context) {
        super(context);
        // Each constructor makes the list its own scroll listener; without this, none of the three
        // events or the top state would be reported.
        super.setOnScrollListener(this);
    }

    public ScrollStopEventListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public ScrollStopEventListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    public void setOnScrollStopListener(OnScrollStopListener listener) {
        this.scrollStopListener = listener;
    }

    public void setOnScrollDirectionListener(OnScrollDirectionListener listener) {
        this.scrollDirectionListener = listener;
    }

    public void setOnScrollBottomListener(OnScrollBottomListener listener) {
        this.scrollBottomListener = listener;
    }

    public void setOnPullRefreshHelper(PullToRefreshLayout<?> pullRefreshHelper) {
        this.pullRefreshHelper = pullRefreshHelper;
    }

    /**
     * Whether rows are enabled regardless of what their adapter says.
     */
    public void setForceChildViewsEnabled(boolean forceChildViewsEnabled) {
        this.forceChildViewsEnabled = forceChildViewsEnabled;
        applyChildState();
    }

    public void setViewOnline(boolean viewOnline) {
        this.viewOnline = viewOnline;
        applyChildState();
    }

    public boolean isViewOnline() {
        return viewOnline;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Rows are reused and recreated during layout, so their enabled state is reapplied every
        // time.
        applyChildState();
    }

    private void applyChildState() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: online with force on enables every row; offline, or with force off, only
            // rows tagged VIEW_ALWAYS_OFFLINE_ENABLED stay enabled.
            boolean enabled = (viewOnline && forceChildViewsEnabled) || VIEW_ALWAYS_OFFLINE_ENABLED.equals(child.getTag());
            setEnabledRecursively(child, enabled);
        }
    }

    private static void setEnabledRecursively(View view, boolean enabled) {
        // Sets the view itself and then every descendant, so nested controls follow their row.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledRecursively(group.getChildAt(i), enabled);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Other states are ignored; stop fires on each return to idle.
        if (scrollState == SCROLL_STATE_IDLE && scrollStopListener != null) {
            scrollStopListener.onScrollStop();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = getChildAt(0);
        int top = first == null ? 0 : first.getTop();
        if (pullRefreshHelper != null) {
            // The list counts as at the top when item 0 is first and its top has not moved above
            // the top padding; with no child, top is taken as 0.
            pullRefreshHelper.setScrolledToTop(firstVisibleItem == 0 && top >= getPaddingTop());
        }
        if (scrollDirectionListener != null) {
            // Example: a first visible item going from 3 to 2 is up. With item 3 still first, a
            // top going from -40 to -20 is up and from -20 to -40 is down; no change fires
            // neither.
            if (firstVisibleItem < lastFirstVisible || (firstVisibleItem == lastFirstVisible && top > lastTop)) {
                scrollDirectionListener.onScrollUp();
            } else if (firstVisibleItem > lastFirstVisible || (firstVisibleItem == lastFirstVisible && top < lastTop)) {
                scrollDirectionListener.onScrollDown();
            }
        }
        // Saved even when there is no direction listener, so a listener added later starts from
        // the current position.
        lastFirstVisible = firstVisibleItem;
        lastTop = top;
        // Example: first 10, 5 visible, 15 total gives 10 + 5 >= 15, so it fires. It fires on
        // every callback while the end shows, and never for an empty list.
        if (scrollBottomListener != null && totalItemCount > 0 && visibleItemCount > 0
            && firstVisibleItem + visibleItemCount >= totalItemCount) {
            scrollBottomListener.onScrollBottom();
        }
    }
}
