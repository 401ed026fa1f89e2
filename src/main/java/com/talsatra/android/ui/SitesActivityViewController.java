package com.talsatra.android.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talsatra.android.R;
import com.talsatra.android.databinding.CustomTabBinding;
import com.talsatra.android.databinding.SitesSlidingTabBinding;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.AndroidNavigationMenuTab;
import com.talsatra.android.model.AndroidNavigationNodeLink;
import com.talsatra.android.model.Branding;
import com.talsatra.android.model.SimpleSitesHeader;
import com.talsatra.android.service.FileService;
import com.talsatra.android.ui.utils.SiteTabHelpers;
import com.talsatra.android.widget.SlidingTabLayout;
import com.talsatra.android.widget.helper.NavigationDrawer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs the tab row of a site's home screen apart from the screen's lifecycle: one tab per tab of
 * the site's navigation, a tap loads that page (after the user agrees to drop a changed start form)
 * or shows a group's pages in the group row, and the last tab shown is remembered.
 */
public class SitesActivityViewController {

    /**
     * A site's home screen.
     */
    public abstract static class SitesActivity extends AbstractHomeActivity {
        /**
         * The site's navigation (its tabs), kept across recreation.
         */
        protected SimpleSitesHeader header;
        protected SitesActivityViewController viewController;
        protected boolean showActivityIndicator;

        /**
         * Drops the changes of the form shown, before another page or site replaces it.
         */
        @Override
        public void discardDirtyForm() {
            ReevaluationEngine engine = getSailHolder().getEngine();
            if (engine != null) {
                engine.resetState();
            }
            getSailHolder().setCurrentFieldContainer(null);
        }

        @Override
        boolean formHasChanges() {
            ReevaluationEngine engine = getSailHolder() == null ? null : getSailHolder().getEngine();
            return engine != null && engine.hasChanged();
        }

        @Override
        boolean showOfflineDataSyncMenuItem(Account account) {
            return account != null && account.isSites() && session.isOfflineEnabled();
        }

        /**
         * A tab was tapped; the screen may stop the switch by turning the tabs off.
         */
        public abstract void onSlidingTabClick(View v);

        /**
         * Shows a page of the site.
         */
        protected abstract void loadPage(String pageUrlStub, boolean fromPageRouter, com.facebook.react.bridge.Callback cb);

        public abstract void onDrawerSitesLogoClicked();
    }

    private SitesActivity activity;
    private List<AndroidNavigationMenuTab> tabs;
    private SlidingTabLayout tabLayout;
    private TabLayout groupTabLayout;
    private TextView emptyPageGroup;
    private View page;
    private Branding branding;
    private int lastTabPosition;
    private boolean tabsEnabled = true;

    public SitesActivityViewController(SitesActivity activity, int lastTabPosition) {
        this.activity = activity;
        this.lastTabPosition = lastTabPosition;
    }

    public int getLastTabPosition() {
        return lastTabPosition;
    }

    /**
     * Fills the tab row from the header; without a header or tabs the row is hidden.
     */
    public void buildTabs(SimpleSitesHeader header, Branding branding, SlidingTabLayout tabLayout) {
        buildTabs(toTabs(header), branding, tabLayout);
    }

    private static List<AndroidNavigationMenuTab> toTabs(SimpleSitesHeader header) {
        List<AndroidNavigationMenuTab> tabs = new ArrayList<>();
        for (SimpleSitesHeader.SimpleSitesTab tab : header == null ? new SimpleSitesHeader.SimpleSitesTab[0] : header.getTabs()) {
            tabs.add(new AndroidNavigationMenuTab(false, null, new AndroidNavigationNodeLink(tab.getTitle(), tab.getPage(), null, null), tab.getIcon()));
        }
        return tabs;
    }

    /**
     * The row that shows a group tab's pages, the message for a group without pages, and the page
     * that message stands in for.
     */
    public void setPageGroupViews(TabLayout groupTabLayout, TextView emptyPageGroup, View page) {
        this.groupTabLayout = groupTabLayout;
        this.emptyPageGroup = emptyPageGroup;
        this.page = page;
    }

    /**
     * Fills the tab row from the site's navigation; without tabs, or with one, the row is hidden.
     */
    public void buildTabs(List<AndroidNavigationMenuTab> tabs, Branding branding, SlidingTabLayout tabLayout) {
        this.tabs = tabs;
        this.tabLayout = tabLayout;
        this.branding = branding;
        tabLayout.removeAllViews();
        if (tabs == null || tabs.size() < 2) {
            tabLayout.setVisibility(View.GONE);
            return;
        }
        tabLayout.setVisibility(View.VISIBLE);
        // The tab titles' colors contrast with the navigation bar's, so the row takes that color.
        if (branding != null && branding.getNavigationBarColor() != null) {
            tabLayout.setBackgroundColor(branding.getNavigationBarColor());
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            SitesSlidingTabBinding tab = SitesSlidingTabBinding.inflate(inflater, tabLayout, false);
            tab.sitesTabTitle.setText(tabs.get(i).getLink() == null ? null : tabs.get(i).getLink().getLabel());
            if (tabs.get(i).getFontAwesomeIconId() != null) {
                tab.sitesTabIcon.setText(tabs.get(i).getFontAwesomeIconId());
            }
            tab.getRoot().setTag(position);
            tab.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(v, position);
                }
            });
            tabLayout.addView(tab.getRoot(), new SlidingTabLayout.LayoutParams(0, SlidingTabLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        showSelectedTab();
    }

    private void onTabClicked(View v, int position) {
        if (!tabsEnabled) {
            return;
        }
        activity.onSlidingTabClick(v);
        // A changed start form turns the tabs off until the user answers the dialog.
        if (tabsEnabled && position != lastTabPosition) {
            selectAndLoad(position);
        }
    }

    private void selectAndLoad(int position) {
        showTab(position, null);
    }

    /**
     * Selects the tab at that position and loads its page. A group tab shows its pages in the group
     * row and loads the one named (or its first), or shows the empty-group message when it has none.
     */
    public void showTab(int position, String pageUrlStub) {
        lastTabPosition = position;
        showSelectedTab();
        AndroidNavigationMenuTab tab = SiteTabHelpers.getTab(position, tabs);
        boolean group = Boolean.TRUE.equals(tab.isGroup());
        final List<AndroidNavigationMenuTab> pages = group && tab.getChildren() != null ? tab.getChildren()
            : Collections.<AndroidNavigationMenuTab>emptyList();
        if (groupTabLayout != null) {
            groupTabLayout.clearOnTabSelectedListeners();
            groupTabLayout.removeAllTabs();
            groupTabLayout.setVisibility(pages.isEmpty() ? View.GONE : View.VISIBLE);
            emptyPageGroup.setVisibility(group && pages.isEmpty() ? View.VISIBLE : View.GONE);
            page.setVisibility(group && pages.isEmpty() ? View.GONE : View.VISIBLE);
            for (AndroidNavigationMenuTab child : pages) {
                CustomTabBinding view = CustomTabBinding.inflate(LayoutInflater.from(activity));
                view.tab.setText(child.getLink() == null ? null : child.getLink().getLabel());
                groupTabLayout.addTab(groupTabLayout.newTab().setCustomView(view.getRoot()), false);
            }
        }
        if (!group) {
            activity.loadPage(tab.getLink() == null ? null : tab.getLink().getPageUrlStub(), false, null);
        } else if (!pages.isEmpty()) {
            int index = Math.max(0, SiteTabHelpers.getSiteTabIndexFromStub(pageUrlStub, pages));
            groupTabLayout.selectTab(groupTabLayout.getTabAt(index));
            groupTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab groupTab) {
                    activity.loadPage(SiteTabHelpers.getStubFromTabIndex(groupTab.getPosition(), pages), false, null);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab groupTab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab groupTab) {
                }
            });
            activity.loadPage(SiteTabHelpers.getStubFromTabIndex(index, pages), false, null);
        }
    }

    /**
     * The group url stub of the selected tab when it is a group, else null.
     */
    public String getGroupUrlStub() {
        AndroidNavigationMenuTab tab = tabs == null || lastTabPosition >= tabs.size() ? null : tabs.get(lastTabPosition);
        return tab != null && Boolean.TRUE.equals(tab.isGroup()) && tab.getLink() != null ? tab.getLink().getGroupUrlStub() : null;
    }

    /**
     * Marks the selected tab, its title in the branding's active color and the others' in its
     * inactive color.
     */
    private void showSelectedTab() {
        if (tabLayout == null) {
            return;
        }
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tab = tabLayout.getChildAt(i);
            tab.setSelected(i == lastTabPosition);
            if (branding != null && branding.getActiveColor() != null && branding.getInactiveColor() != null) {
                SitesSlidingTabBinding.bind(tab).sitesTabTitle.setTextColor(
                    i == lastTabPosition ? branding.getActiveColor() : branding.getInactiveColor());
            }
        }
    }

    public void setTabsEnabled(boolean enabled) {
        this.tabsEnabled = enabled;
        if (tabLayout != null) {
            for (int i = 0; i < tabLayout.getChildCount(); i++) {
                tabLayout.getChildAt(i).setEnabled(enabled);
            }
        }
    }

    /**
     * Asks whether to drop the changed start form; yes shows the tapped tab, no stays.
     */
    public void showDirtyFormDialog(final View tab) {
        new AlertDialog.Builder(activity)
            .setMessage(R.string.cancel_confirm)
            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setTabsEnabled(true);
                    activity.discardDirtyForm();
                    selectAndLoad((Integer) tab.getTag());
                }
            })
            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setTabsEnabled(true);
                }
            })
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    setTabsEnabled(true);
                }
            })
            .show();
    }

    /**
     * Shows the tab of the page (from a start page or link).
     */
    public void loadTab(SimpleSitesHeader header, String pageUrlStub) {
        this.tabs = toTabs(header);
        selectAndLoad(header.getTabIndexFromStub(pageUrlStub));
    }

    /**
     * Shows the site's mark at the top of the drawer, in the site's accent color.
     */
    public void fetchSitesLogo(NavigationDrawer<?> drawer, Branding branding, FileService fileService) {
        if (drawer == null) {
            return;
        }
        ImageView logo = drawer.getSiteLogoView();
        logo.setImageResource(activity.getApplicationInfo().icon);
        if (branding != null && branding.getAccentColor() != null) {
            logo.setBackgroundColor(branding.getAccentColor());
        }
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onDrawerSitesLogoClicked();
            }
        });
    }

    /**
     * The site's mark leads to the site's first page.
     */
    public void onSitesLogoClicked() {
        if (tabs != null && !tabs.isEmpty()) {
            selectAndLoad(0);
        }
    }

    public void destroy() {
        tabLayout = null;
    }
}
