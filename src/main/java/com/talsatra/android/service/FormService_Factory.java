/*
 * Builds a FormService from fifteen providers. On each get(), thirteen of them are resolved to
 * instances. The SessionManager provider and the ClientHttpRequestFactory provider are instead
 * passed through unresolved, so FormService can ask them for a session or a request factory when
 * it needs one, rather than receiving values fixed at construction. create() only stores the
 * providers; newInstance() builds the service from values and providers the caller already holds.
 */
package com.talsatra.android.service;

import com.talsatra.android.ClientFeatures;
import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.service.offline.OfflineEvaluatorController;
import com.talsatra.android.service.tracing.TalsatraPerformanceService;
import org.springframework.http.client.ClientHttpRequestFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates FormService through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class FormService_Factory implements Factory<FormService> {
  private final Provider<TemplateFactory> templatesProvider;

  /**
   * Handed to FormService as a Provider rather than resolved by this factory, so the service
   * decides when to look up the session.
   */
  private final Provider<SessionManager> sessionProviderProvider;

  private final Provider<DeviceAttributes> deviceAttributesProvider;

  /**
   * Supplies the AccountDataDbProvider object itself, which FormService receives as its account
   * data provider.
   */
  private final Provider<AccountDataDbProvider> accountDataProviderProvider;

  private final Provider<AccountsProvider> accountProviderProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Supplies a CacheControllerProvider; this provider is resolved here, but what FormService gets
   * is that provider object, not a cache controller.
   */
  private final Provider<CacheControllerProvider> cacheControllerProviderProvider;

  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  /**
   * Also passed through unresolved, so FormService can take a request factory from it at each use.
   */
  private final Provider<ClientHttpRequestFactory> requestFactoryProviderProvider;

  /**
   * Supplies the ModernUiAttachmentsExtractorProvider, resolved on each get().
   */
  private final Provider<ModernUiAttachmentsExtractorProvider> attachmentsExtractorProviderProvider;

  /**
   * Supplies the OfflineEvaluatorController, resolved on each get() like the other instance
   * dependencies.
   */
  private final Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;

  private final Provider<ActiveOfflineFormsTracker> activeOfflineFormsTrackerProvider;

  private final Provider<ClientFeatures> clientFeaturesProvider;

  /**
   * Supplies the TalsatraPerformanceService handed to FormService as its performance service.
   */
  private final Provider<TalsatraPerformanceService> performanceServiceProvider;

  public FormService_Factory(Provider<TemplateFactory> templatesProvider, Provider<SessionManager> sessionProviderProvider, Provider<DeviceAttributes> deviceAttributesProvider, Provider<AccountDataDbProvider> accountDataProviderProvider, Provider<AccountsProvider> accountProviderProvider, Provider<TalsatraPreferences> preferencesProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<CacheControllerProvider> cacheControllerProviderProvider, Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider, Provider<ClientHttpRequestFactory> requestFactoryProviderProvider, Provider<ModernUiAttachmentsExtractorProvider> attachmentsExtractorProviderProvider, Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider, Provider<ActiveOfflineFormsTracker> activeOfflineFormsTrackerProvider, Provider<ClientFeatures> clientFeaturesProvider, Provider<TalsatraPerformanceService> performanceServiceProvider) {
    this.templatesProvider = templatesProvider;
    this.sessionProviderProvider = sessionProviderProvider;
    this.deviceAttributesProvider = deviceAttributesProvider;
    this.accountDataProviderProvider = accountDataProviderProvider;
    this.accountProviderProvider = accountProviderProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.cacheControllerProviderProvider = cacheControllerProviderProvider;
    this.offlineFormManagerFactoryProvider = offlineFormManagerFactoryProvider;
    this.requestFactoryProviderProvider = requestFactoryProviderProvider;
    this.attachmentsExtractorProviderProvider = attachmentsExtractorProviderProvider;
    this.offlineEvaluatorControllerProvider = offlineEvaluatorControllerProvider;
    this.activeOfflineFormsTrackerProvider = activeOfflineFormsTrackerProvider;
    this.clientFeaturesProvider = clientFeaturesProvider;
    this.performanceServiceProvider = performanceServiceProvider;
  }

  @Override
  public FormService get() {
    // Arguments go in the constructor's order. The second and tenth are the provider fields
    // themselves; every other argument is the result of calling its provider now. Putting a
    // resolved value in either of those two places would fix the session or request factory for
    // the life of this FormService.
    return newInstance(templatesProvider.get(), sessionProviderProvider, deviceAttributesProvider.get(), accountDataProviderProvider.get(), accountProviderProvider.get(), preferencesProvider.get(), analyticsServiceProvider.get(), cacheControllerProviderProvider.get(), offlineFormManagerFactoryProvider.get(), requestFactoryProviderProvider, attachmentsExtractorProviderProvider.get(), offlineEvaluatorControllerProvider.get(), activeOfflineFormsTrackerProvider.get(), clientFeaturesProvider.get(), performanceServiceProvider.get());
  }

  /**
   * Only stores the fifteen providers; nothing is resolved until get().
   */
  public static FormService_Factory create(Provider<TemplateFactory> templatesProvider, Provider<SessionManager> sessionProviderProvider, Provider<DeviceAttributes> deviceAttributesProvider, Provider<AccountDataDbProvider> accountDataProviderProvider, Provider<AccountsProvider> accountProviderProvider, Provider<TalsatraPreferences> preferencesProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<CacheControllerProvider> cacheControllerProviderProvider, Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider, Provider<ClientHttpRequestFactory> requestFactoryProviderProvider, Provider<ModernUiAttachmentsExtractorProvider> attachmentsExtractorProviderProvider, Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider, Provider<ActiveOfflineFormsTracker> activeOfflineFormsTrackerProvider, Provider<ClientFeatures> clientFeaturesProvider, Provider<TalsatraPerformanceService> performanceServiceProvider) {
    return new FormService_Factory(templatesProvider, sessionProviderProvider, deviceAttributesProvider, accountDataProviderProvider, accountProviderProvider, preferencesProvider, analyticsServiceProvider, cacheControllerProviderProvider, offlineFormManagerFactoryProvider, requestFactoryProviderProvider, attachmentsExtractorProviderProvider, offlineEvaluatorControllerProvider, activeOfflineFormsTrackerProvider, clientFeaturesProvider, performanceServiceProvider);
  }

  /**
   * Callers building directly must supply the session and the request factory as Providers and the
   * other thirteen dependencies as instances, in this order.
   */
  public static FormService newInstance(TemplateFactory templates, Provider<SessionManager> sessionProvider, DeviceAttributes deviceAttributes, AccountDataDbProvider accountDataProvider, AccountsProvider accountProvider, TalsatraPreferences preferences, AnalyticsService analyticsService, CacheControllerProvider cacheControllerProvider, OfflineFormManagerFactory offlineFormManagerFactory, Provider<ClientHttpRequestFactory> requestFactoryProvider, ModernUiAttachmentsExtractorProvider attachmentsExtractorProvider, OfflineEvaluatorController offlineEvaluatorController, ActiveOfflineFormsTracker activeOfflineFormsTracker, ClientFeatures clientFeatures, TalsatraPerformanceService performanceService) {
    return new FormService(templates, sessionProvider, deviceAttributes, accountDataProvider, accountProvider, preferences, analyticsService, cacheControllerProvider, offlineFormManagerFactory, requestFactoryProvider, attachmentsExtractorProvider, offlineEvaluatorController, activeOfflineFormsTracker, clientFeatures, performanceService);
  }
}
