/*
 * Fills the injectable fields of a FiltersActivity through Dagger's MembersInjector interface,
 * using fifteen providers stored at construction. The constructor and create only keep the
 * providers. In injectMembers each provider's get() is called and the result goes to a static
 * setter on AbstractTabsActivity_MembersInjector or BaseTalsatraActivity_MembersInjector. Nothing
 * changes after construction, so the same injector can be reused for every FiltersActivity, and
 * each use performs all fifteen lookups again.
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

public final class FiltersActivity_MembersInjector implements MembersInjector<FiltersActivity> {
  /**
   * Application source for AbstractTabsActivity_MembersInjector.injectApp. That setter runs first,
   * so this is the first field filled on each injection.
   */
  private final Provider<Application> appProvider;

  /**
   * Feeds AbstractTabsActivity_MembersInjector.injectSessionManager. Crossing it with
   * sessionProvider in create or the constructor still type-checks, since both are
   * Provider<SessionManager>, but each value would then reach the other injector's setter.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<AccountsProvider> accountsProvider;

  /**
   * Supplies the ActivityLock for BaseTalsatraActivity_MembersInjector.injectLock. get() is called
   * once per injectMembers call, so the binding's scope decides whether activities share one lock.
   */
  private final Provider<ActivityLock> lockProvider;

  private final Provider<FormService> formServiceProvider;

  /**
   * This provider fills the preferences field set through BaseTalsatraActivity_MembersInjector, and
   * preferencesProvider fills the AbstractTabsActivity_MembersInjector one. Whether the two fields
   * share an object depends on the binding's scope.
   */
  private final Provider<TalsatraPreferences> preferencesProvider2;

  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  private final Provider<OfflineBannerController> offlineBannerControllerProvider;

  /**
   * This provider fills the BaseTalsatraActivity_MembersInjector session field, and
   * sessionManagerProvider fills the AbstractTabsActivity_MembersInjector one.
   */
  private final Provider<SessionManager> sessionProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider;

  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<TalsatraConfigurations> configurationsProvider;

  /**
   * Keeps each provider without calling it, so building the injector never builds a dependency.
   * Arguments are not null-checked, and a null one fails with NullPointerException only when
   * injectMembers reaches its get().
   */
  public FiltersActivity_MembersInjector(Provider<Application> appProvider,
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
   * Forwards its fifteen arguments to the constructor in the same order. Same-typed slots sit at
   * positions 3 and 7 (TalsatraPreferences) and at positions 2 and 10 (SessionManager). Passing,
   * say, positions 2 and 10 crossed still compiles, but it routes the
   * BaseTalsatraActivity_MembersInjector session value through the provider meant for
   * AbstractTabsActivity_MembersInjector.
   */
  public static MembersInjector<FiltersActivity> create(Provider<Application> appProvider,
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
      Provider<TalsatraConfigurations> configurationsProvider) {  return new FiltersActivity_MembersInjector(appProvider, sessionManagerProvider, preferencesProvider, accountsProvider, lockProvider, formServiceProvider, preferencesProvider2, networkReceiverProvider, offlineBannerControllerProvider, sessionProvider, intentProvider, analyticsServiceProvider, offlineFormTableFactoryProvider, offlineFormManagerFactoryProvider, configurationsProvider);
  }

  /**
   * A get() or setter that throws stops every later statement. For example, a failure at
   * lockProvider leaves the app, session manager, first preferences and accounts set, and the
   * remaining eleven fields untouched.
   */
  @Override
  public void injectMembers(FiltersActivity instance) {
    // AbstractTabsActivity_MembersInjector fields come first, then
    // BaseTalsatraActivity_MembersInjector. Each provider is used exactly once.
    AbstractTabsActivity_MembersInjector.injectApp(instance, appProvider.get());
    AbstractTabsActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    AbstractTabsActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAccounts(instance, accountsProvider.get());
    BaseTalsatraActivity_MembersInjector.injectLock(instance, lockProvider.get());
    BaseTalsatraActivity_MembersInjector.injectFormService(instance, formServiceProvider.get());
    // The second preferences lookup is a separate get() from the one three calls above. Under an
    // unscoped binding the two preferences fields receive different objects.
    BaseTalsatraActivity_MembersInjector.injectPreferences(instance, preferencesProvider2.get());
    BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, networkReceiverProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, offlineBannerControllerProvider.get());
    BaseTalsatraActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, intentProvider.get());
    BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, offlineFormTableFactoryProvider.get());
    BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, offlineFormManagerFactoryProvider.get());
    // This is the last call. Once it returns, each of the fifteen providers has been asked once
    // for this instance, and a later injectMembers call on the same activity asks all of them
    // again.
    BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, configurationsProvider.get());
  }
}
