/*
 * Fills every injected field of an AbstractAttachmentAwareActivity, inherited ones included, from
 * twenty-one providers that are stored once and read on each injection. The constructor or create
 * holds the providers. injectMembers calls get() on each provider in turn and passes the value to
 * a static setter: the supertype injectors' helpers first, then this class's injectSession and
 * injectFileManager. Those two static setters are public, so other injectors can set the same
 * fields without building this object. The class keeps no state beyond the provider references,
 * and nothing here caches the values the providers return.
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
import com.talsatra.android.service.FileManager;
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
 * Populates an AbstractAttachmentAwareActivity by calling the inject helpers of
 * AbstractTabsActivity_MembersInjector and BaseTalsatraActivity_MembersInjector first, then setting
 * this class's own two fields.
 */
public final class AbstractAttachmentAwareActivity_MembersInjector implements MembersInjector<AbstractAttachmentAwareActivity> {
  private final Provider<Application> appProvider;

  /**
   * Feeds AbstractTabsActivity's session manager slot, one of three SessionManager providers held
   * here.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<ActivityLock> lockProvider;

  private final Provider<FormService> formServiceProvider;

  /**
   * Second TalsatraPreferences provider, routed to BaseTalsatraActivity's preferences setter
   * rather than AbstractTabsActivity's, so the two slots can receive different instances.
   */
  private final Provider<TalsatraPreferences> basePreferencesProvider;

  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  private final Provider<OfflineBannerController> offlineBannerControllerProvider;

  /**
   * Routed to BaseTalsatraActivity_MembersInjector.injectSession, while activitySessionProvider
   * goes to this class's own injectSession.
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
   * Feeds the session field declared on AbstractAttachmentAwareActivity, written by injectSession
   * near the end of injectMembers.
   */
  private final Provider<SessionManager> activitySessionProvider;

  private final Provider<FileManager> fileManagerProvider;

  /**
   * Parameters are positional. The three SessionManager providers, and the two TalsatraPreferences
   * providers, share a type, so swapping any pair still compiles but sends each value to the wrong
   * field.
   */
  public AbstractAttachmentAwareActivity_MembersInjector(
      Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider,
      Provider<TalsatraPreferences> basePreferencesProvider,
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
      Provider<SessionManager> activitySessionProvider,
      Provider<FileManager> fileManagerProvider) {
    // Providers are only stored, with no null check and no get() call, so a null provider fails
    // only once injectMembers reaches it, with a NullPointerException.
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
    this.clientFeaturesProvider = clientFeaturesProvider;
    this.authDataManagerProvider = authDataManagerProvider;
    this.dataSyncStateRepositoryProvider = dataSyncStateRepositoryProvider;
    this.dataSyncSessionRestoreHandlerProvider = dataSyncSessionRestoreHandlerProvider;
    this.activitySessionProvider = activitySessionProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  /**
   * Static factory taking the same positional parameters as the constructor; every call returns a
   * new injector and nothing is shared or cached between calls.
   */
  public static MembersInjector<AbstractAttachmentAwareActivity> create(
      Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider,
      Provider<TalsatraPreferences> basePreferencesProvider,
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
      Provider<SessionManager> activitySessionProvider,
      Provider<FileManager> fileManagerProvider) {
    // Arguments are passed in exactly the constructor's declared order; reordering any two
    // same-typed providers here would compile and silently swap their fields.
    return new AbstractAttachmentAwareActivity_MembersInjector(appProvider, sessionManagerProvider, preferencesProvider, accountsProvider, lockProvider, formServiceProvider, basePreferencesProvider, networkReceiverProvider, offlineBannerControllerProvider, sessionProvider, intentProvider, analyticsServiceProvider, offlineFormTableFactoryProvider, offlineFormManagerFactoryProvider, configurationsProvider, clientFeaturesProvider, authDataManagerProvider, dataSyncStateRepositoryProvider, dataSyncSessionRestoreHandlerProvider, activitySessionProvider, fileManagerProvider);
  }

  /**
   * Each call invokes get() on all twenty-one providers once, so whether the activity receives a
   * shared or a fresh object for each field depends on how that provider is bound. If any get()
   * throws, injection stops there, leaving the earlier fields set and the later ones untouched.
   */
  @Override
  public void injectMembers(AbstractAttachmentAwareActivity instance) {
    // Assignment order follows the hierarchy: AbstractTabsActivity fields, then BaseTalsatraActivity
    // fields, then this class's own. An inject helper that reads an earlier field relies on this
    // order.
    AbstractTabsActivity_MembersInjector.injectApp(instance, appProvider.get());
    AbstractTabsActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // The first TalsatraPreferences provider goes to AbstractTabsActivity's preferences setter;
    // basePreferencesProvider is applied separately below.
    AbstractTabsActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAccounts(instance, accountsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectLock(instance, lockProvider.get());
    BaseTalsatraActivity_MembersInjector.injectFormService(instance, formServiceProvider.get());
    // Uses basePreferencesProvider, not preferencesProvider, so BaseTalsatraActivity's preferences
    // slot gets the value from the seventh constructor argument.
    BaseTalsatraActivity_MembersInjector.injectPreferences(instance, basePreferencesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, networkReceiverProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, offlineBannerControllerProvider.get());
    // sessionProvider, the tenth constructor argument, fills BaseTalsatraActivity's session slot
    // before this class's own session field is set.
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
    // Runs after BaseTalsatraActivity_MembersInjector.injectSession, so if both helpers end up
    // writing the same field, the value from activitySessionProvider is the one that remains.
    injectSession(instance, activitySessionProvider.get());
    // Last assignment, so fileManager is set only after every other field has been filled without
    // error.
    injectFileManager(instance, fileManagerProvider.get());
  }

  /**
   * Public and static so a subclass's injector can set this field directly, the same way this
   * class calls the supertype helpers above; it needs session to be accessible from this package.
   */
  public static void injectSession(AbstractAttachmentAwareActivity instance, SessionManager session) {
    // Plain field write with no null check; a null SessionManager is stored as given, and a later
    // call replaces the earlier value.
    instance.session = session;
  }

  /**
   * Same pattern as injectSession, for the fileManager field declared on
   * AbstractAttachmentAwareActivity.
   */
  public static void injectFileManager(AbstractAttachmentAwareActivity instance,
      FileManager fileManager) {
    // Stored as given, null included; nothing here checks the manager or calls any method on it.
    instance.fileManager = fileManager;
  }
}
