/*
 * Fills every injectable field of a ReactRecordDetailsActivity from a fixed set of Dagger
 * Providers. The constructor, or the static create factory that forwards to it, only stores the
 * thirty-three providers, and nothing is fetched until injectMembers runs. injectMembers then
 * calls get() on each provider once per call and hands the result to a static setter. It works
 * through the fields of AbstractTabsActivity first, then BaseTalsatraActivity, then
 * AbstractLinkHandlingActivity, and last the four fields of ReactRecordDetailsActivity itself,
 * which it sets through the static inject methods at the bottom. The injector holds no state
 * beyond the providers, so one instance can fill any number of activities, calling get() afresh
 * each time.
 */
package com.talsatra.android.ui;

import android.app.Application;
import android.content.res.Resources;

import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.ClientFeatures;
import com.talsatra.android.ReactFeatures;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.database.OfflineFormTableFactory;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.DataSyncStateRepository;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.OAuthService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TaskManager;
import com.talsatra.android.service.offline.OfflineEvaluatorController;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.ui.authdata.AuthDataManager;
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncSessionRestoreHandler;
import com.talsatra.android.utils.ReactInstanceHandler;
import com.talsatra.android.widget.OfflineBannerController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injectable fields of a ReactRecordDetailsActivity, including those declared by the
 * classes it extends. Each Provider feeds exactly one field, so the same type can appear several
 * times here (three SessionManager, three AccountsProvider, two each of TalsatraPreferences,
 * FormService and AnalyticsService), one per declaring class.
 */
public final class ReactRecordDetailsActivity_MembersInjector implements MembersInjector<ReactRecordDetailsActivity> {
  private final Provider<Application> appProvider;
  /**
   * Feeds the SessionManager field set through AbstractTabsActivity_MembersInjector.
   * baseSessionProvider and linkSessionProvider feed the two other SessionManager fields, and the
   * three are told apart only by position, so the compiler cannot catch them being mixed up.
   */
  private final Provider<SessionManager> sessionManagerProvider;
  /**
   * Feeds the TalsatraPreferences field set through AbstractTabsActivity_MembersInjector.
   * basePreferencesProvider feeds the separate field set through
   * BaseTalsatraActivity_MembersInjector.
   */
  private final Provider<TalsatraPreferences> preferencesProvider;
  /**
   * Feeds the accounts field set through BaseTalsatraActivity_MembersInjector.
   * linkAccountsProvider feeds AbstractLinkHandlingActivity's accounts field, and
   * activityAccountsProvider feeds the activity's own field.
   */
  private final Provider<AccountsProvider> accountsProvider;
  private final Provider<ActivityLock> lockProvider;
  /**
   * Feeds the FormService field set through BaseTalsatraActivity_MembersInjector.
   * linkFormServiceProvider feeds the one set through
   * AbstractLinkHandlingActivity_MembersInjector.
   */
  private final Provider<FormService> formServiceProvider;
  private final Provider<TalsatraPreferences> basePreferencesProvider;
  private final Provider<NetworkChangeReceiver> networkReceiverProvider;
  private final Provider<OfflineBannerController> offlineBannerControllerProvider;
  private final Provider<SessionManager> baseSessionProvider;
  private final Provider<IntentProvider> intentProvider;
  /**
   * Feeds the AnalyticsService field set through BaseTalsatraActivity_MembersInjector.
   * activityAnalyticsServiceProvider feeds the activity's own analyticsService field.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;
  private final Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider;
  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;
  private final Provider<TalsatraConfigurations> configurationsProvider;
  private final Provider<ClientFeatures> clientFeaturesProvider;
  private final Provider<AuthDataManager> authDataManagerProvider;
  private final Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider;
  private final Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider;
  private final Provider<SessionManager> linkSessionProvider;
  private final Provider<TaskManager> taskManagerProvider;
  private final Provider<FileManager> fileManagerProvider;
  private final Provider<AccountsProvider> linkAccountsProvider;
  private final Provider<OAuthService> oAuthServiceProvider;
  private final Provider<ReactFeatures> reactFeaturesProvider;
  private final Provider<FeedService> feedServiceProvider;
  private final Provider<FormService> linkFormServiceProvider;
  /**
   * A Provider of CacheControllerProvider, so get() yields the CacheControllerProvider object
   * itself, and that object is what injectCacheControllerProvider receives.
   */
  private final Provider<CacheControllerProvider> cacheControllerProvider;
  private final Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;
  /**
   * Feeds this activity's own accountsProvider field, not the accounts field set through
   * BaseTalsatraActivity_MembersInjector or AbstractLinkHandlingActivity_MembersInjector.
   */
  private final Provider<AccountsProvider> activityAccountsProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<ReactInstanceHandler> reactInstanceHandlerProvider;
  private final Provider<AnalyticsService> activityAnalyticsServiceProvider;

  /**
   * Copies each argument into the field of the same name without calling get() or checking for
   * null. A null provider therefore shows up only as a NullPointerException when injectMembers
   * reaches its get() call. Because several parameters share a type (three AccountsProvider, for
   * one), a swapped pair still compiles but routes objects into the wrong fields, so the argument
   * order must match the field pairing here.
   */
  public ReactRecordDetailsActivity_MembersInjector(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<TalsatraPreferences> preferencesProvider,
      Provider<AccountsProvider> accountsProvider, Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider, Provider<TalsatraPreferences> basePreferencesProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> baseSessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider, Provider<ClientFeatures> clientFeaturesProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider,
      Provider<SessionManager> linkSessionProvider, Provider<TaskManager> taskManagerProvider,
      Provider<FileManager> fileManagerProvider, Provider<AccountsProvider> linkAccountsProvider,
      Provider<OAuthService> oAuthServiceProvider, Provider<ReactFeatures> reactFeaturesProvider,
      Provider<FeedService> feedServiceProvider, Provider<FormService> linkFormServiceProvider,
      Provider<CacheControllerProvider> cacheControllerProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<AccountsProvider> activityAccountsProvider, Provider<Resources> resourcesProvider,
      Provider<ReactInstanceHandler> reactInstanceHandlerProvider,
      Provider<AnalyticsService> activityAnalyticsServiceProvider) {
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
    this.reactFeaturesProvider = reactFeaturesProvider;
    this.feedServiceProvider = feedServiceProvider;
    this.linkFormServiceProvider = linkFormServiceProvider;
    this.cacheControllerProvider = cacheControllerProvider;
    this.offlineEvaluatorControllerProvider = offlineEvaluatorControllerProvider;
    this.activityAccountsProvider = activityAccountsProvider;
    this.resourcesProvider = resourcesProvider;
    this.reactInstanceHandlerProvider = reactInstanceHandlerProvider;
    this.activityAnalyticsServiceProvider = activityAnalyticsServiceProvider;
  }

  /**
   * Static factory that passes all thirty-three providers to the constructor in the same order and
   * returns the injector typed only as MembersInjector. Callers then depend only on injectMembers.
   */
  public static MembersInjector<ReactRecordDetailsActivity> create(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<TalsatraPreferences> preferencesProvider,
      Provider<AccountsProvider> accountsProvider, Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider, Provider<TalsatraPreferences> basePreferencesProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> baseSessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider, Provider<ClientFeatures> clientFeaturesProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider,
      Provider<SessionManager> linkSessionProvider, Provider<TaskManager> taskManagerProvider,
      Provider<FileManager> fileManagerProvider, Provider<AccountsProvider> linkAccountsProvider,
      Provider<OAuthService> oAuthServiceProvider, Provider<ReactFeatures> reactFeaturesProvider,
      Provider<FeedService> feedServiceProvider, Provider<FormService> linkFormServiceProvider,
      Provider<CacheControllerProvider> cacheControllerProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<AccountsProvider> activityAccountsProvider, Provider<Resources> resourcesProvider,
      Provider<ReactInstanceHandler> reactInstanceHandlerProvider,
      Provider<AnalyticsService> activityAnalyticsServiceProvider) {
    return new ReactRecordDetailsActivity_MembersInjector(appProvider, sessionManagerProvider, preferencesProvider, accountsProvider, lockProvider, formServiceProvider, basePreferencesProvider, networkReceiverProvider, offlineBannerControllerProvider, baseSessionProvider, intentProvider, analyticsServiceProvider, offlineFormTableFactoryProvider, offlineFormManagerFactoryProvider, configurationsProvider, clientFeaturesProvider, authDataManagerProvider, dataSyncStateRepositoryProvider, dataSyncSessionRestoreHandlerProvider, linkSessionProvider, taskManagerProvider, fileManagerProvider, linkAccountsProvider, oAuthServiceProvider, reactFeaturesProvider, feedServiceProvider, linkFormServiceProvider, cacheControllerProvider, offlineEvaluatorControllerProvider, activityAccountsProvider, resourcesProvider, reactInstanceHandlerProvider, activityAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(ReactRecordDetailsActivity instance) {
    // Each get() runs just before its setter, in the order written. If a provider throws, the
    // fields set before it keep their values and every later field stays unset, leaving the
    // activity partly injected.
    AbstractTabsActivity_MembersInjector.injectApp(instance, appProvider.get());
    AbstractTabsActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    AbstractTabsActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    // Starts the BaseTalsatraActivity fields. This accounts field takes its object from
    // accountsProvider, which is distinct from the providers used for
    // AbstractLinkHandlingActivity's accounts and for the activity's own accountsProvider field.
    BaseTalsatraActivity_MembersInjector.injectAccounts(instance, accountsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectLock(instance, lockProvider.get());
    BaseTalsatraActivity_MembersInjector.injectFormService(instance, formServiceProvider.get());
    // A second TalsatraPreferences field, separate from the one set through
    // AbstractTabsActivity_MembersInjector above. Both must be set because each class reads its
    // own field.
    BaseTalsatraActivity_MembersInjector.injectPreferences(instance, basePreferencesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, networkReceiverProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, offlineBannerControllerProvider.get());
    // Sets BaseTalsatraActivity's session from baseSessionProvider, not from
    // sessionManagerProvider, so it can hold a different SessionManager than the
    // AbstractTabsActivity field.
    BaseTalsatraActivity_MembersInjector.injectSession(instance, baseSessionProvider.get());
    BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, intentProvider.get());
    // Sets BaseTalsatraActivity's AnalyticsService. The activity's own analyticsService field is
    // set separately at the end from activityAnalyticsServiceProvider.
    BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, offlineFormTableFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, offlineFormManagerFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, configurationsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, clientFeaturesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, authDataManagerProvider.get());
    BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, dataSyncStateRepositoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, dataSyncSessionRestoreHandlerProvider.get());
    // Starts the AbstractLinkHandlingActivity fields. Its session, accounts and form service each
    // come from their own provider, not from the ones used for the superclass fields above.
    AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, linkSessionProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, taskManagerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, linkAccountsProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, reactFeaturesProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, feedServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, linkFormServiceProvider.get());
    // Passes the result of cacheControllerProvider.get(), a CacheControllerProvider, as the value
    // to store, not the Provider wrapper.
    AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, cacheControllerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(instance, offlineEvaluatorControllerProvider.get());
    // Sets the activity's own four fields last, after every inherited field, through the static
    // methods below rather than through another class's injector.
    injectAccountsProvider(instance, activityAccountsProvider.get());
    injectResources(instance, resourcesProvider.get());
    injectReactInstanceHandler(instance, reactInstanceHandlerProvider.get());
    injectAnalyticsService(instance, activityAnalyticsServiceProvider.get());
  }

  /**
   * Writes the field directly, so the field cannot be private to ReactRecordDetailsActivity. A
   * null instance throws NullPointerException here, while a null accountsProvider is stored as is.
   * Being public and static, it can be called with any instance without building this injector.
   */
  public static void injectAccountsProvider(ReactRecordDetailsActivity instance,
      AccountsProvider accountsProvider) {
    instance.accountsProvider = accountsProvider;
  }

  /**
   * Stores the given Resources on the activity with no null check. Like the other setters here, it
   * overwrites any value already in the field.
   */
  public static void injectResources(ReactRecordDetailsActivity instance, Resources resources) {
    instance.resources = resources;
  }

  /**
   * Stores the given ReactInstanceHandler on the activity. A null argument is stored as is, and a
   * null instance throws NullPointerException.
   */
  public static void injectReactInstanceHandler(ReactRecordDetailsActivity instance,
      ReactInstanceHandler reactInstanceHandler) {
    instance.reactInstanceHandler = reactInstanceHandler;
  }

  /**
   * Sets this class's analyticsService field. The one written through
   * BaseTalsatraActivity_MembersInjector.injectAnalyticsService comes from a different provider and
   * may hold a different object.
   */
  public static void injectAnalyticsService(ReactRecordDetailsActivity instance,
      AnalyticsService analyticsService) {
    // Plain field write with no null check. Calling it again replaces the earlier object, and the
    // field set through BaseTalsatraActivity_MembersInjector.injectAnalyticsService is left as it
    // was.
    instance.analyticsService = analyticsService;
  }
}
