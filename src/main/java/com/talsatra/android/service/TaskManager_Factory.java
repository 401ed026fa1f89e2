/*
 * Supplies TaskManager objects to Dagger from ten providers. They cover the form and feed
 * services, the session, React features, preferences, the forms repository, account database
 * access, analytics, cache control and accounts. Every provider is held unresolved until get()
 * runs. get() resolves each one once, in constructor order, and newInstance passes the values
 * straight to the constructor.
 */
package com.talsatra.android.service;

import com.talsatra.android.ReactFeatures;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.FormsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates TaskManager through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class TaskManager_Factory implements Factory<TaskManager> {
  /**
   * Despite its generic name, this field supplies the FormService, so check the declared type when
   * rewiring.
   */
  private final Provider<FormService> serviceProvider;

  private final Provider<FeedService> feedServiceProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<ReactFeatures> reactFeaturesProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<FormsRepository> formsRepositoryProvider;

  /**
   * get() on this field returns an AccountDataDbProvider object, not a database. Opening or
   * reaching the database is left to that object.
   */
  private final Provider<AccountDataDbProvider> accountDataDbProviderProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Likewise yields a CacheControllerProvider rather than a CacheController itself.
   */
  private final Provider<CacheControllerProvider> cacheControllerProviderProvider;

  /**
   * Supplies the AccountsProvider object that TaskManager receives as its last constructor
   * argument.
   */
  private final Provider<AccountsProvider> accountsProviderProvider;

  public TaskManager_Factory(Provider<FormService> serviceProvider, Provider<FeedService> feedServiceProvider, Provider<SessionManager> sessionProvider, Provider<ReactFeatures> reactFeaturesProvider, Provider<TalsatraPreferences> preferencesProvider, Provider<FormsRepository> formsRepositoryProvider, Provider<AccountDataDbProvider> accountDataDbProviderProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<CacheControllerProvider> cacheControllerProviderProvider, Provider<AccountsProvider> accountsProviderProvider) {
    this.serviceProvider = serviceProvider;
    this.feedServiceProvider = feedServiceProvider;
    this.sessionProvider = sessionProvider;
    this.reactFeaturesProvider = reactFeaturesProvider;
    this.preferencesProvider = preferencesProvider;
    this.formsRepositoryProvider = formsRepositoryProvider;
    this.accountDataDbProviderProvider = accountDataDbProviderProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.cacheControllerProviderProvider = cacheControllerProviderProvider;
    this.accountsProviderProvider = accountsProviderProvider;
  }

  @Override
  public TaskManager get() {
    // Java evaluates the ten calls left to right. A provider that throws stops the build, and the
    // later providers are never asked.
    return newInstance(serviceProvider.get(), feedServiceProvider.get(), sessionProvider.get(), reactFeaturesProvider.get(), preferencesProvider.get(), formsRepositoryProvider.get(), accountDataDbProviderProvider.get(), analyticsServiceProvider.get(), cacheControllerProviderProvider.get(), accountsProviderProvider.get());
  }

  /**
   * Static form of the constructor, taking the same ten providers in the same order. It does no
   * null checks, so a missing provider fails only when get() runs.
   */
  public static TaskManager_Factory create(Provider<FormService> serviceProvider, Provider<FeedService> feedServiceProvider, Provider<SessionManager> sessionProvider, Provider<ReactFeatures> reactFeaturesProvider, Provider<TalsatraPreferences> preferencesProvider, Provider<FormsRepository> formsRepositoryProvider, Provider<AccountDataDbProvider> accountDataDbProviderProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<CacheControllerProvider> cacheControllerProviderProvider, Provider<AccountsProvider> accountsProviderProvider) {
    return new TaskManager_Factory(serviceProvider, feedServiceProvider, sessionProvider, reactFeaturesProvider, preferencesProvider, formsRepositoryProvider, accountDataDbProviderProvider, analyticsServiceProvider, cacheControllerProviderProvider, accountsProviderProvider);
  }

  /**
   * For callers holding ready objects. Arguments reach the constructor unchanged, so their order
   * must match the constructor's.
   */
  public static TaskManager newInstance(FormService service, FeedService feedService, SessionManager session, ReactFeatures reactFeatures, TalsatraPreferences preferences, FormsRepository formsRepository, AccountDataDbProvider accountDataDbProvider, AnalyticsService analyticsService, CacheControllerProvider cacheControllerProvider, AccountsProvider accountsProvider) {
    return new TaskManager(service, feedService, session, reactFeatures, preferences, formsRepository, accountDataDbProvider, analyticsService, cacheControllerProvider, accountsProvider);
  }
}
