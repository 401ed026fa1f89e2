/*
 * Builds OfflineDataSyncViewModel instances through the Dagger Factory interface. The constructor
 * only stores eight providers. get asks each provider for a value and passes the results to
 * newInstance, which calls the view model constructor. create is a static route to the
 * constructor, and newInstance can be called directly by code that already holds the dependencies.
 */
package com.talsatra.android.ui.viewmodels;

import android.app.Application;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.BrandingStore;
import com.talsatra.android.database.DeviceStatusRepository;
import com.talsatra.android.model.TalsatraInstant;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.DataSyncStateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineDataSyncViewModel_Factory implements Factory<OfflineDataSyncViewModel> {
  private final Provider<DeviceStatusRepository> deviceStatusRepositoryProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<BrandingStore> brandingStoreProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<TalsatraInstant> talsatraInstantProvider;

  private final Provider<AccountsProvider> accountsProvider;

  /**
   * Only keeps the providers, so building the factory does not build any dependency; values are
   * requested only when get runs.
   */
  public OfflineDataSyncViewModel_Factory(
      Provider<DeviceStatusRepository> deviceStatusRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<TalsatraPreferences> preferencesProvider, Provider<BrandingStore> brandingStoreProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TalsatraInstant> talsatraInstantProvider, Provider<AccountsProvider> accountsProvider) {
    this.deviceStatusRepositoryProvider = deviceStatusRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.dataSyncStateRepositoryProvider = dataSyncStateRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.brandingStoreProvider = brandingStoreProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.talsatraInstantProvider = talsatraInstantProvider;
    this.accountsProvider = accountsProvider;
  }

  /**
   * Each call creates a new view model and asks every provider again, in the order the constructor
   * expects: device status repository, application, sync state repository, preferences, branding
   * store, analytics, the instant, then accounts. Whether those objects are shared between view
   * models depends on the providers.
   */
  @Override
  public OfflineDataSyncViewModel get() {
    return newInstance(deviceStatusRepositoryProvider.get(), applicationProvider.get(), dataSyncStateRepositoryProvider.get(), preferencesProvider.get(), brandingStoreProvider.get(), analyticsServiceProvider.get(), talsatraInstantProvider.get(), accountsProvider.get());
  }

  public static OfflineDataSyncViewModel_Factory create(
      Provider<DeviceStatusRepository> deviceStatusRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<TalsatraPreferences> preferencesProvider, Provider<BrandingStore> brandingStoreProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TalsatraInstant> talsatraInstantProvider, Provider<AccountsProvider> accountsProvider) {
    return new OfflineDataSyncViewModel_Factory(deviceStatusRepositoryProvider, applicationProvider, dataSyncStateRepositoryProvider, preferencesProvider, brandingStoreProvider, analyticsServiceProvider, talsatraInstantProvider, accountsProvider);
  }

  /**
   * Arguments are positional and match the view model constructor one for one. All eight types
   * differ, so a reordering here or in get fails to compile instead of wiring the wrong object.
   */
  public static OfflineDataSyncViewModel newInstance(
      DeviceStatusRepository deviceStatusRepository, Application application,
      DataSyncStateRepository dataSyncStateRepository, TalsatraPreferences preferences,
      BrandingStore brandingStore, AnalyticsService analyticsService, TalsatraInstant talsatraInstant,
      AccountsProvider accountsProvider) {
    return new OfflineDataSyncViewModel(deviceStatusRepository, application, dataSyncStateRepository, preferences, brandingStore, analyticsService, talsatraInstant, accountsProvider);
  }
}
