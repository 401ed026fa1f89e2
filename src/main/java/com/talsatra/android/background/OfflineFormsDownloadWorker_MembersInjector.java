/*
 * Fills the dependency fields of an OfflineFormsDownloadWorker that was created elsewhere,
 * following Dagger's MembersInjector contract. Eight javax.inject Providers are captured once,
 * through the constructor or the static create factory, and kept for the injector's lifetime. Each
 * injectMembers call asks every provider for a value with get() and passes it to the matching
 * static inject method, which assigns one field on the worker. Because get() runs on every call,
 * whether two workers receive the same object depends on each provider's scope. The static inject
 * methods can also be called on their own to set a single field.
 */
package com.talsatra.android.background;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.ClientFeatures;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.FormsRepository;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.DataSyncStateRepository;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The only state is the eight providers and nothing here refers to a particular worker, so one
 * injector can serve any number of worker instances.
 */
public final class OfflineFormsDownloadWorker_MembersInjector implements MembersInjector<OfflineFormsDownloadWorker> {
  /**
   * The providers are stored rather than their values, so each injectMembers call fetches values
   * again. No provider is checked for null here; a null provider fails with a NullPointerException
   * only when injectMembers calls get() on it.
   */
  private final Provider<FormsRepository> formsRepositoryProvider;

  private final Provider<NetworkChangeReceiver> networkChangeReceiverProvider;

  private final Provider<CacheControllerProvider> cacheControllerProvider;

  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<ClientFeatures> clientFeaturesProvider;

  public OfflineFormsDownloadWorker_MembersInjector(
      Provider<FormsRepository> formsRepositoryProvider,
      Provider<NetworkChangeReceiver> networkChangeReceiverProvider,
      Provider<CacheControllerProvider> cacheControllerProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<ClientFeatures> clientFeaturesProvider) {
    // Only the references are stored. No provider is called here, so building the injector creates
    // none of the dependencies.
    this.formsRepositoryProvider = formsRepositoryProvider;
    this.networkChangeReceiverProvider = networkChangeReceiverProvider;
    this.cacheControllerProvider = cacheControllerProvider;
    this.accountsProvider = accountsProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dataSyncStateRepositoryProvider = dataSyncStateRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.clientFeaturesProvider = clientFeaturesProvider;
  }

  public static MembersInjector<OfflineFormsDownloadWorker> create(
      Provider<FormsRepository> formsRepositoryProvider,
      Provider<NetworkChangeReceiver> networkChangeReceiverProvider,
      Provider<CacheControllerProvider> cacheControllerProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<ClientFeatures> clientFeaturesProvider) {
    // Does the same as the constructor, but the return type is the MembersInjector interface, so
    // callers depend only on that contract.
    return new OfflineFormsDownloadWorker_MembersInjector(formsRepositoryProvider, networkChangeReceiverProvider, cacheControllerProvider, accountsProvider, analyticsServiceProvider, dataSyncStateRepositoryProvider, preferencesProvider, clientFeaturesProvider);
  }

  /**
   * Resolves and assigns the fields in a fixed order, starting with the forms repository and
   * ending with client features. If a provider's get() throws, the fields before it are already
   * set and the later ones keep their previous values, which leaves the worker partly injected.
   */
  @Override
  public void injectMembers(OfflineFormsDownloadWorker instance) {
    injectFormsRepository(instance, formsRepositoryProvider.get());
    injectNetworkChangeReceiver(instance, networkChangeReceiverProvider.get());
    injectCacheControllerProvider(instance, cacheControllerProvider.get());
    injectAccountsProvider(instance, accountsProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectDataSyncStateRepository(instance, dataSyncStateRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectClientFeatures(instance, clientFeaturesProvider.get());
  }

  /**
   * Each static inject method writes one field directly, so the worker's field must not be private
   * and must be visible from this package. The value is assigned exactly as given, null included.
   */
  public static void injectFormsRepository(OfflineFormsDownloadWorker instance,
      FormsRepository formsRepository) {
    instance.formsRepository = formsRepository;
  }

  public static void injectNetworkChangeReceiver(OfflineFormsDownloadWorker instance,
      NetworkChangeReceiver networkChangeReceiver) {
    instance.networkChangeReceiver = networkChangeReceiver;
  }

  public static void injectCacheControllerProvider(OfflineFormsDownloadWorker instance,
      CacheControllerProvider cacheControllerProvider) {
    instance.cacheControllerProvider = cacheControllerProvider;
  }

  public static void injectAccountsProvider(OfflineFormsDownloadWorker instance,
      AccountsProvider accountsProvider) {
    instance.accountsProvider = accountsProvider;
  }

  public static void injectAnalyticsService(OfflineFormsDownloadWorker instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectDataSyncStateRepository(OfflineFormsDownloadWorker instance,
      DataSyncStateRepository dataSyncStateRepository) {
    instance.dataSyncStateRepository = dataSyncStateRepository;
  }

  public static void injectPreferences(OfflineFormsDownloadWorker instance,
      TalsatraPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectClientFeatures(OfflineFormsDownloadWorker instance,
      ClientFeatures clientFeatures) {
    instance.clientFeatures = clientFeatures;
  }
}
