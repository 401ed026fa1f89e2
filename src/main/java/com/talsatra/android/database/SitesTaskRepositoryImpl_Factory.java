/*
 * Builds a SitesTaskRepositoryImpl from eight dependencies for the Dagger graph. The graph calls
 * create once with one Provider per constructor argument. Each get() then pulls one value from
 * every Provider, in constructor order, and hands them to newInstance, which calls the
 * constructor. Whether those values are shared or fresh depends on each Provider's binding, not on
 * this class.
 */
package com.talsatra.android.database;

import com.talsatra.android.ReactFeatures;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates SitesTaskRepositoryImpl through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class SitesTaskRepositoryImpl_Factory implements Factory<SitesTaskRepositoryImpl> {
  /**
   * One Provider per constructor parameter, held for the factory's lifetime and read again on
   * every get(); the eight fields follow the constructor's parameter order.
   */
  private final Provider<FormService> formServiceProvider;

  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<FeedService> feedServiceProvider;

  private final Provider<ReactFeatures> reactFeaturesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccountsProvider> accountsProviderProvider;

  private final Provider<CacheControllerProvider> cacheControllerProviderProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Stores the Providers without calling any of them, so no dependency is created until get()
   * first runs.
   */
  public SitesTaskRepositoryImpl_Factory(Provider<FormService> formServiceProvider, Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider, Provider<FeedService> feedServiceProvider, Provider<ReactFeatures> reactFeaturesProvider, Provider<SessionManager> sessionManagerProvider, Provider<AccountsProvider> accountsProviderProvider, Provider<CacheControllerProvider> cacheControllerProviderProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    this.formServiceProvider = formServiceProvider;
    this.offlineFormManagerFactoryProvider = offlineFormManagerFactoryProvider;
    this.feedServiceProvider = feedServiceProvider;
    this.reactFeaturesProvider = reactFeaturesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountsProviderProvider = accountsProviderProvider;
    this.cacheControllerProviderProvider = cacheControllerProviderProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SitesTaskRepositoryImpl get() {
    // The order must match newInstance and the SitesTaskRepositoryImpl constructor; all eight
    // parameter types differ, so a misplaced argument fails to compile instead of passing the
    // wrong value.
    return newInstance(formServiceProvider.get(), offlineFormManagerFactoryProvider.get(), feedServiceProvider.get(), reactFeaturesProvider.get(), sessionManagerProvider.get(), accountsProviderProvider.get(), cacheControllerProviderProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * The static entry point the graph uses instead of the constructor; it only wraps the Providers,
   * so two calls give two factories that share no state.
   */
  public static SitesTaskRepositoryImpl_Factory create(Provider<FormService> formServiceProvider, Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider, Provider<FeedService> feedServiceProvider, Provider<ReactFeatures> reactFeaturesProvider, Provider<SessionManager> sessionManagerProvider, Provider<AccountsProvider> accountsProviderProvider, Provider<CacheControllerProvider> cacheControllerProviderProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    return new SitesTaskRepositoryImpl_Factory(formServiceProvider, offlineFormManagerFactoryProvider, feedServiceProvider, reactFeaturesProvider, sessionManagerProvider, accountsProviderProvider, cacheControllerProviderProvider, analyticsServiceProvider);
  }

  /**
   * Builds the repository straight from concrete values without going through Providers; no
   * argument is checked here, so a null reaches the constructor unchanged.
   */
  public static SitesTaskRepositoryImpl newInstance(FormService formService, OfflineFormManagerFactory offlineFormManagerFactory, FeedService feedService, ReactFeatures reactFeatures, SessionManager sessionManager, AccountsProvider accountsProvider, CacheControllerProvider cacheControllerProvider, AnalyticsService analyticsService) {
    return new SitesTaskRepositoryImpl(formService, offlineFormManagerFactory, feedService, reactFeatures, sessionManager, accountsProvider, cacheControllerProvider, analyticsService);
  }
}
