/*
 * Stores, reads, expires and deletes cached HTTP responses on top of an account database, grouped
 * by cache region: feed, offline actions and offline tasks. It also tracks the attachment URLs
 * that belong to offline forms. Both tables are taken from AccountDataDb once, at construction.
 * Where a method checks for a missing table, reads fall back to null, false or empty results,
 * while writes and the failed-attachment lookup throw IllegalStateException. Whether caching is on
 * is held in AccountDataDb's server-supports-offline flag, which configureCachingController sets
 * and removeExpiredEntries checks.
 */
package com.talsatra.android.database;

import com.talsatra.android.model.CachedResponse;
import com.talsatra.android.model.SimpleCachedResponse;
import com.talsatra.android.service.http.CustomClientHttpResponse;
import com.google.common.base.Preconditions;
import com.google.common.io.ByteStreams;
import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * Acts as a Proxy for ftui action cache as well as offline form submission
 */
public class OfflineCacheController implements CacheController {

    /**
     * Supplies both tables and the caching flag, and also performs whole-cache deletion.
     */
    private AccountDataDb accountDataDb;

    /**
     * Fetched once in the constructor; each read path treats a null table as an empty cache.
     */
    private CachedResponseTable cachedResponseTable;

    /**
     * Holds sets of attachment URLs, keyed by the action cache key of an offline form.
     */
    private OfflineFormAttachmentsTable offlineFormAttachmentsTable;

    public OfflineCacheController(final AccountDataDb accountDataDb) {
        // Fails fast here, so the later uses of accountDataDb need no null checks of their own.
        Preconditions.checkNotNull(accountDataDb);

        this.accountDataDb = accountDataDb;
        this.cachedResponseTable = accountDataDb.getCachedResponseTable();
        this.offlineFormAttachmentsTable = accountDataDb.getOfflineFormAttachmentsTable();
    }

    public CachedResponse addResponseToCache(final SimpleCachedResponse simpleCachedResponse, final
    byte[] data) {
        // The throw helper never returns, so this check ends the call before the null table is
        // used.
        if (cachedResponseTable == null) {
            throwWriteUnavailableException();
        }
        return cachedResponseTable.addResponse(simpleCachedResponse, data);
    }

    /**
     * Returns null rather than propagating an error. getBodyBytes turns read failures into null,
     * and the IllegalStateException raised for a missing table is caught below and printed.
     */
    @Override
    public final CachedResponse addResponseToCache(final SimpleCachedResponse simpleCachedResponse, final CustomClientHttpResponse customClientHttpResponse){
        try {
            final byte[] bodyBytes = getBodyBytes(customClientHttpResponse);
            if (bodyBytes != null) {
                return addResponseToCache(simpleCachedResponse, bodyBytes);
            } else {
                Timber.d("Cache entry not added for uri: %s because the body of response is null",
                        simpleCachedResponse.getUrlString());
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the whole content stream into memory; any exception is logged and turned into null, so
     * the caller simply skips caching that response.
     */
    private final byte[] getBodyBytes(final CustomClientHttpResponse customClientHttpResponse) {
        try {
            return ByteStreams.toByteArray(customClientHttpResponse.getContentStream());
        } catch (final Exception e) {
            Timber.e(e, "Unable to create http response body");
            return null;
        }
    }

    /**
     * Overload that takes existing CachedResponse metadata instead of a SimpleCachedResponse; the
     * same null-table rule applies.
     */
    public CachedResponse addResponseToCache(final CachedResponse cachedResponse,
                                             final byte[] data) {
        if (cachedResponseTable == null) {
            throwWriteUnavailableException();
        }
        return cachedResponseTable.addResponse(cachedResponse, data);
    }

    @Override
    public CachedResponse getCachedResponse(final String urlString) {
        return cachedResponseTable == null ? null :
                cachedResponseTable.getResponse(urlString, true);
    }

    @Override
    public String getCachedResponseJson(final String cacheKey) {
        final CachedResponse cachedResponse = getCachedResponse(cacheKey);
        if (null == cachedResponse) {
            return null;
        }
        // try-with-resources closes the reader and the cached stream even when reading fails. No
        // charset is given, so the platform default decodes the bytes.
        try (InputStreamReader reader = new InputStreamReader(cachedResponse.getInputStream()))
        {
            return CharStreams.toString(reader);
        }
        catch(IOException e) {
            Timber.e(e, "Error while converting Cached response to String ");
            return null;
        }
    }

    @Override
    public boolean hasCachedResponse(final String urlString) {
        // Short-circuits on a null table, so no lookup is attempted.
        return cachedResponseTable != null && cachedResponseTable.getResponse(urlString, false) != null;
    }

    public List<CachedResponse> getExpiredResponses(final Timestamp time) {
        // Only the FEED region is searched, so expired offline actions and tasks are never
        // returned here.
        return cachedResponseTable == null ? Collections.<CachedResponse>emptyList() :
                cachedResponseTable.getExpiredResponses(time,
                        CachedResponseTable.CacheRegion.FEED);
    }

    public void purgeResponses(final List<CachedResponse> responses) {
        if (cachedResponseTable == null) {
            throwWriteUnavailableException();
        }
        cachedResponseTable.purgeResponses(responses);
    }

    @Override
    public void removeExpiredEntries() {
        // only delete expired cache if caching is enabled
        if (!accountDataDb.isServerSupportsOffline()) {
            // Returning before the null check means a disabled cache never throws here, even when
            // the table is missing.
            return;
        }

        if (cachedResponseTable == null) {
            throwWriteUnavailableException();
        }
        final Timestamp now = new Timestamp(System.currentTimeMillis());
        // only deletes expired FEED responses
        final List<CachedResponse> expirationCandidates = cachedResponseTable.getExpiredResponses
                (now, CachedResponseTable.CacheRegion.FEED);
        // An empty candidate list skips the purge call, so no empty delete reaches the table.
        if (!expirationCandidates.isEmpty()) {
            Timber.d("Purging %d _EXPIRED_ feed responses", expirationCandidates.size());
            cachedResponseTable.purgeResponses(expirationCandidates);
        }
    }

    /**
     * Gets cached offline actions
     *
     * @return map of all offline actions in database
     */
    @Override
    public Map<String, CachedResponse> getCachedOfflineActions() {
        return getResponsesForRegion(CachedResponseTable.CacheRegion.OFFLINE_ACTION);
    }

    /**
     * Gets cached offline tasks
     *
     * @return map of all offline tasks in db
     */
    @Override
    public Map<String, CachedResponse> getCachedOfflineTasks() {
        return getResponsesForRegion(CachedResponseTable.CacheRegion.OFFLINE_TASK);
    }

    @Override
    public Map<String, CachedResponse> getCachedSiteBootstrap() {
        // Site bootstrap data is read from the FEED region, the same region whose expired entries
        // removeExpiredEntries purges.
        return getResponsesForRegion(CachedResponseTable.CacheRegion.FEED);
    }

    private Map<String,CachedResponse> getResponsesForRegion(final CachedResponseTable.CacheRegion
                                                                     region) {
        // The empty map from Collections is immutable, so callers cannot add to the result when
        // the table is missing.
        return cachedResponseTable == null ? Collections.<String, CachedResponse>emptyMap() :
                cachedResponseTable.getResponsesForRegion(region, true);
    }

    @Override
    public int deleteResponses(final String... cacheKeys) {
        if (cachedResponseTable == null) {
            throwWriteUnavailableException();
        }

        // The count covers only the response table. The cleanup below runs even when nothing was
        // deleted, and whatever it removes is not added to the returned count.
        final int numberDeleted = cachedResponseTable.deleteResponses(cacheKeys);
        // Runs after the delete, so the cleanup sees the tables without the removed keys.
        deleteInvalidOfflineFormAttachments();
        return numberDeleted;
    }

    /**
     * Delete invalid offline Form Attachments
     */
    @Override
    public void deleteInvalidOfflineFormAttachments() {
        // Cleans the attachment table first, then the attachment records held in the response
        // table.
        offlineFormAttachmentsTable.deleteInvalidOfflineFormEntries();
        cachedResponseTable.deleteInvalidOfflineFormAttachments();
    }

    @Override
    public void purgeCache() {
        // Deletes all cached data through the database, whatever the caching flag says.
        accountDataDb.deleteCachedData();
    }

    /**
     * Enables or disables caching; enabling recreates the file structure if caching was off
     */
    @Override
    public void configureCachingController(final boolean enableCaches) {
        // Enabling changes state only on an off-to-on transition, so repeated enable calls keep
        // the existing files. Disabling only clears the flag and leaves cached data in place.
        if (enableCaches) {
            if (!isCachingEnabled()) {
                accountDataDb.setServerSupportsOffline(true);
                accountDataDb.recreateFileStructure();
            }
        } else {
            accountDataDb.setServerSupportsOffline(false);
        }
    }

    @Override
    public boolean isCachingEnabled() {
        // The server-supports-offline flag doubles as the caching switch.
        return accountDataDb.isServerSupportsOffline();
    }

    @Override
    public void storeAttachmentsForOfflineForm(final String actionCacheKey, final Set<String>
            documentUrlPathAndFileName) {
        if (offlineFormAttachmentsTable == null) {
            throwWriteUnavailableException();
        }

        offlineFormAttachmentsTable.addOfflineFormUrls(actionCacheKey, documentUrlPathAndFileName);
    }

    @Override
    public Set<String> getFailedDownloadAttachmentUrls(final String formActionCacheKey) {
        if (offlineFormAttachmentsTable == null) {
            throwWriteUnavailableException();
        }

        // Although this is a read, it throws like the write paths when the attachment table is
        // missing, rather than returning an empty set.
        return offlineFormAttachmentsTable.getFailedDownloadAttachmentUrls(formActionCacheKey);
    }

    @Override
    public void updateOfflineState(final String cacheKey, final CachedResponseTable.OfflineFormState newState) {
        if (cachedResponseTable == null) {
            throwWriteUnavailableException();
        }

        cachedResponseTable.updateOfflineState(cacheKey, newState);
    }

    /**
     * Always throws; the null checks depend on this to stop before a missing table is used.
     */
    private void throwWriteUnavailableException() {
        throw new IllegalStateException("Writing to the cache is currently disabled.");
    }

}
