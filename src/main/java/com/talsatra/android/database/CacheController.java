/*
 * Declares the cache operations the app relies on: storing a response together with its HTTP
 * response, looking up, checking or deleting entries by URL, listing groups of entries, tracking
 * offline-form state and attachment URLs, expiring or purging entries, and switching caching on or
 * off.
 */
package com.talsatra.android.database;

import com.talsatra.android.model.CachedResponse;
import com.talsatra.android.model.SimpleCachedResponse;
import com.talsatra.android.service.http.CustomClientHttpResponse;

import java.util.Map;
import java.util.Set;

public interface CacheController {
  CachedResponse addResponseToCache(SimpleCachedResponse response, CustomClientHttpResponse httpResponse);

  CachedResponse getCachedResponse(String urlString);

  String getCachedResponseJson(String urlString);

  int deleteResponses(String... urlStrings);

  Map<String, CachedResponse> getCachedOfflineActions();

  Map<String, CachedResponse> getCachedOfflineTasks();

  void purgeCache();

  Map<String, CachedResponse> getCachedSiteBootstrap();

  /**
   * The states an offline form can take come from CachedResponseTable.OfflineFormState: not an
   * offline form, downloading, form failed, attachment failed, and all cached.
   */
  void updateOfflineState(String urlString, CachedResponseTable.OfflineFormState offlineFormState);

  void storeAttachmentsForOfflineForm(String formUuid, Set<String> attachmentUrlStrings);

  Set<String> getFailedDownloadAttachmentUrls(String formUuid);

  void removeExpiredEntries();

  void deleteInvalidOfflineFormAttachments();

  void configureCachingController(boolean shouldCache);

  boolean isCachingEnabled();

  boolean hasCachedResponse(String urlString);
}
