/*
 * Builds SSLSocketFactoryManagerImpl for the dependency graph from three providers: preferences,
 * managed configurations and the socket factory provider. Each get() resolves all three and passes
 * them to the constructor in that order.
 */
package com.talsatra.android;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates SSLSocketFactoryManagerImpl through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class SSLSocketFactoryManagerImpl_Factory implements Factory<SSLSocketFactoryManagerImpl> {
  /**
   * Source of the persistent preferences handed to the manager.
   */
  private final Provider<TalsatraPreferences> preferencesProvider;

  /**
   * Source of the administrator's managed configurations handed to the manager.
   */
  private final Provider<TalsatraConfigurations> configurationsProvider;

  /**
   * Source of the SSLSocketFactoryProvider the manager is built with.
   */
  private final Provider<SSLSocketFactoryProvider> sslSocketFactoryProviderProvider;

  public SSLSocketFactoryManagerImpl_Factory(Provider<TalsatraPreferences> preferencesProvider, Provider<TalsatraConfigurations> configurationsProvider, Provider<SSLSocketFactoryProvider> sslSocketFactoryProviderProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configurationsProvider = configurationsProvider;
    this.sslSocketFactoryProviderProvider = sslSocketFactoryProviderProvider;
  }

  @Override
  public SSLSocketFactoryManagerImpl get() {
    // The providers are resolved in constructor order (preferences, configurations, socket factory
    // provider), so each instance gets whatever those bindings return at this moment.
    return newInstance(preferencesProvider.get(), configurationsProvider.get(), sslSocketFactoryProviderProvider.get());
  }

  /**
   * Wraps the three providers without resolving any of them; resolution waits until get().
   */
  public static SSLSocketFactoryManagerImpl_Factory create(Provider<TalsatraPreferences> preferencesProvider, Provider<TalsatraConfigurations> configurationsProvider, Provider<SSLSocketFactoryProvider> sslSocketFactoryProviderProvider) {
    return new SSLSocketFactoryManagerImpl_Factory(preferencesProvider, configurationsProvider, sslSocketFactoryProviderProvider);
  }

  /**
   * Calls the constructor directly with resolved values, for callers that already hold them.
   */
  public static SSLSocketFactoryManagerImpl newInstance(TalsatraPreferences preferences, TalsatraConfigurations configurations, SSLSocketFactoryProvider sslSocketFactoryProvider) {
    return new SSLSocketFactoryManagerImpl(preferences, configurations, sslSocketFactoryProvider);
  }
}
