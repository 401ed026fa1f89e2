/*
 * Supplies DefaultPreferences to the dependency graph from two providers, a SharedPreferences and
 * the Application; create() wraps both providers and newInstance() takes the resolved values
 * directly.
 */
package com.talsatra.android;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates DefaultPreferences through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class DefaultPreferences_Factory implements Factory<DefaultPreferences> {
  /**
   * Resolved per get(); no SharedPreferences is cached here.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Application> appProvider;

  public DefaultPreferences_Factory(Provider<SharedPreferences> preferencesProvider, Provider<Application> appProvider) {
    this.preferencesProvider = preferencesProvider;
    this.appProvider = appProvider;
  }

  @Override
  public DefaultPreferences get() {
    // Both providers are asked on each get(), SharedPreferences first, and their results reach the
    // constructor in that order.
    return newInstance(preferencesProvider.get(), appProvider.get());
  }

  public static DefaultPreferences_Factory create(Provider<SharedPreferences> preferencesProvider, Provider<Application> appProvider) {
    return new DefaultPreferences_Factory(preferencesProvider, appProvider);
  }

  public static DefaultPreferences newInstance(SharedPreferences preferences, Application app) {
    return new DefaultPreferences(preferences, app);
  }
}
