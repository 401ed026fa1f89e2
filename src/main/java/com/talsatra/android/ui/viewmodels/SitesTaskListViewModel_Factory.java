/*
 * Holds one Provider for each of the nine constructor arguments of SitesTaskListViewModel and
 * turns them into a view model on demand. create wraps the providers in a new factory. get asks
 * every provider for a value and hands the values to newInstance. newInstance calls the
 * constructor directly, so both paths end in the same constructor call. No provider is read while
 * the factory is being built; they are read only when get runs.
 */
package com.talsatra.android.ui.viewmodels;

import com.talsatra.android.BrandingStore;
import com.talsatra.android.Dates;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.background.WorkerController;
import com.talsatra.android.database.DeviceStatusRepository;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.database.SitesTaskRepository;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.offline.OfflineEvaluatorController;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates SitesTaskListViewModel through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class SitesTaskListViewModel_Factory implements Factory<SitesTaskListViewModel> {
  /**
   * Each field holds the provider for one constructor argument and is read only inside get, so
   * whether a dependency is shared or fresh is decided by that provider, not by this factory.
   */
  private final Provider<SitesTaskRepository> sitesTaskRepositoryProvider;

  private final Provider<WorkerController> workerControllerProvider;

  private final Provider<DeviceStatusRepository> deviceStatusRepositoryProvider;

  private final Provider<BrandingStore> brandingStoreProvider;

  private final Provider<Dates> datesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<TalsatraPreferences> talsatraPreferencesProvider;

  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;

  /**
   * Each parameter has its own type, so a provider passed in the wrong position fails to compile
   * rather than building a view model with the wrong dependency.
   */
  public SitesTaskListViewModel_Factory(Provider<SitesTaskRepository> sitesTaskRepositoryProvider, Provider<WorkerController> workerControllerProvider, Provider<DeviceStatusRepository> deviceStatusRepositoryProvider, Provider<BrandingStore> brandingStoreProvider, Provider<Dates> datesProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<TalsatraPreferences> talsatraPreferencesProvider, Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider, Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider) {
    this.sitesTaskRepositoryProvider = sitesTaskRepositoryProvider;
    this.workerControllerProvider = workerControllerProvider;
    this.deviceStatusRepositoryProvider = deviceStatusRepositoryProvider;
    this.brandingStoreProvider = brandingStoreProvider;
    this.datesProvider = datesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.talsatraPreferencesProvider = talsatraPreferencesProvider;
    this.offlineFormManagerFactoryProvider = offlineFormManagerFactoryProvider;
    this.offlineEvaluatorControllerProvider = offlineEvaluatorControllerProvider;
  }

  @Override
  public SitesTaskListViewModel get() {
    // Calls each provider once per view model, left to right in constructor order; if any provider
    // throws, the constructor is never reached.
    return newInstance(sitesTaskRepositoryProvider.get(), workerControllerProvider.get(), deviceStatusRepositoryProvider.get(), brandingStoreProvider.get(), datesProvider.get(), analyticsServiceProvider.get(), talsatraPreferencesProvider.get(), offlineFormManagerFactoryProvider.get(), offlineEvaluatorControllerProvider.get());
  }

  /**
   * Static entry point with the same arguments and result as the constructor.
   */
  public static SitesTaskListViewModel_Factory create(Provider<SitesTaskRepository> sitesTaskRepositoryProvider, Provider<WorkerController> workerControllerProvider, Provider<DeviceStatusRepository> deviceStatusRepositoryProvider, Provider<BrandingStore> brandingStoreProvider, Provider<Dates> datesProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<TalsatraPreferences> talsatraPreferencesProvider, Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider, Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider) {
    return new SitesTaskListViewModel_Factory(sitesTaskRepositoryProvider, workerControllerProvider, deviceStatusRepositoryProvider, brandingStoreProvider, datesProvider, analyticsServiceProvider, talsatraPreferencesProvider, offlineFormManagerFactoryProvider, offlineEvaluatorControllerProvider);
  }

  /**
   * Builds a view model from dependencies the caller already holds, with no Provider involved; get
   * goes through here too.
   */
  public static SitesTaskListViewModel newInstance(SitesTaskRepository sitesTaskRepository, WorkerController workerController, DeviceStatusRepository deviceStatusRepository, BrandingStore brandingStore, Dates dates, AnalyticsService analyticsService, TalsatraPreferences talsatraPreferences, OfflineFormManagerFactory offlineFormManagerFactory, OfflineEvaluatorController offlineEvaluatorController) {
    return new SitesTaskListViewModel(sitesTaskRepository, workerController, deviceStatusRepository, brandingStore, dates, analyticsService, talsatraPreferences, offlineFormManagerFactory, offlineEvaluatorController);
  }
}
