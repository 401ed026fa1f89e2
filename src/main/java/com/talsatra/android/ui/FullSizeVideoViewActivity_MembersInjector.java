/*
 * Sets the injectable fields of a FullSizeVideoViewActivity through Dagger's MembersInjector
 * interface. Fifteen providers are captured when the injector is created and are used only inside
 * injectMembers. There each get() result is passed to a static setter, first those of
 * AbstractTabsActivity_MembersInjector and then those of BaseTalsatraActivity_MembersInjector. The
 * injector keeps no per-activity state, so it can be applied to many activities, and each
 * application repeats every lookup.
 */
package com.talsatra.android.ui;

import android.app.Application;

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

public final class FullSizeVideoViewActivity_MembersInjector implements MembersInjector<FullSizeVideoViewActivity> {
  /**
   * Application for AbstractTabsActivity_MembersInjector.injectApp. It is looked up anew on each
   * injectMembers call rather than cached here.
   */
  private final Provider<Application> appProvider;

  /**
   * Feeds AbstractTabsActivity_MembersInjector.injectSessionManager. Because sessionProvider has
   * the same Provider<SessionManager> type, an exchange of the two in create would compile
   * unnoticed.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<ActivityLock> lockProvider;

  private final Provider<FormService> formServiceProvider;

  /**
   * This provider fills the BaseTalsatraActivity_MembersInjector preferences field, and
   * preferencesProvider fills the AbstractTabsActivity_MembersInjector one. The binding's scope
   * decides whether both get the same object.
   */
  private final Provider<TalsatraPreferences> preferencesProvider2;

  /**
   * Supplies the NetworkChangeReceiver handed to
   * BaseTalsatraActivity_MembersInjector.injectNetworkReceiver. Only the value is passed, and
   * nothing in this class registers or unregisters it.
   */
  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  private final Provider<OfflineBannerController> offlineBannerControllerProvider;

  /**
   * This provider fills the BaseTalsatraActivity_MembersInjector session field, and
   * sessionManagerProvider fills the AbstractTabsActivity_MembersInjector one.
   */
  private final Provider<SessionManager> sessionProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * The table factory and manager factory come from separate providers, and injectMembers sets the
   * table factory first, one call before the manager factory.
   */
  private final Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider;

  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  /**
   * Supplies the configurations for the final setter in injectMembers, so this field is filled
   * after all the others.
   */
  private final Provider<TalsatraConfigurations> configurationsProvider;

  /**
   * Stores the providers and calls none of them, so creating the injector builds no dependency. No
   * null check is made, and a null provider fails with NullPointerException only at its get() in
   * injectMembers.
   */
  public FullSizeVideoViewActivity_MembersInjector(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<AccountsProvider> accountsProvider, Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider,
      Provider<TalsatraPreferences> preferencesProvider2,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> sessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider) {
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
  }

  /**
   * Passes its fifteen arguments straight to the constructor in the same order. Positions 3 and 7
   * are both TalsatraPreferences, and positions 2 and 10 are both SessionManager. Exchanging
   * positions 3 and 7 still compiles, but each preferences value then lands in the other
   * injector's field.
   */
  public static MembersInjector<FullSizeVideoViewActivity> create(Provider<Application> appProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<AccountsProvider> accountsProvider, Provider<ActivityLock> lockProvider,
      Provider<FormService> formServiceProvider,
      Provider<TalsatraPreferences> preferencesProvider2,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<OfflineBannerController> offlineBannerControllerProvider,
      Provider<SessionManager> sessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<TalsatraConfigurations> configurationsProvider) {  return new FullSizeVideoViewActivity_MembersInjector(appProvider, sessionManagerProvider, preferencesProvider, accountsProvider, lockProvider, formServiceProvider, preferencesProvider2, networkReceiverProvider, offlineBannerControllerProvider, sessionProvider, intentProvider, analyticsServiceProvider, offlineFormTableFactoryProvider, offlineFormManagerFactoryProvider, configurationsProvider);
  }

  /**
   * The setters run one after another with no error handling, so a throwing get() or setter halts
   * the sequence. For example, a failure at sessionProvider, the tenth call, leaves nine fields
   * set and six untouched.
   */
  @Override
  public void injectMembers(FullSizeVideoViewActivity instance) {
    // AbstractTabsActivity_MembersInjector fields are set first, then
    // BaseTalsatraActivity_MembersInjector ones, each from its own provider.
    AbstractTabsActivity_MembersInjector.injectApp(instance, appProvider.get());
    AbstractTabsActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    AbstractTabsActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAccounts(instance, accountsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectLock(instance, lockProvider.get());
    BaseTalsatraActivity_MembersInjector.injectFormService(instance, formServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectPreferences(instance, preferencesProvider2.get());
    BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, networkReceiverProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, offlineBannerControllerProvider.get());
    BaseTalsatraActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, intentProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, offlineFormTableFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, offlineFormManagerFactoryProvider.get());
    // This is the final setter. After it returns, each of the fifteen providers has been called
    // exactly once for this instance.
    BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, configurationsProvider.get());
  }
}
