package com.talsatra.android.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.talsatra.android.R;
import com.talsatra.android.databinding.SitesSlidingTabBinding;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.Branding;
import com.talsatra.android.model.SimpleSitesHeader;
import com.talsatra.android.service.FileService;
import com.talsatra.android.widget.SlidingTabLayout;
import com.talsatra.android.widget.helper.NavigationDrawer;

/**
 * Runs the tab row of a site's home screen apart from the screen's lifecycle: one tab per page of
 * the site header, a tap loads that page (after the user agrees to drop a changed start form),
 * and the last tab shown is remembered.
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
    private SimpleSitesHeader header;
    private SlidingTabLayout tabLayout;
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
        this.header = header;
        this.tabLayout = tabLayout;
        tabLayout.removeAllViews();
        SimpleSitesHeader.SimpleSitesTab[] tabs = header == null ? null : header.getTabs();
        if (tabs == null || tabs.length < 2) {
            tabLayout.setVisibility(View.GONE);
            return;
        }
        tabLayout.setVisibility(View.VISIBLE);
        // The tab titles' colors contrast with the navigation bar's, so the row takes that color.
        if (branding != null && branding.getNavigationBarColor() != null) {
            tabLayout.setBackgroundColor(branding.getNavigationBarColor());
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            SitesSlidingTabBinding tab = SitesSlidingTabBinding.inflate(inflater, tabLayout, false);
            tab.sitesTabTitle.setText(tabs[i].getTitle());
            if (tabs[i].getIcon() != null) {
                tab.sitesTabIcon.setText(tabs[i].getIcon());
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
        showSelectedTab(branding);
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
        lastTabPosition = position;
        showSelectedTab(null);
        activity.loadPage(header.getStubFromTabIndex(position), false, null);
    }

    private void showSelectedTab(Branding branding) {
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
        this.header = header;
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
        if (header != null && header.getTabs() != null && header.getTabs().length > 0) {
            selectAndLoad(0);
        }
    }

    public void destroy() {
        tabLayout = null;
    }
}
