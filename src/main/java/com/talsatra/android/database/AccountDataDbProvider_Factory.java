/*
 * Builds AccountDataDbProvider for the dependency graph from the Application and the preferences,
 * resolved at each get().
 */
package com.talsatra.android.database;

import android.app.Application;
import com.talsatra.android.TalsatraPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates AccountDataDbProvider through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class AccountDataDbProvider_Factory implements Factory<AccountDataDbProvider> {
  /**
   * The Application object is the app context given to the provider.
   */
  private final Provider<Application> appContextProvider;

  /**
   * Source of the preferences the per-account data provider is built with.
   */
  private final Provider<TalsatraPreferences> preferencesProvider;

  public AccountDataDbProvider_Factory(Provider<Application> appContextProvider, Provider<TalsatraPreferences> preferencesProvider) {
    this.appContextProvider = appContextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AccountDataDbProvider get() {
    // Application is resolved before preferences, matching the constructor's parameter order.
    return newInstance(appContextProvider.get(), preferencesProvider.get());
  }

  public static AccountDataDbProvider_Factory create(Provider<Application> appContextProvider, Provider<TalsatraPreferences> preferencesProvider) {
    return new AccountDataDbProvider_Factory(appContextProvider, preferencesProvider);
  }

  /**
   * Direct construction from resolved values, without providers.
   */
  public static AccountDataDbProvider newInstance(Application appContext, TalsatraPreferences preferences) {
    return new AccountDataDbProvider(appContext, preferences);
  }
}
