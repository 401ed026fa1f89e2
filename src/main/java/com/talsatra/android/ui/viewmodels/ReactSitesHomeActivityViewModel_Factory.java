/*
 * Supplies ReactSitesHomeActivityViewModel instances from ten stored providers. The constructor
 * and create only keep the providers. get takes one value from each provider and passes them to
 * newInstance, which calls the view model constructor in the same positional order. Code that
 * already holds the ten dependencies can skip the providers and call newInstance itself.
 */
package com.talsatra.android.ui.viewmodels;

import com.talsatra.android.ClientFeatures;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.ActiveOfflineFormsTracker;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.offline.OfflineEvaluatorController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReactSitesHomeActivityViewModel_Factory implements Factory<ReactSitesHomeActivityViewModel> {
  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<FormService> formServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ActiveOfflineFormsTracker> activeOfflineFormsTrackerProvider;

  private final Provider<AccountsProvider> accountsProvider;

  /**
   * Provides AccountDataDbProvider objects. The view model receives the supplied object, so it
   * gets the database provider rather than this Provider wrapper.
   */
  private final Provider<AccountDataDbProvider> accountDataDbProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<ClientFeatures> clientFeaturesProvider;

  /**
   * Assignment only; no provider is asked for a value here, so creating the factory does not build
   * any dependency.
   */
  public ReactSitesHomeActivityViewModel_Factory(
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<FileManager> fileManagerProvider, Provider<FormService> formServiceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActiveOfflineFormsTracker> activeOfflineFormsTrackerProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<AccountDataDbProvider> accountDataDbProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ClientFeatures> clientFeaturesProvider) {
    this.offlineFormManagerFactoryProvider = offlineFormManagerFactoryProvider;
    this.offlineEvaluatorControllerProvider = offlineEvaluatorControllerProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.formServiceProvider = formServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.activeOfflineFormsTrackerProvider = activeOfflineFormsTrackerProvider;
    this.accountsProvider = accountsProvider;
    this.accountDataDbProvider = accountDataDbProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.clientFeaturesProvider = clientFeaturesProvider;
  }

  /**
   * Each call resolves all ten dependencies again, left to right from the offline form manager
   * factory to client features, and builds a new view model. An exception from any provider ends
   * the call before later providers are asked. Whether objects are shared between view models
   * depends on the provider bindings.
   */
  @Override
  public ReactSitesHomeActivityViewModel get() {
    return newInstance(offlineFormManagerFactoryProvider.get(), offlineEvaluatorControllerProvider.get(), fileManagerProvider.get(), formServiceProvider.get(), sessionManagerProvider.get(), activeOfflineFormsTrackerProvider.get(), accountsProvider.get(), accountDataDbProvider.get(), analyticsServiceProvider.get(), clientFeaturesProvider.get());
  }

  public static ReactSitesHomeActivityViewModel_Factory create(
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<FileManager> fileManagerProvider, Provider<FormService> formServiceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ActiveOfflineFormsTracker> activeOfflineFormsTrackerProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<AccountDataDbProvider> accountDataDbProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ClientFeatures> clientFeaturesProvider) {
    return new ReactSitesHomeActivityViewModel_Factory(offlineFormManagerFactoryProvider, offlineEvaluatorControllerProvider, fileManagerProvider, formServiceProvider, sessionManagerProvider, activeOfflineFormsTrackerProvider, accountsProvider, accountDataDbProvider, analyticsServiceProvider, clientFeaturesProvider);
  }

  /**
   * Positional arguments map one to one onto the view model constructor. No two of the ten types
   * are the same, so a misordered argument is rejected at compile time instead of passing the
   * wrong service.
   */
  public static ReactSitesHomeActivityViewModel newInstance(
      OfflineFormManagerFactory offlineFormManagerFactory,
      OfflineEvaluatorController offlineEvaluatorController, FileManager fileManager,
      FormService formService, SessionManager sessionManager,
      ActiveOfflineFormsTracker activeOfflineFormsTracker, AccountsProvider accountsProvider,
      AccountDataDbProvider accountDataDbProvider, AnalyticsService analyticsService,
      ClientFeatures clientFeatures) {
    return new ReactSitesHomeActivityViewModel(offlineFormManagerFactory, offlineEvaluatorController, fileManager, formService, sessionManager, activeOfflineFormsTracker, accountsProvider, accountDataDbProvider, analyticsService, clientFeatures);
  }
}
