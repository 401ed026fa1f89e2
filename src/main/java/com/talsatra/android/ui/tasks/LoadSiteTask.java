package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.SiteData;
import com.talsatra.android.model.SimpleSitesHeader;
import com.talsatra.android.service.AbstractCdtHttpMessageConverter;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.CountDownLatchProvider;
import com.talsatra.android.service.CustomFontDownloadManager;
import com.talsatra.android.service.SailService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.SitesService;
import com.talsatra.android.service.TemplateFactory;
import com.talsatra.uri.SitesNavigationUriTemplate;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.SiteHeaderLayout;
import com.torneno.type.cdt.UiConfig;

import javax.inject.Inject;

/**
 * Loads an account's site for its home screen: the session and the site are initialized from the
 * server, then the site's navigation is read for the header's tabs. The pages load on their own
 * (SiteData's ui stays null).
 */
public class LoadSiteTask extends ActivityBackedProgressIndicatorTask<SiteData> {
  private static final String SITES_NAV_PATH = "/rest/a/applications/latest/sites/";

  @Inject SessionManager session;
  @Inject SailService sailService;
  @Inject SitesService sitesService;
  @Inject TemplateFactory templates;
  @Inject AccountsProvider accountsProvider;
  @Inject AccountDataDbProvider accountDataDbProvider;
  @Inject CustomFontDownloadManager customFontDownloadManager;
  @Inject CountDownLatchProvider countDownLatchProvider;
  @Inject TalsatraPreferences preferences;

  private final Account account;

  private LoadSiteTask(Account account, Context context) {
    super(context);
    getApplicationComponent().inject(this);
    this.account = account;
  }

  /**
   * The load of a site opened from the sites home screen.
   */
  public static LoadSiteTask legacy(Account account, Context context) {
    return new LoadSiteTask(account, context);
  }

  @Override
  public SiteData call() {
    final String siteStub = account.getCurrentSiteUrlStub();
    sitesService.initializeCurrentSite(account.getServerWithContext(), siteStub, context);
    return new SiteData(null, fetchHeader(siteStub));
  }

  /** The site's tabs, or null when its navigation is not a site header. */
  private SimpleSitesHeader fetchHeader(String siteStub) {
    String navigationUri = session.getUriTemplateProvider() == null ? null
        : new SitesNavigationUriTemplate(session.getUriTemplateProvider()).getNavigationUri(siteStub);
    Uri url = navigationUri != null ? Uri.parse(navigationUri)
        : account.getServerRelativeUri(SITES_NAV_PATH + siteStub + "/nav");
    AbstractCdt navigation = templates.createTemplate(new AbstractCdtHttpMessageConverter(session.getTypeService(), session))
        .getForObject(url.toString(), AbstractCdt.class);
    Object layout = navigation instanceof UiConfig ? ((UiConfig) navigation).getUi() : null;
    return layout instanceof SiteHeaderLayout ? new SimpleSitesHeader(((SiteHeaderLayout) layout).getTabs()) : null;
  }
}
