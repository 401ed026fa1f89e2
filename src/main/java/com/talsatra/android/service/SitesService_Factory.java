/*
 * Supplies SitesService objects to Dagger from eleven providers. They cover the session, REST
 * templates, preferences, device attributes, accounts, the Otto event bus, an OkHttp client
 * factory, the offline SAIL environment service, an offline fetch timer, a locale provider and
 * analytics. The providers are stored as given and only asked for values inside get(). get()
 * forwards the values to newInstance, and newInstance forwards them to the constructor in the same
 * order.
 */
package com.talsatra.android.service;

import com.squareup.otto.Bus;
import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.service.offline.SailEnvironmentService;
import com.talsatra.android.service.okhttp.TalsatraOkHttpClientFactory;
import com.talsatra.android.utils.LocaleProvider;
import com.talsatra.android.utils.OfflineDataFetchTimer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates SitesService through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class SitesService_Factory implements Factory<SitesService> {
  /**
   * The field order mirrors the constructor's parameters, and get() reads the fields in that same
   * order. Adding a dependency means changing the constructor, get(), create and newInstance
   * together.
   */
  private final Provider<SessionManager> sessionProvider;

  private final Provider<TemplateFactory> templatesProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<DeviceAttributes> deviceAttributesProvider;

  private final Provider<AccountsProvider> accountsProvider;

  /**
   * The Bus is the Otto event bus. Whether every SitesService shares one Bus is decided by this
   * provider's binding, not by the factory.
   */
  private final Provider<Bus> busProvider;

  private final Provider<TalsatraOkHttpClientFactory> okHttpClientFactoryProvider;

  private final Provider<SailEnvironmentService> sailEnvironmentServiceProvider;

  private final Provider<OfflineDataFetchTimer> offlineDataFetchTimerProvider;

  private final Provider<LocaleProvider> localeProviderProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public SitesService_Factory(Provider<SessionManager> sessionProvider, Provider<TemplateFactory> templatesProvider, Provider<TalsatraPreferences> preferencesProvider, Provider<DeviceAttributes> deviceAttributesProvider, Provider<AccountsProvider> accountsProvider, Provider<Bus> busProvider, Provider<TalsatraOkHttpClientFactory> okHttpClientFactoryProvider, Provider<SailEnvironmentService> sailEnvironmentServiceProvider, Provider<OfflineDataFetchTimer> offlineDataFetchTimerProvider, Provider<LocaleProvider> localeProviderProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    this.sessionProvider = sessionProvider;
    this.templatesProvider = templatesProvider;
    this.preferencesProvider = preferencesProvider;
    this.deviceAttributesProvider = deviceAttributesProvider;
    this.accountsProvider = accountsProvider;
    this.busProvider = busProvider;
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
    this.sailEnvironmentServiceProvider = sailEnvironmentServiceProvider;
    this.offlineDataFetchTimerProvider = offlineDataFetchTimerProvider;
    this.localeProviderProvider = localeProviderProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SitesService get() {
    // Java evaluates these eleven provider calls left to right. A provider that throws leaves the
    // later ones unasked, and no SitesService is built. A successful call asks every provider
    // exactly once.
    return newInstance(sessionProvider.get(), templatesProvider.get(), preferencesProvider.get(), deviceAttributesProvider.get(), accountsProvider.get(), busProvider.get(), okHttpClientFactoryProvider.get(), sailEnvironmentServiceProvider.get(), offlineDataFetchTimerProvider.get(), localeProviderProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * Static twin of the constructor, taking the same eleven providers in the same order. It
   * performs no checks, so a null provider only fails when get() first reaches it.
   */
  public static SitesService_Factory create(Provider<SessionManager> sessionProvider, Provider<TemplateFactory> templatesProvider, Provider<TalsatraPreferences> preferencesProvider, Provider<DeviceAttributes> deviceAttributesProvider, Provider<AccountsProvider> accountsProvider, Provider<Bus> busProvider, Provider<TalsatraOkHttpClientFactory> okHttpClientFactoryProvider, Provider<SailEnvironmentService> sailEnvironmentServiceProvider, Provider<OfflineDataFetchTimer> offlineDataFetchTimerProvider, Provider<LocaleProvider> localeProviderProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    return new SitesService_Factory(sessionProvider, templatesProvider, preferencesProvider, deviceAttributesProvider, accountsProvider, busProvider, okHttpClientFactoryProvider, sailEnvironmentServiceProvider, offlineDataFetchTimerProvider, localeProviderProvider, analyticsServiceProvider);
  }

  /**
   * Takes ready objects rather than providers, so code outside Dagger can build a SitesService
   * with the same wiring. The arguments go to the constructor unchanged.
   */
  public static SitesService newInstance(SessionManager session, TemplateFactory templates, TalsatraPreferences preferences, DeviceAttributes deviceAttributes, AccountsProvider accounts, Bus bus, TalsatraOkHttpClientFactory okHttpClientFactory, SailEnvironmentService sailEnvironmentService, OfflineDataFetchTimer offlineDataFetchTimer, LocaleProvider localeProvider, AnalyticsService analyticsService) {
    return new SitesService(session, templates, preferences, deviceAttributes, accounts, bus, okHttpClientFactory, sailEnvironmentService, offlineDataFetchTimer, localeProvider, analyticsService);
  }
}
