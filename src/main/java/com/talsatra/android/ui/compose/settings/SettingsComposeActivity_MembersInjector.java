/*
 * Fills eight fields of a SettingsComposeActivity from Dagger providers: the view-model factory,
 * lock, sync state repository, accounts, preferences, auth data manager, session restore handler
 * and analytics service. The constructor and create() only store the providers; nothing is fetched
 * until injectMembers runs. That method calls get() on each provider once and passes the result to
 * a matching static setter. Each setter writes one field directly, so those fields must stay
 * non-private and in this package. The setters can also be called one at a time to set a single
 * dependency by hand.
 */
package com.talsatra.android.ui.compose.settings;

import androidx.lifecycle.ViewModelProvider;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.DataSyncStateRepository;
import com.talsatra.android.ui.ActivityLock;
import com.talsatra.android.ui.authdata.AuthDataManager;
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncSessionRestoreHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsComposeActivity_MembersInjector implements MembersInjector<SettingsComposeActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ActivityLock> lockProvider;

  private final Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider;

  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<AuthDataManager> authDataManagerProvider;

  private final Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SettingsComposeActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ActivityLock> lockProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.lockProvider = lockProvider;
    this.dataSyncStateRepositoryProvider = dataSyncStateRepositoryProvider;
    this.accountsProvider = accountsProvider;
    this.preferencesProvider = preferencesProvider;
    this.authDataManagerProvider = authDataManagerProvider;
    this.dataSyncSessionRestoreHandlerProvider = dataSyncSessionRestoreHandlerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Takes the same providers in the same order as the constructor and returns a new injector on
   * each call.
   */
  public static MembersInjector<SettingsComposeActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ActivityLock> lockProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SettingsComposeActivity_MembersInjector(viewModelFactoryProvider, lockProvider, dataSyncStateRepositoryProvider, accountsProvider, preferencesProvider, authDataManagerProvider, dataSyncSessionRestoreHandlerProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(SettingsComposeActivity instance) {
    // Fields are set in declaration order, and each provider is asked once per injection, so
    // providers that create objects give every activity its own instances.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLock(instance, lockProvider.get());
    injectDataSyncStateRepository(instance, dataSyncStateRepositoryProvider.get());
    injectAccountsProvider(instance, accountsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    // If this provider is a bare AuthDataManager_Factory, each injected activity gets a new
    // AuthDataManager built with whatever AnalyticsService that factory's provider returns.
    injectAuthDataManager(instance, authDataManagerProvider.get());
    // A bare DataSyncSessionRestoreHandler_Factory here likewise gives each activity a new
    // handler.
    injectDataSyncSessionRestoreHandler(instance, dataSyncSessionRestoreHandlerProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Setters write without checks, so a null argument leaves the field null.
   */
  public static void injectViewModelFactory(SettingsComposeActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLock(SettingsComposeActivity instance, ActivityLock lock) {
    instance.lock = lock;
  }

  public static void injectDataSyncStateRepository(SettingsComposeActivity instance,
      DataSyncStateRepository dataSyncStateRepository) {
    instance.dataSyncStateRepository = dataSyncStateRepository;
  }

  public static void injectAccountsProvider(SettingsComposeActivity instance,
      AccountsProvider accountsProvider) {
    instance.accountsProvider = accountsProvider;
  }

  public static void injectPreferences(SettingsComposeActivity instance,
      TalsatraPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAuthDataManager(SettingsComposeActivity instance,
      AuthDataManager authDataManager) {
    instance.authDataManager = authDataManager;
  }

  public static void injectDataSyncSessionRestoreHandler(SettingsComposeActivity instance,
      DataSyncSessionRestoreHandler dataSyncSessionRestoreHandler) {
    instance.dataSyncSessionRestoreHandler = dataSyncSessionRestoreHandler;
  }

  public static void injectAnalyticsService(SettingsComposeActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
