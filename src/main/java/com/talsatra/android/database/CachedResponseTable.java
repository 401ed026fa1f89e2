/*
 * Stores one account's HTTP responses in the cached_responses SQLite table. Each row holds the
 * URL, headers, region, offline-form state, timing values, an MSO flag and a path that resolves to
 * the file holding the body. addResponse first looks the URL up and then either updates that row,
 * reusing its file, or inserts a new row with a new file. In both cases the body is written inside
 * the same transaction and only after the row change reports success. Expiry takes two steps:
 * getExpiredResponses selects the stale rows of one region, then purgeResponses deletes their
 * files and removes only the rows whose files were actually deleted. Except for the argument
 * checks in deleteResponses, database failures are logged and reported as null, an empty result or
 * a count, not thrown. The nested CacheRegion and OfflineFormState enums map to the integer
 * columns through their keys.
 */
package com.talsatra.android.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talsatra.android.model.CachedResponse;
import com.talsatra.android.model.SimpleCachedResponse;
import com.talsatra.android.service.MediaTypes;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

import timber.log.Timber;

/**
 * Table containing any cached responses.
 */
public class CachedResponseTable extends SQLiteTable {

  /**
   * Maximum amount of days (in milliseconds) of a cached response should be kept before removal
   * regardless of the response TimeToExpire parameter (14 days in this case)
   */
  public static final long MAXIMUM_TIME_LIMIT_MS = 14 * 24 * 60 * 60 * 1000L;

  /**
   * Supplies both the database handle and the offline-file directory, so every row and body file
   * handled here belongs to this one account.
   */
  private AccountDataDb accountData;

  public CachedResponseTable(final AccountDataDb accountData) {
    this.accountData = accountData;
  }

  @Override
  SQLiteDatabase getDatabase() {
    // The handle is fetched from the account on each call rather than stored in the table.
    return accountData.database();
  }

  @Override
  String getTableName() {
    return "cached_responses";
  }

  /**
   * Add response to the cache controller
   *
   * @param simpleCachedResponse an object containing all the information about the
   *                             response coming from the cloud
   */
  public CachedResponse addResponse(SimpleCachedResponse simpleCachedResponse, byte[] responseBodyContents) {
    // shouldUpdateTtl is false so that checking for an existing row does not touch last_accessed.
    // That value is replaced by the new timestamp anyway.
    CachedResponse existingCachedResponse = getResponse(simpleCachedResponse.getUrlString(), false);
    // The same instant is used for both the received and the accessed time, so a new or replaced
    // entry starts its expiry clock from now.
    Timestamp timestamp = new Timestamp(System.currentTimeMillis());

    CachedResponse.Builder responseBuilder = new CachedResponse.Builder(simpleCachedResponse)
        .timeReceived(timestamp)
        .timeAccessed(timestamp)
        .timeToLive(simpleCachedResponse.getTimeToLive());

    // A URL not seen before gets a freshly created file. A known URL keeps pointing at its
    // existing file, so no second file is created for the same URL.
    if (existingCachedResponse == null) {
      File resultFile = accountData.createNewOfflineFile();
      CachedResponse cachedResponse = responseBuilder.file(resultFile).build();
      return insertResponse(cachedResponse, responseBodyContents);
    } else {
      CachedResponse cachedResponse = responseBuilder.file(existingCachedResponse.getFileInDisk()).build();
      return updateResponse(cachedResponse, responseBodyContents);
    }
  }

  private CachedResponse insertResponse(CachedResponse cachedResponse, byte[] responseBodyContents) {
    SQLiteDatabase db = accountData.database();

    db.beginTransaction();

    try {
      // insertOrThrow throws when the insert fails. The catch then returns null, and because
      // setTransactionSuccessful was never reached, the row is rolled back. If writing the body
      // throws, the same rollback happens.
      long cachedResponseId = db.insertOrThrow("cached_responses", null, cachedResponse.getContentValues());

      // With a non-positive id, no body is written, but the response object is still returned.
      if (cachedResponseId > 0) {
        writeBytesToDisk(cachedResponse.getFileInDisk(), responseBodyContents);
      }

      db.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "An exception occurred when adding a response to the database.");
      return null;
    } finally {
      db.endTransaction();
    }

    return cachedResponse;
  }

  private CachedResponse updateResponse(CachedResponse cachedResponse, byte[] responseBodyContents) {
    SQLiteDatabase db = accountData.database();

    db.beginTransaction();
    try {
      // Matches on request_url, so every row with that URL is updated. If no row matches, the body
      // write is skipped but the response is still returned rather than null.
      int rowsUpdated = db.update("cached_responses", cachedResponse.getContentValues(),
          "request_url=?", new String[]{cachedResponse.getUrlString()});

      if (rowsUpdated > 0) {
        writeBytesToDisk(cachedResponse.getFileInDisk(), responseBodyContents);
      }

      db.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "Error while updating the response that already exist.");
      return null;
    } finally {
      db.endTransaction();
    }
    return cachedResponse;
  }

  /**
   * Retrieve all expired cached responses for a specific cache region
   *
   * @param currentTime the current time used to compare the expiration time of a response
   * @param cacheRegion the cache region to query against
   */
  public List<CachedResponse> getExpiredResponses(Timestamp currentTime, CacheRegion cacheRegion) {
    // Starting with an empty immutable list means that no matches, or a caught error, both return
    // an empty list rather than null. It is replaced by a mutable LinkedList only when rows exist.
    List<CachedResponse> resultList = ImmutableList.of();
    SQLiteDatabase db = accountData.database();

    db.beginTransaction();

    // A row is expired if it was last accessed before the 14-day cutoff, or if last_accessed plus
    // time_to_expire is already before now. The bound values arrive as strings, so CAST makes the
    // comparisons numeric. Example: now = 2,000,000,000 gives cutoff 790,400,000. A row accessed
    // at 1,000,000,000 with time_to_expire 500,000,000 ends at 1,500,000,000, which is before now,
    // so it expires. A row accessed at 1,900,000,000 with the same TTL is kept.
    String query =
        "SELECT * FROM cached_responses" +
            " WHERE (last_accessed < CAST(? AS INTEGER)" +
            " OR(last_accessed + time_to_expire)" +
            " < CAST(? AS INTEGER)) AND " +
            "cache_region =?";
    String[] args = new String[] {
        String.valueOf(currentTime.getTime() - MAXIMUM_TIME_LIMIT_MS),
        String.valueOf(currentTime.getTime()),
        String.valueOf(cacheRegion.getKey())
    };

    Cursor cursor = null;

    try {
      cursor = db.rawQuery(query, args);

      if (cursor != null && cursor.getCount() != 0) {
        // The first row is positioned before the do/while loop, so it is read before the cursor
        // advances. The loop stops when moveToNext returns false.
        cursor.moveToFirst();

        resultList = new LinkedList<>();
        do {
          resultList.add(getCachedResponseFromCursor(cursor));
        } while (cursor.moveToNext());
      }

      db.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "Exception when getting a response from the database.");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      db.endTransaction();
    }

    return resultList;
  }

  final void purgeResponses(List<CachedResponse> expiredResponses) {
    // Files are deleted first, and only URLs whose file removal succeeded move on to row deletion.
    // A row whose file could not be removed stays in the table and still matches later expiry
    // queries.
    List<String> urlsToDelete = deleteResponseFiles(expiredResponses);
    // Returning early here also avoids calling deleteResponses, which rejects an empty array with
    // an exception.
    if (urlsToDelete.size() == 0) {
      return;
    }

    String[] urlArray = urlsToDelete.toArray(new String[0]);
    deleteResponses(urlArray);
  }

  /**
   * @return the responses whose response files were successfully deleted and should therefore be deleted from the DB
   */
  private List<String> deleteResponseFiles(List<CachedResponse> expiredResponses) {
    List<String> deletedUrls = new ArrayList<>();
    for (CachedResponse cachedResponse : expiredResponses) {
      File cachedResponseFile = cachedResponse.getFileInDisk();
      try {
        // File.delete returns false instead of throwing, for example when the file is already
        // missing. Such an entry is logged and its URL is left out, so its row is kept.
        boolean deleted = cachedResponseFile.delete();
        if (deleted) {
          deletedUrls.add(cachedResponse.getUrlString());
        } else {
          Timber.e("Cached file %s was not deleted.", cachedResponseFile);
        }
      } catch (Exception e) {
        Timber.e(e, "Cached file %s was not deleted.", cachedResponseFile);
      }
    }
    return deletedUrls;
  }

  public int deleteResponses(String... requestUrl) {
    Timber.d("‼️  Deleting cached responses for: %s", (Object) requestUrl);

    int deleteCount = 0;
    // Both checks run before the transaction opens, so a null or empty array throws to the caller
    // instead of being logged like the other failures.
    Preconditions.checkNotNull(requestUrl);
    Preconditions.checkArgument(requestUrl.length != 0);
    SQLiteDatabase db = accountData.database();
    db.beginTransaction();

    try {
      // Builds one placeholder per URL. A string of length-1 NUL characters has each NUL replaced
      // by "?,", and a closing "?" is added. For three URLs, two NULs become "?,?," and the clause
      // reads request_url IN (?,?,?).
      String whereClause = "request_url IN (" +
          new String(new char[requestUrl.length - 1]).replace("\0", "?,") + "?)";
      deleteCount = db.delete("cached_responses", whereClause, requestUrl);
      // Any mismatch throws inside the try, such as a URL with no row or the same URL passed twice
      // (two args, one row deleted). The catch logs it and the transaction rolls back. The
      // returned number is the count the DELETE reported before the rollback.
      if (deleteCount != requestUrl.length) {
        throw new RuntimeException("Not all responses were deleted from database. Deleted " + deleteCount
            + ", expected " + requestUrl.length + ".");
      }
      db.setTransactionSuccessful();

    } catch (Exception e) {
      Timber.e(e, "Error occurred while deleting cached responses.");
    } finally {
      db.endTransaction();
    }
    return deleteCount;
  }

  /**
   * Returns the cached response stored for the given request url, or null when none was found.
   *
   * @param requestUrl      the request url string belonging to the cached response
   * @param shouldUpdateTtl if true, updates the last accessed time of the found response
   */
  public CachedResponse getResponse(final String requestUrl, final boolean shouldUpdateTtl) {
    SQLiteDatabase db = accountData.database();
    db.beginTransaction();

    Cursor result = null;
    CachedResponse cachedResponse = null;

    try {
      result = db.query("cached_responses", AccountDataDb.CachedResponseEntity.COLUMNS,
          "request_url=?", new String[] {requestUrl}, null, null, null);

      // setTransactionSuccessful is reached only when a row is found. A miss ends this read-only
      // transaction without it, which changes nothing.
      if (result != null && result.getCount() > 0 && result.moveToFirst()) {
        cachedResponse = getCachedResponseFromCursor(result);
        db.setTransactionSuccessful();
      }
    } catch (Exception e) {
      Timber.e(e, "Exception when getting a response from the database.");
    } finally {
      if (result != null) {
        result.close();
      }
      db.endTransaction();
    }

    // The access-time update runs after the read transaction has ended, in a transaction of its
    // own. Its result is ignored, so the response is returned even if the update fails.
    if (cachedResponse != null && shouldUpdateTtl) {
      updateAccessTime(requestUrl);
    }

    return cachedResponse;
  }

  public Map<String, CachedResponse> getResponsesForRegion(CacheRegion region, boolean isMso) {
    SQLiteDatabase db = accountData.database();

    db.beginTransaction();

    Map<String, CachedResponse> cachedResponsesMap = Maps.newHashMap();
    // Only OFFLINE_ACTION and OFFLINE_TASK filter on mso_supported, where isMso selects rows
    // stored with flag 1 or 0. Every other region ignores isMso.
    String whereClause = region.isMsoAffected()
        ? "cache_region=? AND mso_supported=?"
        : "cache_region=?";
    String[] whereArgs = region.isMsoAffected()
        ? new String[] {(region.getKey() + ""), isMso ? "1" : "0"}
        : new String[] {(region.getKey() + "")};

    Cursor query = null;
    try {
      query = db.query("cached_responses", AccountDataDb.CachedResponseEntity.COLUMNS, whereClause, whereArgs,
          null, null, null);

      if (query.getCount() > 0) {
        query.moveToFirst();
        while (!query.isAfterLast()) {
          CachedResponse cachedResponse = getCachedResponseFromCursor(query);
          // The map is keyed by URL, so if two rows share a URL, the one read later replaces the
          // earlier one.
          cachedResponsesMap.put(cachedResponse.getUrlString(), cachedResponse);

          query.moveToNext();
        }
      }

      db.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "An error occurred while retrieving the Accounts.");
    } finally {
      if (query != null) {
        query.close();
      }
      db.endTransaction();
    }

    return cachedResponsesMap;
  }

  public void deleteInvalidOfflineFormAttachments() {
    final SQLiteDatabase db = accountData.database();
    db.beginTransaction();
    try {
      // Deletes attachment-region rows whose URL is not listed in offline_form_attachments. Only
      // rows are removed; their body files are left on disk by this method. Under SQL rules, a
      // single NULL attachment_url in the subquery makes NOT IN unknown for every row, and then
      // nothing is deleted.
      final String deleteSql = "cache_region =? " +
          "AND (request_url NOT IN ( SELECT " +
          "offline_form_attachments.attachment_url FROM " +
          "offline_form_attachments" +
          "))";
      final String[] bindArgs = {String.valueOf(CacheRegion.OFFLINE_FORM_ATTACHMENT.getKey())};

      db.delete("cached_responses", deleteSql, bindArgs);
      db.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e(e, "Error occurred while deleting invalid offline form attachments.");
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Return an boolean value that represent the transaction success. False if it failed.
   *
   * @param requestUrl the request url string belonging to the cached response
   */
  private boolean updateAccessTime(final String requestUrl) {
    boolean success = true;
    ContentValues contentValues = new ContentValues();
    // The value is stored as the millisecond count in string form. Wrapping it in a Timestamp and
    // calling getTime returns the same currentTimeMillis value.
    contentValues.put("last_accessed",
        Long.toString(new Timestamp(System.currentTimeMillis()).getTime()));
    int rowUpdated = 0;

    SQLiteDatabase db = accountData.database();
    db.beginTransaction();
    try {
      rowUpdated = db.update("cached_responses", contentValues,
          "request_url=?",
          new String[] {requestUrl});

      db.setTransactionSuccessful();
    } catch (Exception e) {
      Timber.e("Exception caught while updating the access time in database: %s", e.getMessage());
    } finally {
      db.endTransaction();
    }

    // Returns false when no row matched, which also covers an update that threw and left
    // rowUpdated at 0. success is never set to false, so this only passes true through.
    return rowUpdated <= 0 ? false : success;
  }

  private CachedResponse getCachedResponseFromCursor(Cursor query) {
    if (query == null) {
      return null;
    }

    final String requestUrl = getString(query, "request_url");
    // An unknown region key becomes OTHER and an unknown state key becomes NOT_OFFLINE_FORM, so a
    // row holding an unexpected integer still loads.
    final CacheRegion cacheRegion = CacheRegion.fromKey(getInt(query, "cache_region"));
    final OfflineFormState offlineFormState = OfflineFormState.fromKey(getInt(query, "offline_form_state"));
    final String headerResponse = getString(query, "response_header");
    final File file = accountData.getOfflineFile(getString(query, "response_path"));
    final Timestamp timeReceived = getTimestamp(query, "time_received");
    final Timestamp timeAccessed = getTimestamp(query, "last_accessed");
    final int timeToLive = getInt(query, "time_to_expire");
    // Stored as an integer flag; any positive value reads as true.
    final boolean msoSupported = getInt(query, "mso_supported") > 0;

    return new CachedResponse.Builder()
        .urlString(requestUrl)
        .cachedRegion(cacheRegion)
        .offlineState(offlineFormState)
        .headers(SimpleCachedResponse.getHttpHeaders(headerResponse))
        .file(file)
        .timeReceived(timeReceived)
        .timeAccessed(timeAccessed)
        .timeToLive(timeToLive)
        .msoSupported(msoSupported).build();
  }

  /**
   * Unlike the other addResponse, this overload does no lookup and keeps the given response's
   * times. It only swaps in a new file, so it always takes the insert path.
   */
  public CachedResponse addResponse(final CachedResponse cachedResponse, final byte[] bytes) {
    File resultFile = accountData.createNewOfflineFile();
    CachedResponse updatedCachedResponse = new CachedResponse.Builder(cachedResponse)
        .file(resultFile)
        .build();
    return insertResponse(updatedCachedResponse, bytes);
  }

  public void updateOfflineState(final String url, final OfflineFormState state) {
    final SQLiteDatabase db = accountData.database();
    db.beginTransaction();
    try {
      final ContentValues contentValues = new ContentValues();
      contentValues.put("offline_form_state", state.getKey());
      // The updated-row count is not checked, so an unknown URL is silently a no-op.
      db.update("cached_responses", contentValues, "request_url=?", new String[] {url});

      db.setTransactionSuccessful();
    } catch (final Exception e) {
      Timber.e(e, "Error updating the offline state for: " + url + " to " + state.name());
    } finally {
      db.endTransaction();
    }
  }

  /**
   * These keys are what the cache_region column stores. Changing an existing key would make rows
   * already saved read back as a different region, or as OTHER.
   */
  public enum CacheRegion {
    AVATAR(1),
    FEED(2),
    JSON(3),
    OTHER(4),
    OFFLINE_ACTION(5),
    OFFLINE_TASK(6),
    OFFLINE_FORM_ATTACHMENT(7);

    private final int key;

    CacheRegion(int key) {
      this.key = key;
    }

    public int getKey() {
      return key;
    }

    public boolean isMsoAffected() {
      // Only these two regions split their rows by the mso_supported flag in
      // getResponsesForRegion.
      return this == CacheRegion.OFFLINE_ACTION || this == CacheRegion.OFFLINE_TASK;
    }

    public static CacheRegion fromKey(int key) {
      // Scans all seven values in order. A key with no match gives OTHER, never null.
      for (CacheRegion cacheRegion : CacheRegion.values()) {
        if (cacheRegion.key == key) {
          return cacheRegion;
        }
      }
      return OTHER;
    }

    /**
     * The flags take precedence in order: attachment, then offline task, then feed, then JSON. An
     * offline form counts as OFFLINE_ACTION only when it carries the X-Talsatra-Offline-Time-To-Live
     * header.
     */
    public static CacheRegion forContentType(MediaType contentType, boolean isOfflineTask,
        boolean isOfflineAttachment, boolean shouldCacheFeedAsJson, HttpHeaders headers) {
      // Example: with isOfflineTask and shouldCacheFeedAsJson both true, the result is
      // OFFLINE_TASK. headers is dereferenced only on the offline-form branch.
      if (isOfflineAttachment) {
        return OFFLINE_FORM_ATTACHMENT;
      } else if (isOfflineTask) {
        return OFFLINE_TASK;
      } else if (MediaTypes.isFeed(contentType) || shouldCacheFeedAsJson) {
        return FEED;
      } else if (MediaTypes.isJson(contentType)) {
        return JSON;
      } else if (MediaTypes.isOfflineForm(contentType)) {
        if (headers.getFirst("X-Talsatra-Offline-Time-To-Live") != null) {
          return OFFLINE_ACTION;
        } else {
          return OTHER;
        }
      } else {
        return OTHER;
      }
    }
  }

  /**
   * ordinal() never equals the key here, and the declaration order differs from the key order
   * (ALL_CACHED is 3, the failures are 4 and 5). Only getKey() matches the stored
   * offline_form_state.
   */
  public enum OfflineFormState {
    NOT_OFFLINE_FORM(1),
    DOWNLOADING(2),
    FORM_DOWNLOAD_FAILED(4),
    ATTACHMENT_DOWNLOAD_FAILED(5),
    ALL_CACHED(3);

    private final int key;

    OfflineFormState(int key) {
      this.key = key;
    }

    public int getKey() {
      return key;
    }

    public static OfflineFormState fromKey(int key) {
      for (OfflineFormState offlineFormState : OfflineFormState.values()) {
        if (offlineFormState.key == key) {
          return offlineFormState;
        }
      }

      // Unknown keys fall back to NOT_OFFLINE_FORM rather than null.
      return NOT_OFFLINE_FORM;
    }

    public boolean shouldRetry() {
      // DOWNLOADING counts as retryable along with both failure states, so a form whose state was
      // left at DOWNLOADING is attempted again.
      return this == FORM_DOWNLOAD_FAILED || this == ATTACHMENT_DOWNLOAD_FAILED || this == DOWNLOADING;
    }

    public boolean isFormDownloaded() {
      // ATTACHMENT_DOWNLOAD_FAILED counts as downloaded because only its attachments failed. It is
      // the only state that is downloaded, failed and retryable at once.
      return this == ATTACHMENT_DOWNLOAD_FAILED || this == ALL_CACHED;
    }

    public boolean isFailed() {
      return this == ATTACHMENT_DOWNLOAD_FAILED || this == FORM_DOWNLOAD_FAILED;
    }
  }
}
