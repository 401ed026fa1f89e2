/*
 * Supplies TalsatraAppNetworkChangeReceiver from two providers, a DeviceStatusRepository provider
 * and a TalsatraPreferences provider. get() resolves both, the repository first, and passes them
 * through newInstance to the constructor. create only wraps the providers.
 */
package com.talsatra.android.service.receivers;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.DeviceStatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates TalsatraAppNetworkChangeReceiver through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class TalsatraAppNetworkChangeReceiver_Factory implements Factory<TalsatraAppNetworkChangeReceiver> {
  /**
   * Resolved on every get(), before the preferences.
   */
  private final Provider<DeviceStatusRepository> deviceStatusRepositoryProvider;

  /**
   * Resolved on every get(), after the repository.
   */
  private final Provider<TalsatraPreferences> preferencesProvider;

  public TalsatraAppNetworkChangeReceiver_Factory(Provider<DeviceStatusRepository> deviceStatusRepositoryProvider, Provider<TalsatraPreferences> preferencesProvider) {
    this.deviceStatusRepositoryProvider = deviceStatusRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TalsatraAppNetworkChangeReceiver get() {
    // Each call resolves both providers again and constructs a fresh receiver.
    return newInstance(deviceStatusRepositoryProvider.get(), preferencesProvider.get());
  }

  public static TalsatraAppNetworkChangeReceiver_Factory create(Provider<DeviceStatusRepository> deviceStatusRepositoryProvider, Provider<TalsatraPreferences> preferencesProvider) {
    return new TalsatraAppNetworkChangeReceiver_Factory(deviceStatusRepositoryProvider, preferencesProvider);
  }

  /**
   * Builds the receiver from a repository and preferences already in hand.
   */
  public static TalsatraAppNetworkChangeReceiver newInstance(DeviceStatusRepository deviceStatusRepository, TalsatraPreferences preferences) {
    return new TalsatraAppNetworkChangeReceiver(deviceStatusRepository, preferences);
  }
}
