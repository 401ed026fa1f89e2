/*
 * Fills an AddAccountActivity with seventeen dependencies through Dagger's members injection. The
 * constructor, or create, keeps one javax.inject Provider per dependency without resolving any of
 * them. injectMembers then calls get() on each provider and passes the result, with the activity,
 * to static setters owned by AbstractTabsActivity_MembersInjector,
 * BaseTalsatraActivity_MembersInjector and AddEditAccountActivity_MembersInjector, in that order.
 * The providers are the injector's only state and never change, so one injector can fill any
 * number of activities, calling get() again for each one.
 */
package com.talsatra.android.ui;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.database.OfflineFormTableFactory;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.widget.OfflineBannerController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAccountActivity_MembersInjector implements MembersInjector<AddAccountActivity> {
  /**
   * Only the app setter of AbstractTabsActivity_MembersInjector reads this provider, and it is not
   * consulted until injectMembers runs.
   */
  private final Provider<Application> appProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<AccountsProvider> accountsProvider;

  /**
   * ActivityLock is resolved from this same package, which is why it needs no import.
   */
  private final Provider<ActivityLock> lockProvider;

  private final Provider<FormService> formServiceProvider;

  /**
   * This second TalsatraPreferences provider is kept apart from preferencesProvider because it feeds
   * the BaseTalsatraActivity_MembersInjector setter, not the AbstractTabsActivity_MembersInjector
   * one.
   */
  private final Provider<TalsatraPreferences> preferencesProvider2;

  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  private final Provider<OfflineBannerController> offlineBannerControllerProvider;

  /**
   * It has the same type as sessionManagerProvider but feeds the session setter of
   * BaseTalsatraActivity_MembersInjector, not the sessionManager setter.
   */
  private final Provider<SessionManager> sessionProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider;

  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<TalsatraConfigurations> configurationsProvider;

  /**
   * Feeds the accounts setter of AddEditAccountActivity_MembersInjector, while accountsProvider
   * feeds the BaseTalsatraActivity_MembersInjector one.
   */
  private final Provider<AccountsProvider> accountsProvider2;

  /**
   * Supplies the ViewModelProvider.Factory for the last setter call, so it is the final dependency
   * an AddAccountActivity receives.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Stores the providers without calling them or checking them for null, so a null provider only
   * shows up as a NullPointerException inside injectMembers. Parameters are positional, and three
   * pairs share a type (SessionManager, TalsatraPreferences, AccountsProvider). Swapping the two
   * members of a pair still compiles, but each value then goes to the other pair's setter.
   */
  public AddAccountActivity_MembersInjector(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> preferencesProvider, Provider<AccountsProvider> accountsProvider,
      Provider<ActivityLock> lockProvider, Provider<FormService> formServiceProvider,
      Provider<TalsatraPreferences> preferencesProvider2,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> sessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<AccountsProvider> accountsProvider2,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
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
    this.accountsProvider2 = accountsProvider2;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Takes the same seventeen parameters in the same order as the constructor and returns the
   * result as the MembersInjector interface, so callers only ever see injectMembers.
   */
  public static MembersInjector<AddAccountActivity> create(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> preferencesProvider, Provider<AccountsProvider> accountsProvider,
      Provider<ActivityLock> lockProvider, Provider<FormService> formServiceProvider,
      Provider<TalsatraPreferences> preferencesProvider2,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> sessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<AccountsProvider> accountsProvider2,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddAccountActivity_MembersInjector(appProvider, sessionManagerProvider, preferencesProvider, accountsProvider, lockProvider, formServiceProvider, preferencesProvider2, networkReceiverProvider, offlineBannerControllerProvider, sessionProvider, intentProvider, analyticsServiceProvider, offlineFormTableFactoryProvider, offlineFormManagerFactoryProvider, configurationsProvider, accountsProvider2, viewModelFactoryProvider);
  }

  /**
   * Each call resolves every provider exactly once, in the order written, and all seventeen
   * setters receive the same activity instance. If a get() throws, the setters above it have
   * already run, and the activity is left partly filled.
   */
  @Override
  public void injectMembers(AddAccountActivity instance) {
    AbstractTabsActivity_MembersInjector.injectApp(instance, appProvider.get());
    AbstractTabsActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // The AbstractTabsActivity preferences value is taken from preferencesProvider; the
    // BaseTalsatraActivity setter below pulls its own value from preferencesProvider2 rather than
    // reusing this one.
    AbstractTabsActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAccounts(instance, accountsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectLock(instance, lockProvider.get());
    BaseTalsatraActivity_MembersInjector.injectFormService(instance, formServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectPreferences(instance, preferencesProvider2.get());
    BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, networkReceiverProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, offlineBannerControllerProvider.get());
    // This is the second SessionManager lookup in this method: sessionProvider is called
    // separately from sessionManagerProvider, which fed the AbstractTabsActivity setter.
    BaseTalsatraActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, intentProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, offlineFormTableFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, offlineFormManagerFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, configurationsProvider.get());
    // Runs only after every base-class setter has run. It takes its value from accountsProvider2,
    // so this accounts setter does not share the get() result passed to the BaseTalsatraActivity
    // one.
    AddEditAccountActivity_MembersInjector.injectAccounts(instance, accountsProvider2.get());
    AddEditAccountActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
