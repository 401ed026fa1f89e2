/*
 * Keeps 21 providers in final fields, which both the constructor and the static create factory
 * take in one fixed positional order, and resolves none of them until injectMembers runs. Each
 * injectMembers call calls get() once per provider and hands the value to a static setter on the
 * level that owns the field: AbstractTabsActivity's injector, then BaseTalsatraActivity's, then
 * this class's injectSession and injectService. The call order is fixed, so a provider that throws
 * leaves every field after it untouched. The two static setters here write the activity's fields
 * directly and can also be called on their own.
 */
package com.talsatra.android.ui;

import android.app.Application;

import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.ClientFeatures;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.database.OfflineFormTableFactory;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.DataSyncStateRepository;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SearchService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.ui.authdata.AuthDataManager;
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncSessionRestoreHandler;
import com.talsatra.android.widget.OfflineBannerController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets every injectable field of a SearchResultsActivity. This includes the AbstractTabsActivity
 * and BaseTalsatraActivity levels as well as its own session and search service fields.
 */
public final class SearchResultsActivity_MembersInjector implements MembersInjector<SearchResultsActivity> {
  /**
   * Read first in injectMembers, so if this provider throws, that call sets no field of the
   * activity.
   */
  private final Provider<Application> appProvider;

  /**
   * Goes only to AbstractTabsActivity's injectSessionManager, not to either session setter further
   * down.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * The tabs and activity levels each get their own Provider<TalsatraPreferences>. SessionManager
   * has three providers, one per field that takes it. Sharing an instance between them is decided
   * by the binding's scope.
   */
  private final Provider<TalsatraPreferences> tabsPreferencesProvider;

  private final Provider<AccountsProvider> accountsProvider;

  /**
   * ActivityLock has no import, so it is a type from com.talsatra.android.ui.
   */
  private final Provider<ActivityLock> lockProvider;

  private final Provider<FormService> formServiceProvider;

  private final Provider<TalsatraPreferences> activityPreferencesProvider;

  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  private final Provider<OfflineBannerController> offlineBannerControllerProvider;

  /**
   * Feeds BaseTalsatraActivity's injectSession. It sits between the offline banner and intent
   * providers in every argument list.
   */
  private final Provider<SessionManager> activitySessionProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider;

  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<TalsatraConfigurations> configurationsProvider;

  private final Provider<ClientFeatures> clientFeaturesProvider;

  private final Provider<AuthDataManager> authDataManagerProvider;

  private final Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider;

  private final Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider;

  /**
   * Feeds this class's injectSession. Together with serviceProvider it makes up the
   * SearchResultsActivity level, and both must stay after the 19 providers for the inherited
   * levels in each argument list.
   */
  private final Provider<SessionManager> sessionProvider;

  /**
   * SearchService for the service field, the last value that injectMembers resolves.
   */
  private final Provider<SearchService> serviceProvider;

  /**
   * Only assigns: no provider is called and none is checked for null, so a null argument surfaces
   * as a NullPointerException in injectMembers. Parameters of the same type (two
   * TalsatraPreferences, three SessionManager) can be swapped in a call without a compile error,
   * silently crossing fields.
   */
  public SearchResultsActivity_MembersInjector(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> tabsPreferencesProvider,
      Provider<AccountsProvider> accountsProvider, Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider,
      Provider<TalsatraPreferences> activityPreferencesProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> activitySessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<ClientFeatures> clientFeaturesProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider,
      Provider<SessionManager> sessionProvider, Provider<SearchService> serviceProvider) {
    this.appProvider = appProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.tabsPreferencesProvider = tabsPreferencesProvider;
    this.accountsProvider = accountsProvider;
    this.lockProvider = lockProvider;
    this.formServiceProvider = formServiceProvider;
    this.activityPreferencesProvider = activityPreferencesProvider;
    this.networkReceiverProvider = networkReceiverProvider;
    this.offlineBannerControllerProvider = offlineBannerControllerProvider;
    this.activitySessionProvider = activitySessionProvider;
    this.intentProvider = intentProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.offlineFormTableFactoryProvider = offlineFormTableFactoryProvider;
    this.offlineFormManagerFactoryProvider = offlineFormManagerFactoryProvider;
    this.configurationsProvider = configurationsProvider;
    this.clientFeaturesProvider = clientFeaturesProvider;
    this.authDataManagerProvider = authDataManagerProvider;
    this.dataSyncStateRepositoryProvider = dataSyncStateRepositoryProvider;
    this.dataSyncSessionRestoreHandlerProvider = dataSyncSessionRestoreHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Static factory typed to the MembersInjector interface. It does nothing beyond calling the
   * constructor with the same 21 arguments in the same order.
   */
  public static MembersInjector<SearchResultsActivity> create(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> tabsPreferencesProvider,
      Provider<AccountsProvider> accountsProvider, Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider,
      Provider<TalsatraPreferences> activityPreferencesProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> activitySessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<ClientFeatures> clientFeaturesProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider,
      Provider<SessionManager> sessionProvider, Provider<SearchService> serviceProvider) {
    // Argument order here mirrors the constructor's parameters exactly; keep the two in step when
    // adding or removing a provider.
    return new SearchResultsActivity_MembersInjector(appProvider, sessionManagerProvider, tabsPreferencesProvider, accountsProvider, lockProvider, formServiceProvider, activityPreferencesProvider, networkReceiverProvider, offlineBannerControllerProvider, activitySessionProvider, intentProvider, analyticsServiceProvider, offlineFormTableFactoryProvider, offlineFormManagerFactoryProvider, configurationsProvider, clientFeaturesProvider, authDataManagerProvider, dataSyncStateRepositoryProvider, dataSyncSessionRestoreHandlerProvider, sessionProvider, serviceProvider);
  }

  /**
   * Every call reads all 21 providers again, so injecting an instance twice overwrites each field,
   * with equal or different objects depending on the providers.
   */
  @Override
  public void injectMembers(SearchResultsActivity instance) {
    // Fills AbstractTabsActivity's fields first, then BaseTalsatraActivity's, then the ones on
    // SearchResultsActivity. A new field at any level goes into the block for that level.
    AbstractTabsActivity_MembersInjector.injectApp(instance, appProvider.get());
    AbstractTabsActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // The tabs-level injectPreferences is a different setter from BaseTalsatraActivity's
    // injectPreferences below. Each writes its own level's field from its own provider.
    AbstractTabsActivity_MembersInjector.injectPreferences(instance, tabsPreferencesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAccounts(instance, accountsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectLock(instance, lockProvider.get());
    BaseTalsatraActivity_MembersInjector.injectFormService(instance, formServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectPreferences(instance, activityPreferencesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, networkReceiverProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, offlineBannerControllerProvider.get());
    // Comes before this class's injectSession, so if both setters reach the same field, the later
    // value from sessionProvider is the one that remains.
    BaseTalsatraActivity_MembersInjector.injectSession(instance, activitySessionProvider.get());
    BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, intentProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, offlineFormTableFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, offlineFormManagerFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, configurationsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, clientFeaturesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, authDataManagerProvider.get());
    BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, dataSyncStateRepositoryProvider.get());
    // Last BaseTalsatraActivity field; every call after this belongs to SearchResultsActivity
    // itself.
    BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, dataSyncSessionRestoreHandlerProvider.get());
    // This session field gets its own provider rather than reusing the one passed to
    // BaseTalsatraActivity's injectSession.
    SearchResultsActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    // Resolved last, so if any earlier provider throws, the service field keeps whatever it held
    // before the call.
    SearchResultsActivity_MembersInjector.injectService(instance, serviceProvider.get());
  }

  /**
   * Being public and static, it can set the session field without a full injector. It is a direct
   * write with no null check, so the field must stay reachable from this package.
   */
  public static void injectSession(SearchResultsActivity instance, SessionManager session) {
    instance.session = session;
  }

  /**
   * Same direct-write pattern for the SearchService field. Calling it alone changes only service
   * and leaves every other field as it was.
   */
  public static void injectService(SearchResultsActivity instance, SearchService service) {
    instance.service = service;
  }
}
