/*
 * Copies 44 provided values into an AbstractHomeActivity, with one provider for each setter call.
 * The constructor and create only store the providers. Nothing is obtained until injectMembers
 * runs: it calls get() on each provider and passes the result to one static setter. Setters for
 * the three supertypes are reached through their own injector classes. The AbstractHomeActivity
 * setters are the fifteen static methods at the end of this class, and each assigns one field
 * directly. Fields, constructor parameters and setter calls follow the same order position by
 * position, which keeps each provider matched with its setter.
 */
package com.talsatra.android.ui;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.ClientFeatures;
import com.talsatra.android.ReactFeatures;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.DeviceStatusRepository;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.database.OfflineFormTableFactory;
import com.talsatra.android.database.SitesTaskRepository;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.CustomFontDownloadManager;
import com.talsatra.android.service.DataSyncStateRepository;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FirebaseRegistrationService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.OAuthService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.SitesService;
import com.talsatra.android.service.TaskManager;
import com.talsatra.android.service.offline.OfflineEvaluatorController;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.ui.authdata.AuthDataManager;
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncSessionRestoreHandler;
import com.talsatra.android.widget.OfflineBannerController;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injectable fields of an AbstractHomeActivity from Dagger providers. The instance is
 * passed to the static setters of AbstractTabsActivity, BaseTalsatraActivity and
 * AbstractLinkHandlingActivity injectors, so AbstractHomeActivity must stay a subtype of all
 * three. Removing one of them from its hierarchy breaks this class at compile time.
 */
public final class AbstractHomeActivity_MembersInjector implements MembersInjector<AbstractHomeActivity> {
  /**
   * One provider per injection point, not per type. SessionManager appears four times,
   * TalsatraPreferences, AccountsProvider and FormService three times, and several others twice.
   * Each duplicate feeds a different setter, so removing or merging one leaves a setter with no
   * value.
   */
  private final Provider<Application> appProvider;

  /**
   * First of the four SessionManager providers, used only for the AbstractTabsActivity setter. The
   * other three are sessionProvider, sessionProvider2 and sessionManagerProvider2.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Feeds the AbstractTabsActivity preferences setter. It shares its type with
   * preferencesProvider2 and preferencesProvider3, so swapping any two of them in a call still
   * compiles, and positions have to be checked by eye.
   */
  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<AccountsProvider> accountsProvider;

  /**
   * Supplies the ActivityLock for the BaseTalsatraActivity lock setter. It is the only provider of
   * that type here.
   */
  private final Provider<ActivityLock> lockProvider;

  private final Provider<FormService> formServiceProvider;

  /**
   * A second TalsatraPreferences provider. Each provider is asked separately with its own get(), so
   * two fields of the same type hold the same object only if that binding is scoped.
   */
  private final Provider<TalsatraPreferences> preferencesProvider2;

  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  private final Provider<OfflineBannerController> offlineBannerControllerProvider;

  /**
   * SessionManager for the BaseTalsatraActivity session setter, kept apart from the one given to
   * AbstractTabsActivity.
   */
  private final Provider<SessionManager> sessionProvider;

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
   * SessionManager for the AbstractLinkHandlingActivity session setter.
   */
  private final Provider<SessionManager> sessionProvider2;

  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<AccountsProvider> accountsProvider2;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<ReactFeatures> reactFeaturesProvider;

  private final Provider<FeedService> feedServiceProvider;

  private final Provider<FormService> formServiceProvider2;

  /**
   * Provider of CacheControllerProvider values for the AbstractLinkHandlingActivity setter.
   * cacheControllerProvider2 gives the AbstractHomeActivity setter its own value.
   */
  private final Provider<CacheControllerProvider> cacheControllerProvider;

  private final Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;

  private final Provider<Bus> busProvider;

  /**
   * ReactFeatures for the AbstractHomeActivity setter. reactFeaturesProvider feeds the
   * AbstractLinkHandlingActivity one.
   */
  private final Provider<ReactFeatures> reactFeaturesProvider2;

  private final Provider<TalsatraPreferences> preferencesProvider3;

  private final Provider<SitesService> sitesServiceProvider;

  private final Provider<CacheControllerProvider> cacheControllerProvider2;

  /**
   * AnalyticsService for the AbstractHomeActivity setter. analyticsServiceProvider serves
   * BaseTalsatraActivity.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider2;

  private final Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider;

  /**
   * Fourth SessionManager provider, read only by this class's injectSessionManager.
   */
  private final Provider<SessionManager> sessionManagerProvider2;

  /**
   * Third AccountsProvider provider, read only by injectAccountsProvider. The other two go to
   * BaseTalsatraActivity and AbstractLinkHandlingActivity.
   */
  private final Provider<AccountsProvider> accountsProvider3;

  private final Provider<DeviceStatusRepository> deviceStatusRepositoryProvider;

  private final Provider<SitesTaskRepository> sitesTaskRepositoryProvider;

  private final Provider<AccountDataDbProvider> accountDataProvider;

  /**
   * The stored value is an androidx ViewModelProvider.Factory, not a view model instance.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CustomFontDownloadManager> customFontDownloadManagerProvider;

  /**
   * Third FormService provider and the last parameter, matched with the final setter call in
   * injectMembers.
   */
  private final Provider<FormService> formServiceProvider3;

  public AbstractHomeActivity_MembersInjector(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<AccountsProvider> accountsProvider, Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider, Provider<TalsatraPreferences> preferencesProvider2,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> sessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<ClientFeatures> clientFeaturesProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider,
      Provider<SessionManager> sessionProvider2, Provider<TaskManager> taskManagerProvider,
      Provider<FileManager> fileManagerProvider, Provider<AccountsProvider> accountsProvider2,
      Provider<OAuthService> oAuthServiceProvider, Provider<ReactFeatures> reactFeaturesProvider,
      Provider<FeedService> feedServiceProvider, Provider<FormService> formServiceProvider2,
      Provider<CacheControllerProvider> cacheControllerProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<Bus> busProvider, Provider<ReactFeatures> reactFeaturesProvider2,
      Provider<TalsatraPreferences> preferencesProvider3, Provider<SitesService> sitesServiceProvider,
      Provider<CacheControllerProvider> cacheControllerProvider2,
      Provider<AnalyticsService> analyticsServiceProvider2,
      Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider,
      Provider<SessionManager> sessionManagerProvider2,
      Provider<AccountsProvider> accountsProvider3,
      Provider<DeviceStatusRepository> deviceStatusRepositoryProvider,
      Provider<SitesTaskRepository> sitesTaskRepositoryProvider,
      Provider<AccountDataDbProvider> accountDataProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CustomFontDownloadManager> customFontDownloadManagerProvider,
      Provider<FormService> formServiceProvider3) {
    // Stores each provider without calling get(), so building this injector creates none of the
    // services. The order of the assignments has no effect, but each parameter must land in the
    // field of the same name, or a value reaches the wrong setter.
    this.appProvider = appProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.accountsProvider = accountsProvider;
    this.lockProvider = lockProvider;
    this.formServiceProvider = formServiceProvider;
    this.preferencesProvider2 = preferencesProvider2;
    this.networkReceiverProvider = networkReceiverProvider;
    this.offlineBannerControllerProvider = offlineBannerControllerProvider;
    this.sessionProvider = sessionProvider;
    this.intentProvider = intentProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.offlineFormTableFactoryProvider = offlineFormTableFactoryProvider;
    this.offlineFormManagerFactoryProvider = offlineFormManagerFactoryProvider;
    this.configurationsProvider = configurationsProvider;
    this.clientFeaturesProvider = clientFeaturesProvider;
    this.authDataManagerProvider = authDataManagerProvider;
    this.dataSyncStateRepositoryProvider = dataSyncStateRepositoryProvider;
    this.dataSyncSessionRestoreHandlerProvider = dataSyncSessionRestoreHandlerProvider;
    this.sessionProvider2 = sessionProvider2;
    this.taskManagerProvider = taskManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.accountsProvider2 = accountsProvider2;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.reactFeaturesProvider = reactFeaturesProvider;
    this.feedServiceProvider = feedServiceProvider;
    this.formServiceProvider2 = formServiceProvider2;
    this.cacheControllerProvider = cacheControllerProvider;
    this.offlineEvaluatorControllerProvider = offlineEvaluatorControllerProvider;
    this.busProvider = busProvider;
    this.reactFeaturesProvider2 = reactFeaturesProvider2;
    this.preferencesProvider3 = preferencesProvider3;
    this.sitesServiceProvider = sitesServiceProvider;
    this.cacheControllerProvider2 = cacheControllerProvider2;
    this.analyticsServiceProvider2 = analyticsServiceProvider2;
    this.firebaseRegistrationServiceProvider = firebaseRegistrationServiceProvider;
    this.sessionManagerProvider2 = sessionManagerProvider2;
    this.accountsProvider3 = accountsProvider3;
    this.deviceStatusRepositoryProvider = deviceStatusRepositoryProvider;
    this.sitesTaskRepositoryProvider = sitesTaskRepositoryProvider;
    this.accountDataProvider = accountDataProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.customFontDownloadManagerProvider = customFontDownloadManagerProvider;
    this.formServiceProvider3 = formServiceProvider3;
  }

  /**
   * Static factory that takes the same 44 parameters in the same order as the constructor and
   * passes them straight through.
   */
  public static MembersInjector<AbstractHomeActivity> create(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<AccountsProvider> accountsProvider, Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider, Provider<TalsatraPreferences> preferencesProvider2,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> sessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<ClientFeatures> clientFeaturesProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider,
      Provider<SessionManager> sessionProvider2, Provider<TaskManager> taskManagerProvider,
      Provider<FileManager> fileManagerProvider, Provider<AccountsProvider> accountsProvider2,
      Provider<OAuthService> oAuthServiceProvider, Provider<ReactFeatures> reactFeaturesProvider,
      Provider<FeedService> feedServiceProvider, Provider<FormService> formServiceProvider2,
      Provider<CacheControllerProvider> cacheControllerProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<Bus> busProvider, Provider<ReactFeatures> reactFeaturesProvider2,
      Provider<TalsatraPreferences> preferencesProvider3, Provider<SitesService> sitesServiceProvider,
      Provider<CacheControllerProvider> cacheControllerProvider2,
      Provider<AnalyticsService> analyticsServiceProvider2,
      Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider,
      Provider<SessionManager> sessionManagerProvider2,
      Provider<AccountsProvider> accountsProvider3,
      Provider<DeviceStatusRepository> deviceStatusRepositoryProvider,
      Provider<SitesTaskRepository> sitesTaskRepositoryProvider,
      Provider<AccountDataDbProvider> accountDataProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CustomFontDownloadManager> customFontDownloadManagerProvider,
      Provider<FormService> formServiceProvider3) {
    // Arguments go by position. Several of them share a type, such as preferencesProvider and
    // preferencesProvider2, or sessionProvider and sessionProvider2. A swap here compiles and
    // routes a value to the wrong setter with no error.
    return new AbstractHomeActivity_MembersInjector(appProvider, sessionManagerProvider, preferencesProvider, accountsProvider, lockProvider, formServiceProvider, preferencesProvider2, networkReceiverProvider, offlineBannerControllerProvider, sessionProvider, intentProvider, analyticsServiceProvider, offlineFormTableFactoryProvider, offlineFormManagerFactoryProvider, configurationsProvider, clientFeaturesProvider, authDataManagerProvider, dataSyncStateRepositoryProvider, dataSyncSessionRestoreHandlerProvider, sessionProvider2, taskManagerProvider, fileManagerProvider, accountsProvider2, oAuthServiceProvider, reactFeaturesProvider, feedServiceProvider, formServiceProvider2, cacheControllerProvider, offlineEvaluatorControllerProvider, busProvider, reactFeaturesProvider2, preferencesProvider3, sitesServiceProvider, cacheControllerProvider2, analyticsServiceProvider2, firebaseRegistrationServiceProvider, sessionManagerProvider2, accountsProvider3, deviceStatusRepositoryProvider, sitesTaskRepositoryProvider, accountDataProvider, viewModelFactoryProvider, customFontDownloadManagerProvider, formServiceProvider3);
  }

  /**
   * Calls get() on each of the 44 providers once, in the order written, and passes each result at
   * once to one setter. If a get() throws, the setters already run keep their values and the
   * remaining fields stay as they were. No null check is made, so whatever a provider returns is
   * stored.
   */
  @Override
  public void injectMembers(AbstractHomeActivity instance) {
    // Supertype fields are filled first, from AbstractTabsActivity, then BaseTalsatraActivity, then
    // AbstractLinkHandlingActivity. The fields declared for AbstractHomeActivity are filled last.
    AbstractTabsActivity_MembersInjector.injectApp(instance, appProvider.get());
    // Each setter takes the instance first and the provided value second. These three calls cover
    // AbstractTabsActivity.
    AbstractTabsActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // This AbstractTabsActivity setter, the BaseTalsatraActivity setter two blocks below and the
    // unqualified injectPreferences near the end each take their own provider.
    AbstractTabsActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    // Sixteen BaseTalsatraActivity setters follow, from accounts through the data sync restore
    // handler. Each uses a provider that appears nowhere else.
    BaseTalsatraActivity_MembersInjector.injectAccounts(instance, accountsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectLock(instance, lockProvider.get());
    BaseTalsatraActivity_MembersInjector.injectFormService(instance, formServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectPreferences(instance, preferencesProvider2.get());
    BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, networkReceiverProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, offlineBannerControllerProvider.get());
    // Uses sessionProvider here, while sessionManagerProvider went to AbstractTabsActivity above.
    BaseTalsatraActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, intentProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, offlineFormTableFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, offlineFormManagerFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, configurationsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, clientFeaturesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, authDataManagerProvider.get());
    BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, dataSyncStateRepositoryProvider.get());
    // Last BaseTalsatraActivity setter. The AbstractLinkHandlingActivity block starts next.
    BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, dataSyncSessionRestoreHandlerProvider.get());
    // AbstractLinkHandlingActivity takes its own SessionManager, AccountsProvider and FormService
    // through providers separate from those used for BaseTalsatraActivity above.
    AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, sessionProvider2.get());
    // Ten AbstractLinkHandlingActivity setters run from session to the offline evaluator
    // controller.
    AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, taskManagerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, accountsProvider2.get());
    AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, reactFeaturesProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, feedServiceProvider.get());
    // Uses formServiceProvider2, the second of the three FormService providers.
    AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, formServiceProvider2.get());
    // The value passed is the CacheControllerProvider object itself.
    AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, cacheControllerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(instance, offlineEvaluatorControllerProvider.get());
    // Calls with no class prefix resolve to the static setters of this class, which write
    // AbstractHomeActivity fields. Fifteen such calls close the method.
    injectBus(instance, busProvider.get());
    injectReactFeatures(instance, reactFeaturesProvider2.get());
    // Third TalsatraPreferences value, written through the AbstractHomeActivity setter below.
    injectPreferences(instance, preferencesProvider3.get());
    injectSitesService(instance, sitesServiceProvider.get());
    // Second CacheControllerProvider value, taken from cacheControllerProvider2.
    injectCacheControllerProvider(instance, cacheControllerProvider2.get());
    // Second AnalyticsService value, from analyticsServiceProvider2.
    injectAnalyticsService(instance, analyticsServiceProvider2.get());
    injectFirebaseRegistrationService(instance, firebaseRegistrationServiceProvider.get());
    // Fourth SessionManager value, from sessionManagerProvider2.
    injectSessionManager(instance, sessionManagerProvider2.get());
    // Third AccountsProvider value, from accountsProvider3.
    injectAccountsProvider(instance, accountsProvider3.get());
    injectDeviceStatusRepository(instance, deviceStatusRepositoryProvider.get());
    injectSitesTaskRepository(instance, sitesTaskRepositoryProvider.get());
    injectAccountDataProvider(instance, accountDataProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCustomFontDownloadManager(instance, customFontDownloadManagerProvider.get());
    // Final write. Once injectMembers returns normally, all 44 setters have run.
    injectFormService(instance, formServiceProvider3.get());
  }

  /**
   * Each setter below writes one field by direct assignment, so these fields must be reachable
   * from package com.talsatra.android.ui and cannot be private. Being public and static, the
   * setters can also be called on their own to set a single field without a full injection.
   */
  public static void injectBus(AbstractHomeActivity instance, Bus bus) {
    instance.bus = bus;
  }

  /**
   * When called from injectMembers, receives the value from reactFeaturesProvider2.
   */
  public static void injectReactFeatures(AbstractHomeActivity instance,
      ReactFeatures reactFeatures) {
    instance.reactFeatures = reactFeatures;
  }

  /**
   * Receives the preferencesProvider3 value when reached from injectMembers.
   */
  public static void injectPreferences(AbstractHomeActivity instance,
      TalsatraPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The only SitesService injection point in this class, fed by sitesServiceProvider.
   */
  public static void injectSitesService(AbstractHomeActivity instance, SitesService sitesService) {
    instance.sitesService = sitesService;
  }

  /**
   * The parameter type is CacheControllerProvider, so the object stored is that provider-typed
   * value as given.
   */
  public static void injectCacheControllerProvider(AbstractHomeActivity instance,
      CacheControllerProvider cacheControllerProvider) {
    instance.cacheControllerProvider = cacheControllerProvider;
  }

  /**
   * Reached from injectMembers with the analyticsServiceProvider2 value.
   */
  public static void injectAnalyticsService(AbstractHomeActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * FirebaseRegistrationService has one provider here, so this setter is its only injection point.
   */
  public static void injectFirebaseRegistrationService(AbstractHomeActivity instance,
      FirebaseRegistrationService firebaseRegistrationService) {
    instance.firebaseRegistrationService = firebaseRegistrationService;
  }

  /**
   * Reached from injectMembers with the sessionManagerProvider2 value.
   */
  public static void injectSessionManager(AbstractHomeActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Reached from injectMembers with the accountsProvider3 value.
   */
  public static void injectAccountsProvider(AbstractHomeActivity instance,
      AccountsProvider accountsProvider) {
    instance.accountsProvider = accountsProvider;
  }

  /**
   * Only DeviceStatusRepository injection point, fed by deviceStatusRepositoryProvider.
   */
  public static void injectDeviceStatusRepository(AbstractHomeActivity instance,
      DeviceStatusRepository deviceStatusRepository) {
    instance.deviceStatusRepository = deviceStatusRepository;
  }

  /**
   * Only SitesTaskRepository injection point, fed by sitesTaskRepositoryProvider.
   */
  public static void injectSitesTaskRepository(AbstractHomeActivity instance,
      SitesTaskRepository sitesTaskRepository) {
    instance.sitesTaskRepository = sitesTaskRepository;
  }

  /**
   * The parameter type is AccountDataDbProvider even though the field is named
   * accountDataProvider.
   */
  public static void injectAccountDataProvider(AbstractHomeActivity instance,
      AccountDataDbProvider accountDataProvider) {
    instance.accountDataProvider = accountDataProvider;
  }

  /**
   * Stores the factory as given.
   */
  public static void injectViewModelFactory(AbstractHomeActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Called from injectMembers just before the final FormService setter.
   */
  public static void injectCustomFontDownloadManager(AbstractHomeActivity instance,
      CustomFontDownloadManager customFontDownloadManager) {
    instance.customFontDownloadManager = customFontDownloadManager;
  }

  /**
   * FormService as seen from AbstractHomeActivity. Two other FormService values go to the
   * BaseTalsatraActivity and AbstractLinkHandlingActivity setters.
   */
  public static void injectFormService(AbstractHomeActivity instance, FormService formService) {
    // Assigns without a check, so a null argument is stored as null.
    instance.formService = formService;
  }
}
