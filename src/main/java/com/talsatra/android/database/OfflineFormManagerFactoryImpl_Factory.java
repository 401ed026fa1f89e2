/*
 * Builds OfflineFormManagerFactoryImpl for dependency injection from five providers. get()
 * resolves four of them to values but passes the SessionManager provider through unresolved,
 * because the target's constructor takes a Provider<SessionManager>. The session is then resolved
 * only when a form manager is made. create wraps the providers, and newInstance calls the
 * constructor with ready arguments.
 */
package com.talsatra.android.database;

import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates OfflineFormManagerFactoryImpl through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class OfflineFormManagerFactoryImpl_Factory implements Factory<OfflineFormManagerFactoryImpl> {
  /**
   * Each provider is held unresolved until get() runs.
   */
  private final Provider<AccountsProvider> accountsProviderProvider;

  private final Provider<AccountDataDbProvider> accountDataDbProviderProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CacheControllerProvider> cacheControllerProviderProvider;

  /**
   * This provider is handed on as it is and never called here, matching the target's
   * Provider<SessionManager> parameter.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  public OfflineFormManagerFactoryImpl_Factory(Provider<AccountsProvider> accountsProviderProvider, Provider<AccountDataDbProvider> accountDataDbProviderProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<CacheControllerProvider> cacheControllerProviderProvider, Provider<SessionManager> sessionManagerProvider) {
    this.accountsProviderProvider = accountsProviderProvider;
    this.accountDataDbProviderProvider = accountDataDbProviderProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.cacheControllerProviderProvider = cacheControllerProviderProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public OfflineFormManagerFactoryImpl get() {
    // The four service providers are called now, once per get(). The session provider is left for
    // OfflineFormManagerFactoryImpl.get to call each time it builds a manager, so every manager
    // takes the type service the session has at that moment.
    return newInstance(accountsProviderProvider.get(), accountDataDbProviderProvider.get(), analyticsServiceProvider.get(), cacheControllerProviderProvider.get(), sessionManagerProvider);
  }

  public static OfflineFormManagerFactoryImpl_Factory create(Provider<AccountsProvider> accountsProviderProvider, Provider<AccountDataDbProvider> accountDataDbProviderProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<CacheControllerProvider> cacheControllerProviderProvider, Provider<SessionManager> sessionManagerProvider) {
    return new OfflineFormManagerFactoryImpl_Factory(accountsProviderProvider, accountDataDbProviderProvider, analyticsServiceProvider, cacheControllerProviderProvider, sessionManagerProvider);
  }

  /**
   * Unlike the other parameters, the session arrives as a provider, so callers must pass the
   * provider itself and not a SessionManager.
   */
  public static OfflineFormManagerFactoryImpl newInstance(AccountsProvider accountsProvider, AccountDataDbProvider accountDataDbProvider, AnalyticsService analyticsService, CacheControllerProvider cacheControllerProvider, Provider<SessionManager> sessionManager) {
    return new OfflineFormManagerFactoryImpl(accountsProvider, accountDataDbProvider, analyticsService, cacheControllerProvider, sessionManager);
  }
}
