/*
 * Checks two widgets under Robolectric: a list whose rows follow an online flag, and a
 * pull-to-refresh helper that drives a SwipeRefreshLayout's enabled and refreshing state. The list
 * test measures and lays out the view before reading children, because rows exist only after
 * layout. It then switches the flag off and on and reads each row's enabled state. The helper test
 * walks through toggling, scroll position, the refresh animation and disabling in that order, and
 * reads the swipe layout after each step.
 */
package com.talsatra.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.react.bridge.Callback;
import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.widget.helper.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed lists go offline row by row (only rows tagged VIEW_ALWAYS_OFFLINE_ENABLED stay usable),
 * and their pull-to-refresh works only while enabled, toggled on and scrolled to the top.
 */
@RunWith(AppHostTestRunner.class)
public class ScrollStopEventListViewTest {

    @Test
    public void offlineListDisablesRowsButTheAlwaysEnabledOnes() {
        ScrollStopEventListView list = new ScrollStopEventListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1,
            List.of("header card", "task")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                // Position 0 gets the always-enabled tag and position 1 a null tag, so the two
                // rows take opposite paths when the list goes offline; a recycled view's old tag
                // is overwritten either way.
                row.setTag(position == 0 ? ScrollStopEventListView.VIEW_ALWAYS_OFFLINE_ENABLED : null);
                return row;
            }
        });
        // Exact 480 by 800 specs followed by the layout call create the child rows; without them
        // getChildCount would be zero.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());

        // Offline: the tagged header row stays enabled while the untagged task row is disabled.
        list.setViewOnline(false);
        assertTrue(list.getChildAt(0).isEnabled());
        assertFalse(list.getChildAt(1).isEnabled());

        // Going back online re-enables the row that was disabled.
        list.setViewOnline(true);
        assertTrue(list.getChildAt(1).isEnabled());
    }

    @Test
    public void pullToRefreshOnlyWhenEnabledToggledOnAndAtTop() {
        SwipeRefreshLayout swipe = new SwipeRefreshLayout(RuntimeEnvironment.getApplication());
        final List<String> refreshes = new ArrayList<>();
        // Every listener method is a stub except forceRefresh, which records a call; the helper
        // also receives the resources and the swipe layout it controls.
        PullToRefreshLayout<PullToRefreshLayout.OnPullToRefreshListener> helper = new PullToRefreshLayout<>(
            new PullToRefreshLayout.OnPullToRefreshListener() {
                @Override
                public void forceRefresh(Callback callback) {
                    refreshes.add("refresh");
                }

                @Override
                public void disablePullToRefresh() {
                }

                @Override
                public void startRefreshingAnimation() {
                }

                @Override
                public void stopRefreshingAnimation() {
                }
            }, RuntimeEnvironment.getApplication().getResources(), swipe);
        // Before toggleOn the helper leaves the layout disabled.
        assertFalse(swipe.isEnabled());

        helper.toggleOn();
        assertTrue(swipe.isEnabled());
        // Scrolling away from the top disables the layout even while it is toggled on, and
        // returning to the top enables it again.
        helper.setScrolledToTop(false);
        assertFalse(swipe.isEnabled());
        helper.setScrolledToTop(true);
        assertTrue(swipe.isEnabled());

        helper.startRefreshingAnimation();
        assertTrue(swipe.isRefreshing());
        // One call both disables the layout and stops the spinner started just above.
        helper.setDisabledAndToggleOff();
        assertFalse(swipe.isEnabled());
        assertFalse(swipe.isRefreshing());
        // A disabled helper does not start the spinner again.
        helper.startRefreshingAnimation();
        assertFalse(swipe.isRefreshing());
    }
}
