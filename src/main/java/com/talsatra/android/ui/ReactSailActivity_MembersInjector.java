/*
 * Fills the injectable fields of a ReactSailActivity from 39 javax.inject providers, implementing
 * Dagger's MembersInjector. The create factory and the constructor only store the providers, and
 * no value is fetched until injectMembers runs. injectMembers calls get() on each provider and
 * hands the result to a static setter. Some setters belong to other activity injectors, and the
 * rest are the public static inject methods at the end of this class, which assign straight to
 * ReactSailActivity's fields. Because those setters are public and static, any one of them can
 * also be called on its own to set a single field without touching the others.
 */
package com.talsatra.android.ui;

import android.app.Application;
import android.content.res.Resources;

import androidx.lifecycle.ViewModelProvider;

import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.ClientFeatures;
import com.talsatra.android.ReactFeatures;
import com.talsatra.android.database.AccountDataDbProvider;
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
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Populates the fields of a ReactSailActivity from Dagger providers. Each field of the activity's
 * class chain that takes an injected value gets its own provider here, so one dependency type can
 * appear several times. TalsatraPreferences appears twice, SessionManager three times,
 * AccountsProvider three times and FormService three times.
 */
public final class ReactSailActivity_MembersInjector implements MembersInjector<ReactSailActivity> {
  /**
   * appProvider, sessionManagerProvider and tabsPreferencesProvider are the three providers whose
   * values go to AbstractTabsActivity_MembersInjector in injectMembers.
   */
  private final Provider<Application> appProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TalsatraPreferences> tabsPreferencesProvider;

  /**
   * From accountsProvider down to dataSyncSessionRestoreHandlerProvider, these sixteen providers
   * feed the setters of BaseTalsatraActivity_MembersInjector.
   */
  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<ActivityLock> lockProvider;

  private final Provider<FormService> formServiceProvider;

  /**
   * A second TalsatraPreferences provider, separate from tabsPreferencesProvider. Each feeds a
   * different injectPreferences helper, so the two fields can hold different objects when their
   * bindings supply different ones.
   */
  private final Provider<TalsatraPreferences> basePreferencesProvider;

  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  private final Provider<OfflineBannerController> offlineBannerControllerProvider;

  /**
   * One of three SessionManager providers. This one goes to
   * BaseTalsatraActivity_MembersInjector.injectSession, while sessionManagerProvider and
   * linkSessionProvider feed the tabs and link-handling levels.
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
   * From linkSessionProvider down to offlineEvaluatorControllerProvider, these ten providers feed
   * AbstractLinkHandlingActivity_MembersInjector.
   */
  private final Provider<SessionManager> linkSessionProvider;

  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<AccountsProvider> linkAccountsProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<ReactFeatures> reactFeaturesProvider;

  private final Provider<FeedService> feedServiceProvider;

  private final Provider<FormService> linkFormServiceProvider;

  /**
   * Supplies a CacheControllerProvider object to the link-handling level. reactCacheProvider
   * supplies the same type separately for ReactSailActivity's own cacheProvider field.
   */
  private final Provider<CacheControllerProvider> cacheControllerProvider;

  private final Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;

  /**
   * From reactAccountsProvider to busProvider, the last ten providers feed the static setters
   * defined in this class, which write ReactSailActivity's own fields.
   */
  private final Provider<AccountsProvider> reactAccountsProvider;

  private final Provider<CacheControllerProvider> reactCacheProvider;

  private final Provider<AccountDataDbProvider> accountDataProvider;

  /**
   * Second OfflineFormManagerFactory provider, used for ReactSailActivity's own field.
   * offlineFormManagerFactoryProvider feeds the BaseTalsatraActivity level instead.
   */
  private final Provider<OfflineFormManagerFactory> reactOfflineFormManagerFactoryProvider;

  private final Provider<ReactInstanceHandler> reactInstanceHandlerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<FormService> reactFormServiceProvider;

  private final Provider<AnalyticsService> reactAnalyticsServiceProvider;

  private final Provider<Bus> busProvider;

  /**
   * Stores each provider as given, without calling get() or checking for null. A null provider
   * surfaces only later, as a NullPointerException when injectMembers reaches its get() call, and
   * by then the fields before it have already been set.
   */
  public ReactSailActivity_MembersInjector(Provider<Application> appProvider,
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
      Provider<ClientFeatures> clientFeaturesProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider,
      Provider<SessionManager> linkSessionProvider, Provider<TaskManager> taskManagerProvider,
      Provider<FileManager> fileManagerProvider, Provider<AccountsProvider> linkAccountsProvider,
      Provider<OAuthService> oAuthServiceProvider, Provider<ReactFeatures> reactFeaturesProvider,
      Provider<FeedService> feedServiceProvider, Provider<FormService> linkFormServiceProvider,
      Provider<CacheControllerProvider> cacheControllerProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<AccountsProvider> reactAccountsProvider,
      Provider<CacheControllerProvider> reactCacheProvider,
      Provider<AccountDataDbProvider> accountDataProvider,
      Provider<OfflineFormManagerFactory> reactOfflineFormManagerFactoryProvider,
      Provider<ReactInstanceHandler> reactInstanceHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Resources> resourcesProvider, Provider<FormService> reactFormServiceProvider,
      Provider<AnalyticsService> reactAnalyticsServiceProvider, Provider<Bus> busProvider) {
    // Each parameter goes to the field of the same name. The fields are final, so these are their
    // only writes and the injector's providers never change after construction.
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
    this.reactAccountsProvider = reactAccountsProvider;
    this.reactCacheProvider = reactCacheProvider;
    this.accountDataProvider = accountDataProvider;
    this.reactOfflineFormManagerFactoryProvider = reactOfflineFormManagerFactoryProvider;
    this.reactInstanceHandlerProvider = reactInstanceHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.reactFormServiceProvider = reactFormServiceProvider;
    this.reactAnalyticsServiceProvider = reactAnalyticsServiceProvider;
    this.busProvider = busProvider;
  }

  /**
   * Returns a new injector on every call, passing the arguments on in the constructor's order.
   * Several parameters share a type: sessionManagerProvider, sessionProvider and
   * linkSessionProvider are all Provider<SessionManager>. Swapping two of them still compiles, but
   * each value then lands in the wrong level's field.
   */
  public static MembersInjector<ReactSailActivity> create(Provider<Application> appProvider,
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
      Provider<ClientFeatures> clientFeaturesProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider,
      Provider<SessionManager> linkSessionProvider, Provider<TaskManager> taskManagerProvider,
      Provider<FileManager> fileManagerProvider, Provider<AccountsProvider> linkAccountsProvider,
      Provider<OAuthService> oAuthServiceProvider, Provider<ReactFeatures> reactFeaturesProvider,
      Provider<FeedService> feedServiceProvider, Provider<FormService> linkFormServiceProvider,
      Provider<CacheControllerProvider> cacheControllerProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<AccountsProvider> reactAccountsProvider,
      Provider<CacheControllerProvider> reactCacheProvider,
      Provider<AccountDataDbProvider> accountDataProvider,
      Provider<OfflineFormManagerFactory> reactOfflineFormManagerFactoryProvider,
      Provider<ReactInstanceHandler> reactInstanceHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Resources> resourcesProvider, Provider<FormService> reactFormServiceProvider,
      Provider<AnalyticsService> reactAnalyticsServiceProvider, Provider<Bus> busProvider) {
    return new ReactSailActivity_MembersInjector(appProvider, sessionManagerProvider, tabsPreferencesProvider, accountsProvider, lockProvider, formServiceProvider, basePreferencesProvider, networkReceiverProvider, offlineBannerControllerProvider, sessionProvider, intentProvider, analyticsServiceProvider, offlineFormTableFactoryProvider, offlineFormManagerFactoryProvider, configurationsProvider, clientFeaturesProvider, authDataManagerProvider, dataSyncStateRepositoryProvider, dataSyncSessionRestoreHandlerProvider, linkSessionProvider, taskManagerProvider, fileManagerProvider, linkAccountsProvider, oAuthServiceProvider, reactFeaturesProvider, feedServiceProvider, linkFormServiceProvider, cacheControllerProvider, offlineEvaluatorControllerProvider, reactAccountsProvider, reactCacheProvider, accountDataProvider, reactOfflineFormManagerFactoryProvider, reactInstanceHandlerProvider, viewModelFactoryProvider, resourcesProvider, reactFormServiceProvider, reactAnalyticsServiceProvider, busProvider);
  }

  /**
   * Sets fields level by level: AbstractTabsActivity's first, then BaseTalsatraActivity's, then
   * AbstractLinkHandlingActivity's, and ReactSailActivity's own last. Each provider's get() is
   * called exactly once per injection. Whether the result is a shared or a fresh object depends on
   * that provider's binding, not on this class. Calling this twice on the same activity fetches
   * and assigns every value again.
   */
  @Override
  public void injectMembers(ReactSailActivity instance) {
    // The order of these calls matters when one fails. If a get() or setter throws, the fields set
    // before it keep their new values and every field after it is left unchanged.
    AbstractTabsActivity_MembersInjector.injectApp(instance, appProvider.get());
    AbstractTabsActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    AbstractTabsActivity_MembersInjector.injectPreferences(instance, tabsPreferencesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAccounts(instance, accountsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectLock(instance, lockProvider.get());
    BaseTalsatraActivity_MembersInjector.injectFormService(instance, formServiceProvider.get());
    // The second TalsatraPreferences value goes to BaseTalsatraActivity's injectPreferences,
    // separate from the tabs-level injectPreferences call above.
    BaseTalsatraActivity_MembersInjector.injectPreferences(instance, basePreferencesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, networkReceiverProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, offlineBannerControllerProvider.get());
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
    // The link-level session, accounts and formService each get their own provider call. Whether
    // they are the same objects handed to BaseTalsatraActivity's setters depends on the bindings,
    // not on this code.
    AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, linkSessionProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, taskManagerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, linkAccountsProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, oAuthServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, reactFeaturesProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, feedServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, linkFormServiceProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, cacheControllerProvider.get());
    AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(instance, offlineEvaluatorControllerProvider.get());
    // From here on, values go to this class's own static setters, which write ReactSailActivity
    // fields directly.
    injectAccountsProvider(instance, reactAccountsProvider.get());
    injectCacheProvider(instance, reactCacheProvider.get());
    injectAccountDataProvider(instance, accountDataProvider.get());
    injectOfflineFormManagerFactory(instance, reactOfflineFormManagerFactoryProvider.get());
    injectReactInstanceHandler(instance, reactInstanceHandlerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectResources(instance, resourcesProvider.get());
    injectFormService(instance, reactFormServiceProvider.get());
    // reactAnalyticsServiceProvider is separate from analyticsServiceProvider, which fed
    // BaseTalsatraActivity above.
    injectAnalyticsService(instance, reactAnalyticsServiceProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Plain field write with no null check. The field is named accountsProvider but holds an
   * AccountsProvider value, not a javax.inject Provider. It must stay non-private, because this
   * class assigns it directly from the same package.
   */
  public static void injectAccountsProvider(ReactSailActivity instance,
      AccountsProvider accountsProvider) {
    instance.accountsProvider = accountsProvider;
  }

  /**
   * Assigns the cacheProvider field, which holds a CacheControllerProvider despite its shorter
   * name.
   */
  public static void injectCacheProvider(ReactSailActivity instance,
      CacheControllerProvider cacheProvider) {
    instance.cacheProvider = cacheProvider;
  }

  /**
   * Like every setter here, this can be called without running injectMembers, for instance to
   * replace only this one field.
   */
  public static void injectAccountDataProvider(ReactSailActivity instance,
      AccountDataDbProvider accountDataProvider) {
    instance.accountDataProvider = accountDataProvider;
  }

  /**
   * Writes the instance's own offlineFormManagerFactory field. BaseTalsatraActivity's value is set
   * through BaseTalsatraActivity_MembersInjector instead.
   */
  public static void injectOfflineFormManagerFactory(ReactSailActivity instance,
      OfflineFormManagerFactory offlineFormManagerFactory) {
    instance.offlineFormManagerFactory = offlineFormManagerFactory;
  }

  /**
   * Stores the handler reference only. Nothing is started or attached to it at injection time.
   */
  public static void injectReactInstanceHandler(ReactSailActivity instance,
      ReactInstanceHandler reactInstanceHandler) {
    instance.reactInstanceHandler = reactInstanceHandler;
  }

  /**
   * Stores the ViewModelProvider.Factory only. No ViewModel is created during injection.
   */
  public static void injectViewModelFactory(ReactSailActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Writes the field named resources with whatever Resources object the binding supplies.
   */
  public static void injectResources(ReactSailActivity instance, Resources resources) {
    instance.resources = resources;
  }

  /**
   * Writes ReactSailActivity's own formService field. The BaseTalsatraActivity and
   * AbstractLinkHandlingActivity values come from separate setters and providers.
   */
  public static void injectFormService(ReactSailActivity instance, FormService formService) {
    instance.formService = formService;
  }

  public static void injectAnalyticsService(ReactSailActivity instance,
      AnalyticsService analyticsService) {
    // Receives the value from reactAnalyticsServiceProvider, not the one passed to
    // BaseTalsatraActivity's injectAnalyticsService.
    instance.analyticsService = analyticsService;
  }

  /**
   * Stores the Otto Bus without calling register, so any subscription to the bus is left to the
   * activity itself.
   */
  public static void injectBus(ReactSailActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
