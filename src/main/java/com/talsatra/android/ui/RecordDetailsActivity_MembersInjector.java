/*
 * Fills the injected fields of a RecordDetailsActivity from twenty-four javax.inject providers.
 * Construction, directly or through create, only records the providers. Each injectMembers call
 * fetches one value from every provider and passes it to a static helper on one of three other
 * members injectors, in three fixed groups: tabs, base and link-handling. Apart from the final
 * provider references nothing is kept, so a single instance can serve many activities, and each
 * activity gets whatever its providers yield when it is injected.
 */
package com.talsatra.android.ui;

import android.app.Application;

import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.ReactFeatures;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.database.OfflineFormTableFactory;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.OAuthService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TaskManager;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.widget.OfflineBannerController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger MembersInjector for RecordDetailsActivity only. The helpers it calls do the field writes,
 * so this class holds just the mapping from each provider to its helper and the order of the
 * calls.
 */
public final class RecordDetailsActivity_MembersInjector implements MembersInjector<RecordDetailsActivity> {
  /**
   * The first three providers feed AbstractTabsActivity_MembersInjector, the next twelve feed
   * BaseTalsatraActivity_MembersInjector, and the last nine feed
   * AbstractLinkHandlingActivity_MembersInjector, in the same order as the calls in injectMembers.
   */
  private final Provider<Application> appProvider;

  /**
   * One of three SessionManager providers. This one feeds the tabs helper injectSessionManager,
   * while sessionProvider and sessionProvider2 go to the injectSession helpers of the base and
   * link-handling injectors respectively.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  /**
   * Read by the base helper injectAccounts, while accountsProvider2 is read by the link-handling
   * helper, so these same-typed fields must not be swapped.
   */
  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<ActivityLock> lockProvider;

  /**
   * Read by the base injectFormService; formServiceProvider2 serves the link-handling helper with
   * the same name.
   */
  private final Provider<FormService> formServiceProvider;

  /**
   * Kept apart from preferencesProvider because it fills a different field through a different
   * helper. Whether both fields end up with the same TalsatraPreferences object depends on how that
   * type is bound, not on this class.
   */
  private final Provider<TalsatraPreferences> preferencesProvider2;

  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  private final Provider<OfflineBannerController> offlineBannerControllerProvider;

  /**
   * Second SessionManager provider, used within the base group of injectMembers.
   */
  private final Provider<SessionManager> sessionProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider;

  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<TalsatraConfigurations> configurationsProvider;

  /**
   * Third SessionManager provider, used at the start of the link-handling group.
   */
  private final Provider<SessionManager> sessionProvider2;

  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<AccountsProvider> accountsProvider2;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<ReactFeatures> reactFeaturesProvider;

  private final Provider<FeedService> feedServiceProvider;

  private final Provider<FormService> formServiceProvider2;

  private final Provider<CacheControllerProvider> cacheControllerProvider;

  /**
   * Argument order must match the field list. Several parameters share a type (three
   * SessionManager, two TalsatraPreferences, two AccountsProvider, two FormService), so swapping two
   * of them still compiles but routes a value into the wrong field.
   */
  public RecordDetailsActivity_MembersInjector(
      Provider<Application> appProvider, 
      Provider<SessionManager> sessionManagerProvider, 
      Provider<TalsatraPreferences> preferencesProvider, 
      Provider<AccountsProvider> accountsProvider, 
      Provider<ActivityLock> lockProvider, 
      Provider<FormService> formServiceProvider, 
      Provider<TalsatraPreferences> preferencesProvider2, 
      Provider<NetworkChangeReceiver> networkReceiverProvider, 
      Provider<OfflineBannerController> offlineBannerControllerProvider, 
      Provider<SessionManager> sessionProvider, 
      Provider<IntentProvider> intentProvider, 
      Provider<AnalyticsService> analyticsServiceProvider, 
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider, 
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider, 
      Provider<TalsatraConfigurations> configurationsProvider, 
      Provider<SessionManager> sessionProvider2, 
      Provider<TaskManager> taskManagerProvider, 
      Provider<FileManager> fileManagerProvider, 
      Provider<AccountsProvider> accountsProvider2, 
      Provider<OAuthService> oAuthServiceProvider, 
      Provider<ReactFeatures> reactFeaturesProvider, 
      Provider<FeedService> feedServiceProvider, 
      Provider<FormService> formServiceProvider2, 
      Provider<CacheControllerProvider> cacheControllerProvider) {
    // Assignments only, with no get() calls. A provider that cannot supply a value yet, or a null
    // provider, does no harm until injectMembers reaches it.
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
    this.sessionProvider2 = sessionProvider2;
    this.taskManagerProvider = taskManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.accountsProvider2 = accountsProvider2;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.reactFeaturesProvider = reactFeaturesProvider;
    this.feedServiceProvider = feedServiceProvider;
    this.formServiceProvider2 = formServiceProvider2;
    this.cacheControllerProvider = cacheControllerProvider;
  }

  /**
   * Static factory that passes its twenty-four arguments straight to the constructor in the same
   * positions and returns the injector as MembersInjector<RecordDetailsActivity>, so callers need
   * not name this class.
   */
  public static MembersInjector<RecordDetailsActivity> create(
      Provider<Application> appProvider, 
      Provider<SessionManager> sessionManagerProvider, 
      Provider<TalsatraPreferences> preferencesProvider, 
      Provider<AccountsProvider> accountsProvider, 
      Provider<ActivityLock> lockProvider, 
      Provider<FormService> formServiceProvider, 
      Provider<TalsatraPreferences> preferencesProvider2, 
      Provider<NetworkChangeReceiver> networkReceiverProvider, 
      Provider<OfflineBannerController> offlineBannerControllerProvider, 
      Provider<SessionManager> sessionProvider, 
      Provider<IntentProvider> intentProvider, 
      Provider<AnalyticsService> analyticsServiceProvider, 
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider, 
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider, 
      Provider<TalsatraConfigurations> configurationsProvider, 
      Provider<SessionManager> sessionProvider2, 
      Provider<TaskManager> taskManagerProvider, 
      Provider<FileManager> fileManagerProvider, 
      Provider<AccountsProvider> accountsProvider2, 
      Provider<OAuthService> oAuthServiceProvider, 
      Provider<ReactFeatures> reactFeaturesProvider, 
      Provider<FeedService> feedServiceProvider, 
      Provider<FormService> formServiceProvider2, 
      Provider<CacheControllerProvider> cacheControllerProvider) {  
      // Every call yields a new injector that refers to the same provider objects it was given.
      return new RecordDetailsActivity_MembersInjector(appProvider, sessionManagerProvider, preferencesProvider, accountsProvider, lockProvider, formServiceProvider, preferencesProvider2, networkReceiverProvider, offlineBannerControllerProvider, sessionProvider, intentProvider, analyticsServiceProvider, offlineFormTableFactoryProvider, offlineFormManagerFactoryProvider, configurationsProvider, sessionProvider2, taskManagerProvider, fileManagerProvider, accountsProvider2, oAuthServiceProvider, reactFeaturesProvider, feedServiceProvider, formServiceProvider2, cacheControllerProvider);
  }

  /**
   * Resolves and injects all twenty-four dependencies in a single pass. A provider's binding
   * decides whether get() returns a new or a shared object, so injecting the same activity twice
   * may swap in different objects. If any get() or helper throws partway, the fields from earlier
   * calls are already set and the later ones are left unwritten.
   */
  @Override
  public void injectMembers(RecordDetailsActivity instance) {
    // Tabs group: the Application, the first SessionManager and the first TalsatraPreferences,
    // taken in field order.
    AbstractTabsActivity_MembersInjector.injectApp(instance, appProvider.get());
    AbstractTabsActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    AbstractTabsActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    // Base group starts here and closes with injectConfigurations, taking the fields from
    // accountsProvider to configurationsProvider in the order they are declared.
    BaseTalsatraActivity_MembersInjector.injectAccounts(instance, accountsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectLock(instance, lockProvider.get());
    BaseTalsatraActivity_MembersInjector.injectFormService(instance, formServiceProvider.get());
    // The base helper's injectPreferences gets the second TalsatraPreferences provider, in a call
    // separate from the tabs injectPreferences above.
    BaseTalsatraActivity_MembersInjector.injectPreferences(instance, preferencesProvider2.get());
    BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, networkReceiverProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, offlineBannerControllerProvider.get());
    // The base injectSession is fed by sessionProvider, the middle one of the three SessionManager
    // providers.
    BaseTalsatraActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, intentProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, offlineFormTableFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, offlineFormManagerFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, configurationsProvider.get());
    // Link-handling group starts here. Its injectSession reads sessionProvider2, so SessionManager
    // values reach this activity through three separate helpers.
    AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, sessionProvider2.get());
    AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, taskManagerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    // Reads accountsProvider2 rather than the accountsProvider used by the base group.
    AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, accountsProvider2.get());
    AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, reactFeaturesProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, feedServiceProvider.get());
    // Reads formServiceProvider2; the base injectFormService earlier used formServiceProvider.
    AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, formServiceProvider2.get());
    // Last call; after it returns, every field handled by this injector has been written from its
    // provider.
    AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, cacheControllerProvider.get());
  }
}
