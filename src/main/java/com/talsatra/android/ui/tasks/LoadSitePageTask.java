/*
 * Loads one site page off the UI thread. call() turns the site, group and page stubs into a page
 * URI, fetches the start form for that URI from FormService, and wraps it, together with any
 * offline-cache details and the tab position, in a SitePageRetrievalResult. If the run is
 * cancelled, its exception is not reported.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.Utils;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.CachedResponseTable;
import com.talsatra.android.model.CachedResponse;
import com.talsatra.android.model.SitePageRetrievalResult;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.uri.NavigationNodeLinkUriTemplate;
import com.talsatra.uri.SitesPageUriTemplate;
import com.talsatra.uri.SitesPageWithContextUriTemplate;
import com.talsatra.uri.UriTemplateProvider;

import java.util.Map;

import javax.inject.Inject;

public class LoadSitePageTask extends ActivityBackedProgressIndicatorTask<SitePageRetrievalResult> {

  @Inject SessionManager session;
  @Inject FormService formService;
  @Inject CacheControllerProvider cacheControllerProvider;
  @Inject AccountsProvider accountsProvider;

  private final String pageUrlStub;
  private final String siteUrlStub;
  private final String groupUrlStub;
  private final Map<String, String> pageContextParameters;
  private final boolean offlineEnabled;
  private final int tabPosition;

  public LoadSitePageTask(
      String siteUrlStub,
      String groupUrlStub,
      String pageUrlStub,
      Map<String, String> pageContextParameters,
      boolean offlineEnabled,
      Context context,
      int tabPosition) {
    super(context);
    // This fills the @Inject service fields before call() can use them. The final fields below are
    // set afterwards, because injection only touches the @Inject members.
    getApplicationComponent().inject(this);
    this.pageUrlStub = pageUrlStub;
    this.siteUrlStub = siteUrlStub;
    this.groupUrlStub = groupUrlStub;
    this.offlineEnabled = offlineEnabled;
    // The map is stored by reference and is not copied, so later changes the caller makes to it
    // show up in the URI built in call().
    this.pageContextParameters = pageContextParameters;
    this.tabPosition = tabPosition;
  }

  @Override
  public SitePageRetrievalResult call() throws Exception {
    final Uri pageUrl = getPageUrl(session.getUriTemplateProvider(), groupUrlStub, siteUrlStub, pageUrlStub, pageContextParameters);
    String previousOfflineFormHash = null;
    CachedResponseTable.OfflineFormState previousOfflineFormState = null;
    CachedResponse cached = null;
    if (offlineEnabled) {
      // The cache lookup is keyed by the page stub alone, under the current account. It happens
      // only when offline support was requested; otherwise cached stays null and the offline
      // branch below cannot run.
      cached = cacheControllerProvider.get(accountsProvider.getCurrentAccount()).getCachedResponse(pageUrlStub);
    }
    FormService.ActionFormRetrievalResult result = formService.getStartFormAndChainIfEmpty(pageUrl, pageUrl, offlineEnabled, true);
    // This is true only when offline support is allowed and the form did not come back as offline.
    // For example, offlineEnabled true with an offline result gives false.
    boolean offlineEnabledForForm = offlineEnabled && !result.isOffline();
    // An offline result with a cache entry carries forward the cached form-hash header and the
    // offline state. Every other case passes null for both.
    if (cached != null && result.isOffline()) {
      previousOfflineFormHash = cached.getHttpHeaders().getFirst("X-Talsatra-Offline-Cached-Form-Hash");
      previousOfflineFormState = cached.getOfflineFormState();
      return new SitePageRetrievalResult(result, pageUrl, offlineEnabledForForm, previousOfflineFormHash, previousOfflineFormState, tabPosition);
    }
    return new SitePageRetrievalResult(result, pageUrl, offlineEnabledForForm, null, null, tabPosition);
  }

  /**
   * When the group stub is blank, the context template is used if parameters are given (even an
   * empty map), and the plain site page template otherwise. When the group stub is not blank, the
   * navigation node template is used, and it receives the parameters even when they are null.
   */
  public static Uri getPageUrl(UriTemplateProvider uriTemplateProvider, String groupStub, String siteStub, String pageStub, Map<String, String> pageContextParameters) {
    if (Utils.isStringBlank(groupStub)) {
      if (pageContextParameters != null) {
        return new SitesPageWithContextUriTemplate(uriTemplateProvider).getPageUri(siteStub, pageStub, pageContextParameters);
      } else {
        return new SitesPageUriTemplate(uriTemplateProvider).getPageUri(siteStub, pageStub);
      }
    } else {
      return new NavigationNodeLinkUriTemplate(uriTemplateProvider).getPageUri(siteStub, groupStub, pageStub, pageContextParameters);
    }
  }

  @Override
  protected void onException(Exception e) {
    // A cancelled run returns here, so its exception never reaches the superclass handler.
    if (future.isCancelled()) {
      return;
    }
    super.onException(e);
  }

  @Override
  public boolean isExceptionSilenceable(final Throwable throwable) {
    return false;
  }
}
