/*
 * Supplies TalsatraRequestFactory to the Dagger graph from seven providers. get() resolves six of
 * them at call time but passes the SessionManager provider itself, matching the constructor's
 * Provider parameter. create wraps providers, while newInstance takes values already resolved.
 */
package com.talsatra.android.service.http;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.okhttp.TalsatraOkHttpClientFactory;
import com.talsatra.android.service.receivers.NetworkChangeReceiverImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates TalsatraRequestFactory through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class TalsatraRequestFactory_Factory implements Factory<TalsatraRequestFactory> {
  /**
   * Handed on unresolved, so no SessionManager is obtained when the request factory is built.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccountsProvider> accountsProviderProvider;

  private final Provider<NetworkChangeReceiverImpl> networkChangeReceiverImplProvider;

  private final Provider<CacheControllerProvider> cacheControllerProviderProvider;

  private final Provider<TalsatraPreferences> talsatraPreferencesProvider;

  private final Provider<TalsatraOkHttpClientFactory> talsatraOkHttpClientFactoryProvider;

  /**
   * Resolved on each get() and passed to the constructor.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Stores the providers only; none of them is called until get().
   */
  public TalsatraRequestFactory_Factory(Provider<SessionManager> sessionManagerProvider, Provider<AccountsProvider> accountsProviderProvider, Provider<NetworkChangeReceiverImpl> networkChangeReceiverImplProvider, Provider<CacheControllerProvider> cacheControllerProviderProvider, Provider<TalsatraPreferences> talsatraPreferencesProvider, Provider<TalsatraOkHttpClientFactory> talsatraOkHttpClientFactoryProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountsProviderProvider = accountsProviderProvider;
    this.networkChangeReceiverImplProvider = networkChangeReceiverImplProvider;
    this.cacheControllerProviderProvider = cacheControllerProviderProvider;
    this.talsatraPreferencesProvider = talsatraPreferencesProvider;
    this.talsatraOkHttpClientFactoryProvider = talsatraOkHttpClientFactoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public TalsatraRequestFactory get() {
    // Asks every provider except the session one for an instance, in parameter order; whether
    // those instances are shared depends on each provider's own scope.
    return newInstance(sessionManagerProvider, accountsProviderProvider.get(), networkChangeReceiverImplProvider.get(), cacheControllerProviderProvider.get(), talsatraPreferencesProvider.get(), talsatraOkHttpClientFactoryProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * Entry point for wiring the factory from providers; it does no resolution itself.
   */
  public static TalsatraRequestFactory_Factory create(Provider<SessionManager> sessionManagerProvider, Provider<AccountsProvider> accountsProviderProvider, Provider<NetworkChangeReceiverImpl> networkChangeReceiverImplProvider, Provider<CacheControllerProvider> cacheControllerProviderProvider, Provider<TalsatraPreferences> talsatraPreferencesProvider, Provider<TalsatraOkHttpClientFactory> talsatraOkHttpClientFactoryProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    return new TalsatraRequestFactory_Factory(sessionManagerProvider, accountsProviderProvider, networkChangeReceiverImplProvider, cacheControllerProviderProvider, talsatraPreferencesProvider, talsatraOkHttpClientFactoryProvider, analyticsServiceProvider);
  }

  /**
   * Builds the request factory from values already in hand, except the session, which the
   * constructor takes only as a Provider.
   */
  public static TalsatraRequestFactory newInstance(Provider<SessionManager> sessionManager, AccountsProvider accountsProvider, NetworkChangeReceiverImpl networkChangeReceiverImpl, CacheControllerProvider cacheControllerProvider, TalsatraPreferences talsatraPreferences, TalsatraOkHttpClientFactory talsatraOkHttpClientFactory, AnalyticsService analyticsService) {
    return new TalsatraRequestFactory(sessionManager, accountsProvider, networkChangeReceiverImpl, cacheControllerProvider, talsatraPreferences, talsatraOkHttpClientFactory, analyticsService);
  }
}
