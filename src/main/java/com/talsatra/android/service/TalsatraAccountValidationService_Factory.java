/*
 * Supplies TalsatraAccountValidationService objects to Dagger from twelve providers. Among them
 * are the session, accounts, preferences, an Android Context, the feed, sites and
 * push-registration services, an OkHttp client factory, app configuration, analytics and locale.
 * All twelve are held unresolved until get(). get() resolves them in constructor order and passes
 * them through newInstance to the constructor.
 */
package com.talsatra.android.service;

import android.content.Context;
import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.service.okhttp.TalsatraOkHttpClientFactory;
import com.talsatra.android.utils.LocaleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates TalsatraAccountValidationService through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class TalsatraAccountValidationService_Factory implements Factory<TalsatraAccountValidationService> {
  private final Provider<SessionManager> sessionProvider;

  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<DeviceAttributes> deviceAttributesProvider;

  /**
   * Which Context arrives, application or otherwise, is decided by the provider bound in the
   * graph, not here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FeedService> feedServiceProvider;

  /**
   * Only a provider of SitesService is held, so each validation service built asks for its own
   * SitesService when get() runs. If this provider is SitesService_Factory, every call yields a
   * fresh SitesService along with fresh copies of that service's own eleven dependencies.
   */
  private final Provider<SitesService> sitesServiceProvider;

  /**
   * The push-registration service is resolved together with the rest, so building a validation
   * service also builds or fetches one of these.
   */
  private final Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider;

  private final Provider<TalsatraOkHttpClientFactory> okHttpClientFactoryProvider;

  private final Provider<TalsatraConfigurations> appConfigProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<LocaleProvider> localeProviderProvider;

  public TalsatraAccountValidationService_Factory(Provider<SessionManager> sessionProvider, Provider<AccountsProvider> accountsProvider, Provider<TalsatraPreferences> preferencesProvider, Provider<DeviceAttributes> deviceAttributesProvider, Provider<Context> contextProvider, Provider<FeedService> feedServiceProvider, Provider<SitesService> sitesServiceProvider, Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider, Provider<TalsatraOkHttpClientFactory> okHttpClientFactoryProvider, Provider<TalsatraConfigurations> appConfigProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<LocaleProvider> localeProviderProvider) {
    this.sessionProvider = sessionProvider;
    this.accountsProvider = accountsProvider;
    this.preferencesProvider = preferencesProvider;
    this.deviceAttributesProvider = deviceAttributesProvider;
    this.contextProvider = contextProvider;
    this.feedServiceProvider = feedServiceProvider;
    this.sitesServiceProvider = sitesServiceProvider;
    this.firebaseRegistrationServiceProvider = firebaseRegistrationServiceProvider;
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
    this.appConfigProvider = appConfigProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.localeProviderProvider = localeProviderProvider;
  }

  @Override
  public TalsatraAccountValidationService get() {
    // The twelve provider calls run left to right, each once. If a later provider throws, the
    // objects already built by earlier providers are simply dropped.
    return newInstance(sessionProvider.get(), accountsProvider.get(), preferencesProvider.get(), deviceAttributesProvider.get(), contextProvider.get(), feedServiceProvider.get(), sitesServiceProvider.get(), firebaseRegistrationServiceProvider.get(), okHttpClientFactoryProvider.get(), appConfigProvider.get(), analyticsServiceProvider.get(), localeProviderProvider.get());
  }

  /**
   * Static form of the constructor with the same twelve providers in the same order. It performs
   * no checks, so a null provider fails only inside get().
   */
  public static TalsatraAccountValidationService_Factory create(Provider<SessionManager> sessionProvider, Provider<AccountsProvider> accountsProvider, Provider<TalsatraPreferences> preferencesProvider, Provider<DeviceAttributes> deviceAttributesProvider, Provider<Context> contextProvider, Provider<FeedService> feedServiceProvider, Provider<SitesService> sitesServiceProvider, Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider, Provider<TalsatraOkHttpClientFactory> okHttpClientFactoryProvider, Provider<TalsatraConfigurations> appConfigProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<LocaleProvider> localeProviderProvider) {
    return new TalsatraAccountValidationService_Factory(sessionProvider, accountsProvider, preferencesProvider, deviceAttributesProvider, contextProvider, feedServiceProvider, sitesServiceProvider, firebaseRegistrationServiceProvider, okHttpClientFactoryProvider, appConfigProvider, analyticsServiceProvider, localeProviderProvider);
  }

  /**
   * Lets code outside Dagger build the service from ready objects. The order of the arguments must
   * follow the constructor's, since several neighbouring parameters share similar types.
   */
  public static TalsatraAccountValidationService newInstance(SessionManager session, AccountsProvider accounts, TalsatraPreferences preferences, DeviceAttributes deviceAttributes, Context context, FeedService feedService, SitesService sitesService, FirebaseRegistrationService firebaseRegistrationService, TalsatraOkHttpClientFactory okHttpClientFactory, TalsatraConfigurations appConfig, AnalyticsService analyticsService, LocaleProvider localeProvider) {
    return new TalsatraAccountValidationService(session, accounts, preferences, deviceAttributes, context, feedService, sitesService, firebaseRegistrationService, okHttpClientFactory, appConfig, analyticsService, localeProvider);
  }
}
