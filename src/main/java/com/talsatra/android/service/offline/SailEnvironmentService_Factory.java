/*
 * Dagger factory for SailEnvironmentService. It holds eight providers, and get() resolves seven of
 * them. The ClientHttpRequestFactory provider is passed through itself, so the service receives a
 * provider rather than a request factory obtained at build time. Each get() call constructs a new
 * service.
 */
package com.talsatra.android.service.offline;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TemplateFactory;
import com.talsatra.android.service.tracing.TalsatraPerformanceService;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.springframework.http.client.ClientHttpRequestFactory;

public final class SailEnvironmentService_Factory implements Factory<SailEnvironmentService> {
  private final Provider<TemplateFactory> templateFactoryProvider;

  private final Provider<AccountsProvider> accountProvider;

  private final Provider<AccountDataDbProvider> accountDataProvider;

  /**
   * The one provider passed through unresolved; get() never calls requestFactoryProvider.get().
   */
  private final Provider<ClientHttpRequestFactory> requestFactoryProvider;

  /**
   * Resolved on every get(), so each new service receives whatever controller this provider
   * returns at that moment.
   */
  private final Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<TalsatraPerformanceService> performanceServiceProvider;

  /**
   * Stores the providers without calling any of them, so a failing dependency surfaces only when
   * get() runs.
   */
  public SailEnvironmentService_Factory(Provider<TemplateFactory> templateFactoryProvider,
      Provider<AccountsProvider> accountProvider,
      Provider<AccountDataDbProvider> accountDataProvider,
      Provider<ClientHttpRequestFactory> requestFactoryProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<TalsatraPerformanceService> performanceServiceProvider) {
    this.templateFactoryProvider = templateFactoryProvider;
    this.accountProvider = accountProvider;
    this.accountDataProvider = accountDataProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.offlineEvaluatorControllerProvider = offlineEvaluatorControllerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.performanceServiceProvider = performanceServiceProvider;
  }

  /**
   * Arguments are evaluated left to right, so the template factory is requested first and the
   * performance service last. If any provider throws, no service is constructed.
   */
  @Override
  public SailEnvironmentService get() {
    return newInstance(templateFactoryProvider.get(), accountProvider.get(), accountDataProvider.get(), requestFactoryProvider, offlineEvaluatorControllerProvider.get(), sessionManagerProvider.get(), preferencesProvider.get(), performanceServiceProvider.get());
  }

  /**
   * Returns a new factory around the same eight providers; nothing is resolved.
   */
  public static SailEnvironmentService_Factory create(
      Provider<TemplateFactory> templateFactoryProvider,
      Provider<AccountsProvider> accountProvider,
      Provider<AccountDataDbProvider> accountDataProvider,
      Provider<ClientHttpRequestFactory> requestFactoryProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<TalsatraPerformanceService> performanceServiceProvider) {
    return new SailEnvironmentService_Factory(templateFactoryProvider, accountProvider, accountDataProvider, requestFactoryProvider, offlineEvaluatorControllerProvider, sessionManagerProvider, preferencesProvider, performanceServiceProvider);
  }

  /**
   * Lets callers build the service directly from resolved values, except requestFactory. That one
   * must still be a Provider because the constructor takes one.
   */
  public static SailEnvironmentService newInstance(TemplateFactory templateFactory,
      AccountsProvider accountsProvider, AccountDataDbProvider accountDataDbProvider,
      Provider<ClientHttpRequestFactory> requestFactory,
      OfflineEvaluatorController offlineEvaluatorController, SessionManager sessionManager,
      TalsatraPreferences preferences, TalsatraPerformanceService performanceService) {
    return new SailEnvironmentService(templateFactory, accountsProvider, accountDataDbProvider, requestFactory, offlineEvaluatorController, sessionManager, preferences, performanceService);
  }
}
