/*
 * Dagger factory for OfflineEvaluatorController. The constructor and create() only store eleven
 * providers. get() resolves nine of them and passes the other two, for FormService and
 * SessionManager, through as Provider objects. newInstance then hands all eleven values to the
 * controller's constructor in one fixed order. Each get() call builds a new controller from
 * whatever the providers return at that moment.
 */
package com.talsatra.android.service.offline;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.offline.tracer.OfflineFormTracer;
import com.talsatra.android.service.tracing.TalsatraPerformanceService;
import com.talsatra.android.utils.LocaleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineEvaluatorController_Factory implements Factory<OfflineEvaluatorController> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<LocaleProvider> localeProvider;

  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<AndroidFallbackEvaluator> fallbackEvaluatorProvider;

  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  /**
   * Unlike most fields here, this provider is given to the controller itself rather than asked for
   * a FormService, so building the controller does not obtain one.
   */
  private final Provider<FormService> formServiceProvider;

  /**
   * Handed on unresolved, like formServiceProvider, so no SessionManager is requested when get()
   * runs.
   */
  private final Provider<SessionManager> sessionProvider;

  private final Provider<TalsatraPerformanceService> performanceServiceProvider;

  private final Provider<OfflineFormTracer> offlineFormTracerProvider;

  private final Provider<AndroidSubmittedOfflineTaskRetriever> submittedOfflineTaskRetrieverProvider;

  /**
   * Only stores the providers. Nothing is requested from them until get() is called, so a
   * dependency that fails to resolve shows up then, not here.
   */
  public OfflineEvaluatorController_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<AndroidFallbackEvaluator> fallbackEvaluatorProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<FormService> formServiceProvider,
      Provider<SessionManager> sessionProvider,
      Provider<TalsatraPerformanceService> performanceServiceProvider,
      Provider<OfflineFormTracer> offlineFormTracerProvider,
      Provider<AndroidSubmittedOfflineTaskRetriever> submittedOfflineTaskRetrieverProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.localeProvider = localeProvider;
    this.accountsProvider = accountsProvider;
    this.fallbackEvaluatorProvider = fallbackEvaluatorProvider;
    this.offlineFormManagerFactoryProvider = offlineFormManagerFactoryProvider;
    this.formServiceProvider = formServiceProvider;
    this.sessionProvider = sessionProvider;
    this.performanceServiceProvider = performanceServiceProvider;
    this.offlineFormTracerProvider = offlineFormTracerProvider;
    this.submittedOfflineTaskRetrieverProvider = submittedOfflineTaskRetrieverProvider;
  }

  /**
   * Java evaluates arguments left to right, so the nine get() calls happen in parameter order. A
   * provider that throws stops the build before later providers are asked and before the
   * controller is constructed.
   */
  @Override
  public OfflineEvaluatorController get() {
    return newInstance(analyticsServiceProvider.get(), preferencesProvider.get(), localeProvider.get(), accountsProvider.get(), fallbackEvaluatorProvider.get(), offlineFormManagerFactoryProvider.get(), formServiceProvider, sessionProvider, performanceServiceProvider.get(), offlineFormTracerProvider.get(), submittedOfflineTaskRetrieverProvider.get());
  }

  /**
   * Static entry point that returns a factory wrapping the same eleven providers; it resolves none
   * of them.
   */
  public static OfflineEvaluatorController_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<AndroidFallbackEvaluator> fallbackEvaluatorProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<FormService> formServiceProvider,
      Provider<SessionManager> sessionProvider,
      Provider<TalsatraPerformanceService> performanceServiceProvider,
      Provider<OfflineFormTracer> offlineFormTracerProvider,
      Provider<AndroidSubmittedOfflineTaskRetriever> submittedOfflineTaskRetrieverProvider) {
    return new OfflineEvaluatorController_Factory(analyticsServiceProvider, preferencesProvider, localeProvider, accountsProvider, fallbackEvaluatorProvider, offlineFormManagerFactoryProvider, formServiceProvider, sessionProvider, performanceServiceProvider, offlineFormTracerProvider, submittedOfflineTaskRetrieverProvider);
  }

  /**
   * Builds the controller from ready values. The exceptions are the two arguments the constructor
   * itself takes as Provider types, so callers outside Dagger must still supply those two as
   * providers.
   */
  public static OfflineEvaluatorController newInstance(AnalyticsService analyticsService,
      TalsatraPreferences preferences, LocaleProvider localeProvider,
      AccountsProvider accountsProvider, AndroidFallbackEvaluator fallbackEvaluator,
      OfflineFormManagerFactory offlineFormManagerFactory, Provider<FormService> formServiceProvider,
      Provider<SessionManager> sessionProvider, TalsatraPerformanceService performanceService,
      OfflineFormTracer offlineFormTracer,
      AndroidSubmittedOfflineTaskRetriever submittedOfflineTaskRetriever) {
    return new OfflineEvaluatorController(analyticsService, preferences, localeProvider, accountsProvider, fallbackEvaluator, offlineFormManagerFactory, formServiceProvider, sessionProvider, performanceService, offlineFormTracer, submittedOfflineTaskRetriever);
  }
}
