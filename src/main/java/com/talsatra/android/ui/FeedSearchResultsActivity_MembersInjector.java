/*
 * Fills the injectable fields of a FeedSearchResultsActivity through Dagger's MembersInjector
 * interface. The constructor, or create, only stores seventeen providers, so nothing is resolved
 * when the injector is built. Each injectMembers call then asks every provider for a value with
 * get(). It hands each value to a static setter on AbstractTabsActivity_MembersInjector,
 * BaseTalsatraActivity_MembersInjector or SearchResultsActivity_MembersInjector. The provider
 * fields are final and no per-activity state is kept, so one injector can serve any number of
 * activities, and every use repeats all seventeen lookups.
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
import com.talsatra.android.service.SearchService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.widget.OfflineBannerController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedSearchResultsActivity_MembersInjector implements MembersInjector<FeedSearchResultsActivity> {
  /**
   * Source of the Application for AbstractTabsActivity_MembersInjector.injectApp, the first setter
   * called. The provider is kept rather than a value, so the lookup happens again on every
   * injectMembers call.
   */
  private final Provider<Application> appProvider;

  /**
   * First of three SessionManager providers. This one feeds
   * AbstractTabsActivity_MembersInjector.injectSessionManager, and sessionProvider and
   * sessionProvider2 feed the session setters of the other two injectors.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<ActivityLock> lockProvider;

  private final Provider<FormService> formServiceProvider;

  /**
   * This provider fills the preferences field set through BaseTalsatraActivity_MembersInjector, and
   * preferencesProvider fills the one set through AbstractTabsActivity_MembersInjector. Whether
   * both get the same object depends on the binding's scope.
   */
  private final Provider<TalsatraPreferences> preferencesProvider2;

  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  private final Provider<OfflineBannerController> offlineBannerControllerProvider;

  /**
   * Feeds BaseTalsatraActivity_MembersInjector.injectSession. Swapping it with
   * sessionManagerProvider or sessionProvider2 in create would still compile, because all three
   * are Provider<SessionManager>.
   */
  private final Provider<SessionManager> sessionProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<OfflineFormTableFactory> offlineFormTableFactoryProvider;

  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<TalsatraConfigurations> configurationsProvider;

  /**
   * Feeds the session field set through SearchResultsActivity_MembersInjector. It is the sixteenth
   * lookup in injectMembers, just before the SearchService one.
   */
  private final Provider<SessionManager> sessionProvider2;

  /**
   * Supplies the SearchService for SearchResultsActivity_MembersInjector.injectService, which is
   * the final call in injectMembers, so this field is filled after every other one.
   */
  private final Provider<SearchService> serviceProvider;

  /**
   * Only stores the providers, and no get() runs here, so any failure to build a dependency shows
   * up later, in injectMembers. No argument is checked for null. A null provider throws
   * NullPointerException when injectMembers reaches its get() call, and the fields handled before
   * it stay filled.
   */
  public FeedSearchResultsActivity_MembersInjector(Provider<Application> appProvider,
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
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<SessionManager> sessionProvider2, Provider<SearchService> serviceProvider) {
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
    this.sessionProvider2 = sessionProvider2;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Arguments are positional, and neighbours share types (two TalsatraPreferences, three
   * SessionManager). Swapping two of them still compiles but wires the wrong field, so keep this
   * order matched to the constructor.
   */
  public static MembersInjector<FeedSearchResultsActivity> create(Provider<Application> appProvider,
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
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<SessionManager> sessionProvider2, Provider<SearchService> serviceProvider) {  return new FeedSearchResultsActivity_MembersInjector(appProvider, sessionManagerProvider, preferencesProvider, accountsProvider, lockProvider, formServiceProvider, preferencesProvider2, networkReceiverProvider, offlineBannerControllerProvider, sessionProvider, intentProvider, analyticsServiceProvider, offlineFormTableFactoryProvider, offlineFormManagerFactoryProvider, configurationsProvider, sessionProvider2, serviceProvider);
  }

  /**
   * The seventeen calls are plain sequential statements with no try block, so a get() or setter
   * that throws stops the rest. For example, a failure at lockProvider, the fifth call, leaves
   * four fields set and the other thirteen not reached.
   */
  @Override
  public void injectMembers(FeedSearchResultsActivity instance) {
    // Order is AbstractTabsActivity_MembersInjector, then BaseTalsatraActivity_MembersInjector, then
    // SearchResultsActivity_MembersInjector. The 17 calls match the 17 providers one to one.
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
    BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, configurationsProvider.get());
    // This is the third separate SessionManager lookup. With an unscoped binding,
    // sessionManagerProvider, sessionProvider and sessionProvider2 each return a different object,
    // so the three session fields would not share one.
    SearchResultsActivity_MembersInjector.injectSession(instance, sessionProvider2.get());
    SearchResultsActivity_MembersInjector.injectService(instance, serviceProvider.get());
  }
}
