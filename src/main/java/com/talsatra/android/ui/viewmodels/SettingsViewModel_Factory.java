/*
 * Supplies SettingsViewModel instances. get reads preferences and configurations from the two
 * stored providers and passes them, in that order, to newInstance, which constructs the view
 * model.
 */
package com.talsatra.android.ui.viewmodels;

import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<TalsatraConfigurations> configurationsProvider;

  public SettingsViewModel_Factory(Provider<TalsatraPreferences> preferencesProvider,
      Provider<TalsatraConfigurations> configurationsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configurationsProvider = configurationsProvider;
  }

  /**
   * Each call builds a new view model and asks both providers again. Whether the same preference
   * and configuration objects come back depends on the provider bindings.
   */
  @Override
  public SettingsViewModel get() {
    return newInstance(preferencesProvider.get(), configurationsProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<TalsatraPreferences> preferencesProvider,
      Provider<TalsatraConfigurations> configurationsProvider) {
    return new SettingsViewModel_Factory(preferencesProvider, configurationsProvider);
  }

  public static SettingsViewModel newInstance(TalsatraPreferences preferences,
      TalsatraConfigurations configurations) {
    return new SettingsViewModel(preferences, configurations);
  }
}
