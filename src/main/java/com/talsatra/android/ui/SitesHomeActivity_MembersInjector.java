/*
 * Copies dependencies into an existing SitesHomeActivity by taking one value from each stored
 * Provider and passing it to a setter. The providers arrive once, through create or the
 * constructor, and stay in final fields. Each later injectMembers call reads all of them again.
 * Most values go through the static setters of the AbstractTabsActivity, BaseTalsatraActivity,
 * AbstractLinkHandlingActivity and AbstractHomeActivity injectors. The last two go through this
 * class's own static setters, which write straight into fields of the activity.
 */
package com.talsatra.android.ui;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;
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
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.widget.OfflineBannerController;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a SitesHomeActivity from forty Providers, one Provider per field.
 * Several types come in more than once: four SessionManager, four TalsatraPreferences, three
 * FormService, and two each of AccountsProvider, ReactFeatures, CacheControllerProvider and
 * AnalyticsService. Each one feeds a different class's setter, so mixing them up still compiles
 * but hands a field the wrong binding.
 */
public final class SitesHomeActivity_MembersInjector implements MembersInjector<SitesHomeActivity> {
  /**
   * Supplies the Application for AbstractTabsActivity's setter; it is read on each injectMembers
   * call, never during construction.
   */
  private final Provider<Application> appProvider;

  /**
   * Feeds AbstractTabsActivity's SessionManager setter. Because sessionProvider,
   * linkSessionProvider and homeSessionManagerProvider hold the same type, the field used, not the
   * type, decides which setter a value reaches.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * TalsatraPreferences for the tabs setter only; sitesPreferencesProvider is the one that ends up
   * in this activity's own preferences field.
   */
  private final Provider<TalsatraPreferences> tabsPreferencesProvider;

  private final Provider<AccountsProvider> accountsProvider;

  /**
   * ActivityLock needs no import, so it lives in this package; its value goes to
   * BaseTalsatraActivity's lock setter.
   */
  private final Provider<ActivityLock> lockProvider;

  private final Provider<FormService> formServiceProvider;

  /**
   * Used only by BaseTalsatraActivity's injectPreferences, not by the injectPreferences of any
   * other injector.
   */
  private final Provider<TalsatraPreferences> basePreferencesProvider;

  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  private final Provider<OfflineBannerController> offlineBannerControllerProvider;

  /**
   * BaseTalsatraActivity's session setter reads this one, not sessionManagerProvider, even though
   * both are SessionManager.
   */
  private final Provider<SessionManager> sessionProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider;

  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<TalsatraConfigurations> configurationsProvider;

  /**
   * Begins the providers kept for AbstractLinkHandlingActivity's setters. This field,
   * linkAccountsProvider, linkReactFeaturesProvider and linkFormServiceProvider carry a link
   * prefix to tell them apart from same-typed fields.
   */
  private final Provider<SessionManager> linkSessionProvider;

  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<AccountsProvider> linkAccountsProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<ReactFeatures> linkReactFeaturesProvider;

  private final Provider<FeedService> feedServiceProvider;

  private final Provider<FormService> linkFormServiceProvider;

  /**
   * Although it has no link prefix, this CacheControllerProvider binding goes to
   * AbstractLinkHandlingActivity; homeCacheControllerProvider is the one AbstractHomeActivity
   * receives.
   */
  private final Provider<CacheControllerProvider> cacheControllerProvider;

  private final Provider<Bus> busProvider;

  /**
   * The home-prefixed fields from here on feed AbstractHomeActivity's setters; this ReactFeatures
   * is separate from linkReactFeaturesProvider.
   */
  private final Provider<ReactFeatures> homeReactFeaturesProvider;

  private final Provider<TalsatraPreferences> homePreferencesProvider;

  private final Provider<SitesService> sitesServiceProvider;

  private final Provider<CacheControllerProvider> homeCacheControllerProvider;

  /**
   * AbstractHomeActivity's AnalyticsService; analyticsServiceProvider feeds BaseTalsatraActivity's
   * setter of the same name instead.
   */
  private final Provider<AnalyticsService> homeAnalyticsServiceProvider;

  private final Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider;

  private final Provider<SessionManager> homeSessionManagerProvider;

  private final Provider<DeviceStatusRepository> deviceStatusRepositoryProvider;

  private final Provider<SitesTaskRepository> sitesTaskRepositoryProvider;

  private final Provider<AccountDataDbProvider> accountDataProvider;

  /**
   * Holds the androidx lifecycle ViewModelProvider.Factory that AbstractHomeActivity's setter
   * receives; nothing in this class builds a view model from it.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CustomFontDownloadManager> customFontDownloadManagerProvider;

  private final Provider<FormService> homeFormServiceProvider;

  /**
   * Along with sitesPreferencesProvider, one of only two providers whose values are written by
   * this class's own static setters rather than another injector's.
   */
  private final Provider<FileService> fileServiceProvider;

  /**
   * Last of the forty parameters in both the constructor and create, and the value that ends up in
   * SitesHomeActivity's own preferences field.
   */
  private final Provider<TalsatraPreferences> sitesPreferencesProvider;

  /**
   * Stores each provider as given, without calling get() and without null checks, so building the
   * injector creates none of the dependencies. A null provider fails only later, when
   * injectMembers calls get() on it.
   */
  public SitesHomeActivity_MembersInjector(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> tabsPreferencesProvider,
      Provider<AccountsProvider> accountsProvider, Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider,
      Provider<TalsatraPreferences> basePreferencesProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> sessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<SessionManager> linkSessionProvider, Provider<TaskManager> taskManagerProvider,
      Provider<FileManager> fileManagerProvider, Provider<AccountsProvider> linkAccountsProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<ReactFeatures> linkReactFeaturesProvider, Provider<FeedService> feedServiceProvider,
      Provider<FormService> linkFormServiceProvider,
      Provider<CacheControllerProvider> cacheControllerProvider, Provider<Bus> busProvider,
      Provider<ReactFeatures> homeReactFeaturesProvider,
      Provider<TalsatraPreferences> homePreferencesProvider,
      Provider<SitesService> sitesServiceProvider,
      Provider<CacheControllerProvider> homeCacheControllerProvider,
      Provider<AnalyticsService> homeAnalyticsServiceProvider,
      Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider,
      Provider<SessionManager> homeSessionManagerProvider,
      Provider<DeviceStatusRepository> deviceStatusRepositoryProvider,
      Provider<SitesTaskRepository> sitesTaskRepositoryProvider,
      Provider<AccountDataDbProvider> accountDataProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CustomFontDownloadManager> customFontDownloadManagerProvider,
      Provider<FormService> homeFormServiceProvider, Provider<FileService> fileServiceProvider,
      Provider<TalsatraPreferences> sitesPreferencesProvider) {
    // The assignments mirror the parameter list one to one. Dropping one would leave a final field
    // unassigned, which does not compile.
    this.appProvider = appProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.tabsPreferencesProvider = tabsPreferencesProvider;
    this.accountsProvider = accountsProvider;
    this.lockProvider = lockProvider;
    this.formServiceProvider = formServiceProvider;
    this.basePreferencesProvider = basePreferencesProvider;
    this.networkReceiverProvider = networkReceiverProvider;
    this.offlineBannerControllerProvider = offlineBannerControllerProvider;
    this.sessionProvider = sessionProvider;
    this.intentProvider = intentProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.offlineFormTableFactoryProvider = offlineFormTableFactoryProvider;
    this.offlineFormManagerFactoryProvider = offlineFormManagerFactoryProvider;
    this.configurationsProvider = configurationsProvider;
    this.linkSessionProvider = linkSessionProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.linkAccountsProvider = linkAccountsProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.linkReactFeaturesProvider = linkReactFeaturesProvider;
    this.feedServiceProvider = feedServiceProvider;
    this.linkFormServiceProvider = linkFormServiceProvider;
    this.cacheControllerProvider = cacheControllerProvider;
    this.busProvider = busProvider;
    this.homeReactFeaturesProvider = homeReactFeaturesProvider;
    this.homePreferencesProvider = homePreferencesProvider;
    this.sitesServiceProvider = sitesServiceProvider;
    this.homeCacheControllerProvider = homeCacheControllerProvider;
    this.homeAnalyticsServiceProvider = homeAnalyticsServiceProvider;
    this.firebaseRegistrationServiceProvider = firebaseRegistrationServiceProvider;
    this.homeSessionManagerProvider = homeSessionManagerProvider;
    this.deviceStatusRepositoryProvider = deviceStatusRepositoryProvider;
    this.sitesTaskRepositoryProvider = sitesTaskRepositoryProvider;
    this.accountDataProvider = accountDataProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.customFontDownloadManagerProvider = customFontDownloadManagerProvider;
    this.homeFormServiceProvider = homeFormServiceProvider;
    this.fileServiceProvider = fileServiceProvider;
    this.sitesPreferencesProvider = sitesPreferencesProvider;
  }

  /**
   * Forwards all forty providers to the constructor unchanged and returns the result typed as the
   * MembersInjector interface, so callers holding it see only injectMembers.
   */
  public static MembersInjector<SitesHomeActivity> create(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> tabsPreferencesProvider,
      Provider<AccountsProvider> accountsProvider, Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider,
      Provider<TalsatraPreferences> basePreferencesProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> sessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<SessionManager> linkSessionProvider, Provider<TaskManager> taskManagerProvider,
      Provider<FileManager> fileManagerProvider, Provider<AccountsProvider> linkAccountsProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<ReactFeatures> linkReactFeaturesProvider, Provider<FeedService> feedServiceProvider,
      Provider<FormService> linkFormServiceProvider,
      Provider<CacheControllerProvider> cacheControllerProvider, Provider<Bus> busProvider,
      Provider<ReactFeatures> homeReactFeaturesProvider,
      Provider<TalsatraPreferences> homePreferencesProvider,
      Provider<SitesService> sitesServiceProvider,
      Provider<CacheControllerProvider> homeCacheControllerProvider,
      Provider<AnalyticsService> homeAnalyticsServiceProvider,
      Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider,
      Provider<SessionManager> homeSessionManagerProvider,
      Provider<DeviceStatusRepository> deviceStatusRepositoryProvider,
      Provider<SitesTaskRepository> sitesTaskRepositoryProvider,
      Provider<AccountDataDbProvider> accountDataProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<CustomFontDownloadManager> customFontDownloadManagerProvider,
      Provider<FormService> homeFormServiceProvider, Provider<FileService> fileServiceProvider,
      Provider<TalsatraPreferences> sitesPreferencesProvider) {
    // Argument positions must match the constructor's. For example, swapping
    // linkReactFeaturesProvider (21st) and homeReactFeaturesProvider (26th) would still
    // type-check, since both are Provider<ReactFeatures>.
    return new SitesHomeActivity_MembersInjector(appProvider, sessionManagerProvider, tabsPreferencesProvider, accountsProvider, lockProvider, formServiceProvider, basePreferencesProvider, networkReceiverProvider, offlineBannerControllerProvider, sessionProvider, intentProvider, analyticsServiceProvider, offlineFormTableFactoryProvider, offlineFormManagerFactoryProvider, configurationsProvider, linkSessionProvider, taskManagerProvider, fileManagerProvider, linkAccountsProvider, oAuthServiceProvider, linkReactFeaturesProvider, feedServiceProvider, linkFormServiceProvider, cacheControllerProvider, busProvider, homeReactFeaturesProvider, homePreferencesProvider, sitesServiceProvider, homeCacheControllerProvider, homeAnalyticsServiceProvider, firebaseRegistrationServiceProvider, homeSessionManagerProvider, deviceStatusRepositoryProvider, sitesTaskRepositoryProvider, accountDataProvider, viewModelFactoryProvider, customFontDownloadManagerProvider, homeFormServiceProvider, fileServiceProvider, sitesPreferencesProvider);
  }

  /**
   * Each call takes exactly one value from every provider, so injecting two activities calls each
   * get() twice; whether they then share an object depends on how each Provider is bound. A get()
   * that throws stops the run partway: fields set by earlier lines keep their values and later
   * ones are never set.
   */
  @Override
  public void injectMembers(SitesHomeActivity instance) {
    // The order is AbstractTabsActivity setters, then BaseTalsatraActivity, then
    // AbstractLinkHandlingActivity, then AbstractHomeActivity, and last SitesHomeActivity's own
    // two. Each setter writes only its own field, so the order matters only if one of those
    // setters reads a field set by another.
    AbstractTabsActivity_MembersInjector.injectApp(instance, appProvider.get());
    // This is one of four SessionManager bindings. The others are sessionProvider
    // (BaseTalsatraActivity), linkSessionProvider (AbstractLinkHandlingActivity) and
    // homeSessionManagerProvider (AbstractHomeActivity).
    AbstractTabsActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // This is the first of four TalsatraPreferences bindings. It goes to AbstractTabsActivity, while
    // basePreferencesProvider, homePreferencesProvider and sitesPreferencesProvider feed the
    // BaseTalsatraActivity, AbstractHomeActivity and SitesHomeActivity setters.
    AbstractTabsActivity_MembersInjector.injectPreferences(instance, tabsPreferencesProvider.get());
    // The next twelve lines are BaseTalsatraActivity setters. This one reads accountsProvider, not
    // linkAccountsProvider.
    BaseTalsatraActivity_MembersInjector.injectAccounts(instance, accountsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectLock(instance, lockProvider.get());
    BaseTalsatraActivity_MembersInjector.injectFormService(instance, formServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectPreferences(instance, basePreferencesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, networkReceiverProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, offlineBannerControllerProvider.get());
    BaseTalsatraActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, intentProvider.get());
    // Reads analyticsServiceProvider; homeAnalyticsServiceProvider goes to AbstractHomeActivity's
    // setter further down.
    BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, offlineFormTableFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, offlineFormManagerFactoryProvider.get());
    // Configurations closes the BaseTalsatraActivity block and has a single binding, unlike the
    // preferences, session and analytics values set above it.
    BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, configurationsProvider.get());
    // AbstractLinkHandlingActivity gets its own SessionManager, AccountsProvider, ReactFeatures,
    // FormService and CacheControllerProvider providers, separate from the ones used for
    // BaseTalsatraActivity and AbstractHomeActivity.
    AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, linkSessionProvider.get());
    // Of the nine AbstractLinkHandlingActivity setters, only task manager, file manager, OAuth
    // service and feed service have no same-typed twin elsewhere in this injector.
    AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, taskManagerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, linkAccountsProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, linkReactFeaturesProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, feedServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, linkFormServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, cacheControllerProvider.get());
    // AbstractHomeActivity takes a third set of the shared types: ReactFeatures,
    // TalsatraPreferences, CacheControllerProvider, AnalyticsService, SessionManager and
    // FormService.
    AbstractHomeActivity_MembersInjector.injectBus(instance, busProvider.get());
    AbstractHomeActivity_MembersInjector.injectReactFeatures(instance, homeReactFeaturesProvider.get());
    AbstractHomeActivity_MembersInjector.injectPreferences(instance, homePreferencesProvider.get());
    AbstractHomeActivity_MembersInjector.injectSitesService(instance, sitesServiceProvider.get());
    AbstractHomeActivity_MembersInjector.injectCacheControllerProvider(instance, homeCacheControllerProvider.get());
    AbstractHomeActivity_MembersInjector.injectAnalyticsService(instance, homeAnalyticsServiceProvider.get());
    AbstractHomeActivity_MembersInjector.injectFirebaseRegistrationService(instance, firebaseRegistrationServiceProvider.get());
    AbstractHomeActivity_MembersInjector.injectSessionManager(instance, homeSessionManagerProvider.get());
    AbstractHomeActivity_MembersInjector.injectDeviceStatusRepository(instance, deviceStatusRepositoryProvider.get());
    AbstractHomeActivity_MembersInjector.injectSitesTaskRepository(instance, sitesTaskRepositoryProvider.get());
    AbstractHomeActivity_MembersInjector.injectAccountDataProvider(instance, accountDataProvider.get());
    // The factory is only passed on here, and no view model is created during injection.
    AbstractHomeActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AbstractHomeActivity_MembersInjector.injectCustomFontDownloadManager(instance, customFontDownloadManagerProvider.get());
    // Last AbstractHomeActivity setter. homeFormServiceProvider gives the third FormService value
    // handed out in this call, after formServiceProvider and linkFormServiceProvider.
    AbstractHomeActivity_MembersInjector.injectFormService(instance, homeFormServiceProvider.get());
    // These unqualified calls resolve to this class's static setters below, not to the
    // injectPreferences of the other injectors, because no class is named before them.
    injectFileService(instance, fileServiceProvider.get());
    // Runs last, so the sitesPreferencesProvider value is the final TalsatraPreferences written
    // during injection.
    injectPreferences(instance, sitesPreferencesProvider.get());
  }

  /**
   * Writes the field directly, which compiles only because the field is reachable from this
   * package. The value is stored as passed, null included, and nothing else on the activity
   * changes.
   */
  public static void injectFileService(SitesHomeActivity instance, FileService fileService) {
    instance.fileService = fileService;
  }

  /**
   * Shares its name with the injectPreferences methods on the other injectors but takes a
   * SitesHomeActivity, so it assigns the preferences field as resolved from that static type.
   */
  public static void injectPreferences(SitesHomeActivity instance,
      TalsatraPreferences preferences) {
    instance.preferences = preferences;
  }
}
