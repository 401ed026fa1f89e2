/*
 * Supplies DataSyncStateRepository by resolving the preferences and the device status repository
 * at each get() call. The accounts provider is passed through as a Provider, so the repository
 * obtains AccountsProvider itself when it needs one.
 */
package com.talsatra.android.service;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.DeviceStatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates DataSyncStateRepository through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class DataSyncStateRepository_Factory implements Factory<DataSyncStateRepository> {
  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<AccountsProvider> accountsProviderProvider;

  private final Provider<DeviceStatusRepository> deviceStatusRepositoryProvider;

  public DataSyncStateRepository_Factory(Provider<TalsatraPreferences> preferencesProvider, Provider<AccountsProvider> accountsProviderProvider, Provider<DeviceStatusRepository> deviceStatusRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.accountsProviderProvider = accountsProviderProvider;
    this.deviceStatusRepositoryProvider = deviceStatusRepositoryProvider;
  }

  @Override
  public DataSyncStateRepository get() {
    // accountsProviderProvider goes in unresolved, to match the Provider parameter of newInstance;
    // the other two providers are each asked once per call.
    return newInstance(preferencesProvider.get(), accountsProviderProvider, deviceStatusRepositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved here.
   */
  public static DataSyncStateRepository_Factory create(Provider<TalsatraPreferences> preferencesProvider, Provider<AccountsProvider> accountsProviderProvider, Provider<DeviceStatusRepository> deviceStatusRepositoryProvider) {
    return new DataSyncStateRepository_Factory(preferencesProvider, accountsProviderProvider, deviceStatusRepositoryProvider);
  }

  public static DataSyncStateRepository newInstance(TalsatraPreferences preferences, Provider<AccountsProvider> accountsProvider, DeviceStatusRepository deviceStatusRepository) {
    return new DataSyncStateRepository(preferences, accountsProvider, deviceStatusRepository);
  }
}
