/*
 * Supplies PendingFormsViewModel objects for dependency injection from eight providers, among them
 * the form service, the offline form manager factory, the session manager and the Android
 * Application. The providers are kept in final fields. get() takes one value from each in
 * declaration order and hands them to newInstance(), which passes them straight to the view
 * model's constructor.
 */
package com.talsatra.android.ui.viewmodels;

import android.app.Application;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates PendingFormsViewModel through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class PendingFormsViewModel_Factory implements Factory<PendingFormsViewModel> {
  private final Provider<FormService> formServiceProvider;

  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccountsProvider> accountsProviderProvider;

  /**
   * Holds an AccountDataDbProvider although the field and parameter are named accountDataProvider;
   * the type, not the name, decides what is injected.
   */
  private final Provider<AccountDataDbProvider> accountDataProviderProvider;

  /**
   * The Application comes from the same injection graph as the services, so the view model gets
   * the app-wide context rather than an Activity.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  public PendingFormsViewModel_Factory(Provider<FormService> formServiceProvider, Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider, Provider<SessionManager> sessionManagerProvider, Provider<AccountsProvider> accountsProviderProvider, Provider<AccountDataDbProvider> accountDataProviderProvider, Provider<Application> applicationProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<TalsatraPreferences> preferencesProvider) {
    this.formServiceProvider = formServiceProvider;
    this.offlineFormManagerFactoryProvider = offlineFormManagerFactoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountsProviderProvider = accountsProviderProvider;
    this.accountDataProviderProvider = accountDataProviderProvider;
    this.applicationProvider = applicationProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PendingFormsViewModel get() {
    // The eight get() calls follow newInstance()'s parameter order; every type here is different,
    // so a swapped pair fails to compile instead of passing a wrong value.
    return newInstance(formServiceProvider.get(), offlineFormManagerFactoryProvider.get(), sessionManagerProvider.get(), accountsProviderProvider.get(), accountDataProviderProvider.get(), applicationProvider.get(), analyticsServiceProvider.get(), preferencesProvider.get());
  }

  /**
   * Only stores the providers; none of them is asked for a value until get() is called, so
   * creating the factory costs nothing beyond the object.
   */
  public static PendingFormsViewModel_Factory create(Provider<FormService> formServiceProvider, Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider, Provider<SessionManager> sessionManagerProvider, Provider<AccountsProvider> accountsProviderProvider, Provider<AccountDataDbProvider> accountDataProviderProvider, Provider<Application> applicationProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<TalsatraPreferences> preferencesProvider) {
    return new PendingFormsViewModel_Factory(formServiceProvider, offlineFormManagerFactoryProvider, sessionManagerProvider, accountsProviderProvider, accountDataProviderProvider, applicationProvider, analyticsServiceProvider, preferencesProvider);
  }

  /**
   * Static, so the view model can be built from ready values as well; any change to the view
   * model's constructor has to be made here and in get() alike.
   */
  public static PendingFormsViewModel newInstance(FormService formService, OfflineFormManagerFactory offlineFormManagerFactory, SessionManager sessionManager, AccountsProvider accountsProvider, AccountDataDbProvider accountDataProvider, Application application, AnalyticsService analyticsService, TalsatraPreferences preferences) {
    return new PendingFormsViewModel(formService, offlineFormManagerFactory, sessionManager, accountsProvider, accountDataProvider, application, analyticsService, preferences);
  }
}
