/*
 * Fills the injectable fields of a SailPickerActivity from 23 providers kept in final fields,
 * covering its AbstractTabsActivity, BaseTalsatraActivity and AbstractPickerActivity levels as
 * well as its own. The static create method passes its arguments unchanged to the constructor,
 * which only stores them. No provider is asked for a value until injectMembers runs. Each
 * injectMembers call then calls get() on every provider once and passes the result to a static
 * setter on the level that declares the field; two of those setters are in this class. Because
 * providers are read only at injection time, a provider that throws stops the sequence: earlier
 * fields are set and later ones keep their old values.
 */
package com.talsatra.android.ui;

import android.app.Application;
import android.view.inputmethod.InputMethodManager;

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

public final class SailPickerActivity_MembersInjector implements MembersInjector<SailPickerActivity> {
  /**
   * Feeds AbstractTabsActivity's app field. Like every provider here, it is read on each
   * injectMembers call, not once at construction.
   */
  private final Provider<Application> appProvider;

  /**
   * Goes only to AbstractTabsActivity's injectSessionManager. The BaseTalsatraActivity and
   * SailPickerActivity levels read their own SessionManager providers further down.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * There are three Provider<TalsatraPreferences> fields and three Provider<SessionManager> fields
   * because each one fills a separate field. Whether they return the same object depends on how
   * each binding is scoped, not on anything here.
   */
  private final Provider<TalsatraPreferences> tabsPreferencesProvider;

  private final Provider<AccountsProvider> accountsProvider;

  /**
   * ActivityLock is used without an import, so it is a type from this same package,
   * com.talsatra.android.ui.
   */
  private final Provider<ActivityLock> lockProvider;

  private final Provider<FormService> formServiceProvider;

  private final Provider<TalsatraPreferences> activityPreferencesProvider;

  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  private final Provider<OfflineBannerController> offlineBannerControllerProvider;

  private final Provider<SessionManager> activitySessionProvider;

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
   * First of the two AbstractPickerActivity providers; both are read after every
   * BaseTalsatraActivity provider.
   */
  private final Provider<InputMethodManager> inputManagerProvider;

  private final Provider<TalsatraPreferences> pickerPreferencesProvider;

  private final Provider<SessionManager> sessionProvider;

  /**
   * Last provider in every argument list here; its value is written by this class's own
   * injectFileManager.
   */
  private final Provider<FileManager> fileManagerProvider;

  /**
   * Stores the providers without calling them or checking them for null; a null argument is kept
   * and only fails with a NullPointerException when injectMembers calls get() on it. Several
   * parameters share a type (three TalsatraPreferences, three SessionManager), so swapping two of
   * them in a call still compiles but fills the wrong fields. Only each argument's position binds
   * it to its field.
   */
  public SailPickerActivity_MembersInjector(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> tabsPreferencesProvider,
      Provider<AccountsProvider> accountsProvider, Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider,
      Provider<TalsatraPreferences> activityPreferencesProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> activitySessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<ClientFeatures> clientFeaturesProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider,
      Provider<InputMethodManager> inputManagerProvider,
      Provider<TalsatraPreferences> pickerPreferencesProvider, Provider<SessionManager> sessionProvider,
      Provider<FileManager> fileManagerProvider) {
    this.appProvider = appProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.tabsPreferencesProvider = tabsPreferencesProvider;
    this.accountsProvider = accountsProvider;
    this.lockProvider = lockProvider;
    this.formServiceProvider = formServiceProvider;
    this.activityPreferencesProvider = activityPreferencesProvider;
    this.networkReceiverProvider = networkReceiverProvider;
    this.offlineBannerControllerProvider = offlineBannerControllerProvider;
    this.activitySessionProvider = activitySessionProvider;
    this.intentProvider = intentProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.offlineFormTableFactoryProvider = offlineFormTableFactoryProvider;
    this.offlineFormManagerFactoryProvider = offlineFormManagerFactoryProvider;
    this.configurationsProvider = configurationsProvider;
    this.clientFeaturesProvider = clientFeaturesProvider;
    this.authDataManagerProvider = authDataManagerProvider;
    this.dataSyncStateRepositoryProvider = dataSyncStateRepositoryProvider;
    this.dataSyncSessionRestoreHandlerProvider = dataSyncSessionRestoreHandlerProvider;
    this.inputManagerProvider = inputManagerProvider;
    this.pickerPreferencesProvider = pickerPreferencesProvider;
    this.sessionProvider = sessionProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  /**
   * Static factory that returns the MembersInjector interface type. Its parameter list matches the
   * constructor's one for one, so callers use the same positional order.
   */
  public static MembersInjector<SailPickerActivity> create(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> tabsPreferencesProvider,
      Provider<AccountsProvider> accountsProvider, Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider,
      Provider<TalsatraPreferences> activityPreferencesProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> activitySessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<ClientFeatures> clientFeaturesProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<DataSyncSessionRestoreHandler> dataSyncSessionRestoreHandlerProvider,
      Provider<InputMethodManager> inputManagerProvider,
      Provider<TalsatraPreferences> pickerPreferencesProvider, Provider<SessionManager> sessionProvider,
      Provider<FileManager> fileManagerProvider) {
    // Passes the 23 arguments in declaration order. This list, the constructor's parameters and
    // the field assignments must stay aligned, or same-typed providers end up on the wrong fields.
    return new SailPickerActivity_MembersInjector(appProvider, sessionManagerProvider, tabsPreferencesProvider, accountsProvider, lockProvider, formServiceProvider, activityPreferencesProvider, networkReceiverProvider, offlineBannerControllerProvider, activitySessionProvider, intentProvider, analyticsServiceProvider, offlineFormTableFactoryProvider, offlineFormManagerFactoryProvider, configurationsProvider, clientFeaturesProvider, authDataManagerProvider, dataSyncStateRepositoryProvider, dataSyncSessionRestoreHandlerProvider, inputManagerProvider, pickerPreferencesProvider, sessionProvider, fileManagerProvider);
  }

  /**
   * Reads every provider again on each call: injecting the same activity twice calls all 23 get()
   * methods twice and overwrites each field with the newer values, whether or not they are the
   * same objects.
   */
  @Override
  public void injectMembers(SailPickerActivity instance) {
    // The levels are filled in this order: AbstractTabsActivity first, then BaseTalsatraActivity,
    // then AbstractPickerActivity, and last the fields on SailPickerActivity itself. Keep that
    // sequence when adding a field to one of these levels.
    AbstractTabsActivity_MembersInjector.injectApp(instance, appProvider.get());
    AbstractTabsActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // The three injectPreferences calls are separate setters on separate injector classes. Each
    // writes the preferences field of its own level and reads its own provider.
    AbstractTabsActivity_MembersInjector.injectPreferences(instance, tabsPreferencesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAccounts(instance, accountsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectLock(instance, lockProvider.get());
    BaseTalsatraActivity_MembersInjector.injectFormService(instance, formServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectPreferences(instance, activityPreferencesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, networkReceiverProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, offlineBannerControllerProvider.get());
    // Runs before this class's injectSession, so if both setters ever reach the same field, the
    // value from sessionProvider is the one left in place.
    BaseTalsatraActivity_MembersInjector.injectSession(instance, activitySessionProvider.get());
    BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, intentProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, offlineFormTableFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, offlineFormManagerFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, configurationsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, clientFeaturesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, authDataManagerProvider.get());
    BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, dataSyncStateRepositoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, dataSyncSessionRestoreHandlerProvider.get());
    AbstractPickerActivity_MembersInjector.injectInputManager(instance, inputManagerProvider.get());
    AbstractPickerActivity_MembersInjector.injectPreferences(instance, pickerPreferencesProvider.get());
    // The field written here is reached as instance.session on the SailPickerActivity type, so
    // which declared field it lands in follows Java's field lookup from that class upward.
    SailPickerActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    SailPickerActivity_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
  }

  /**
   * Being public and static, it can set the field on any SailPickerActivity without building the
   * whole injector. It writes the field directly, so that field must stay visible from this
   * package, and a null argument is stored as is.
   */
  public static void injectSession(SailPickerActivity instance, SessionManager session) {
    instance.session = session;
  }

  /**
   * Same pattern as injectSession: a direct field write with no check. It is the last step of
   * injectMembers, so the file manager is set only after every earlier provider has returned.
   */
  public static void injectFileManager(SailPickerActivity instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }
}
