/*
 * Supplies DefaultCryptography to the dependency graph: create() wraps a preferences provider,
 * get() resolves it afresh on each call, and newInstance() builds straight from a given
 * TalsatraPreferences.
 */
package com.talsatra.android;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates DefaultCryptography through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class DefaultCryptography_Factory implements Factory<DefaultCryptography> {
  private final Provider<TalsatraPreferences> preferencesProvider;

  public DefaultCryptography_Factory(Provider<TalsatraPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DefaultCryptography get() {
    // Whether instances share one TalsatraPreferences depends only on what preferencesProvider
    // returns.
    return newInstance(preferencesProvider.get());
  }

  public static DefaultCryptography_Factory create(Provider<TalsatraPreferences> preferencesProvider) {
    return new DefaultCryptography_Factory(preferencesProvider);
  }

  public static DefaultCryptography newInstance(TalsatraPreferences preferences) {
    return new DefaultCryptography(preferences);
  }
}
