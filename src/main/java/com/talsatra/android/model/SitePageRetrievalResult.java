package com.talsatra.android.model;

import android.net.Uri;

import com.talsatra.android.database.CachedResponseTable;
import com.talsatra.android.service.FormService;

/**
 * A site page as loaded for a tab: the form result, the page's address, whether the page may be
 * kept offline, the hash and state of the offline copy it replaces (null when none), and the tab.
 */
public class SitePageRetrievalResult {
  private final FormService.ActionFormRetrievalResult result;
  private final Uri pageUrl;
  private final boolean offlineEnabled;
  private final String previousOfflineFormHash;
  private final CachedResponseTable.OfflineFormState previousOfflineFormState;
  private final int tabPosition;

  public SitePageRetrievalResult(FormService.ActionFormRetrievalResult result, Uri pageUrl,
      boolean offlineEnabled, String previousOfflineFormHash,
      CachedResponseTable.OfflineFormState previousOfflineFormState, int tabPosition) {
    this.result = result;
    this.pageUrl = pageUrl;
    this.offlineEnabled = offlineEnabled;
    this.previousOfflineFormHash = previousOfflineFormHash;
    this.previousOfflineFormState = previousOfflineFormState;
    this.tabPosition = tabPosition;
  }

  public Uri getPageUrl() {
    return pageUrl;
  }
}
