/*
 * Sets the injectable fields of a HomeActivity from fifty javax.inject Providers. The constructor,
 * or the create factory that wraps it, stores the providers once. Each call to injectMembers then
 * calls get() on every provider and passes the result to a static setter. Setters for inherited
 * fields belong to the parent classes' injectors, and the six for HomeActivity's own fields are
 * defined here. The only shared state is the set of final provider references, and the activity
 * receives values in the fixed order that injectMembers spells out.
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
import com.talsatra.android.mam.TalsatraMAMService;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.TalsatraCrashReporterService;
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
import com.talsatra.android.utils.OfflineDataFetchTimer;
import com.talsatra.android.utils.OnboardingHelper;
import com.talsatra.android.widget.OfflineBannerController;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps no per-activity state, since every field is a final provider reference set in the
 * constructor. One injector can therefore be applied to any number of HomeActivity instances, and
 * each application draws its own values from the providers.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Feeds AbstractTabsActivity's injectApp, which is the first call in injectMembers, so a failure
   * in this provider leaves every field of the activity unset.
   */
  private final Provider<Application> appProvider;

  /**
   * Several fields share a type: SessionManager five times, TalsatraPreferences three times, and
   * AccountsProvider and FormService three times each. Each feeds a different injector call, so
   * each is asked separately. Whether they give the same object depends on the binding's scope,
   * not on this class.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Feeds AbstractTabsActivity's preferences. The other two TalsatraPreferences providers,
   * basePreferencesProvider and homePreferencesProvider, go to BaseTalsatraActivity and
   * AbstractHomeActivity.
   */
  private final Provider<TalsatraPreferences> preferencesProvider;

  /**
   * Declared next to the tabs group's fields but used by BaseTalsatraActivity's injectAccounts.
   * linkAccountsProvider and homeAccountsProvider are the other two AccountsProvider sources.
   */
  private final Provider<AccountsProvider> accountsProvider;

  /**
   * ActivityLock has no import, so it resolves to a type in this same package,
   * com.talsatra.android.ui, as HomeActivity and the parent injectors do.
   */
  private final Provider<ActivityLock> lockProvider;

  /**
   * First of three FormService providers, read by BaseTalsatraActivity's injectFormService. The
   * link-handling and home groups use linkFormServiceProvider and homeFormServiceProvider.
   */
  private final Provider<FormService> formServiceProvider;

  private final Provider<TalsatraPreferences> basePreferencesProvider;

  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  private final Provider<OfflineBannerController> offlineBannerControllerProvider;

  /**
   * Second of the five SessionManager providers, used only by BaseTalsatraActivity's
   * injectSession.
   */
  private final Provider<SessionManager> baseSessionProvider;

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
   * Third SessionManager provider, used by AbstractLinkHandlingActivity's injectSession and by no
   * other call.
   */
  private final Provider<SessionManager> linkSessionProvider;

  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<AccountsProvider> linkAccountsProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  /**
   * ReactFeatures is injected twice: this provider serves AbstractLinkHandlingActivity, and
   * homeReactFeaturesProvider serves AbstractHomeActivity.
   */
  private final Provider<ReactFeatures> linkReactFeaturesProvider;

  private final Provider<FeedService> feedServiceProvider;

  private final Provider<FormService> linkFormServiceProvider;

  /**
   * Holds a Provider of CacheControllerProvider, so get() returns the CacheControllerProvider
   * object itself. The field name drops one level of wrapping, and homeCacheControllerProvider is
   * its AbstractHomeActivity counterpart.
   */
  private final Provider<CacheControllerProvider> cacheControllerProvider;

  private final Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ReactFeatures> homeReactFeaturesProvider;

  private final Provider<TalsatraPreferences> homePreferencesProvider;

  private final Provider<SitesService> sitesServiceProvider;

  private final Provider<CacheControllerProvider> homeCacheControllerProvider;

  private final Provider<AnalyticsService> homeAnalyticsServiceProvider;

  private final Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider;

  /**
   * Fourth SessionManager provider, passed to AbstractHomeActivity's injectSessionManager. It is a
   * separate source from homeSessionProvider, which fills HomeActivity's own session field.
   */
  private final Provider<SessionManager> homeSessionManagerProvider;

  private final Provider<AccountsProvider> homeAccountsProvider;

  private final Provider<DeviceStatusRepository> deviceStatusRepositoryProvider;

  /**
   * First of two SitesTaskRepository providers, feeding AbstractHomeActivity.
   * homeSitesTaskRepositoryProvider feeds the HomeActivity field of the same name.
   */
  private final Provider<SitesTaskRepository> sitesTaskRepositoryProvider;

  private final Provider<AccountDataDbProvider> accountDataProvider;

  /**
   * Supplies the ViewModelProvider.Factory that AbstractHomeActivity receives through
   * injectViewModelFactory.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CustomFontDownloadManager> customFontDownloadManagerProvider;

  private final Provider<FormService> homeFormServiceProvider;

  private final Provider<OfflineDataFetchTimer> offlineDataFetchTimerProvider;

  /**
   * Despite its name, it yields a TalsatraCrashReporterService, which injectHockeyAppService
   * stores into HomeActivity's hockeyAppService field.
   */
  private final Provider<TalsatraCrashReporterService> hockeyAppServiceProvider;

  /**
   * Fifth SessionManager provider, read by the injectSession call among HomeActivity's own six
   * fields.
   */
  private final Provider<SessionManager> homeSessionProvider;

  private final Provider<SitesTaskRepository> homeSitesTaskRepositoryProvider;

  private final Provider<OnboardingHelper> onboardingHelperProvider;

  /**
   * Last provider, matching the last parameter of both the constructor and create, and the last
   * get() in injectMembers.
   */
  private final Provider<TalsatraMAMService> mamServiceProvider;

  /**
   * Parameters are positional and stored one to one. Five are Provider<SessionManager>, three are
   * Provider<TalsatraPreferences>, three are Provider<AccountsProvider> and three are
   * Provider<FormService>. Swapping two of the same type still compiles but puts a value into the
   * wrong class's field. Keep this order in step with create and with the field list.
   */
  public HomeActivity_MembersInjector(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<AccountsProvider> accountsProvider, Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider,
      Provider<TalsatraPreferences> basePreferencesProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> baseSessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<ClientFeatures> clientFeaturesProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider,
      Provider<SessionManager> linkSessionProvider, Provider<TaskManager> taskManagerProvider,
      Provider<FileManager> fileManagerProvider, Provider<AccountsProvider> linkAccountsProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<ReactFeatures> linkReactFeaturesProvider,
      Provider<FeedService> feedServiceProvider, Provider<FormService> linkFormServiceProvider,
      Provider<CacheControllerProvider> cacheControllerProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<Bus> busProvider, Provider<ReactFeatures> homeReactFeaturesProvider,
      Provider<TalsatraPreferences> homePreferencesProvider,
      Provider<SitesService> sitesServiceProvider,
      Provider<CacheControllerProvider> homeCacheControllerProvider,
      Provider<AnalyticsService> homeAnalyticsServiceProvider,
      Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider,
      Provider<SessionManager> homeSessionManagerProvider,
      Provider<AccountsProvider> homeAccountsProvider,
      Provider<DeviceStatusRepository> deviceStatusRepositoryProvider,
      Provider<SitesTaskRepository> sitesTaskRepositoryProvider,
      Provider<AccountDataDbProvider> accountDataProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CustomFontDownloadManager> customFontDownloadManagerProvider,
      Provider<FormService> homeFormServiceProvider,
      Provider<OfflineDataFetchTimer> offlineDataFetchTimerProvider,
      Provider<TalsatraCrashReporterService> hockeyAppServiceProvider,
      Provider<SessionManager> homeSessionProvider,
      Provider<SitesTaskRepository> homeSitesTaskRepositoryProvider,
      Provider<OnboardingHelper> onboardingHelperProvider,
      Provider<TalsatraMAMService> mamServiceProvider) {
    // Each argument is stored with no null check. A null provider goes unnoticed until
    // injectMembers calls get() on it and a NullPointerException stops injection at that field.
    this.appProvider = appProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.accountsProvider = accountsProvider;
    this.lockProvider = lockProvider;
    this.formServiceProvider = formServiceProvider;
    this.basePreferencesProvider = basePreferencesProvider;
    this.networkReceiverProvider = networkReceiverProvider;
    this.offlineBannerControllerProvider = offlineBannerControllerProvider;
    this.baseSessionProvider = baseSessionProvider;
    this.intentProvider = intentProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.offlineFormTableFactoryProvider = offlineFormTableFactoryProvider;
    this.offlineFormManagerFactoryProvider = offlineFormManagerFactoryProvider;
    this.configurationsProvider = configurationsProvider;
    this.clientFeaturesProvider = clientFeaturesProvider;
    this.authDataManagerProvider = authDataManagerProvider;
    this.dataSyncStateRepositoryProvider = dataSyncStateRepositoryProvider;
    this.dataSyncSessionRestoreHandlerProvider = dataSyncSessionRestoreHandlerProvider;
    this.linkSessionProvider = linkSessionProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.linkAccountsProvider = linkAccountsProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.linkReactFeaturesProvider = linkReactFeaturesProvider;
    this.feedServiceProvider = feedServiceProvider;
    this.linkFormServiceProvider = linkFormServiceProvider;
    this.cacheControllerProvider = cacheControllerProvider;
    this.offlineEvaluatorControllerProvider = offlineEvaluatorControllerProvider;
    this.busProvider = busProvider;
    this.homeReactFeaturesProvider = homeReactFeaturesProvider;
    this.homePreferencesProvider = homePreferencesProvider;
    this.sitesServiceProvider = sitesServiceProvider;
    this.homeCacheControllerProvider = homeCacheControllerProvider;
    this.homeAnalyticsServiceProvider = homeAnalyticsServiceProvider;
    this.firebaseRegistrationServiceProvider = firebaseRegistrationServiceProvider;
    this.homeSessionManagerProvider = homeSessionManagerProvider;
    this.homeAccountsProvider = homeAccountsProvider;
    this.deviceStatusRepositoryProvider = deviceStatusRepositoryProvider;
    this.sitesTaskRepositoryProvider = sitesTaskRepositoryProvider;
    this.accountDataProvider = accountDataProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.customFontDownloadManagerProvider = customFontDownloadManagerProvider;
    this.homeFormServiceProvider = homeFormServiceProvider;
    this.offlineDataFetchTimerProvider = offlineDataFetchTimerProvider;
    this.hockeyAppServiceProvider = hockeyAppServiceProvider;
    this.homeSessionProvider = homeSessionProvider;
    this.homeSitesTaskRepositoryProvider = homeSitesTaskRepositoryProvider;
    this.onboardingHelperProvider = onboardingHelperProvider;
    this.mamServiceProvider = mamServiceProvider;
  }

  /**
   * Builds a new injector on every call and returns it as the MembersInjector interface, so
   * callers can only reach injectMembers and not the stored providers.
   */
  public static MembersInjector<HomeActivity> create(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<AccountsProvider> accountsProvider, Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider,
      Provider<TalsatraPreferences> basePreferencesProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> baseSessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<ClientFeatures> clientFeaturesProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider,
      Provider<SessionManager> linkSessionProvider, Provider<TaskManager> taskManagerProvider,
      Provider<FileManager> fileManagerProvider, Provider<AccountsProvider> linkAccountsProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<ReactFeatures> linkReactFeaturesProvider,
      Provider<FeedService> feedServiceProvider, Provider<FormService> linkFormServiceProvider,
      Provider<CacheControllerProvider> cacheControllerProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<Bus> busProvider, Provider<ReactFeatures> homeReactFeaturesProvider,
      Provider<TalsatraPreferences> homePreferencesProvider,
      Provider<SitesService> sitesServiceProvider,
      Provider<CacheControllerProvider> homeCacheControllerProvider,
      Provider<AnalyticsService> homeAnalyticsServiceProvider,
      Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider,
      Provider<SessionManager> homeSessionManagerProvider,
      Provider<AccountsProvider> homeAccountsProvider,
      Provider<DeviceStatusRepository> deviceStatusRepositoryProvider,
      Provider<SitesTaskRepository> sitesTaskRepositoryProvider,
      Provider<AccountDataDbProvider> accountDataProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CustomFontDownloadManager> customFontDownloadManagerProvider,
      Provider<FormService> homeFormServiceProvider,
      Provider<OfflineDataFetchTimer> offlineDataFetchTimerProvider,
      Provider<TalsatraCrashReporterService> hockeyAppServiceProvider,
      Provider<SessionManager> homeSessionProvider,
      Provider<SitesTaskRepository> homeSitesTaskRepositoryProvider,
      Provider<OnboardingHelper> onboardingHelperProvider,
      Provider<TalsatraMAMService> mamServiceProvider) {
    // Arguments pass through positionally. Swapping baseSessionProvider and linkSessionProvider
    // here would still compile and would hand BaseTalsatraActivity the link-handling group's
    // SessionManager.
    return new HomeActivity_MembersInjector(appProvider, sessionManagerProvider, preferencesProvider, accountsProvider, lockProvider, formServiceProvider, basePreferencesProvider, networkReceiverProvider, offlineBannerControllerProvider, baseSessionProvider, intentProvider, analyticsServiceProvider, offlineFormTableFactoryProvider, offlineFormManagerFactoryProvider, configurationsProvider, clientFeaturesProvider, authDataManagerProvider, dataSyncStateRepositoryProvider, dataSyncSessionRestoreHandlerProvider, linkSessionProvider, taskManagerProvider, fileManagerProvider, linkAccountsProvider, oAuthServiceProvider, linkReactFeaturesProvider, feedServiceProvider, linkFormServiceProvider, cacheControllerProvider, offlineEvaluatorControllerProvider, busProvider, homeReactFeaturesProvider, homePreferencesProvider, sitesServiceProvider, homeCacheControllerProvider, homeAnalyticsServiceProvider, firebaseRegistrationServiceProvider, homeSessionManagerProvider, homeAccountsProvider, deviceStatusRepositoryProvider, sitesTaskRepositoryProvider, accountDataProvider, viewModelFactoryProvider, customFontDownloadManagerProvider, homeFormServiceProvider, offlineDataFetchTimerProvider, hockeyAppServiceProvider, homeSessionProvider, homeSitesTaskRepositoryProvider, onboardingHelperProvider, mamServiceProvider);
  }

  /**
   * Assigns every field HomeActivity and its parent classes receive by member injection, one
   * Provider.get() per field on each call. Groups run in a fixed order: AbstractTabsActivity,
   * BaseTalsatraActivity, AbstractLinkHandlingActivity, AbstractHomeActivity, then HomeActivity's
   * own fields. If a provider throws, the fields assigned before it stay set and the rest keep
   * their earlier values, so the activity is left partly injected. Calling this again asks every
   * provider again; whether that yields new objects depends on how each binding is scoped.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    // The inherited-field setters are static methods of the parent injectors, so no parent
    // MembersInjector instance is built. The first three calls, through 314, cover
    // AbstractTabsActivity.
    AbstractTabsActivity_MembersInjector.injectApp(instance, appProvider.get());
    AbstractTabsActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    AbstractTabsActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    // BaseTalsatraActivity's group runs from here to 333, sixteen calls in all, including the
    // TalsatraPreferences call set apart by the comment below.
    BaseTalsatraActivity_MembersInjector.injectAccounts(instance, accountsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectLock(instance, lockProvider.get());
    BaseTalsatraActivity_MembersInjector.injectFormService(instance, formServiceProvider.get());
    // This is the second TalsatraPreferences injection and uses a different provider from the one
    // three lines above. It goes through BaseTalsatraActivity's injector rather than
    // AbstractTabsActivity's.
    BaseTalsatraActivity_MembersInjector.injectPreferences(instance, basePreferencesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, networkReceiverProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, offlineBannerControllerProvider.get());
    // BaseTalsatraActivity's session comes from baseSessionProvider, not the
    // sessionManagerProvider used two groups earlier by AbstractTabsActivity.
    BaseTalsatraActivity_MembersInjector.injectSession(instance, baseSessionProvider.get());
    BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, intentProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, offlineFormTableFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, offlineFormManagerFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, configurationsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, clientFeaturesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, authDataManagerProvider.get());
    BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, dataSyncStateRepositoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, dataSyncSessionRestoreHandlerProvider.get());
    // AbstractLinkHandlingActivity's ten calls run from here to 343. Every one of them uses a
    // provider distinct from those of the Base group, including for SessionManager,
    // AccountsProvider and FormService.
    AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, linkSessionProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, taskManagerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, linkAccountsProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, linkReactFeaturesProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, feedServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, linkFormServiceProvider.get());
    // The setter takes the CacheControllerProvider object, so exactly one get() unwraps the
    // Provider<CacheControllerProvider> field.
    AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, cacheControllerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(instance, offlineEvaluatorControllerProvider.get());
    // The AbstractHomeActivity group again takes separate providers for types already injected
    // above. These include ReactFeatures, TalsatraPreferences, CacheControllerProvider,
    // AnalyticsService, SessionManager, AccountsProvider and FormService.
    AbstractHomeActivity_MembersInjector.injectBus(instance, busProvider.get());
    // AbstractHomeActivity's group holds fifteen calls, from injectBus through 361.
    AbstractHomeActivity_MembersInjector.injectReactFeatures(instance, homeReactFeaturesProvider.get());
    AbstractHomeActivity_MembersInjector.injectPreferences(instance, homePreferencesProvider.get());
    AbstractHomeActivity_MembersInjector.injectSitesService(instance, sitesServiceProvider.get());
    AbstractHomeActivity_MembersInjector.injectCacheControllerProvider(instance, homeCacheControllerProvider.get());
    AbstractHomeActivity_MembersInjector.injectAnalyticsService(instance, homeAnalyticsServiceProvider.get());
    AbstractHomeActivity_MembersInjector.injectFirebaseRegistrationService(instance, firebaseRegistrationServiceProvider.get());
    // AbstractHomeActivity's setter is named injectSessionManager, while HomeActivity's own setter
    // below is injectSession, and each reads its own provider.
    AbstractHomeActivity_MembersInjector.injectSessionManager(instance, homeSessionManagerProvider.get());
    AbstractHomeActivity_MembersInjector.injectAccountsProvider(instance, homeAccountsProvider.get());
    AbstractHomeActivity_MembersInjector.injectDeviceStatusRepository(instance, deviceStatusRepositoryProvider.get());
    // This sets AbstractHomeActivity's SitesTaskRepository; HomeActivity's own field of that type
    // is set later from homeSitesTaskRepositoryProvider.
    AbstractHomeActivity_MembersInjector.injectSitesTaskRepository(instance, sitesTaskRepositoryProvider.get());
    AbstractHomeActivity_MembersInjector.injectAccountDataProvider(instance, accountDataProvider.get());
    AbstractHomeActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AbstractHomeActivity_MembersInjector.injectCustomFontDownloadManager(instance, customFontDownloadManagerProvider.get());
    AbstractHomeActivity_MembersInjector.injectFormService(instance, homeFormServiceProvider.get());
    // The last six calls target HomeActivity's own fields through this class's static setters.
    // They run only after all forty-four inherited fields are set, so a provider failure here
    // leaves every parent field filled.
    injectOfflineDataFetchTimer(instance, offlineDataFetchTimerProvider.get());
    injectHockeyAppService(instance, hockeyAppServiceProvider.get());
    // The fifth and last SessionManager injection, drawn from homeSessionProvider into
    // HomeActivity.session.
    injectSession(instance, homeSessionProvider.get());
    injectSitesTaskRepository(instance, homeSitesTaskRepositoryProvider.get());
    injectOnboardingHelper(instance, onboardingHelperProvider.get());
    // Once this returns, all fifty fields have been assigned exactly once for this call.
    injectMamService(instance, mamServiceProvider.get());
  }

  /**
   * Public and static, with the same shape as the parent injectors' setters this class calls. A
   * caller can set this one field on a HomeActivity without building an injector.
   */
  public static void injectOfflineDataFetchTimer(HomeActivity instance,
      OfflineDataFetchTimer offlineDataFetchTimer) {
    // A direct field write, so offlineDataFetchTimer cannot be private; package access suffices
    // because this class shares HomeActivity's package. Null is stored as given.
    instance.offlineDataFetchTimer = offlineDataFetchTimer;
  }

  /**
   * The field is named hockeyAppService but holds an TalsatraCrashReporterService. The value is
   * stored as given, null included.
   */
  public static void injectHockeyAppService(HomeActivity instance,
      TalsatraCrashReporterService hockeyAppService) {
    instance.hockeyAppService = hockeyAppService;
  }

  /**
   * Sets only HomeActivity.session. The SessionManager values given to the parent classes come
   * through their own injectors' setters.
   */
  public static void injectSession(HomeActivity instance, SessionManager session) {
    // Stored with no check, so a null argument leaves session null.
    instance.session = session;
  }

  /**
   * Writes only HomeActivity's sitesTaskRepository field, separate from the value
   * AbstractHomeActivity receives through its own setter.
   */
  public static void injectSitesTaskRepository(HomeActivity instance,
      SitesTaskRepository sitesTaskRepository) {
    // Like the other setters here, it needs a non-private field in this package.
    instance.sitesTaskRepository = sitesTaskRepository;
  }

  /**
   * Assigns the OnboardingHelper straight into the field, with no validation.
   */
  public static void injectOnboardingHelper(HomeActivity instance,
      OnboardingHelper onboardingHelper) {
    // The value is stored as given, null included.
    instance.onboardingHelper = onboardingHelper;
  }

  /**
   * Stores the TalsatraMAMService as given, with no check. This is the last assignment injectMembers
   * makes.
   */
  public static void injectMamService(HomeActivity instance, TalsatraMAMService mamService) {
    // A direct field write that needs the field to be non-private and reachable from this package.
    instance.mamService = mamService;
  }
}
