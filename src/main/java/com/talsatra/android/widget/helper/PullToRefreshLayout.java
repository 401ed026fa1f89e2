package com.talsatra.android.widget.helper;

import android.content.res.Resources;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.react.bridge.Callback;

/**
 * Drives a SwipeRefreshLayout for a screen: a pull calls the screen's forceRefresh, the screen
 * turns the gesture and the spinner on and off. Scrolling views report whether they are at the
 * top, since a pull only refreshes there.
 */
public class PullToRefreshLayout<T extends PullToRefreshLayout.OnPullToRefreshListener> {

    public interface OnPullToRefreshListener {
        void forceRefresh(Callback callback);

        void disablePullToRefresh();

        void startRefreshingAnimation();

        void stopRefreshingAnimation();
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private boolean enabled = true;
    private boolean toggledOn;
    private boolean atTop = true;

    public PullToRefreshLayout(final T listener, Resources resources, SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(resources.getColor(android.R.color.holo_blue_dark, null));
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    listener.forceRefresh(null);
                }
            });
        }
        updateGesture();
    }

    public void toggleOn() {
        toggledOn = true;
        updateGesture();
    }

    public void toggleOff() {
        toggledOn = false;
        updateGesture();
    }

    public void setEnabledAndToggleOn() {
        enabled = true;
        toggleOn();
    }

    public void setDisabledAndToggleOff() {
        enabled = false;
        stopRefreshingAnimation();
        toggleOff();
    }

    public boolean isEnabled() {
        return enabled && toggledOn;
    }

    /**
     * Called by the scrolling content: the pull gesture works only while it shows its top.
     */
    public void setScrolledToTop(boolean atTop) {
        this.atTop = atTop;
        updateGesture();
    }

    public void startRefreshingAnimation() {
        if (swipeRefreshLayout != null && enabled) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    public void stopRefreshingAnimation() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void updateGesture() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enabled && toggledOn && atTop);
        }
    }
}
