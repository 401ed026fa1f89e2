/*
 * Supplies ReactSailViewModel instances from nine stored providers. get asks each provider for one
 * value and passes the values to newInstance, which calls the view model constructor in the same
 * order. create builds the factory. newInstance can be called directly by code that already holds
 * the nine dependencies.
 */
package com.talsatra.android.ui.viewmodels;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.ActiveOfflineFormsTracker;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.offline.OfflineEvaluatorController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReactSailViewModel_Factory implements Factory<ReactSailViewModel> {
  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<FormService> formServiceProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;

  /**
   * Holds a provider of CacheControllerProvider objects. get passes the object this returns, not
   * this Provider itself, to the view model.
   */
  private final Provider<CacheControllerProvider> cacheControllerProvider;

  /**
   * Same pattern: the view model receives the AccountsProvider object this provider supplies, not
   * the wrapper.
   */
  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<ActiveOfflineFormsTracker> activeOfflineFormsTrackerProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  /**
   * Stores the providers without calling them, so no dependency is built when the factory is made.
   */
  public ReactSailViewModel_Factory(Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<FormService> formServiceProvider, Provider<FileManager> fileManagerProvider,
      Provider<SessionManager> sessionProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<CacheControllerProvider> cacheControllerProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<ActiveOfflineFormsTracker> activeOfflineFormsTrackerProvider,
      Provider<TalsatraPreferences> preferencesProvider) {
    this.offlineFormManagerFactoryProvider = offlineFormManagerFactoryProvider;
    this.formServiceProvider = formServiceProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.sessionProvider = sessionProvider;
    this.offlineEvaluatorControllerProvider = offlineEvaluatorControllerProvider;
    this.cacheControllerProvider = cacheControllerProvider;
    this.accountsProvider = accountsProvider;
    this.activeOfflineFormsTrackerProvider = activeOfflineFormsTrackerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Nine get calls run on each invocation, in constructor order. If one provider throws, the later
   * ones are not asked and no view model is made. Each successful invocation returns a new view
   * model.
   */
  @Override
  public ReactSailViewModel get() {
    return newInstance(offlineFormManagerFactoryProvider.get(), formServiceProvider.get(), fileManagerProvider.get(), sessionProvider.get(), offlineEvaluatorControllerProvider.get(), cacheControllerProvider.get(), accountsProvider.get(), activeOfflineFormsTrackerProvider.get(), preferencesProvider.get());
  }

  public static ReactSailViewModel_Factory create(
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<FormService> formServiceProvider, Provider<FileManager> fileManagerProvider,
      Provider<SessionManager> sessionProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<CacheControllerProvider> cacheControllerProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<ActiveOfflineFormsTracker> activeOfflineFormsTrackerProvider,
      Provider<TalsatraPreferences> preferencesProvider) {
    return new ReactSailViewModel_Factory(offlineFormManagerFactoryProvider, formServiceProvider, fileManagerProvider, sessionProvider, offlineEvaluatorControllerProvider, cacheControllerProvider, accountsProvider, activeOfflineFormsTrackerProvider, preferencesProvider);
  }

  /**
   * Parameter order here must match the view model constructor. All nine types are distinct, so a
   * swap shows up as a compile error rather than a wrong dependency at run time.
   */
  public static ReactSailViewModel newInstance(
      OfflineFormManagerFactory offlineFormManagerFactory, FormService formService,
      FileManager fileManager, SessionManager session,
      OfflineEvaluatorController offlineEvaluatorController,
      CacheControllerProvider cacheControllerProvider, AccountsProvider accountsProvider,
      ActiveOfflineFormsTracker activeOfflineFormsTracker, TalsatraPreferences preferences) {
    return new ReactSailViewModel(offlineFormManagerFactory, formService, fileManager, session, offlineEvaluatorController, cacheControllerProvider, accountsProvider, activeOfflineFormsTracker, preferences);
  }
}
