/*
 * Supplies SessionManager objects to Dagger from five providers: form service, avatar cache,
 * accounts, preferences and client features. They stay unresolved until get() runs. get() resolves
 * all five and hands them to newInstance, which passes them to the constructor unchanged and in
 * the same order. create is the static form of the constructor.
 */
package com.talsatra.android.service;

import com.talsatra.android.ClientFeatures;
import com.talsatra.android.TalsatraPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates SessionManager through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class SessionManager_Factory implements Factory<SessionManager> {
  private final Provider<FormService> formServiceProvider;

  private final Provider<AvatarCache> avatarCacheProvider;

  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<ClientFeatures> clientFeaturesProvider;

  public SessionManager_Factory(Provider<FormService> formServiceProvider, Provider<AvatarCache> avatarCacheProvider, Provider<AccountsProvider> accountsProvider, Provider<TalsatraPreferences> preferencesProvider, Provider<ClientFeatures> clientFeaturesProvider) {
    this.formServiceProvider = formServiceProvider;
    this.avatarCacheProvider = avatarCacheProvider;
    this.accountsProvider = accountsProvider;
    this.preferencesProvider = preferencesProvider;
    this.clientFeaturesProvider = clientFeaturesProvider;
  }

  @Override
  public SessionManager get() {
    // The five providers are resolved left to right, in constructor parameter order, each once per
    // call. An exception from any of them stops the build before the constructor runs.
    return newInstance(formServiceProvider.get(), avatarCacheProvider.get(), accountsProvider.get(), preferencesProvider.get(), clientFeaturesProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor. Swapping two providers of the same
   * type here would go unnoticed by the compiler.
   */
  public static SessionManager_Factory create(Provider<FormService> formServiceProvider, Provider<AvatarCache> avatarCacheProvider, Provider<AccountsProvider> accountsProvider, Provider<TalsatraPreferences> preferencesProvider, Provider<ClientFeatures> clientFeaturesProvider) {
    return new SessionManager_Factory(formServiceProvider, avatarCacheProvider, accountsProvider, preferencesProvider, clientFeaturesProvider);
  }

  /**
   * For code outside Dagger that already holds the five objects. They reach the constructor
   * exactly as given.
   */
  public static SessionManager newInstance(FormService formService, AvatarCache avatarCache, AccountsProvider accounts, TalsatraPreferences preferences, ClientFeatures clientFeatures) {
    return new SessionManager(formService, avatarCache, accounts, preferences, clientFeatures);
  }
}
