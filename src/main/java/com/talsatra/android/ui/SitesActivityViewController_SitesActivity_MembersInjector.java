/*
 * Fills the injected fields of a SitesActivity after the instance is created. The constructor or
 * create takes thirty-eight Providers and only stores them. A later call to injectMembers calls
 * get() on each provider once and passes each value to a static setter on the members injector of
 * the class that declares the field. The setters run in a fixed order by declaring class:
 * AbstractTabsActivity, BaseTalsatraActivity, AbstractLinkHandlingActivity, then
 * AbstractHomeActivity. The only state is the final provider fields, which never change after
 * construction, so one injector can serve any number of instances.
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
 * Sets the injected fields of SitesActivity by handing each value to the injector of the class
 * that declares the field: AbstractTabsActivity, BaseTalsatraActivity, AbstractLinkHandlingActivity
 * and AbstractHomeActivity. The instance passes through every one of these, so it has to be
 * assignable to each of those types. Fields are left unset until injectMembers runs on the
 * instance.
 */
public final class SitesActivityViewController_SitesActivity_MembersInjector implements MembersInjector<SitesActivityViewController.SitesActivity> {
  /**
   * Each provider feeds exactly one field. Several types appear more than once (SessionManager,
   * TalsatraPreferences, FormService, AccountsProvider, AnalyticsService, ReactFeatures,
   * CacheControllerProvider) because different classes in the hierarchy each declare their own
   * field of that type.
   */
  private final Provider<Application> appProvider;

  /**
   * One of four SessionManager providers, used only by
   * AbstractTabsActivity_MembersInjector.injectSessionManager. The providers baseSessionProvider,
   * linkSessionProvider and homeSessionManagerProvider fill the session fields of the other three
   * classes.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Three TalsatraPreferences providers are kept: this one, basePreferencesProvider and
   * homePreferencesProvider. They go to separate fields, so each can be bound differently without
   * affecting the others.
   */
  private final Provider<TalsatraPreferences> preferencesProvider;

  /**
   * Fills BaseTalsatraActivity's accounts field; linkAccountsProvider is the second
   * AccountsProvider and fills the matching field on AbstractLinkHandlingActivity.
   */
  private final Provider<AccountsProvider> accountsProvider;

  /**
   * The only ActivityLock provider, read once per injectMembers call for
   * BaseTalsatraActivity_MembersInjector.injectLock.
   */
  private final Provider<ActivityLock> lockProvider;

  /**
   * First of three FormService providers, used by BaseTalsatraActivity; linkFormServiceProvider
   * and homeFormServiceProvider fill the other two FormService fields.
   */
  private final Provider<FormService> formServiceProvider;

  private final Provider<TalsatraPreferences> basePreferencesProvider;

  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  private final Provider<OfflineBannerController> offlineBannerControllerProvider;

  /**
   * Fills BaseTalsatraActivity's session field through injectSession, a different setter name from
   * the injectSessionManager used for the tabs and home fields of the same type.
   */
  private final Provider<SessionManager> baseSessionProvider;

  private final Provider<IntentProvider> intentProvider;

  /**
   * AnalyticsService for BaseTalsatraActivity; homeAnalyticsServiceProvider fills the
   * AbstractHomeActivity field of the same type.
   */
  private final Provider<AnalyticsService> baseAnalyticsServiceProvider;

  /**
   * The table factory here and the manager factory below are two distinct types, each with its own
   * provider and its own setter.
   */
  private final Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider;

  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<TalsatraConfigurations> configurationsProvider;

  private final Provider<SessionManager> linkSessionProvider;

  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<AccountsProvider> linkAccountsProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  /**
   * ReactFeatures for AbstractLinkHandlingActivity; homeReactFeaturesProvider supplies the other
   * ReactFeatures field, on AbstractHomeActivity.
   */
  private final Provider<ReactFeatures> linkReactFeaturesProvider;

  private final Provider<FeedService> feedServiceProvider;

  private final Provider<FormService> linkFormServiceProvider;

  /**
   * CacheControllerProvider is itself a type here, so this field is a Provider of a
   * CacheControllerProvider; homeCacheControllerProvider is the second one.
   */
  private final Provider<CacheControllerProvider> linkCacheControllerProvider;

  /**
   * Otto event Bus, set only on AbstractHomeActivity.
   */
  private final Provider<Bus> busProvider;

  private final Provider<ReactFeatures> homeReactFeaturesProvider;

  private final Provider<TalsatraPreferences> homePreferencesProvider;

  private final Provider<SitesService> sitesServiceProvider;

  private final Provider<CacheControllerProvider> homeCacheControllerProvider;

  private final Provider<AnalyticsService> homeAnalyticsServiceProvider;

  private final Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider;

  private final Provider<SessionManager> homeSessionManagerProvider;

  private final Provider<DeviceStatusRepository> deviceStatusRepositoryProvider;

  private final Provider<SitesTaskRepository> sitesTaskRepositoryProvider;

  private final Provider<AccountDataDbProvider> accountDataProvider;

  /**
   * A Provider of the androidx ViewModelProvider.Factory, not of a ViewModelProvider;
   * injectViewModelFactory receives the factory.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<CustomFontDownloadManager> customFontDownloadManagerProvider;

  /**
   * Last constructor parameter and the value that injectMembers sets last.
   */
  private final Provider<FormService> homeFormServiceProvider;

  /**
   * Stores the providers without calling get(), so building the injector creates none of the
   * dependencies. No argument is checked for null. A null provider shows up only as a
   * NullPointerException when injectMembers reaches its get() call, after the earlier fields are
   * already set.
   */
  public SitesActivityViewController_SitesActivity_MembersInjector(
      Provider<Application> appProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> preferencesProvider, Provider<AccountsProvider> accountsProvider,
      Provider<ActivityLock> lockProvider, Provider<FormService> formServiceProvider,
      Provider<TalsatraPreferences> basePreferencesProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> baseSessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> baseAnalyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<SessionManager> linkSessionProvider, Provider<TaskManager> taskManagerProvider,
      Provider<FileManager> fileManagerProvider, Provider<AccountsProvider> linkAccountsProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<ReactFeatures> linkReactFeaturesProvider,
      Provider<FeedService> feedServiceProvider, Provider<FormService> linkFormServiceProvider,
      Provider<CacheControllerProvider> linkCacheControllerProvider, Provider<Bus> busProvider,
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
      Provider<FormService> homeFormServiceProvider) {
    // Each parameter is copied to the field of the same name. Several parameters share a type, so
    // two swapped assignments in this block would still compile and quietly send a value to
    // another class's field.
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
    this.baseAnalyticsServiceProvider = baseAnalyticsServiceProvider;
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
    this.linkCacheControllerProvider = linkCacheControllerProvider;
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
  }

  /**
   * Static factory with the same parameters in the same order as the constructor. It returns the
   * MembersInjector interface type, so callers never need to name this class.
   */
  public static MembersInjector<SitesActivityViewController.SitesActivity> create(
      Provider<Application> appProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> preferencesProvider, Provider<AccountsProvider> accountsProvider,
      Provider<ActivityLock> lockProvider, Provider<FormService> formServiceProvider,
      Provider<TalsatraPreferences> basePreferencesProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> baseSessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> baseAnalyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<SessionManager> linkSessionProvider, Provider<TaskManager> taskManagerProvider,
      Provider<FileManager> fileManagerProvider, Provider<AccountsProvider> linkAccountsProvider,
      Provider<OAuthService> oAuthServiceProvider,
      Provider<ReactFeatures> linkReactFeaturesProvider,
      Provider<FeedService> feedServiceProvider, Provider<FormService> linkFormServiceProvider,
      Provider<CacheControllerProvider> linkCacheControllerProvider, Provider<Bus> busProvider,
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
      Provider<FormService> homeFormServiceProvider) {
    // Arguments are passed on by position. There are four SessionManager providers and three each
    // of TalsatraPreferences and FormService, and the compiler checks only types, so this order
    // must match the constructor exactly.
    return new SitesActivityViewController_SitesActivity_MembersInjector(appProvider, sessionManagerProvider, preferencesProvider, accountsProvider, lockProvider, formServiceProvider, basePreferencesProvider, networkReceiverProvider, offlineBannerControllerProvider, baseSessionProvider, intentProvider, baseAnalyticsServiceProvider, offlineFormTableFactoryProvider, offlineFormManagerFactoryProvider, configurationsProvider, linkSessionProvider, taskManagerProvider, fileManagerProvider, linkAccountsProvider, oAuthServiceProvider, linkReactFeaturesProvider, feedServiceProvider, linkFormServiceProvider, linkCacheControllerProvider, busProvider, homeReactFeaturesProvider, homePreferencesProvider, sitesServiceProvider, homeCacheControllerProvider, homeAnalyticsServiceProvider, firebaseRegistrationServiceProvider, homeSessionManagerProvider, deviceStatusRepositoryProvider, sitesTaskRepositoryProvider, accountDataProvider, viewModelFactoryProvider, customFontDownloadManagerProvider, homeFormServiceProvider);
  }

  /**
   * Makes thirty-eight assignments in a fixed order, with one get() per provider on every call.
   * Calling it twice on the same instance fetches every value again and overwrites the fields. If
   * any get() throws, the call stops there: the fields before it stay set and the ones after it
   * stay untouched.
   */
  @Override
  public void injectMembers(SitesActivityViewController.SitesActivity instance) {
    // AbstractTabsActivity group of three fields: the Application plus the first SessionManager
    // and the first TalsatraPreferences.
    AbstractTabsActivity_MembersInjector.injectApp(instance, appProvider.get());
    AbstractTabsActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    AbstractTabsActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    // Fields declared on BaseTalsatraActivity. The lock, the network receiver and the offline banner
    // controller are only injected here, so code in the other classes that needs them has to reach
    // them through this class.
    BaseTalsatraActivity_MembersInjector.injectAccounts(instance, accountsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectLock(instance, lockProvider.get());
    BaseTalsatraActivity_MembersInjector.injectFormService(instance, formServiceProvider.get());
    // This is a separate preferences field from the one set on AbstractTabsActivity above, even
    // though both are TalsatraPreferences.
    BaseTalsatraActivity_MembersInjector.injectPreferences(instance, basePreferencesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, networkReceiverProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, offlineBannerControllerProvider.get());
    // BaseTalsatraActivity's own session field, the second of the four SessionManager values set
    // on the instance.
    BaseTalsatraActivity_MembersInjector.injectSession(instance, baseSessionProvider.get());
    BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, intentProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, baseAnalyticsServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, offlineFormTableFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, offlineFormManagerFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, configurationsProvider.get());
    // AbstractLinkHandlingActivity group of nine fields. It starts with its own session field from
    // linkSessionProvider, separate from the session set on BaseTalsatraActivity just above.
    AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, linkSessionProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, taskManagerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    // Second AccountsProvider field. It is fetched again instead of reusing the value given to
    // BaseTalsatraActivity, so whether the two fields hold the same object depends on how the
    // bindings are scoped.
    AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, linkAccountsProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider.get());
    // First of two ReactFeatures values; the AbstractHomeActivity group fetches its own from a
    // separate provider.
    AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, linkReactFeaturesProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, feedServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, linkFormServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, linkCacheControllerProvider.get());
    // AbstractHomeActivity group, the largest at fourteen fields, covering the bus, services,
    // repositories, the view model factory and the font download manager.
    AbstractHomeActivity_MembersInjector.injectBus(instance, busProvider.get());
    AbstractHomeActivity_MembersInjector.injectReactFeatures(instance, homeReactFeaturesProvider.get());
    // Third preferences field, separate from the tabs and base preferences fields even though all
    // three share a type.
    AbstractHomeActivity_MembersInjector.injectPreferences(instance, homePreferencesProvider.get());
    AbstractHomeActivity_MembersInjector.injectSitesService(instance, sitesServiceProvider.get());
    // Second CacheControllerProvider value, taken from homeCacheControllerProvider and not shared
    // with the link-handling field set earlier.
    AbstractHomeActivity_MembersInjector.injectCacheControllerProvider(instance, homeCacheControllerProvider.get());
    AbstractHomeActivity_MembersInjector.injectAnalyticsService(instance, homeAnalyticsServiceProvider.get());
    AbstractHomeActivity_MembersInjector.injectFirebaseRegistrationService(instance, firebaseRegistrationServiceProvider.get());
    // Fourth and last SessionManager value. Each of the four session fields gets its own get()
    // call.
    AbstractHomeActivity_MembersInjector.injectSessionManager(instance, homeSessionManagerProvider.get());
    AbstractHomeActivity_MembersInjector.injectDeviceStatusRepository(instance, deviceStatusRepositoryProvider.get());
    AbstractHomeActivity_MembersInjector.injectSitesTaskRepository(instance, sitesTaskRepositoryProvider.get());
    AbstractHomeActivity_MembersInjector.injectAccountDataProvider(instance, accountDataProvider.get());
    AbstractHomeActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AbstractHomeActivity_MembersInjector.injectCustomFontDownloadManager(instance, customFontDownloadManagerProvider.get());
    // The third FormService field, alongside the ones on BaseTalsatraActivity and
    // AbstractLinkHandlingActivity. All three are fetched independently, one get() each.
    AbstractHomeActivity_MembersInjector.injectFormService(instance, homeFormServiceProvider.get());
  }
}
