/*
 * Holds what is stored beside a cached response body, and converts response headers to and from
 * the JSON text kept in the cache table. getHeadersString writes the headers as a map of names to
 * value lists and getHttpHeaders reads such text back, so the two must agree on that shape. The
 * no-argument constructor leaves a record marked as not an offline form, with empty headers.
 */
package com.talsatra.android.model;

import com.talsatra.android.Json;
import com.talsatra.android.database.CachedResponseTable;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpHeaders;

import timber.log.Timber;

/**
 * What the cache keeps of a response besides its body: the request URL, the cache region, the
 * offline form state, the headers and how long it stays fresh (milliseconds).
 */
public class SimpleCachedResponse {
  /**
   * Built once and shared; the anonymous subclass keeps the generic map type, so Jackson rebuilds
   * lists of header values rather than untyped objects.
   */
  private static final TypeReference<LinkedHashMap<String, List<String>>> HEADERS_TYPE =
      new TypeReference<LinkedHashMap<String, List<String>>>() {};

  protected String urlString;
  protected CachedResponseTable.CacheRegion cachedRegion;
  protected CachedResponseTable.OfflineFormState offlineState = CachedResponseTable.OfflineFormState.NOT_OFFLINE_FORM;
  protected HttpHeaders httpHeaders = new HttpHeaders();
  protected long timeToLive;
  protected boolean msoSupported;

  public SimpleCachedResponse() {
  }

  public SimpleCachedResponse(String urlString, CachedResponseTable.CacheRegion cachedRegion, HttpHeaders httpHeaders,
      long timeToLive, boolean msoSupported) {
    this.urlString = urlString;
    this.cachedRegion = cachedRegion;
    this.httpHeaders = httpHeaders;
    this.timeToLive = timeToLive;
    this.msoSupported = msoSupported;
  }

  /** The headers as stored in the cache table (a JSON object of value lists). */
  public static String getHeadersString(HttpHeaders headers) {
    try {
      // Copying into a LinkedHashMap keeps the header order and serializes a plain map. On failure
      // the error is logged and null is returned instead of throwing.
      return Json.writeAsString(new LinkedHashMap<>(headers));
    } catch (IOException e) {
      Timber.e(e, "Unable to store the response headers");
      return null;
    }
  }

  public static HttpHeaders getHttpHeaders(String headersString) {
    final HttpHeaders headers = new HttpHeaders();
    // Null text gives empty headers, and unreadable text is logged and also leaves the headers
    // empty, so the caller still gets a usable object.
    if (headersString == null) {
      return headers;
    }
    try {
      final Map<String, List<String>> map = Json.m().readValue(headersString, HEADERS_TYPE);
      headers.putAll(map);
    } catch (IOException e) {
      Timber.e(e, "Unable to read the stored response headers");
    }
    return headers;
  }

  public String getUrlString() {
    return urlString;
  }

  public CachedResponseTable.CacheRegion getCachedRegion() {
    return cachedRegion;
  }

  public CachedResponseTable.OfflineFormState getOfflineFormState() {
    return offlineState;
  }

  public HttpHeaders getHttpHeaders() {
    return httpHeaders;
  }

  public long getTimeToLive() {
    return timeToLive;
  }

  public boolean isMsoSupported() {
    return msoSupported;
  }
}
