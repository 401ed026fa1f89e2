package com.talsatra.android.ui;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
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
 * Base of the app's activities. A screen with tabs returns them from onCreateTabs, keyed by tag,
 * and gives its pager (and tab row) from getPager/getTabLayout; each tab is a fragment page, and
 * onAfterTabChanged follows the selection.
 */
public abstract class AbstractTabsActivity extends AppCompatActivity {

    @Inject
    Application app;
    @Inject
    SessionManager sessionManager;
    @Inject
    TalsatraPreferences preferences;

    private final List<String> tabTags = new ArrayList<>();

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
        ViewPager pager = getPager();
        LinkedHashMap<String, TabFragmentHolder> tabs = onCreateTabs();
        if (pager == null || tabs == null || tabs.isEmpty()) {
            return;
        }
        final List<TabFragmentHolder> holders = new ArrayList<>();
        tabTags.clear();
        for (Map.Entry<String, TabFragmentHolder> tab : tabs.entrySet()) {
            tabTags.add(tab.getKey());
            holders.add(tab.getValue());
        }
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
     * The tag of the selected tab, or null without tabs.
     */
    public String getCurrentTabTag() {
        ViewPager pager = getPager();
        if (pager == null || tabTags.isEmpty()) {
            return null;
        }
        return tabTags.get(pager.getCurrentItem());
    }
}
