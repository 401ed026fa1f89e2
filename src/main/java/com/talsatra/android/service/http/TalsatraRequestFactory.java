/*
 * Routes the REST templates' requests through createRequest into TalsatraRequest objects, which
 * call back into execute to be sent. A factory built by getCustomFactory sends each request
 * straight through its own client. Otherwise execute looks up the current account, its cache
 * controller and the offline state. It then answers from the cache, throws, or sends through the
 * shared OkHttp client and stores a 200 GET response. Markers that TalsatraRequest reads from the
 * request headers decide whether the cache may be read and which cache region a stored response
 * goes to, and timeToLive turns the response headers into the entry's lifetime.
 */
package com.talsatra.android.service.http;

import android.content.Context;

import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.CacheController;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.CachedResponseTable;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.CachedResponse;
import com.talsatra.android.model.SimpleCachedResponse;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.okhttp.RequestInterceptor;
import com.talsatra.android.service.okhttp.TalsatraOkHttpClientFactory;
import com.talsatra.android.service.receivers.NetworkChangeReceiverImpl;
import com.talsatra.android.utils.LocaleProvider;
import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.ClientHttpResponse;

import timber.log.Timber;

/**
 * Makes the requests of the app's REST templates. With an account, GET responses are kept in the
 * account's response cache; while the device is offline a GET is answered from that cache, and
 * anything else fails with ClientOfflineException. A custom factory (for an account not yet
 * saved) always goes to the server with its own cookie jar.
 */
public class TalsatraRequestFactory implements ClientHttpRequestFactory {
  /**
   * Response header giving the offline lifetime in seconds; timeToLive checks it before
   * Cache-Control.
   */
  static final String OFFLINE_TIME_TO_LIVE = "X-Talsatra-Offline-Time-To-Live";
  /**
   * Lifetime used when neither header gives a usable number: 86,400,000 ms.
   */
  static final long DEFAULT_TIME_TO_LIVE_MS = TimeUnit.DAYS.toMillis(1);

  private final AccountsProvider accountsProvider;
  private final NetworkChangeReceiverImpl networkChangeReceiver;
  private final CacheControllerProvider cacheControllerProvider;
  private final TalsatraPreferences preferences;
  private final TalsatraOkHttpClientFactory okHttpClientFactory;
  /**
   * Non-null only when built by the private constructor; execute then skips every cache and
   * offline check.
   */
  private final OkHttpClient customClient;

  /** The session is taken as a provider: the session's services are built over this factory. */
  @Inject
  public TalsatraRequestFactory(Provider<SessionManager> session, AccountsProvider accountsProvider,
      NetworkChangeReceiverImpl networkChangeReceiver, CacheControllerProvider cacheControllerProvider,
      TalsatraPreferences preferences, TalsatraOkHttpClientFactory okHttpClientFactory, AnalyticsService analyticsService) {
    this.accountsProvider = accountsProvider;
    this.networkChangeReceiver = networkChangeReceiver;
    this.cacheControllerProvider = cacheControllerProvider;
    this.preferences = preferences;
    this.okHttpClientFactory = okHttpClientFactory;
    // A null custom client marks this instance as the account-bound kind, which execute routes
    // through the offline and cache logic.
    this.customClient = null;
  }

  /**
   * Leaves accountsProvider, networkChangeReceiver, cacheControllerProvider and
   * okHttpClientFactory null; execute never reaches them because it returns on customClient first.
   */
  private TalsatraRequestFactory(OkHttpClient customClient, TalsatraPreferences preferences) {
    this.accountsProvider = null;
    this.networkChangeReceiver = null;
    this.cacheControllerProvider = null;
    this.preferences = preferences;
    this.okHttpClientFactory = null;
    this.customClient = customClient;
  }

  /**
   * A factory whose requests carry the given cookie jar and the app's headers, not bound to the
   * current account and never cached.
   */
  public static ClientHttpRequestFactory getCustomFactory(BasicCookieJar cookieJar, TalsatraPreferences preferences,
      DeviceAttributes deviceAttributes, Context context, TalsatraOkHttpClientFactory okHttpClientFactory,
      LocaleProvider localeProvider, SessionManager session) {
    final RequestInterceptor interceptor =
        new RequestInterceptor(preferences, cookieJar, deviceAttributes, context, localeProvider, session);
    // getClient with an interceptor and a jar builds a new OkHttp client on every call, separate
    // from the shared one, so cookies go only to cookieJar.
    return new TalsatraRequestFactory(okHttpClientFactory.getClient(interceptor, cookieJar), preferences);
  }

  @Override
  public ClientHttpRequest createRequest(URI uri, HttpMethod httpMethod) {
    // The request is given this factory; its execute takes the request, its headers and its body.
    return new TalsatraRequest(this, uri, httpMethod);
  }

  /**
   * The order of checks matters: custom client first, then the offline check before any network
   * call, then a cache fallback on a failed send, and finally a store for a 200 GET.
   */
  ClientHttpResponse execute(TalsatraRequest request, HttpHeaders headers, byte[] body) throws IOException {
    if (customClient != null) {
      return request.send(customClient, headers, body);
    }
    final boolean isGet = request.getMethod() == HttpMethod.GET;
    final Account account = accountsProvider.getCurrentAccount();
    // No cache without an account or when the account has no UUID; a null cache turns off every
    // read and store below.
    final CacheController cache = account == null || account.getUuid() == null ? null : cacheControllerProvider.get(account);
    final String url = request.getURI().toString();
    // Disconnected mode counts as offline even while the receiver's last reported status is
    // ONLINE; the receiver's cached status is used and not re-read here.
    final boolean offline = preferences.getDisconnectedModeEnabled()
        || networkChangeReceiver.getNetworkStatus() == NetworkChangeReceiverImpl.NetworkStatus.OFFLINE;

    if (offline) {
      // ONLINE_ONLY requests never get cached data. An offline GET with no entry, where fromCache
      // returns null, still ends in ClientOfflineException.
      if (isGet && cache != null && !TalsatraRequest.isMarked(headers, TalsatraRequest.ONLINE_ONLY)) {
        final ClientHttpResponse cached = fromCache(cache, url);
        if (cached != null) {
          return cached;
        }
      }
      throw new ClientOfflineException("The device is offline: " + url);
    }

    final CustomClientHttpResponse response;
    try {
      // Only IOException is caught; any other exception from send propagates without a cache
      // fallback.
      response = request.send(okHttpClientFactory.getClient(), headers, body);
    } catch (IOException e) {
      // A failed online GET falls back to the cache unless it is marked ALWAYS_FETCH_FROM_SERVER
      // or ONLINE_ONLY; unlike the offline branch, ALWAYS_FETCH_FROM_SERVER blocks the fallback
      // here.
      final ClientHttpResponse cached = isGet && cache != null
          && !TalsatraRequest.isMarked(headers, TalsatraRequest.ALWAYS_FETCH_FROM_SERVER)
          && !TalsatraRequest.isMarked(headers, TalsatraRequest.ONLINE_ONLY) ? fromCache(cache, url) : null;
      if (cached != null) {
        Timber.w(e, "Serving %s from the cache", url);
        return cached;
      }
      // With no cache entry, the original network error reaches the caller.
      throw e;
    }
    // Stores only status 200 and only when the controller has caching enabled; a 304 or a 204, for
    // example, passes through uncached.
    if (isGet && cache != null && cache.isCachingEnabled() && response.getRawStatusCode() == 200) {
      store(cache, url, headers, response);
    }
    return response;
  }

  /**
   * Returns null when the URL has no entry. Any entry comes back as 200 OK with its stored
   * headers.
   */
  private static ClientHttpResponse fromCache(CacheController cache, String url) throws IOException {
    final CachedResponse cached = cache.getCachedResponse(url);
    if (cached == null) {
      return null;
    }
    // Reads the whole body into memory and closes the cache's stream before returning.
    try (InputStream in = cached.getInputStream()) {
      return new CustomClientHttpResponse(200, "OK", cached.getHttpHeaders(), ByteStreams.toByteArray(in));
    }
  }

  private static void store(CacheController cache, String url, HttpHeaders requestHeaders, CustomClientHttpResponse response) {
    final HttpHeaders headers = response.getHeaders();
    // The region depends on the response content type, the request's offline-form and
    // form-attachment markers, and a site flag that either SITE_DATA or SITES_ALL_LIST sets, plus
    // the response headers.
    final CachedResponseTable.CacheRegion region = CachedResponseTable.CacheRegion.forContentType(
        headers.getContentType(),
        TalsatraRequest.isMarked(requestHeaders, TalsatraRequest.OFFLINE_TASK_FORM),
        TalsatraRequest.isMarked(requestHeaders, TalsatraRequest.OFFLINE_FORM_ATTACHMENT),
        TalsatraRequest.isMarked(requestHeaders, TalsatraRequest.SITE_DATA)
            || TalsatraRequest.isMarked(requestHeaders, TalsatraRequest.SITES_ALL_LIST),
        headers);
    // Responses that fall in the OTHER region are not cached.
    if (region == CachedResponseTable.CacheRegion.OTHER) {
      return;
    }
    // a modern static offline form is kept as one, which is how the offline task and action lists read it back
    cache.addResponseToCache(new SimpleCachedResponse(url, region, headers, timeToLive(headers),
        TalsatraRequest.isMarked(requestHeaders, TalsatraRequest.MODERN_STATIC_OFFLINE)), response);
  }

  /** The server's offline time to live (seconds), else Cache-Control max-age, else one day. */
  static long timeToLive(HttpHeaders headers) {
    // A header of "3600" gives 3,600,000 ms; a value that doesn't parse is logged and
    // Cache-Control is tried next.
    final String offlineTtl = headers.getFirst(OFFLINE_TIME_TO_LIVE);
    if (offlineTtl != null) {
      try {
        return TimeUnit.SECONDS.toMillis(Long.parseLong(offlineTtl.trim()));
      } catch (NumberFormatException e) {
        Timber.w("Bad %s header: %s", OFFLINE_TIME_TO_LIVE, offlineTtl);
      }
    }
    // Only the first Cache-Control value is read.
    final String cacheControl = headers.getFirst("Cache-Control");
    if (cacheControl != null) {
      // Takes the first max-age directive that parses: "no-cache, max-age=60" gives 60,000 ms. A
      // malformed max-age is logged, and the loop goes on to later directives.
      for (String directive : cacheControl.split(",")) {
        final String d = directive.trim();
        if (d.startsWith("max-age=")) {
          try {
            return TimeUnit.SECONDS.toMillis(Long.parseLong(d.substring("max-age=".length())));
          } catch (NumberFormatException e) {
            Timber.w("Bad Cache-Control header: %s", cacheControl);
          }
        }
      }
    }
    return DEFAULT_TIME_TO_LIVE_MS;
  }
}
