/*
 * Fills the dependency fields of an OpenCaseActivity that already exists from twenty-one
 * javax.inject providers. Inherited fields are set through the AbstractTabsActivity and
 * BaseTalsatraActivity injectors, while the activity's own session and feedService are set by this
 * class's static setters. The constructor or create stores the providers in one fixed positional
 * order, and nothing is resolved until injectMembers runs. That method calls get once on each
 * provider and passes each value to its setter. The injector holds only these final provider
 * fields, so one instance can inject any number of activities.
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
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.ui.authdata.AuthDataManager;
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncSessionRestoreHandler;
import com.talsatra.android.widget.OfflineBannerController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets OpenCaseActivity's injected fields on an instance that already exists, including the fields
 * declared by AbstractTabsActivity and BaseTalsatraActivity. It keeps providers rather than values,
 * so every injectMembers call fetches from them again.
 */
public final class OpenCaseActivity_MembersInjector implements MembersInjector<OpenCaseActivity> {
  /**
   * Feeds AbstractTabsActivity's app field through AbstractTabsActivity_MembersInjector.injectApp.
   */
  private final Provider<Application> appProvider;

  /**
   * Feeds AbstractTabsActivity's sessionManager field; one of the three SessionManager providers
   * described at sessionProvider.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * This is the second TalsatraPreferences provider. It feeds AbstractTabsActivity's preferences
   * field, while preferencesProvider feeds BaseTalsatraActivity's.
   */
  private final Provider<TalsatraPreferences> tabsPreferencesProvider;

  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<ActivityLock> lockProvider;

  private final Provider<FormService> formServiceProvider;

  /**
   * Feeds BaseTalsatraActivity's preferences field; compare tabsPreferencesProvider, which has the
   * same type.
   */
  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  private final Provider<OfflineBannerController> offlineBannerControllerProvider;

  /**
   * This is one of three SessionManager providers. sessionManagerProvider feeds
   * AbstractTabsActivity, this one feeds BaseTalsatraActivity, and caseSessionProvider feeds
   * OpenCaseActivity's own session field.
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
   * Feeds the session field assigned by this class's injectSession, the last SessionManager set
   * during injectMembers.
   */
  private final Provider<SessionManager> caseSessionProvider;

  private final Provider<FeedService> feedServiceProvider;

  /**
   * Parameters are positional and several share a type: three SessionManager and two
   * TalsatraPreferences. A swapped argument still compiles but fills the wrong field, so this order
   * must match create and the field list.
   */
  public OpenCaseActivity_MembersInjector(
      Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> tabsPreferencesProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> sessionProvider,
      Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<ClientFeatures> clientFeaturesProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider,
      Provider<SessionManager> caseSessionProvider,
      Provider<FeedService> feedServiceProvider) {
    // Only stores the providers; no get call happens here, so building the injector creates none
    // of the dependencies.
    this.appProvider = appProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.tabsPreferencesProvider = tabsPreferencesProvider;
    this.accountsProvider = accountsProvider;
    this.lockProvider = lockProvider;
    this.formServiceProvider = formServiceProvider;
    this.preferencesProvider = preferencesProvider;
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
    this.caseSessionProvider = caseSessionProvider;
    this.feedServiceProvider = feedServiceProvider;
  }

  /**
   * Static factory that returns the injector as the MembersInjector interface; it adds nothing
   * beyond the constructor.
   */
  public static MembersInjector<OpenCaseActivity> create(
      Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> tabsPreferencesProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> sessionProvider,
      Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<ClientFeatures> clientFeaturesProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider,
      Provider<SessionManager> caseSessionProvider,
      Provider<FeedService> feedServiceProvider) {
    // Arguments are forwarded in exactly the constructor's parameter order; because three
    // parameters share SessionManager and two share TalsatraPreferences, reordering them here
    // would compile and silently cross-wire fields.
    return new OpenCaseActivity_MembersInjector(appProvider, sessionManagerProvider, tabsPreferencesProvider, accountsProvider, lockProvider, formServiceProvider, preferencesProvider, networkReceiverProvider, offlineBannerControllerProvider, sessionProvider, intentProvider, analyticsServiceProvider, offlineFormTableFactoryProvider, offlineFormManagerFactoryProvider, configurationsProvider, clientFeaturesProvider, authDataManagerProvider, dataSyncStateRepositoryProvider, dataSyncSessionRestoreHandlerProvider, caseSessionProvider, feedServiceProvider);
  }

  @Override
  public void injectMembers(OpenCaseActivity instance) {
    // Fields are set in three groups: the three AbstractTabsActivity fields, then the sixteen
    // BaseTalsatraActivity fields, then OpenCaseActivity's two. If any get throws, the fields
    // before it stay set and those after it are left untouched.
    AbstractTabsActivity_MembersInjector.injectApp(instance, appProvider.get());
    AbstractTabsActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // Uses tabsPreferencesProvider, not preferencesProvider; both return TalsatraPreferences, so
    // the two calls can be swapped without a compile error.
    AbstractTabsActivity_MembersInjector.injectPreferences(instance, tabsPreferencesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAccounts(instance, accountsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectLock(instance, lockProvider.get());
    BaseTalsatraActivity_MembersInjector.injectFormService(instance, formServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, networkReceiverProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, offlineBannerControllerProvider.get());
    // BaseTalsatraActivity's session comes from sessionProvider, distinct from the
    // sessionManagerProvider used at the AbstractTabsActivity step and the caseSessionProvider
    // used below.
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
    // OpenCaseActivity's session is assigned after BaseTalsatraActivity's and comes from a separate
    // provider, so the two need not hold the same SessionManager.
    injectSession(instance, caseSessionProvider.get());
    // Last assignment; feedService is the only FeedService this activity receives from the
    // injector.
    injectFeedService(instance, feedServiceProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null argument is stored as is; being static, it lets
   * a caller set this one field without building the injector.
   */
  public static void injectSession(OpenCaseActivity instance, SessionManager session) {
    instance.session = session;
  }

  /**
   * Like injectSession, a direct static assignment that needs none of the other twenty providers.
   */
  public static void injectFeedService(OpenCaseActivity instance, FeedService feedService) {
    instance.feedService = feedService;
  }
}
