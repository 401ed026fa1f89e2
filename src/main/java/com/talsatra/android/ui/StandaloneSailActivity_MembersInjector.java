/*
 * Fills the injected fields of a StandaloneSailActivity that already exists, drawing one value
 * from each of twenty-four javax.inject providers and passing it to the static setter helpers of
 * the activity's superclasses. The providers are captured once, through the constructor or the
 * static create, and are never replaced. Each injectMembers call then runs a fresh get() on every
 * one of them, in a fixed order. So one injector can serve many activity instances, and whether
 * those instances share a dependency depends only on how each provider's binding is scoped.
 */
package com.talsatra.android.ui;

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
 * Implements Dagger's MembersInjector, which sets fields on an object built elsewhere; that suits
 * an activity, since Android creates it and no injectable constructor is called.
 */
public final class StandaloneSailActivity_MembersInjector implements MembersInjector<StandaloneSailActivity> {

  /**
   * Supplies the android.app.Application set through AbstractTabsActivity's app setter, the first
   * value injected.
   */
  private final Provider<android.app.Application> appProvider;

  /**
   * First of three SessionManager providers: this one feeds AbstractTabsActivity's
   * injectSessionManager, sessionProvider feeds BaseTalsatraActivity's session setter and
   * sessionProvider2 feeds AbstractLinkHandlingActivity's, each through its own get() call.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  /**
   * Feeds BaseTalsatraActivity's accounts setter; accountsProvider2 feeds the
   * AbstractLinkHandlingActivity one with its own get().
   */
  private final Provider<AccountsProvider> accountsProvider;

  /**
   * Provides the ActivityLock for BaseTalsatraActivity's lock setter.
   */
  private final Provider<ActivityLock> lockProvider;

  /**
   * Feeds BaseTalsatraActivity's form service setter; formServiceProvider2 carries the same type
   * for AbstractLinkHandlingActivity.
   */
  private final Provider<FormService> formServiceProvider;

  /**
   * Same type as preferencesProvider but a separate provider, because it feeds a different field
   * (the BaseTalsatraActivity one). The two fields can hold different instances if the binding is
   * unscoped.
   */
  private final Provider<TalsatraPreferences> preferencesProvider2;

  /**
   * Provides the NetworkChangeReceiver object that BaseTalsatraActivity's setter stores; this
   * injector only hands it over and registers nothing.
   */
  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  private final Provider<OfflineBannerController> offlineBannerControllerProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider;

  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<TalsatraConfigurations> configurationsProvider;

  private final Provider<SessionManager> sessionProvider2;

  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<AccountsProvider> accountsProvider2;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<ReactFeatures> reactFeaturesProvider;

  private final Provider<FeedService> feedServiceProvider;

  private final Provider<FormService> formServiceProvider2;

  /**
   * Its get() returns a CacheControllerProvider object, which is itself stored on the activity
   * rather than used here to produce a value.
   */
  private final Provider<CacheControllerProvider> cacheControllerProvider;

  /**
   * Only stores the references; no get() runs here, so nothing is resolved until injectMembers.
   * Arguments bind by position, and several neighbours share a type (three SessionManager, and two
   * each of TalsatraPreferences, AccountsProvider and FormService), so swapping two of those still
   * compiles but routes a value to the wrong field.
   */
  public StandaloneSailActivity_MembersInjector(
      Provider<android.app.Application> appProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<TalsatraPreferences> preferencesProvider,
      Provider<AccountsProvider> accountsProvider, Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider, Provider<TalsatraPreferences> preferencesProvider2,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> sessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<SessionManager> sessionProvider2, Provider<TaskManager> taskManagerProvider,
      Provider<FileManager> fileManagerProvider, Provider<AccountsProvider> accountsProvider2,
      Provider<OAuthService> oAuthServiceProvider, Provider<ReactFeatures> reactFeaturesProvider,
      Provider<FeedService> feedServiceProvider, Provider<FormService> formServiceProvider2,
      Provider<CacheControllerProvider> cacheControllerProvider) {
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
   * Static factory taking the same twenty-four providers in the same order as the constructor and
   * returning the injector typed as the MembersInjector interface, so callers need not name this
   * class.
   */
  public static MembersInjector<StandaloneSailActivity> create(
      Provider<android.app.Application> appProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<TalsatraPreferences> preferencesProvider,
      Provider<AccountsProvider> accountsProvider, Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider, Provider<TalsatraPreferences> preferencesProvider2,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> sessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<SessionManager> sessionProvider2, Provider<TaskManager> taskManagerProvider,
      Provider<FileManager> fileManagerProvider, Provider<AccountsProvider> accountsProvider2,
      Provider<OAuthService> oAuthServiceProvider, Provider<ReactFeatures> reactFeaturesProvider,
      Provider<FeedService> feedServiceProvider, Provider<FormService> formServiceProvider2,
      Provider<CacheControllerProvider> cacheControllerProvider) {
    // Passes every provider straight through in parameter order with no checks, so a null provider
    // only shows up as a NullPointerException when injectMembers calls get() on it.
    return new StandaloneSailActivity_MembersInjector(appProvider, sessionManagerProvider, preferencesProvider, accountsProvider, lockProvider, formServiceProvider, preferencesProvider2, networkReceiverProvider, offlineBannerControllerProvider, sessionProvider, intentProvider, analyticsServiceProvider, offlineFormTableFactoryProvider, offlineFormManagerFactoryProvider, configurationsProvider, sessionProvider2, taskManagerProvider, fileManagerProvider, accountsProvider2, oAuthServiceProvider, reactFeaturesProvider, feedServiceProvider, formServiceProvider2, cacheControllerProvider);
  }

  /**
   * Calls run in groups: AbstractTabsActivity fields, then BaseTalsatraActivity, then
   * AbstractLinkHandlingActivity. Where two groups set a field of the same name, each goes to its
   * own class's helper, so neither value replaces the other.
   */
  @Override
  public void injectMembers(StandaloneSailActivity instance) {
    // Each get() runs just before its setter, so values are resolved in this order; if a
    // provider's get() throws, the exception leaves injectMembers and every field set on later
    // lines stays unassigned.
    AbstractTabsActivity_MembersInjector.injectApp(instance, appProvider.get());
    AbstractTabsActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    AbstractTabsActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAccounts(instance, accountsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectLock(instance, lockProvider.get());
    BaseTalsatraActivity_MembersInjector.injectFormService(instance, formServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectPreferences(instance, preferencesProvider2.get());
    BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, networkReceiverProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, offlineBannerControllerProvider.get());
    // BaseTalsatraActivity's session is drawn from sessionProvider here, and
    // AbstractLinkHandlingActivity's from sessionProvider2 by a separate get() below; with an
    // unscoped binding the two can be different SessionManager objects.
    BaseTalsatraActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, intentProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, offlineFormTableFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, offlineFormManagerFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, configurationsProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, sessionProvider2.get());
    AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, taskManagerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    // Takes accountsProvider2, whose value is fetched separately from the one set earlier through
    // BaseTalsatraActivity's accounts setter.
    AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, accountsProvider2.get());
    AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, reactFeaturesProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, feedServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, formServiceProvider2.get());
    // Final setter; only after it returns are all twenty-four values in place on the activity.
    AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, cacheControllerProvider.get());
  }
}
