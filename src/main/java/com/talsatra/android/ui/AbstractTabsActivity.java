package com.talsatra.android.ui;

import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Base of the app's activities. A screen with tabs returns them from onCreateTabs, keyed by tag.
 * The tabs go into the layout's FragmentTabHost (android:id/tabhost), or into the pager (and tab
 * row) given by getPager/getTabLayout; onAfterTabChanged follows the selection.
 */
public abstract class AbstractTabsActivity extends AppCompatActivity {

    @Inject
    Application app;
    @Inject
    SessionManager sessionManager;
    @Inject
    TalsatraPreferences preferences;

    private final List<String> tabTags = new ArrayList<>();
    private Fragment currentPagerFragment;

    /**
     * One tab: its title and the fragment that fills it.
     */
    public static class TabFragmentHolder {
        private final String title;
        private final Class<? extends Fragment> fragmentClass;
        private final Bundle arguments;

        public TabFragmentHolder(String title, Class<? extends Fragment> fragmentClass, @Nullable Bundle arguments) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }

        public String getTitle() {
            return title;
        }

        public Class<? extends Fragment> getFragmentClass() {
            return fragmentClass;
        }

        Fragment newFragment() {
            try {
                Fragment fragment = fragmentClass.getDeclaredConstructor().newInstance();
                if (arguments != null) {
                    fragment.setArguments(new Bundle(arguments));
                }
                return fragment;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create tab fragment " + fragmentClass.getName(), e);
            }
        }
    }

    /**
     * The tabs of this screen, in order, or null for a screen without tabs.
     */
    protected abstract LinkedHashMap<String, TabFragmentHolder> onCreateTabs();

    public abstract void onAfterTabChanged();

    protected ViewPager getPager() {
        return null;
    }

    public SlidingTabLayout getTabLayout() {
        return null;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        LinkedHashMap<String, TabFragmentHolder> tabs = onCreateTabs();
        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        final List<TabFragmentHolder> holders = new ArrayList<>();
        tabTags.clear();
        for (Map.Entry<String, TabFragmentHolder> tab : tabs.entrySet()) {
            tabTags.add(tab.getKey());
            holders.add(tab.getValue());
        }
        if (findViewById(android.R.id.tabhost) instanceof FragmentTabHost) {
            setUpTabHost(holders);
        } else if (getPager() != null) {
            setUpPager(getPager(), holders);
        }
    }

    private void setUpTabHost(List<TabFragmentHolder> holders) {
        FragmentTabHost tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), getTabContainerId());
        for (int i = 0; i < holders.size(); i++) {
            TabFragmentHolder holder = holders.get(i);
            tabHost.addTab(tabHost.newTabSpec(tabTags.get(i)).setIndicator(holder.getTitle()),
                holder.getFragmentClass(), holder.arguments);
        }
        tabHost.setOnTabChangedListener(tabId -> onAfterTabChanged());
    }

    /**
     * The view the tab host puts the selected tab's fragment into.
     */
    protected int getTabContainerId() {
        return android.R.id.tabcontent;
    }

    private void setUpPager(ViewPager pager, final List<TabFragmentHolder> holders) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        pager.setAdapter(new FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return holders.get(position).newFragment();
            }

            @Override
            public int getCount() {
                return holders.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return holders.get(position).getTitle();
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                super.setPrimaryItem(container, position, object);
                currentPagerFragment = (Fragment) object;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onAfterTabChanged();
            }
        });
        SlidingTabLayout tabLayout = getTabLayout();
        if (tabLayout != null) {
            tabLayout.setViewPager(pager);
        }
    }

    /**
     * The fragment of the selected tab, or null for a screen without tabs.
     */
    public Fragment getCurrentVisibleTabFragment() {
        if (findViewById(android.R.id.tabhost) instanceof FragmentTabHost) {
            String tag = ((FragmentTabHost) findViewById(android.R.id.tabhost)).getCurrentTabTag();
            return tag == null ? null : getSupportFragmentManager().findFragmentByTag(tag);
        }
        return currentPagerFragment;
    }

    /**
     * Whether the site's custom fonts apply to this screen; screens of sites say yes.
     */
    public boolean shouldApplyCustomFonts() {
        return false;
    }

    /**
     * Shows the title in the action bar, with the icon when iconResId is not 0.
     */
    public void updateActionBar(String title, int iconResId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            setTitle(title);
            return;
        }
        actionBar.setTitle(title);
        if (iconResId != 0) {
            actionBar.setIcon(iconResId);
        }
        actionBar.setDisplayShowTitleEnabled(true);
    }

    /**
     * The tag of the selected tab, or null without tabs.
     */
    public String getCurrentTabTag() {
        if (findViewById(android.R.id.tabhost) instanceof FragmentTabHost) {
            return ((FragmentTabHost) findViewById(android.R.id.tabhost)).getCurrentTabTag();
        }
        ViewPager pager = getPager();
        if (pager == null || tabTags.isEmpty()) {
            return null;
        }
        return tabTags.get(pager.getCurrentItem());
    }
}
