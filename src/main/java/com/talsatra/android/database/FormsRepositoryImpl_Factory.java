/*
 * Builds FormsRepositoryImpl instances for dependency injection from eleven providers: accounts,
 * the session, the feed and form services, the per-account cache controller provider, the sites
 * task repository, the template factory, the event bus, the SailEnvironmentService, the offline
 * data fetch timer and the locale provider. get() resolves every provider and hands the values to
 * newInstance, which is the only place that calls the constructor. create is the static way to
 * wrap a set of providers in a new factory.
 */
package com.talsatra.android.database;

import com.squareup.otto.Bus;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TemplateFactory;
import com.talsatra.android.service.offline.SailEnvironmentService;
import com.talsatra.android.utils.LocaleProvider;
import com.talsatra.android.utils.OfflineDataFetchTimer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates FormsRepositoryImpl through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class FormsRepositoryImpl_Factory implements Factory<FormsRepositoryImpl> {
  /**
   * Each field holds a provider rather than a value, so nothing is resolved until get() runs.
   */
  private final Provider<AccountsProvider> accountsProviderProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<FeedService> feedServiceProvider;

  private final Provider<FormService> formServiceProvider;

  /**
   * Supplies the CacheControllerProvider, which the repository receives under the parameter name
   * cacheProvider.
   */
  private final Provider<CacheControllerProvider> cacheProviderProvider;

  private final Provider<SitesTaskRepository> sitesTaskRepositoryProvider;

  /**
   * Despite its name, this holds the source of a TemplateFactory, which is passed on as the
   * templates argument.
   */
  private final Provider<TemplateFactory> templatesProvider;

  private final Provider<Bus> busProvider;

  private final Provider<SailEnvironmentService> sailEnvironmentServiceProvider;

  private final Provider<OfflineDataFetchTimer> offlineDataFetchTimerProvider;

  private final Provider<LocaleProvider> localeProviderProvider;

  /**
   * Only stores the providers. Building the factory resolves none of them.
   */
  public FormsRepositoryImpl_Factory(Provider<AccountsProvider> accountsProviderProvider, Provider<SessionManager> sessionManagerProvider, Provider<FeedService> feedServiceProvider, Provider<FormService> formServiceProvider, Provider<CacheControllerProvider> cacheProviderProvider, Provider<SitesTaskRepository> sitesTaskRepositoryProvider, Provider<TemplateFactory> templatesProvider, Provider<Bus> busProvider, Provider<SailEnvironmentService> sailEnvironmentServiceProvider, Provider<OfflineDataFetchTimer> offlineDataFetchTimerProvider, Provider<LocaleProvider> localeProviderProvider) {
    this.accountsProviderProvider = accountsProviderProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.feedServiceProvider = feedServiceProvider;
    this.formServiceProvider = formServiceProvider;
    this.cacheProviderProvider = cacheProviderProvider;
    this.sitesTaskRepositoryProvider = sitesTaskRepositoryProvider;
    this.templatesProvider = templatesProvider;
    this.busProvider = busProvider;
    this.sailEnvironmentServiceProvider = sailEnvironmentServiceProvider;
    this.offlineDataFetchTimerProvider = offlineDataFetchTimerProvider;
    this.localeProviderProvider = localeProviderProvider;
  }

  @Override
  public FormsRepositoryImpl get() {
    // Each provider is called once per get(), in the constructor's parameter order. All eleven
    // types differ, so a misordered argument fails to compile instead of silently swapping two
    // dependencies.
    return newInstance(accountsProviderProvider.get(), sessionManagerProvider.get(), feedServiceProvider.get(), formServiceProvider.get(), cacheProviderProvider.get(), sitesTaskRepositoryProvider.get(), templatesProvider.get(), busProvider.get(), sailEnvironmentServiceProvider.get(), offlineDataFetchTimerProvider.get(), localeProviderProvider.get());
  }

  /**
   * Wraps the eleven providers in a new factory and calls none of them.
   */
  public static FormsRepositoryImpl_Factory create(Provider<AccountsProvider> accountsProviderProvider, Provider<SessionManager> sessionManagerProvider, Provider<FeedService> feedServiceProvider, Provider<FormService> formServiceProvider, Provider<CacheControllerProvider> cacheProviderProvider, Provider<SitesTaskRepository> sitesTaskRepositoryProvider, Provider<TemplateFactory> templatesProvider, Provider<Bus> busProvider, Provider<SailEnvironmentService> sailEnvironmentServiceProvider, Provider<OfflineDataFetchTimer> offlineDataFetchTimerProvider, Provider<LocaleProvider> localeProviderProvider) {
    return new FormsRepositoryImpl_Factory(accountsProviderProvider, sessionManagerProvider, feedServiceProvider, formServiceProvider, cacheProviderProvider, sitesTaskRepositoryProvider, templatesProvider, busProvider, sailEnvironmentServiceProvider, offlineDataFetchTimerProvider, localeProviderProvider);
  }

  /**
   * Lets callers that already hold resolved instances build the repository without going through
   * providers.
   */
  public static FormsRepositoryImpl newInstance(AccountsProvider accountsProvider, SessionManager sessionManager, FeedService feedService, FormService formService, CacheControllerProvider cacheProvider, SitesTaskRepository sitesTaskRepository, TemplateFactory templates, Bus bus, SailEnvironmentService sailEnvironmentService, OfflineDataFetchTimer offlineDataFetchTimer, LocaleProvider localeProvider) {
    return new FormsRepositoryImpl(accountsProvider, sessionManager, feedService, formService, cacheProvider, sitesTaskRepository, templates, bus, sailEnvironmentService, offlineDataFetchTimer, localeProvider);
  }
}
