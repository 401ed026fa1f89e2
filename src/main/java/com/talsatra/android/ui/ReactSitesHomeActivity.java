package com.talsatra.android.ui;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.facebook.react.bridge.Callback;
import com.talsatra.android.R;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.background.WorkerController;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.SitesTaskRepository;
import com.talsatra.android.databinding.SitesHomeActivityReactBinding;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.AndroidNavigationMenuTab;
import com.talsatra.android.model.Branding;
import com.talsatra.android.model.SiteData;
import com.talsatra.android.model.SitePageData;
import com.talsatra.android.model.SitePageRetrievalResult;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FileService;
import com.talsatra.android.service.ShareableLinkService;
import com.talsatra.android.ui.fragments.ReactSailFragment;
import com.talsatra.android.ui.fragments.CustomInterfaceFragment;
import com.talsatra.android.ui.tasks.InjectingAsyncTask;
import com.talsatra.android.ui.tasks.LoadSitePageTask;
import com.talsatra.android.ui.tasks.LoadSiteTask;
import com.talsatra.android.ui.tasks.TaskHolder;
import com.talsatra.android.ui.utils.SiteTabHelpers;
import com.talsatra.android.utils.ReactInstanceHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * A site's home in the modern (React) UI: the site is loaded as in SitesHomeActivity (its session,
 * properties and navigation, the session's navigation layout, whose tabs are pages or page groups),
 * its pages are loaded as there, and the page router's callback hears the page url once it is
 * loaded. The page the Intent names (with its group and context) loads first, under its tab or its
 * group's tab; a loaded page shows in the site-page ReactSailFragment, which shares the page's link.
 */
public class ReactSitesHomeActivity extends SitesActivityViewController.SitesActivity {
  @Inject
  Resources resources;

  @Inject
  FileService fileService;

  @Inject
  ReactInstanceHandler reactInstanceHandler;

  @Inject
  AccountsProvider accountsProvider;

  @Inject
  AnalyticsService analyticsService;

  @Inject
  SitesTaskRepository sitesTaskRepository;

  @Inject
  WorkerController workerController;

  @Inject
  TalsatraPreferences preferences;

  @Inject
  AccountDataDbProvider accountDataDbProvider;

  private SitesHomeActivityReactBinding binding;
  private String pageUrlStub;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    attachTaskHolder();
    viewController = new SitesActivityViewController(this, 0);
    updateBarBranding();
    if (!taskHolder.containsTasksOfType(LoadSiteTask.class)) {
      loadSite();
    }
  }

  /**
   * The site's bar takes the branding as the site's task list does: the navigation bar's color,
   * the status bar's, and its title in the inactive color, as its share icon is tinted.
   */
  private void updateBarBranding() {
    Branding branding = ((TalsatraApplication) app).getBranding();
    if (branding.getNavigationBarColor() != null && getSupportActionBar() != null) {
      getSupportActionBar().setBackgroundDrawable(new ColorDrawable(branding.getNavigationBarColor()));
      getWindow().setStatusBarColor(branding.getStatusBarColor());
      binding.toolbar.setTitleTextColor(branding.getInactiveColor());
    }
  }

  private void loadSite() {
    Account account = accounts.getCurrentAccount();
    if (account == null) {
      return;
    }
    LoadSiteTask task = LoadSiteTask.legacy(account, this);
    taskHolder.addTaskHolder(new TaskHolder.TaskInstance<SiteData, LoadSiteTask, AbstractSailActivity>(task) {
      @Override
      protected SimpleTaskCallback<SiteData> getTaskCallback(AbstractSailActivity theInstance) {
        return ((ReactSitesHomeActivity) theInstance).new LoadSiteCallback();
      }
    }, this);
    task.execute();
  }

  @Override
  protected View getLayoutView() {
    binding = SitesHomeActivityReactBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  protected Toolbar getToolbar() {
    return binding.toolbar;
  }

  @Override
  protected boolean isLoadUiTaskRunning() {
    return taskHolder.containsTasksOfType(LoadSitePageTask.class);
  }

  @Override
  protected void fetchSailUi(CustomInterfaceFragment fragment) {
    if (pageUrlStub != null) {
      loadPage(pageUrlStub, false, null);
    }
  }

  @Override
  public void onSlidingTabClick(View v) {
    if (formHasChanges()) {
      viewController.setTabsEnabled(false);
      viewController.showDirtyFormDialog(v);
    }
  }

  @Override
  protected void loadPage(String pageUrlStub, boolean fromPageRouter, final Callback cb) {
    Account account = accounts.getCurrentAccount();
    if (account == null) {
      return;
    }
    // the linked page (also from its tab) keeps the group and context of its link; a group's page names its group
    boolean linked = pageUrlStub != null && pageUrlStub.equals(getIntent().getStringExtra("SITE_PAGE"));
    loadPage(new SitePageData(account.getCurrentSiteUrlStub(),
        linked ? getIntent().getStringExtra("SITE_GROUP") : viewController.getGroupUrlStub(),
        pageUrlStub, linked ? getPageContext() : null, false, null, viewController.getLastTabPosition(), null), cb);
  }

  private void loadPage(SitePageData data, final Callback cb) {
    taskHolder.cancelTasksOfType(LoadSitePageTask.class);
    this.pageUrlStub = data.getPageUrlStub();
    LoadSitePageTask task = new LoadSitePageTask(data.getSiteUrlStub(), data.getGroupUrlStub(),
        data.getPageUrlStub(), data.getPageContext(), data.getOfflineEnabled(), this, data.getTabPosition());
    taskHolder.addTaskHolder(new TaskHolder.TaskInstance<SitePageRetrievalResult, LoadSitePageTask, AbstractSailActivity>(task) {
      @Override
      protected SimpleTaskCallback<SitePageRetrievalResult> getTaskCallback(AbstractSailActivity theInstance) {
        return ((ReactSitesHomeActivity) theInstance).new LoadPageCallback(data, cb);
      }
    }, this);
    task.execute();
  }

  /** The page context that AbstractLinkHandlingActivity puts on the Intent as keys and values in turn. */
  private Map<String, String> getPageContext() {
    Object[] context = (Object[]) getIntent().getSerializableExtra("SITE_PAGE_CONTEXT");
    if (context == null) {
      return null;
    }
    Map<String, String> map = new HashMap<>();
    for (int i = 0; i + 1 < context.length; i += 2) {
      map.put(String.valueOf(context[i]), String.valueOf(context[i + 1]));
    }
    return map;
  }

  /**
   * The page shown, which the analytics of its form's reevaluations name.
   */
  public String getEntryId() {
    return pageUrlStub != null ? pageUrlStub : getIntent().getStringExtra("SITE_PAGE");
  }

  @Override
  public void onDrawerSitesLogoClicked() {
    viewController.onSitesLogoClicked();
  }

  private class LoadSiteCallback extends AbstractSailActivity<AbstractHomeActivity>.AbstractLoadUiCallback<SiteData> {
    @Override
    public void onTaskSuccess(SiteData response) {
      onAccountLogin();
      invalidateOptionsMenu();
      updateBarBranding();
      List<AndroidNavigationMenuTab> tabs = session.getNavigationLayout() == null ? null
          : session.getNavigationLayout().getTabs();
      viewController.setPageGroupViews(binding.sitePageGroupTabLayout, binding.emptyPageGroup, binding.fragmentContainer);
      viewController.buildTabs(tabs, ((TalsatraApplication) app).getBranding(), binding.slidingTabs);
      viewController.fetchSitesLogo(drawer, ((TalsatraApplication) app).getBranding(), fileService);
      String page = getIntent().getStringExtra("SITE_PAGE");
      String group = getIntent().getStringExtra("SITE_GROUP");
      // A linked page opens under its tab, or under its group's tab with it selected in the group row.
      int index = viewController.getLastTabPosition();
      if (page != null && tabs != null) {
        int groupIndex = group == null ? -1 : SiteTabHelpers.getTabIndexInGroup(group, tabs);
        index = groupIndex >= 0 ? groupIndex : SiteTabHelpers.getSiteTabIndexFromStub(page, tabs);
      }
      if (pageUrlStub == null && tabs != null && index >= 0 && index < tabs.size()) {
        viewController.showTab(index, page);
      } else if (page != null && pageUrlStub == null) {
        loadPage(page, false, null);
      }
    }

    @Override
    public void onTaskFinally(InjectingAsyncTask<?> siteTask) {
      super.onTaskFinally(siteTask);
      // The site's data decides the drawer's items, such as its task list.
      onDrawerConfigured(drawer);
    }
  }

  private class LoadPageCallback extends AbstractSailActivity<AbstractHomeActivity>.AbstractLoadUiCallback<SitePageRetrievalResult> {
    private final SitePageData data;
    private final Callback cb;

    LoadPageCallback(SitePageData data, Callback cb) {
      this.data = data;
      this.cb = cb;
    }

    @Override
    public void onTaskSuccess(SitePageRetrievalResult response) {
      ReactSailFragment fragment = ReactSailFragment.newInstance(response.getPageUrl(),
          ReactSailFragment.ReactType.SITE_PAGE, false, true, null, null);
      getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
      Object form = formService.popStoredFormData(response.getPageUrl());
      SailContainerData page = form == null ? null
          : SailContainerData.getSailContainerData(form, response.getPageUrl(), null);
      if (page != null) {
        fragment.startApplication(page.getUiConfigUrl(), page.getUi(), ReactSailFragment.ReactType.SITE_PAGE,
            null, null, null, false);
      }
      fragment.updateShareableLink(new ShareableLinkService(session.supportsSitePageContextLinks(),
          session.getUriTemplateProvider()).getShareableLink(data.getSiteUrlStub(), data.getGroupUrlStub(),
          data.getPageUrlStub(), data.getPageContext()));
      invalidateOptionsMenu();
      if (cb != null) {
        cb.invoke(String.valueOf(response.getPageUrl()));
      }
    }
  }
}
