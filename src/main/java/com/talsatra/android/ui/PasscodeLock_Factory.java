/*
 * Builds PasscodeLock objects for the dependency graph: get() pulls a preferences object and a
 * configurations object from the two providers and hands them to newInstance, which calls the
 * constructor.
 */
package com.talsatra.android.ui;

import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates PasscodeLock through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class PasscodeLock_Factory implements Factory<PasscodeLock> {
  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<TalsatraConfigurations> configurationsProvider;

  public PasscodeLock_Factory(Provider<TalsatraPreferences> preferencesProvider, Provider<TalsatraConfigurations> configurationsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configurationsProvider = configurationsProvider;
  }

  /**
   * Both providers are asked again on each call, so whether two locks share one preferences object
   * depends on how those providers are scoped.
   */
  @Override
  public PasscodeLock get() {
    return newInstance(preferencesProvider.get(), configurationsProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched until get() runs.
   */
  public static PasscodeLock_Factory create(Provider<TalsatraPreferences> preferencesProvider, Provider<TalsatraConfigurations> configurationsProvider) {
    return new PasscodeLock_Factory(preferencesProvider, configurationsProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build a lock without providers.
   */
  public static PasscodeLock newInstance(TalsatraPreferences preferences, TalsatraConfigurations configurations) {
    return new PasscodeLock(preferences, configurations);
  }
}
