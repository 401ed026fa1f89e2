/*
 * Fills the eight @Inject fields of an OfflineFormsCleanupWorker through Dagger's MembersInjector
 * contract. The constructor or create keeps one Provider per dependency. injectMembers then asks
 * each Provider for a value and hands it to a static setter, which assigns the worker's field
 * directly. The event bus is an Otto Bus, and the remaining dependencies are account, form,
 * analytics and offline-form services. The worker's fields must stay visible to this package for
 * the direct assignments to compile.
 */
package com.talsatra.android.ui.tasks;

import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.ActiveOfflineFormsTracker;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.offline.OfflineEvaluatorController;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineFormsCleanupWorker_MembersInjector implements MembersInjector<OfflineFormsCleanupWorker> {
  private final Provider<AccountDataDbProvider> accountDataDbProvider;

  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<FormService> formServiceProvider;

  /**
   * This supplies an Otto event Bus. Which Bus instance the worker receives depends entirely on
   * how this Provider was bound.
   */
  private final Provider<Bus> busProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * The Provider yields a factory, not a manager. Creating any OfflineFormManager is left to the
   * worker.
   */
  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;

  private final Provider<ActiveOfflineFormsTracker> activeOfflineFormsTrackerProvider;

  /**
   * The eight parameters all have different types, so a wrong argument order is a compile error
   * rather than a swapped dependency. Nothing is fetched from the Providers here.
   */
  public OfflineFormsCleanupWorker_MembersInjector(
      Provider<AccountDataDbProvider> accountDataDbProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<FormService> formServiceProvider,
      Provider<Bus> busProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<ActiveOfflineFormsTracker> activeOfflineFormsTrackerProvider) {
    this.accountDataDbProvider = accountDataDbProvider;
    this.accountsProvider = accountsProvider;
    this.formServiceProvider = formServiceProvider;
    this.busProvider = busProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.offlineFormManagerFactoryProvider = offlineFormManagerFactoryProvider;
    this.offlineEvaluatorControllerProvider = offlineEvaluatorControllerProvider;
    this.activeOfflineFormsTrackerProvider = activeOfflineFormsTrackerProvider;
  }

  /**
   * This is equivalent to calling the constructor and returns the instance typed as
   * MembersInjector. Its parameter order must stay the same as the constructor's.
   */
  public static MembersInjector<OfflineFormsCleanupWorker> create(
      Provider<AccountDataDbProvider> accountDataDbProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<FormService> formServiceProvider,
      Provider<Bus> busProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<ActiveOfflineFormsTracker> activeOfflineFormsTrackerProvider) {
    return new OfflineFormsCleanupWorker_MembersInjector(accountDataDbProvider, accountsProvider, formServiceProvider, busProvider, analyticsServiceProvider, offlineFormManagerFactoryProvider, offlineEvaluatorControllerProvider, activeOfflineFormsTrackerProvider);
  }

  @Override
  public void injectMembers(OfflineFormsCleanupWorker instance) {
    // The Providers are asked in this order: account database, accounts, form service, bus,
    // analytics, manager factory, evaluator controller, active-forms tracker. An exception from
    // any get() stops the sequence, leaving earlier fields assigned and later ones unchanged.
    injectAccountDataDbProvider(instance, accountDataDbProvider.get());
    injectAccountsProvider(instance, accountsProvider.get());
    injectFormService(instance, formServiceProvider.get());
    injectBus(instance, busProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectOfflineFormManagerFactory(instance, offlineFormManagerFactoryProvider.get());
    injectOfflineEvaluatorController(instance, offlineEvaluatorControllerProvider.get());
    injectActiveOfflineFormsTracker(instance, activeOfflineFormsTrackerProvider.get());
  }

  /**
   * Each static setter writes its argument without a null check. This allows a single field, for
   * example the tracker, to be set from an existing value without going through a Provider.
   */
  public static void injectAccountDataDbProvider(OfflineFormsCleanupWorker instance,
      AccountDataDbProvider accountDataDbProvider) {
    instance.accountDataDbProvider = accountDataDbProvider;
  }

  public static void injectAccountsProvider(OfflineFormsCleanupWorker instance,
      AccountsProvider accountsProvider) {
    instance.accountsProvider = accountsProvider;
  }

  public static void injectFormService(OfflineFormsCleanupWorker instance,
      FormService formService) {
    instance.formService = formService;
  }

  public static void injectBus(OfflineFormsCleanupWorker instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectAnalyticsService(OfflineFormsCleanupWorker instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectOfflineFormManagerFactory(OfflineFormsCleanupWorker instance,
      OfflineFormManagerFactory offlineFormManagerFactory) {
    instance.offlineFormManagerFactory = offlineFormManagerFactory;
  }

  public static void injectOfflineEvaluatorController(OfflineFormsCleanupWorker instance,
      OfflineEvaluatorController offlineEvaluatorController) {
    instance.offlineEvaluatorController = offlineEvaluatorController;
  }

  public static void injectActiveOfflineFormsTracker(OfflineFormsCleanupWorker instance,
      ActiveOfflineFormsTracker activeOfflineFormsTracker) {
    instance.activeOfflineFormsTracker = activeOfflineFormsTracker;
  }
}
