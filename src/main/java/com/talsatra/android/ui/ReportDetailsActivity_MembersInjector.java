/*
 * Holds twenty-four providers, each received once through the constructor or the static create
 * factory and kept in a final field. On each injectMembers call it reads every provider with get()
 * and passes the value to a setter for one superclass layer of the activity. The order is fixed:
 * three AbstractTabsActivity members, then twelve BaseTalsatraActivity members, then nine
 * AbstractLinkHandlingActivity members. Because the fields never change after construction, one
 * injector can serve any number of activities, and every call asks the providers again rather than
 * reusing values from an earlier call.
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
 * Fills the injectable members of a ReportDetailsActivity by passing it to the static inject
 * methods of AbstractTabsActivity, BaseTalsatraActivity and AbstractLinkHandlingActivity. Each
 * member is set from its own Provider, so an activity gets one value per injected field.
 */
public final class ReportDetailsActivity_MembersInjector implements MembersInjector<ReportDetailsActivity> {
  /**
   * Supplies the Application given to AbstractTabsActivity; it is the first provider read in
   * injectMembers.
   */
  private final Provider<Application> appProvider;

  /**
   * SessionManager has three providers here (this one, sessionProvider and
   * linkHandlingSessionProvider). TalsatraPreferences, AccountsProvider and FormService each have
   * two. Whether the duplicates yield the same instance depends on the binding, not on this class.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Read only for AbstractTabsActivity's preferences member; basePreferencesProvider fills the
   * BaseTalsatraActivity member of the same type.
   */
  private final Provider<TalsatraPreferences> preferencesProvider;

  /**
   * Feeds BaseTalsatraActivity's accounts member, while linkHandlingAccountsProvider feeds the
   * AbstractLinkHandlingActivity one.
   */
  private final Provider<AccountsProvider> accountsProvider;

  /**
   * The only ActivityLock provider, read once per injectMembers call for BaseTalsatraActivity.
   */
  private final Provider<ActivityLock> lockProvider;

  /**
   * Feeds BaseTalsatraActivity's form service, while linkHandlingFormServiceProvider supplies
   * AbstractLinkHandlingActivity's.
   */
  private final Provider<FormService> formServiceProvider;

  private final Provider<TalsatraPreferences> basePreferencesProvider;

  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  private final Provider<OfflineBannerController> offlineBannerControllerProvider;

  /**
   * Second of the three SessionManager providers, used only for BaseTalsatraActivity's session
   * member.
   */
  private final Provider<SessionManager> sessionProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider;

  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<TalsatraConfigurations> configurationsProvider;

  /**
   * Third SessionManager provider, used only for AbstractLinkHandlingActivity's session member.
   */
  private final Provider<SessionManager> linkHandlingSessionProvider;

  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<AccountsProvider> linkHandlingAccountsProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<ReactFeatures> reactFeaturesProvider;

  private final Provider<FeedService> feedServiceProvider;

  private final Provider<FormService> linkHandlingFormServiceProvider;

  /**
   * Last provider read in injectMembers; its value goes to AbstractLinkHandlingActivity's cache
   * controller member.
   */
  private final Provider<CacheControllerProvider> cacheControllerProvider;

  /**
   * Parameter order is the contract with create and with whatever calls it. Four types appear more
   * than once: SessionManager three times, and TalsatraPreferences, AccountsProvider and
   * FormService twice each. Swapping two arguments of the same type still compiles, but it routes
   * a value into another superclass's member.
   */
  public ReportDetailsActivity_MembersInjector(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> preferencesProvider,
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
      Provider<SessionManager> linkHandlingSessionProvider,
      Provider<TaskManager> taskManagerProvider, Provider<FileManager> fileManagerProvider,
      Provider<AccountsProvider> linkHandlingAccountsProvider,
      Provider<OAuthService> oAuthServiceProvider, Provider<ReactFeatures> reactFeaturesProvider,
      Provider<FeedService> feedServiceProvider,
      Provider<FormService> linkHandlingFormServiceProvider,
      Provider<CacheControllerProvider> cacheControllerProvider) {
    // No argument is checked here. A null provider is stored as is and fails with a
    // NullPointerException only when injectMembers calls get() on it.
    this.appProvider = appProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.preferencesProvider = preferencesProvider;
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
    this.linkHandlingSessionProvider = linkHandlingSessionProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.linkHandlingAccountsProvider = linkHandlingAccountsProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.reactFeaturesProvider = reactFeaturesProvider;
    this.feedServiceProvider = feedServiceProvider;
    this.linkHandlingFormServiceProvider = linkHandlingFormServiceProvider;
    this.cacheControllerProvider = cacheControllerProvider;
  }

  /**
   * Static factory that passes its twenty-four arguments unchanged and in the same order to the
   * constructor; the declared return type is the MembersInjector interface.
   */
  public static MembersInjector<ReportDetailsActivity> create(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> preferencesProvider,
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
      Provider<SessionManager> linkHandlingSessionProvider,
      Provider<TaskManager> taskManagerProvider, Provider<FileManager> fileManagerProvider,
      Provider<AccountsProvider> linkHandlingAccountsProvider,
      Provider<OAuthService> oAuthServiceProvider, Provider<ReactFeatures> reactFeaturesProvider,
      Provider<FeedService> feedServiceProvider,
      Provider<FormService> linkHandlingFormServiceProvider,
      Provider<CacheControllerProvider> cacheControllerProvider) {
    // Each call builds a new injector, and nothing is shared between injectors except the
    // providers passed in.
    return new ReportDetailsActivity_MembersInjector(appProvider, sessionManagerProvider, preferencesProvider, accountsProvider, lockProvider,
        formServiceProvider, basePreferencesProvider, networkReceiverProvider, offlineBannerControllerProvider, sessionProvider, intentProvider,
        analyticsServiceProvider, offlineFormTableFactoryProvider, offlineFormManagerFactoryProvider,
        configurationsProvider, linkHandlingSessionProvider, taskManagerProvider, fileManagerProvider,
        linkHandlingAccountsProvider, oAuthServiceProvider, reactFeaturesProvider, feedServiceProvider,
        linkHandlingFormServiceProvider, cacheControllerProvider);
  }

  /**
   * Sets all twenty-four members in the order shown, with one get() per provider per call. If a
   * get() or a setter throws, the members set before it stay set and the rest are left untouched,
   * so the activity can end up partly injected. For example, if sessionManagerProvider.get()
   * throws, only the Application member has been set.
   */
  @Override
  public void injectMembers(ReportDetailsActivity instance) {
    // AbstractTabsActivity's three members go first, taken from the first SessionManager provider
    // and the first TalsatraPreferences provider.
    AbstractTabsActivity_MembersInjector.injectApp(instance, appProvider.get());
    AbstractTabsActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    AbstractTabsActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    // Members declared for BaseTalsatraActivity. Its preferences come from basePreferencesProvider,
    // separate from the AbstractTabsActivity preferences set above.
    BaseTalsatraActivity_MembersInjector.injectAccounts(instance, accountsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectLock(instance, lockProvider.get());
    // Form service for this layer comes from formServiceProvider; linkHandlingFormServiceProvider,
    // read near the end, is a separate provider.
    BaseTalsatraActivity_MembersInjector.injectFormService(instance, formServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectPreferences(instance, basePreferencesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, networkReceiverProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, offlineBannerControllerProvider.get());
    // This session comes from sessionProvider, not from sessionManagerProvider used above. The two
    // members hold the same instance only if both bindings return one.
    BaseTalsatraActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, intentProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    // Table factory is set before manager factory. Both factories are only passed through; neither
    // is built or called here.
    BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, offlineFormTableFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, offlineFormManagerFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, configurationsProvider.get());
    // Members declared for AbstractLinkHandlingActivity. Its session, accounts and form service
    // come from providers separate from the BaseTalsatraActivity ones, even though the types match.
    AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, linkHandlingSessionProvider.get());
    // Task and file managers each have a single provider and are injected only in this group.
    AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, taskManagerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    // Accounts for this layer come from linkHandlingAccountsProvider, so the BaseTalsatraActivity
    // accounts value set above is not reused here.
    AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, linkHandlingAccountsProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, reactFeaturesProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, feedServiceProvider.get());
    // Last of the duplicated types: this form service comes from linkHandlingFormServiceProvider,
    // independent of the BaseTalsatraActivity one.
    AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, linkHandlingFormServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, cacheControllerProvider.get());
  }
}
