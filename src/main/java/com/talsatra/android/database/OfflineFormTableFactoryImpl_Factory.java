/*
 * Builds OfflineFormTableFactoryImpl for dependency injection from a single provider of
 * AccountDataDbProvider, resolved each time get() runs. create wraps that provider, and
 * newInstance passes a ready AccountDataDbProvider straight to the constructor.
 */
package com.talsatra.android.database;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates OfflineFormTableFactoryImpl through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class OfflineFormTableFactoryImpl_Factory implements Factory<OfflineFormTableFactoryImpl> {
  private final Provider<AccountDataDbProvider> accountDataDbProviderProvider;

  public OfflineFormTableFactoryImpl_Factory(Provider<AccountDataDbProvider> accountDataDbProviderProvider) {
    this.accountDataDbProviderProvider = accountDataDbProviderProvider;
  }

  @Override
  public OfflineFormTableFactoryImpl get() {
    // Calls the provider once per get(). Whether the same AccountDataDbProvider comes back depends
    // on that provider's scope.
    return newInstance(accountDataDbProviderProvider.get());
  }

  public static OfflineFormTableFactoryImpl_Factory create(Provider<AccountDataDbProvider> accountDataDbProviderProvider) {
    return new OfflineFormTableFactoryImpl_Factory(accountDataDbProviderProvider);
  }

  public static OfflineFormTableFactoryImpl newInstance(AccountDataDbProvider accountDataDbProvider) {
    return new OfflineFormTableFactoryImpl(accountDataDbProvider);
  }
}
