package com.talsatra.android.service.okhttp;

import com.talsatra.android.ClientFeatures;
import com.talsatra.android.SSLSocketFactoryManager;
import com.talsatra.android.model.Account;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.tracing.TalsatraPerformanceService;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the app's OkHttp clients: the headers interceptor, the cookie jar of the account, the
 * client certificate when one is configured, request tracing and the configured timeout.
 */
@Singleton
public class TalsatraOkHttpClientFactory {
  private final AccountsProvider accountsProvider;
  /** Taken when the first client is built: the interceptor needs the session, whose services need this factory. */
  private final Provider<Interceptor> requestInterceptor;
  private final SSLSocketFactoryManager sslSocketFactoryManager;
  private final X509TrustManager trustManager;
  private final AnalyticsService analyticsService;
  private final TalsatraPerformanceService performanceService;
  private final ClientFeatures clientFeatures;
  private OkHttpClient client;
  private SSLSocketFactory clientSocketFactory;

  @Inject
  public TalsatraOkHttpClientFactory(AccountsProvider accountsProvider, Provider<Interceptor> requestInterceptor,
      SSLSocketFactoryManager sslSocketFactoryManager, X509TrustManager trustManager,
      AnalyticsService analyticsService, TalsatraPerformanceService performanceService, ClientFeatures clientFeatures) {
    this.accountsProvider = accountsProvider;
    this.requestInterceptor = requestInterceptor;
    this.sslSocketFactoryManager = sslSocketFactoryManager;
    this.trustManager = trustManager;
    this.analyticsService = analyticsService;
    this.performanceService = performanceService;
    this.clientFeatures = clientFeatures;
  }

  /**
   * The shared client; it sends and stores the cookies of whichever account is current. It is
   * rebuilt when the client certificate changes.
   */
  public synchronized OkHttpClient getClient() {
    final SSLSocketFactory socketFactory = sslSocketFactoryManager.getSSLSocketFactory();
    if (client == null || socketFactory != clientSocketFactory) {
      clientSocketFactory = socketFactory;
      client = newClient(requestInterceptor.get(), new CurrentAccountCookieJar(), socketFactory);
    }
    return client;
  }

  /** A client with its own interceptor and cookie jar, e.g. to validate a new account. */
  public OkHttpClient getClient(Interceptor interceptor, CookieJar cookieJar) {
    return newClient(interceptor, cookieJar, sslSocketFactoryManager.getSSLSocketFactory());
  }

  private OkHttpClient newClient(Interceptor interceptor, CookieJar cookieJar, SSLSocketFactory socketFactory) {
    final long timeoutMinutes = clientFeatures.getHttpRequestTimeoutMinutes();
    final OkHttpClient.Builder builder = new OkHttpClient.Builder()
        .addInterceptor(interceptor)
        .addInterceptor(new NetworkTracingInterceptor(analyticsService, performanceService))
        .cookieJar(cookieJar);
    if (timeoutMinutes > 0) {
      builder.readTimeout(timeoutMinutes, TimeUnit.MINUTES).callTimeout(timeoutMinutes, TimeUnit.MINUTES);
    }
    if (socketFactory != null) {
      builder.sslSocketFactory(socketFactory, trustManager);
    }
    return builder.build();
  }

  private final class CurrentAccountCookieJar implements CookieJar {
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
      final Account account = accountsProvider.getCurrentAccount();
      if (account != null) {
        account.getCookieJar().saveFromResponse(url, cookies);
      }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
      final Account account = accountsProvider.getCurrentAccount();
      return account == null ? Collections.emptyList() : account.getCookieJar().loadForRequest(url);
    }
  }
}
