/*
 * Builds CacheControllerProvider instances for dependency injection from two providers. One
 * provider supplies the factory that makes each database's cache controller, and the other
 * supplies the source of account data databases. The static create wraps both providers without
 * calling them, and newInstance calls the constructor directly with ready values.
 */
package com.talsatra.android.database;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates CacheControllerProvider through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class CacheControllerProvider_Factory implements Factory<CacheControllerProvider> {
  private final Provider<CacheControllerFactory> cacheControllerFactoryProvider;

  private final Provider<AccountDataDbProvider> accountDataDbProviderProvider;

  public CacheControllerProvider_Factory(Provider<CacheControllerFactory> cacheControllerFactoryProvider, Provider<AccountDataDbProvider> accountDataDbProviderProvider) {
    this.cacheControllerFactoryProvider = cacheControllerFactoryProvider;
    this.accountDataDbProviderProvider = accountDataDbProviderProvider;
  }

  @Override
  public CacheControllerProvider get() {
    // Each provider is called at the moment of get(), so the scoping of those providers decides
    // whether the two arguments are shared between calls.
    return newInstance(cacheControllerFactoryProvider.get(), accountDataDbProviderProvider.get());
  }

  public static CacheControllerProvider_Factory create(Provider<CacheControllerFactory> cacheControllerFactoryProvider, Provider<AccountDataDbProvider> accountDataDbProviderProvider) {
    return new CacheControllerProvider_Factory(cacheControllerFactoryProvider, accountDataDbProviderProvider);
  }

  public static CacheControllerProvider newInstance(CacheControllerFactory cacheControllerFactory, AccountDataDbProvider accountDataDbProvider) {
    return new CacheControllerProvider(cacheControllerFactory, accountDataDbProvider);
  }
}
