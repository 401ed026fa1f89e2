/*
 * Builds AccountsViewModel for Dagger from eleven providers, one for each constructor parameter
 * and in the same order. create() wraps the providers in a factory, and get() resolves every
 * provider at the moment it is called and hands the values to newInstance. newInstance calls the
 * constructor directly, so a view model can also be built from values that are already at hand.
 */
package com.talsatra.android.ui.viewmodels;

import com.talsatra.android.SSLSocketFactoryManagerImpl;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.DeviceStatusRepository;
import com.talsatra.android.database.OfflineFormTableFactory;
import com.talsatra.android.mam.TalsatraMAMService;
import com.talsatra.android.service.AccountValidationService;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.CustomFontDownloadManager;
import com.talsatra.android.service.DataSyncStateRepository;
import com.talsatra.android.service.offline.OfflineEvaluatorController;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates AccountsViewModel through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class AccountsViewModel_Factory implements Factory<AccountsViewModel> {
  /**
   * Providers, not values, are stored, so each get() asks every provider again; whether that
   * yields a shared dependency or a new one is up to the provider.
   */
  private final Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider;

  private final Provider<AccountsProvider> accountsProviderProvider;

  private final Provider<AccountValidationService> accountValidationServiceProvider;

  private final Provider<DeviceStatusRepository> deviceStatusRepositoryProvider;

  private final Provider<TalsatraPreferences> talsatraPreferencesProvider;

  private final Provider<SSLSocketFactoryManagerImpl> sSLSocketFactoryManagerImplProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CustomFontDownloadManager> customFontDownloadManagerProvider;

  private final Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;

  private final Provider<TalsatraMAMService> talsatraMAMServiceProvider;

  private final Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider;

  /**
   * Arguments are positional, but every provider has a distinct type parameter, so passing them in
   * the wrong order fails to compile.
   */
  public AccountsViewModel_Factory(Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider, Provider<AccountsProvider> accountsProviderProvider, Provider<AccountValidationService> accountValidationServiceProvider, Provider<DeviceStatusRepository> deviceStatusRepositoryProvider, Provider<TalsatraPreferences> talsatraPreferencesProvider, Provider<SSLSocketFactoryManagerImpl> sSLSocketFactoryManagerImplProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<CustomFontDownloadManager> customFontDownloadManagerProvider, Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider, Provider<TalsatraMAMService> talsatraMAMServiceProvider, Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider) {
    this.offlineFormTableFactoryProvider = offlineFormTableFactoryProvider;
    this.accountsProviderProvider = accountsProviderProvider;
    this.accountValidationServiceProvider = accountValidationServiceProvider;
    this.deviceStatusRepositoryProvider = deviceStatusRepositoryProvider;
    this.talsatraPreferencesProvider = talsatraPreferencesProvider;
    this.sSLSocketFactoryManagerImplProvider = sSLSocketFactoryManagerImplProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.customFontDownloadManagerProvider = customFontDownloadManagerProvider;
    this.offlineEvaluatorControllerProvider = offlineEvaluatorControllerProvider;
    this.talsatraMAMServiceProvider = talsatraMAMServiceProvider;
    this.dataSyncStateRepositoryProvider = dataSyncStateRepositoryProvider;
  }

  @Override
  public AccountsViewModel get() {
    // Each call resolves all eleven providers in constructor order and returns a view model that
    // no other get() shares.
    return newInstance(offlineFormTableFactoryProvider.get(), accountsProviderProvider.get(), accountValidationServiceProvider.get(), deviceStatusRepositoryProvider.get(), talsatraPreferencesProvider.get(), sSLSocketFactoryManagerImplProvider.get(), analyticsServiceProvider.get(), customFontDownloadManagerProvider.get(), offlineEvaluatorControllerProvider.get(), talsatraMAMServiceProvider.get(), dataSyncStateRepositoryProvider.get());
  }

  /**
   * Takes the same parameters in the same order as the constructor and only forwards them to it.
   */
  public static AccountsViewModel_Factory create(Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider, Provider<AccountsProvider> accountsProviderProvider, Provider<AccountValidationService> accountValidationServiceProvider, Provider<DeviceStatusRepository> deviceStatusRepositoryProvider, Provider<TalsatraPreferences> talsatraPreferencesProvider, Provider<SSLSocketFactoryManagerImpl> sSLSocketFactoryManagerImplProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<CustomFontDownloadManager> customFontDownloadManagerProvider, Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider, Provider<TalsatraMAMService> talsatraMAMServiceProvider, Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider) {
    return new AccountsViewModel_Factory(offlineFormTableFactoryProvider, accountsProviderProvider, accountValidationServiceProvider, deviceStatusRepositoryProvider, talsatraPreferencesProvider, sSLSocketFactoryManagerImplProvider, analyticsServiceProvider, customFontDownloadManagerProvider, offlineEvaluatorControllerProvider, talsatraMAMServiceProvider, dataSyncStateRepositoryProvider);
  }

  /**
   * Bypasses the providers: the given values go straight to the constructor, each in the
   * constructor's order, with nothing stored in a factory.
   */
  public static AccountsViewModel newInstance(OfflineFormTableFactory offlineFormTableFactory, AccountsProvider accountsProvider, AccountValidationService accountValidationService, DeviceStatusRepository deviceStatusRepository, TalsatraPreferences talsatraPreferences, SSLSocketFactoryManagerImpl sSLSocketFactoryManagerImpl, AnalyticsService analyticsService, CustomFontDownloadManager customFontDownloadManager, OfflineEvaluatorController offlineEvaluatorController, TalsatraMAMService talsatraMAMService, DataSyncStateRepository dataSyncStateRepository) {
    return new AccountsViewModel(offlineFormTableFactory, accountsProvider, accountValidationService, deviceStatusRepository, talsatraPreferences, sSLSocketFactoryManagerImpl, analyticsService, customFontDownloadManager, offlineEvaluatorController, talsatraMAMService, dataSyncStateRepository);
  }
}
