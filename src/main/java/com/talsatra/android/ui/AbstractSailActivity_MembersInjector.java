/*
 * Implements dagger.MembersInjector for AbstractSailActivity by holding one Provider per injected
 * field and, on each injectMembers call, fetching a value from every provider and handing it to
 * the static inject methods of AbstractTabsActivity_MembersInjector,
 * BaseTalsatraActivity_MembersInjector and AbstractLinkHandlingActivity_MembersInjector. Several
 * fields share a type but belong to different classes, so providers of the same type are kept
 * apart by position, not by type. create and the constructor take the same providers in the same
 * order and store them unchanged; nothing else is kept between calls.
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
 * Sets the fields that the AbstractTabsActivity, BaseTalsatraActivity and
 * AbstractLinkHandlingActivity injectors fill on an AbstractSailActivity, using one provider per
 * field, 24 in all.
 */
@SuppressWarnings("javadoc")
public final class AbstractSailActivity_MembersInjector<A extends AbstractSailActivity> implements MembersInjector<AbstractSailActivity<A>> {
  /**
   * Feeds AbstractTabsActivity's app field; this and the next two providers are used first in
   * injectMembers.
   */
  private final Provider<Application> appProvider;

  /**
   * Feeds AbstractTabsActivity's sessionManager, one of three SessionManager providers.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Feeds AbstractTabsActivity's preferences field.
   */
  private final Provider<TalsatraPreferences> preferencesProvider;

  /**
   * Feeds BaseTalsatraActivity's accounts, and is filled from the constructor parameter named
   * accountsProvider2.
   */
  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<ActivityLock> lockProvider;

  /**
   * Feeds BaseTalsatraActivity's form service, and is filled from the constructor parameter named
   * formServiceProvider2.
   */
  private final Provider<FormService> formServiceProvider;

  /**
   * This has the same type as preferencesProvider, but it feeds BaseTalsatraActivity's preferences
   * field instead of AbstractTabsActivity's.
   */
  private final Provider<TalsatraPreferences> preferencesProvider2;

  /**
   * From here through configurationsProvider, each provider feeds one BaseTalsatraActivity field
   * of the matching name, in the order injectMembers uses them.
   */
  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  private final Provider<OfflineBannerController> offlineBannerControllerProvider;

  /**
   * sessionManagerProvider feeds AbstractTabsActivity's sessionManager, this one feeds
   * BaseTalsatraActivity's session, and sessionProvider2 feeds AbstractLinkHandlingActivity's
   * session.
   */
  private final Provider<SessionManager> sessionProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider;

  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<TalsatraConfigurations> configurationsProvider;

  /**
   * From here to the last field, each provider feeds one AbstractLinkHandlingActivity field, in
   * the order injectMembers uses them.
   */
  private final Provider<SessionManager> sessionProvider2;

  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<FileManager> fileManagerProvider;

  /**
   * This feeds AbstractLinkHandlingActivity's accounts field, while accountsProvider feeds
   * BaseTalsatraActivity's.
   */
  private final Provider<AccountsProvider> accountsProvider2;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<ReactFeatures> reactFeaturesProvider;

  private final Provider<FeedService> feedServiceProvider;

  /**
   * This feeds AbstractLinkHandlingActivity's form service, while formServiceProvider feeds
   * BaseTalsatraActivity's.
   */
  private final Provider<FormService> formServiceProvider2;

  private final Provider<CacheControllerProvider> cacheControllerProvider;

  /**
   * Parameter names run one step off the fields they fill: appProvider2 fills appProvider,
   * accountsProvider2 fills accountsProvider, accountsProvider3 fills accountsProvider2,
   * formServiceProvider2 fills formServiceProvider and formServiceProvider3 fills
   * formServiceProvider2. Because several parameters share a type, the compiler cannot catch two
   * swapped arguments of one type, such as the three SessionManager providers; only position
   * decides which field each one feeds.
   */
  public AbstractSailActivity_MembersInjector(Provider<Application> appProvider2,
      Provider<SessionManager> sessionManagerProvider, Provider<TalsatraPreferences> preferencesProvider,
      Provider<AccountsProvider> accountsProvider2, Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider2, Provider<TalsatraPreferences> preferencesProvider2,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> sessionProvider, Provider<IntentProvider> intentProviderProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProviderProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProviderProvider,
      Provider<TalsatraConfigurations> configurationsProvider, Provider<SessionManager> sessionProvider2,
      Provider<TaskManager> taskManagerProvider, Provider<FileManager> fileManagerProvider,
      Provider<AccountsProvider> accountsProvider3, Provider<OAuthService> oAuthServiceProvider,
      Provider<ReactFeatures> reactFeaturesProvider, Provider<FeedService> feedServiceProvider,
      Provider<FormService> formServiceProvider3,
      Provider<CacheControllerProvider> cacheControllerProviderProvider) {
    // Providers are stored, not called; no value is fetched until injectMembers runs.
    this.appProvider = appProvider2;
    this.sessionManagerProvider = sessionManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.accountsProvider = accountsProvider2;
    this.lockProvider = lockProvider;
    this.formServiceProvider = formServiceProvider2;
    this.preferencesProvider2 = preferencesProvider2;
    this.networkReceiverProvider = networkReceiverProvider;
    this.offlineBannerControllerProvider = offlineBannerControllerProvider;
    this.sessionProvider = sessionProvider;
    this.intentProvider = intentProviderProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.offlineFormTableFactoryProvider = offlineFormTableFactoryProviderProvider;
    this.offlineFormManagerFactoryProvider = offlineFormManagerFactoryProviderProvider;
    this.configurationsProvider = configurationsProvider;
    this.sessionProvider2 = sessionProvider2;
    this.taskManagerProvider = taskManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.accountsProvider2 = accountsProvider3;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.reactFeaturesProvider = reactFeaturesProvider;
    this.feedServiceProvider = feedServiceProvider;
    this.formServiceProvider2 = formServiceProvider3;
    this.cacheControllerProvider = cacheControllerProviderProvider;
  }

  /**
   * Static factory with the constructor's parameter list in the same order; A comes from the
   * caller's target type, since no argument mentions it.
   */
  public static <A extends AbstractSailActivity> MembersInjector<AbstractSailActivity<A>> create(
      Provider<Application> appProvider2, Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> preferencesProvider, Provider<AccountsProvider> accountsProvider2,
      Provider<ActivityLock> lockProvider, Provider<FormService> formServiceProvider2,
      Provider<TalsatraPreferences> preferencesProvider2, Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> sessionProvider, Provider<IntentProvider> intentProviderProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProviderProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProviderProvider,
      Provider<TalsatraConfigurations> configurationsProvider, Provider<SessionManager> sessionProvider2,
      Provider<TaskManager> taskManagerProvider, Provider<FileManager> fileManagerProvider,
      Provider<AccountsProvider> accountsProvider3, Provider<OAuthService> oAuthServiceProvider,
      Provider<ReactFeatures> reactFeaturesProvider, Provider<FeedService> feedServiceProvider,
      Provider<FormService> formServiceProvider3,
      Provider<CacheControllerProvider> cacheControllerProviderProvider) {
    // Passes every argument straight through in the same position, so callers of create and of the
    // constructor must use one order.
    return new AbstractSailActivity_MembersInjector<A>(appProvider2, sessionManagerProvider, preferencesProvider, accountsProvider2, lockProvider, formServiceProvider2, preferencesProvider2, networkReceiverProvider, offlineBannerControllerProvider, sessionProvider, intentProviderProvider, analyticsServiceProvider, offlineFormTableFactoryProviderProvider, offlineFormManagerFactoryProviderProvider, configurationsProvider, sessionProvider2, taskManagerProvider, fileManagerProvider, accountsProvider3, oAuthServiceProvider, reactFeaturesProvider, feedServiceProvider, formServiceProvider3, cacheControllerProviderProvider);
  }

  @Override
  public void injectMembers(final AbstractSailActivity<A> instance) {
    // The three AbstractTabsActivity fields are set first, then BaseTalsatraActivity's, then
    // AbstractLinkHandlingActivity's; a provider whose get throws stops injection partway, leaving
    // earlier fields set and later ones unset.
    AbstractTabsActivity_MembersInjector.injectApp(instance, appProvider.get());
    AbstractTabsActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    AbstractTabsActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    // The next twelve fill BaseTalsatraActivity's fields.
    BaseTalsatraActivity_MembersInjector.injectAccounts(instance, accountsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectLock(instance, lockProvider.get());
    BaseTalsatraActivity_MembersInjector.injectFormService(instance, formServiceProvider.get());
    // Uses preferencesProvider2, not preferencesProvider, which already went to
    // AbstractTabsActivity above.
    BaseTalsatraActivity_MembersInjector.injectPreferences(instance, preferencesProvider2.get());
    BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, networkReceiverProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, offlineBannerControllerProvider.get());
    BaseTalsatraActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, intentProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, offlineFormTableFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, offlineFormManagerFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, configurationsProvider.get());
    // The remaining nine fill AbstractLinkHandlingActivity's fields; for session, accounts and
    // form service they use sessionProvider2, accountsProvider2 and formServiceProvider2, not the
    // providers used above.
    AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, sessionProvider2.get());
    AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, taskManagerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, accountsProvider2.get());
    AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, reactFeaturesProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, feedServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, formServiceProvider2.get());
    // Last of the calls; a field added to any of the three classes needs a new provider field, a
    // constructor and create parameter in matching position, and a line in this list.
    AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, cacheControllerProvider.get());
  }
}
