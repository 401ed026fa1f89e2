/*
 * Fills the dependency fields of a ReactSitesHomeActivity from 53 javax.inject Provider objects.
 * The constructor, reached through create, only stores the providers, and no get() runs until
 * injectMembers. That method calls each provider's get() once per injection and passes the value
 * to a static setter. The first 44 values go through the setters of the AbstractTabsActivity,
 * BaseTalsatraActivity, AbstractLinkHandlingActivity and AbstractHomeActivity injectors, and the
 * last 9 go through this class's own setters. Each of those nine setters is a single field write
 * from a static context, so the activity's fields they touch cannot be private. The constructor
 * and create take their arguments by position, so two providers of the same type can be swapped
 * without a compile error.
 */
package com.talsatra.android.ui;

import android.app.Application;
import android.content.res.Resources;

import androidx.lifecycle.ViewModelProvider;

import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.ClientFeatures;
import com.talsatra.android.ReactFeatures;
import com.talsatra.android.background.WorkerController;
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
import com.talsatra.android.service.FileService;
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
import com.talsatra.android.utils.ReactInstanceHandler;
import com.talsatra.android.widget.OfflineBannerController;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReactSitesHomeActivity_MembersInjector implements MembersInjector<ReactSitesHomeActivity> {
  /**
   * Supplies the Application given to AbstractTabsActivity_MembersInjector.injectApp; it is the
   * only Application provider here.
   */
  private final Provider<Application> appProvider;

  /**
   * Fields are declared in a different order from the constructor parameters, where
   * sessionManagerProvider comes before preferencesProvider. This has no effect, because the
   * constructor assigns each field by name.
   */
  private final Provider<TalsatraPreferences> preferencesProvider;

  /**
   * First of four SessionManager providers; this one feeds only the AbstractTabsActivity setter,
   * while sessionProvider, sessionProvider2 and sessionManagerProvider2 feed the other three
   * groups.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * First of four AccountsProvider providers, read for
   * BaseTalsatraActivity_MembersInjector.injectAccounts; the other three go to the link-handling
   * setter, the home setter and this class's own setter.
   */
  private final Provider<AccountsProvider> accountsProvider;

  /**
   * The only ActivityLock provider, read once per injection for
   * BaseTalsatraActivity_MembersInjector.injectLock.
   */
  private final Provider<ActivityLock> lockProvider;

  /**
   * First of three FormService providers, used for the BaseTalsatraActivity group;
   * formServiceProvider2 and formServiceProvider3 serve the link-handling and home groups.
   */
  private final Provider<FormService> formServiceProvider;

  /**
   * Several fields share a type: four TalsatraPreferences, four AccountsProvider, four
   * SessionManager, three FormService, three AnalyticsService, and two each of ReactFeatures,
   * CacheControllerProvider, SitesTaskRepository and AccountDataDbProvider. Each one feeds a
   * different setter and gets its own get() call. The activity's fields hold one shared object
   * only if the binding behind these providers returns the same instance every time.
   */
  private final Provider<TalsatraPreferences> preferencesProvider2;

  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  private final Provider<OfflineBannerController> offlineBannerControllerProvider;

  /**
   * Second SessionManager provider, passed to BaseTalsatraActivity_MembersInjector.injectSession,
   * a setter named injectSession rather than injectSessionManager.
   */
  private final Provider<SessionManager> sessionProvider;

  private final Provider<IntentProvider> intentProvider;

  /**
   * First of three AnalyticsService providers, used for the BaseTalsatraActivity group.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider;

  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<TalsatraConfigurations> configurationsProvider;

  private final Provider<ClientFeatures> clientFeaturesProvider;

  private final Provider<AuthDataManager> authDataManagerProvider;

  private final Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider;

  private final Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider;

  /**
   * Third SessionManager provider, read for
   * AbstractLinkHandlingActivity_MembersInjector.injectSession.
   */
  private final Provider<SessionManager> sessionProvider2;

  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<FileManager> fileManagerProvider;

  /**
   * Second AccountsProvider provider, used only by the link-handling group's injectAccounts.
   */
  private final Provider<AccountsProvider> accountsProvider2;

  private final Provider<OAuthService> oAuthServiceProvider;

  /**
   * First of two ReactFeatures providers; this one feeds the link-handling group, and
   * reactFeaturesProvider2 feeds the home group.
   */
  private final Provider<ReactFeatures> reactFeaturesProvider;

  private final Provider<FeedService> feedServiceProvider;

  private final Provider<FormService> formServiceProvider2;

  /**
   * Holds a Provider whose type argument is CacheControllerProvider, so get() yields a
   * CacheControllerProvider, and that object is stored as it is.
   */
  private final Provider<CacheControllerProvider> cacheControllerProvider;

  private final Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;

  /**
   * The only Bus provider; its value is the first one stored in the AbstractHomeActivity group.
   */
  private final Provider<Bus> busProvider;

  private final Provider<ReactFeatures> reactFeaturesProvider2;

  private final Provider<TalsatraPreferences> preferencesProvider3;

  private final Provider<SitesService> sitesServiceProvider;

  private final Provider<CacheControllerProvider> cacheControllerProvider2;

  private final Provider<AnalyticsService> analyticsServiceProvider2;

  private final Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider;

  /**
   * Fourth and last SessionManager provider, used for the AbstractHomeActivity group.
   */
  private final Provider<SessionManager> sessionManagerProvider2;

  private final Provider<AccountsProvider> accountsProvider3;

  private final Provider<DeviceStatusRepository> deviceStatusRepositoryProvider;

  private final Provider<SitesTaskRepository> sitesTaskRepositoryProvider;

  /**
   * First of two AccountDataDbProvider providers, passed to
   * AbstractHomeActivity_MembersInjector.injectAccountDataProvider; accountDataDbProvider, the
   * last field, goes to this class's own setter.
   */
  private final Provider<AccountDataDbProvider> accountDataProvider;

  /**
   * Supplies an androidx.lifecycle ViewModelProvider.Factory. Injection only stores the factory;
   * any creation of view models with it happens elsewhere.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CustomFontDownloadManager> customFontDownloadManagerProvider;

  private final Provider<FormService> formServiceProvider3;

  /**
   * First of the nine providers whose values go through this class's own setters rather than a
   * parent group's setters.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<FileService> fileServiceProvider;

  private final Provider<ReactInstanceHandler> reactInstanceHandlerProvider;

  /**
   * Fourth AccountsProvider provider, read for this class's injectAccountsProvider.
   */
  private final Provider<AccountsProvider> accountsProvider4;

  private final Provider<AnalyticsService> analyticsServiceProvider3;

  /**
   * Second SitesTaskRepository provider; the first one feeds the AbstractHomeActivity group.
   */
  private final Provider<SitesTaskRepository> sitesTaskRepositoryProvider2;

  private final Provider<WorkerController> workerControllerProvider;

  /**
   * Fourth TalsatraPreferences provider, the only one whose value reaches this class's
   * injectPreferences.
   */
  private final Provider<TalsatraPreferences> preferencesProvider4;

  /**
   * Second AccountDataDbProvider provider and the last one read during injection.
   */
  private final Provider<AccountDataDbProvider> accountDataDbProvider;

  /**
   * Keeps references to the providers only. Nothing checks them for null here, so a null provider
   * surfaces as a NullPointerException at its get() call inside injectMembers, after the fields
   * before it have been set.
   */
  public ReactSitesHomeActivity_MembersInjector(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<TalsatraPreferences> preferencesProvider,
      Provider<AccountsProvider> accountsProvider, Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider, Provider<TalsatraPreferences> preferencesProvider2,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider, Provider<SessionManager> sessionProvider,
      Provider<IntentProvider> intentProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider, Provider<ClientFeatures> clientFeaturesProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider,
      Provider<SessionManager> sessionProvider2, Provider<TaskManager> taskManagerProvider,
      Provider<FileManager> fileManagerProvider, Provider<AccountsProvider> accountsProvider2,
      Provider<OAuthService> oAuthServiceProvider, Provider<ReactFeatures> reactFeaturesProvider,
      Provider<FeedService> feedServiceProvider, Provider<FormService> formServiceProvider2,
      Provider<CacheControllerProvider> cacheControllerProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider, Provider<Bus> busProvider,
      Provider<ReactFeatures> reactFeaturesProvider2, Provider<TalsatraPreferences> preferencesProvider3,
      Provider<SitesService> sitesServiceProvider, Provider<CacheControllerProvider> cacheControllerProvider2,
      Provider<AnalyticsService> analyticsServiceProvider2,
      Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider,
      Provider<SessionManager> sessionManagerProvider2, Provider<AccountsProvider> accountsProvider3,
      Provider<DeviceStatusRepository> deviceStatusRepositoryProvider,
      Provider<SitesTaskRepository> sitesTaskRepositoryProvider,
      Provider<AccountDataDbProvider> accountDataProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CustomFontDownloadManager> customFontDownloadManagerProvider,
      Provider<FormService> formServiceProvider3, Provider<Resources> resourcesProvider,
      Provider<FileService> fileServiceProvider, Provider<ReactInstanceHandler> reactInstanceHandlerProvider,
      Provider<AccountsProvider> accountsProvider4, Provider<AnalyticsService> analyticsServiceProvider3,
      Provider<SitesTaskRepository> sitesTaskRepositoryProvider2,
      Provider<WorkerController> workerControllerProvider, Provider<TalsatraPreferences> preferencesProvider4,
      Provider<AccountDataDbProvider> accountDataDbProvider) {
    // Each assignment pairs a field with the parameter of the same name, so the order of these
    // lines is free, unlike the order of the arguments passed in.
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
    this.resourcesProvider = resourcesProvider;
    this.fileServiceProvider = fileServiceProvider;
    this.reactInstanceHandlerProvider = reactInstanceHandlerProvider;
    this.accountsProvider4 = accountsProvider4;
    this.analyticsServiceProvider3 = analyticsServiceProvider3;
    this.sitesTaskRepositoryProvider2 = sitesTaskRepositoryProvider2;
    this.workerControllerProvider = workerControllerProvider;
    this.preferencesProvider4 = preferencesProvider4;
    this.accountDataDbProvider = accountDataDbProvider;
  }

  /**
   * Static entry point with the same 53 parameters as the constructor. Arguments match by position
   * only, so swapping two of equal type compiles and misroutes values. For example, exchanging
   * preferencesProvider and preferencesProvider2 would send the tabs-level object to
   * BaseTalsatraActivity and the base-level object to AbstractTabsActivity.
   */
  public static MembersInjector<ReactSitesHomeActivity> create(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<TalsatraPreferences> preferencesProvider,
      Provider<AccountsProvider> accountsProvider, Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider, Provider<TalsatraPreferences> preferencesProvider2,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider, Provider<SessionManager> sessionProvider,
      Provider<IntentProvider> intentProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider, Provider<ClientFeatures> clientFeaturesProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider,
      Provider<SessionManager> sessionProvider2, Provider<TaskManager> taskManagerProvider,
      Provider<FileManager> fileManagerProvider, Provider<AccountsProvider> accountsProvider2,
      Provider<OAuthService> oAuthServiceProvider, Provider<ReactFeatures> reactFeaturesProvider,
      Provider<FeedService> feedServiceProvider, Provider<FormService> formServiceProvider2,
      Provider<CacheControllerProvider> cacheControllerProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider, Provider<Bus> busProvider,
      Provider<ReactFeatures> reactFeaturesProvider2, Provider<TalsatraPreferences> preferencesProvider3,
      Provider<SitesService> sitesServiceProvider, Provider<CacheControllerProvider> cacheControllerProvider2,
      Provider<AnalyticsService> analyticsServiceProvider2,
      Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider,
      Provider<SessionManager> sessionManagerProvider2, Provider<AccountsProvider> accountsProvider3,
      Provider<DeviceStatusRepository> deviceStatusRepositoryProvider,
      Provider<SitesTaskRepository> sitesTaskRepositoryProvider,
      Provider<AccountDataDbProvider> accountDataProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CustomFontDownloadManager> customFontDownloadManagerProvider,
      Provider<FormService> formServiceProvider3, Provider<Resources> resourcesProvider,
      Provider<FileService> fileServiceProvider, Provider<ReactInstanceHandler> reactInstanceHandlerProvider,
      Provider<AccountsProvider> accountsProvider4, Provider<AnalyticsService> analyticsServiceProvider3,
      Provider<SitesTaskRepository> sitesTaskRepositoryProvider2,
      Provider<WorkerController> workerControllerProvider, Provider<TalsatraPreferences> preferencesProvider4,
      Provider<AccountDataDbProvider> accountDataDbProvider) {
    // Builds a new injector on every call with no caching, and the forwarded list follows the
    // parameter order exactly.
    return new ReactSitesHomeActivity_MembersInjector(appProvider, sessionManagerProvider, preferencesProvider,
        accountsProvider, lockProvider, formServiceProvider, preferencesProvider2, networkReceiverProvider,
        offlineBannerControllerProvider, sessionProvider, intentProvider, analyticsServiceProvider,
        offlineFormTableFactoryProvider, offlineFormManagerFactoryProvider, configurationsProvider,
        clientFeaturesProvider, authDataManagerProvider, dataSyncStateRepositoryProvider,
        dataSyncSessionRestoreHandlerProvider, sessionProvider2, taskManagerProvider, fileManagerProvider,
        accountsProvider2, oAuthServiceProvider, reactFeaturesProvider, feedServiceProvider,
        formServiceProvider2, cacheControllerProvider, offlineEvaluatorControllerProvider, busProvider,
        reactFeaturesProvider2, preferencesProvider3, sitesServiceProvider, cacheControllerProvider2,
        analyticsServiceProvider2, firebaseRegistrationServiceProvider, sessionManagerProvider2, accountsProvider3,
        deviceStatusRepositoryProvider, sitesTaskRepositoryProvider, accountDataProvider, viewModelFactoryProvider,
        customFontDownloadManagerProvider, formServiceProvider3, resourcesProvider, fileServiceProvider,
        reactInstanceHandlerProvider, accountsProvider4, analyticsServiceProvider3, sitesTaskRepositoryProvider2,
        workerControllerProvider, preferencesProvider4, accountDataDbProvider);
  }

  /**
   * Sets 53 fields in a fixed order: 3 through AbstractTabsActivity_MembersInjector, 16 through
   * BaseTalsatraActivity_MembersInjector, 10 through AbstractLinkHandlingActivity_MembersInjector,
   * 15 through AbstractHomeActivity_MembersInjector, then 9 declared by this class. Each
   * provider's get() is called just before its value is stored. If one get() throws, the fields
   * set before it keep their new values and the ones after it keep whatever they held. Fields stay
   * unset until this method has run.
   */
  @Override
  public void injectMembers(ReactSitesHomeActivity instance) {
    // The AbstractTabsActivity group runs first, so a get() failure here stops the call before any
    // other group is reached.
    AbstractTabsActivity_MembersInjector.injectApp(instance, appProvider.get());
    AbstractTabsActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // This preferences value comes from preferencesProvider, the first of four TalsatraPreferences
    // providers; the other three go to BaseTalsatraActivity, AbstractHomeActivity and this class.
    AbstractTabsActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    // The sixteen BaseTalsatraActivity setters start here; the accounts value is the first of four
    // AccountsProvider fetches made during one injection.
    BaseTalsatraActivity_MembersInjector.injectAccounts(instance, accountsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectLock(instance, lockProvider.get());
    BaseTalsatraActivity_MembersInjector.injectFormService(instance, formServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectPreferences(instance, preferencesProvider2.get());
    BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, networkReceiverProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, offlineBannerControllerProvider.get());
    // injectSession receives the value from sessionProvider, the second SessionManager provider,
    // so this object and the one given to AbstractTabsActivity come from separate get() calls.
    BaseTalsatraActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, intentProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, offlineFormTableFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, offlineFormManagerFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, configurationsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, clientFeaturesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, authDataManagerProvider.get());
    BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, dataSyncStateRepositoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, dataSyncSessionRestoreHandlerProvider.get());
    // The ten AbstractLinkHandlingActivity setters start here, again with a separate
    // SessionManager fetch, this time from sessionProvider2.
    AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, sessionProvider2.get());
    AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, taskManagerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, accountsProvider2.get());
    AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, reactFeaturesProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, feedServiceProvider.get());
    // Second FormService fetch of the injection, from formServiceProvider2.
    AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, formServiceProvider2.get());
    AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, cacheControllerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(instance, offlineEvaluatorControllerProvider.get());
    // The AbstractHomeActivity group takes its own ReactFeatures, TalsatraPreferences,
    // CacheControllerProvider, AnalyticsService and SessionManager providers. None of these reuses
    // an object fetched for an earlier group.
    AbstractHomeActivity_MembersInjector.injectBus(instance, busProvider.get());
    AbstractHomeActivity_MembersInjector.injectReactFeatures(instance, reactFeaturesProvider2.get());
    AbstractHomeActivity_MembersInjector.injectPreferences(instance, preferencesProvider3.get());
    AbstractHomeActivity_MembersInjector.injectSitesService(instance, sitesServiceProvider.get());
    AbstractHomeActivity_MembersInjector.injectCacheControllerProvider(instance, cacheControllerProvider2.get());
    AbstractHomeActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider2.get());
    AbstractHomeActivity_MembersInjector.injectFirebaseRegistrationService(instance, firebaseRegistrationServiceProvider.get());
    // The value from sessionManagerProvider2 is the fourth separate SessionManager fetch, after
    // the tabs, base and link-handling groups.
    AbstractHomeActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider2.get());
    AbstractHomeActivity_MembersInjector.injectAccountsProvider(instance, accountsProvider3.get());
    AbstractHomeActivity_MembersInjector.injectDeviceStatusRepository(instance, deviceStatusRepositoryProvider.get());
    AbstractHomeActivity_MembersInjector.injectSitesTaskRepository(instance, sitesTaskRepositoryProvider.get());
    // accountDataProvider feeds the parent injector's injectAccountDataProvider, while the
    // provider of the same type, accountDataDbProvider, is read last, at the end of this method.
    AbstractHomeActivity_MembersInjector.injectAccountDataProvider(instance, accountDataProvider.get());
    AbstractHomeActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AbstractHomeActivity_MembersInjector.injectCustomFontDownloadManager(instance, customFontDownloadManagerProvider.get());
    AbstractHomeActivity_MembersInjector.injectFormService(instance, formServiceProvider3.get());
    // From here on, the values go through this class's own public setters below, each a direct
    // field write on the activity.
    injectResources(instance, resourcesProvider.get());
    injectFileService(instance, fileServiceProvider.get());
    injectReactInstanceHandler(instance, reactInstanceHandlerProvider.get());
    // Calls this class's injectAccountsProvider, not the AbstractHomeActivity setter used above;
    // accountsProvider4 is the fourth AccountsProvider fetch.
    injectAccountsProvider(instance, accountsProvider4.get());
    injectAnalyticsService(instance, analyticsServiceProvider3.get());
    // Second SitesTaskRepository fetch, separate from the one
    // AbstractHomeActivity_MembersInjector.injectSitesTaskRepository received.
    injectSitesTaskRepository(instance, sitesTaskRepositoryProvider2.get());
    injectWorkerController(instance, workerControllerProvider.get());
    // This stores the fourth TalsatraPreferences provider's value in this class's own preferences
    // field. It does not touch the values that the earlier injectPreferences calls stored through
    // the other injectors.
    injectPreferences(instance, preferencesProvider4.get());
    // Last step, reached only if all 52 earlier get() calls and setters completed; an exception
    // anywhere above leaves the activity's accountDataDbProvider field at its prior value.
    injectAccountDataDbProvider(instance, accountDataDbProvider.get());
  }

  /**
   * Public and static, so a caller can set this one field without running injectMembers. The
   * argument is written as given, with no null check, and a later call replaces the earlier value.
   */
  public static void injectResources(ReactSitesHomeActivity instance, Resources resources) {
    instance.resources = resources;
  }

  /**
   * Same pattern as injectResources: a plain assignment with no checks, where the last call wins.
   */
  public static void injectFileService(ReactSitesHomeActivity instance, FileService fileService) {
    instance.fileService = fileService;
  }

  public static void injectReactInstanceHandler(ReactSitesHomeActivity instance,
      ReactInstanceHandler reactInstanceHandler) {
    // Stores the ReactInstanceHandler reference only; nothing here creates or starts anything with
    // it.
    instance.reactInstanceHandler = reactInstanceHandler;
  }

  public static void injectAccountsProvider(ReactSitesHomeActivity instance,
      AccountsProvider accountsProvider) {
    // This is the activity's accountsProvider field, not the injector's provider field of the same
    // name, which is never touched by this static method.
    instance.accountsProvider = accountsProvider;
  }

  /**
   * This receives the third AnalyticsService provider's value, fetched separately from the two set
   * through BaseTalsatraActivity_MembersInjector and AbstractHomeActivity_MembersInjector.
   */
  public static void injectAnalyticsService(ReactSitesHomeActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * Receives the value from sitesTaskRepositoryProvider2 during injectMembers; a null argument is
   * stored as null.
   */
  public static void injectSitesTaskRepository(ReactSitesHomeActivity instance,
      SitesTaskRepository sitesTaskRepository) {
    instance.sitesTaskRepository = sitesTaskRepository;
  }

  /**
   * The WorkerController is stored by reference; this setter does not schedule or start any work
   * through it.
   */
  public static void injectWorkerController(ReactSitesHomeActivity instance,
      WorkerController workerController) {
    instance.workerController = workerController;
  }

  /**
   * Public so it can be called on its own; each call overwrites instance.preferences with the
   * argument.
   */
  public static void injectPreferences(ReactSitesHomeActivity instance,
      TalsatraPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Last of the nine setters, and the final write that injectMembers performs on the activity.
   */
  public static void injectAccountDataDbProvider(ReactSitesHomeActivity instance,
      AccountDataDbProvider accountDataDbProvider) {
    instance.accountDataDbProvider = accountDataDbProvider;
  }
}
