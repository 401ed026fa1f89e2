/*
 * Dagger factory that builds an AccountsProvider from five injected providers. The providers are
 * stored at construction and resolved only when get() runs, so whether the preferences, databases,
 * sync repository and analytics service are shared between instances depends on how those
 * providers are scoped.
 */
package com.talsatra.android.service;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.AccountsDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates AccountsProvider through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class AccountsProvider_Factory implements Factory<AccountsProvider> {
  /**
   * Each field holds a Provider rather than the dependency itself, so nothing is resolved while
   * the factory is being built.
   */
  private final Provider<TalsatraPreferences> talsatraPrefsProvider;

  private final Provider<AccountsDatabase> databaseProvider;

  private final Provider<AccountDataDbProvider> accountDataProviderProvider;

  private final Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AccountsProvider_Factory(Provider<TalsatraPreferences> talsatraPrefsProvider, Provider<AccountsDatabase> databaseProvider, Provider<AccountDataDbProvider> accountDataProviderProvider, Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    this.talsatraPrefsProvider = talsatraPrefsProvider;
    this.databaseProvider = databaseProvider;
    this.accountDataProviderProvider = accountDataProviderProvider;
    this.dataSyncStateRepositoryProvider = dataSyncStateRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AccountsProvider get() {
    // The providers are asked in constructor order; if one throws, the providers after it are not
    // asked and no AccountsProvider is built.
    return newInstance(talsatraPrefsProvider.get(), databaseProvider.get(), accountDataProviderProvider.get(), dataSyncStateRepositoryProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * Returns a factory wrapping the given providers without resolving any of them.
   */
  public static AccountsProvider_Factory create(Provider<TalsatraPreferences> talsatraPrefsProvider, Provider<AccountsDatabase> databaseProvider, Provider<AccountDataDbProvider> accountDataProviderProvider, Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    return new AccountsProvider_Factory(talsatraPrefsProvider, databaseProvider, accountDataProviderProvider, dataSyncStateRepositoryProvider, analyticsServiceProvider);
  }

  /**
   * Builds an AccountsProvider from values already resolved, bypassing the providers; get()
   * delegates here.
   */
  public static AccountsProvider newInstance(TalsatraPreferences talsatraPrefs, AccountsDatabase database, AccountDataDbProvider accountDataProvider, DataSyncStateRepository dataSyncStateRepository, AnalyticsService analyticsService) {
    return new AccountsProvider(talsatraPrefs, database, accountDataProvider, dataSyncStateRepository, analyticsService);
  }
}
