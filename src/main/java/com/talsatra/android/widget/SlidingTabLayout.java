/*
 * Builds one tab view per page of a ViewPager's adapter, gives the tabs equal widths, and keeps
 * their selected flags in step with the pager. setViewPager moves the single page listener from
 * the old pager to the new one and then calls populateTabs, which rebuilds every tab and marks the
 * pager's current item. A tap on a tab sets the pager's current item, which fires onPageSelected
 * and so selectTab. A factory set after setViewPager is used only from the next populateTabs on.
 */
package com.talsatra.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talsatra.android.databinding.SitesSlidingTabBinding;

/**
 * A row of tabs bound to a ViewPager: one tab per page, a tap shows the page, and the tab of
 * the shown page is selected. A TabViewFactory can make the tab views; by default each tab is a
 * sites_sliding_tab showing the page title.
 */
public class SlidingTabLayout extends LinearLayout {

    /**
     * Called once per page on each rebuild with this row as parent; the returned view is added to
     * the row, so it must not already have a parent.
     */
    public interface TabViewFactory {
        View createTabView(ViewGroup parent, int position, CharSequence title);
    }

    private ViewPager viewPager;
    private TabViewFactory tabViewFactory;
    /**
     * One shared instance, so setViewPager can remove it from the previous pager; otherwise the
     * old pager would go on changing the selection.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabViewFactory(TabViewFactory tabViewFactory) {
        this.tabViewFactory = tabViewFactory;
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        // A null pager is not accepted: this call throws before any tab is built.
        viewPager.addOnPageChangeListener(pageListener);
        populateTabs();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void populateTabs() {
        // Old tabs go first, so a missing pager or adapter leaves the row empty.
        removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = tabViewFactory != null
                ? tabViewFactory.createTabView(this, i, adapter.getPageTitle(i))
                : createDefaultTabView(adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the row: with four pages,
            // each tab gets a quarter.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            addView(tab, params);
        }
        // Marks the current page's tab after a rebuild; later page changes reach selectTab through
        // pageListener.
        selectTab(viewPager.getCurrentItem());
    }

    public int getTabCount() {
        return getChildCount();
    }

    public View getTabAt(int position) {
        return getChildAt(position);
    }

    private View createDefaultTabView(CharSequence title) {
        SitesSlidingTabBinding binding = SitesSlidingTabBinding.inflate(LayoutInflater.from(getContext()), this, false);
        TextView titleView = binding.sitesTabTitle;
        titleView.setText(title);
        binding.sitesTabIcon.setVisibility(GONE);
        return binding.getRoot();
    }

    private void selectTab(int position) {
        // An in-range position selects exactly one tab; an out-of-range one clears them all.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
