/*
 * Extends the shared cached-response metadata with the body's file on disk and its receive and
 * access timestamps, and turns the whole record into a database row. Instances come only from the
 * nested Builder, which starts empty or copies another response. The Builder then sets fields on a
 * single object in place, and build() returns that same object.
 */
package com.talsatra.android.model;

import android.content.ContentValues;

import com.talsatra.android.database.CachedResponseTable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;

import org.springframework.http.HttpHeaders;

/**
 * A cached response: its metadata, when it was received and last read, and the file holding its
 * body.
 */
public class CachedResponse extends SimpleCachedResponse {
  private File fileInDisk;
  private Timestamp timeReceived;
  private Timestamp timeAccessed;

  private CachedResponse() {
  }

  public File getFileInDisk() {
    return fileInDisk;
  }

  public Timestamp getTimeReceived() {
    return timeReceived;
  }

  public Timestamp getTimeAccessed() {
    return timeAccessed;
  }

  /** True when more than timeToLiveMs passed since the response was received. */
  public boolean isExpired(long timeToLiveMs) {
    // A null receive time counts as expired. For example, a response received at 1,000 ms with a
    // 500 ms time to live expires once the clock passes 1,500; at exactly 1,500 it is still fresh.
    return timeReceived == null || timeReceived.getTime() + timeToLiveMs < System.currentTimeMillis();
  }

  public InputStream getInputStream() throws IOException {
    // Opens a new stream on every call, and the caller must close it. A missing file throws
    // FileNotFoundException, which is an IOException.
    return new BufferedInputStream(new FileInputStream(fileInDisk));
  }

  /** The row of the cached_responses table; the body file is stored by name. */
  public ContentValues getContentValues() {
    final ContentValues values = new ContentValues();
    values.put("request_url", urlString);
    // cachedRegion is dereferenced without a null check, as is offlineState below, so both must be
    // set before this is called or it throws NullPointerException.
    values.put("cache_region", cachedRegion.getKey());
    // Only the file's name is stored, not its directory, so the row alone does not record where
    // the body lives.
    values.put("response_path", fileInDisk == null ? null : fileInDisk.getName());
    values.put("response_header", getHeadersString(httpHeaders));
    values.put("time_to_expire", timeToLive);
    // Timestamps are stored as epoch milliseconds, or null when unset.
    values.put("time_received", timeReceived == null ? null : timeReceived.getTime());
    values.put("last_accessed", timeAccessed == null ? null : timeAccessed.getTime());
    values.put("offline_form_state", offlineState.getKey());
    // The boolean is stored as 1 or 0.
    values.put("mso_supported", msoSupported ? 1 : 0);
    return values;
  }

  public static class Builder {
    /**
     * The builder sets fields on this one instance. Setters called after build() change the
     * response already returned, and a second build() returns the same object.
     */
    private final CachedResponse response = new CachedResponse();

    public Builder() {
    }

    /**
     * Copies field references, not contents, so the HttpHeaders object is shared with the source
     * response.
     */
    public Builder(SimpleCachedResponse from) {
      response.urlString = from.urlString;
      response.cachedRegion = from.cachedRegion;
      response.offlineState = from.offlineState;
      response.httpHeaders = from.httpHeaders;
      response.timeToLive = from.timeToLive;
      response.msoSupported = from.msoSupported;
      // Only a full CachedResponse carries a file and timestamps. Copying a plain
      // SimpleCachedResponse leaves them null, so the result reads as expired until timeReceived
      // is set.
      if (from instanceof CachedResponse) {
        response.fileInDisk = ((CachedResponse) from).fileInDisk;
        response.timeReceived = ((CachedResponse) from).timeReceived;
        response.timeAccessed = ((CachedResponse) from).timeAccessed;
      }
    }

    public Builder urlString(String urlString) {
      response.urlString = urlString;
      return this;
    }

    public Builder cachedRegion(CachedResponseTable.CacheRegion region) {
      response.cachedRegion = region;
      return this;
    }

    public Builder offlineState(CachedResponseTable.OfflineFormState state) {
      response.offlineState = state;
      return this;
    }

    public Builder headers(HttpHeaders headers) {
      response.httpHeaders = headers;
      return this;
    }

    public Builder file(File file) {
      response.fileInDisk = file;
      return this;
    }

    public Builder timeReceived(Timestamp time) {
      response.timeReceived = time;
      return this;
    }

    public Builder timeAccessed(Timestamp time) {
      response.timeAccessed = time;
      return this;
    }

    public Builder timeToLive(long timeToLive) {
      response.timeToLive = timeToLive;
      return this;
    }

    public Builder msoSupported(boolean msoSupported) {
      response.msoSupported = msoSupported;
      return this;
    }

    public CachedResponse build() {
      return response;
    }
  }
}
