/*
 * Supplies InAppBrowserAuthViewModel objects for dependency injection from seven providers: a
 * repository, a Random, the accounts provider, the app configurations, preferences, analytics and
 * an auth data manager. The constructor or create() stores the providers in final fields. get()
 * draws one value from each and passes them to newInstance(), which calls the view model's
 * constructor with them unchanged.
 */
package com.talsatra.android.ui.viewmodels;

import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.InAppBrowserAuthRepository;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.ui.authdata.AuthDataManager;

import dagger.internal.Factory;

import java.util.Random;
import javax.inject.Provider;

/**
 * Creates InAppBrowserAuthViewModel through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class InAppBrowserAuthViewModel_Factory implements Factory<InAppBrowserAuthViewModel> {
  private final Provider<InAppBrowserAuthRepository> repositoryProvider;

  /**
   * The Random handed to the view model is whatever this provider returns, and get() asks for it
   * anew on each call.
   */
  private final Provider<Random> randomProvider;

  private final Provider<AccountsProvider> accountsProviderProvider;

  private final Provider<TalsatraConfigurations> talsatraConfigurationsProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<AuthDataManager> authDataManagerProvider;

  public InAppBrowserAuthViewModel_Factory(Provider<InAppBrowserAuthRepository> repositoryProvider, Provider<Random> randomProvider, Provider<AccountsProvider> accountsProviderProvider, Provider<TalsatraConfigurations> talsatraConfigurationsProvider, Provider<TalsatraPreferences> preferencesProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<AuthDataManager> authDataManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.randomProvider = randomProvider;
    this.accountsProviderProvider = accountsProviderProvider;
    this.talsatraConfigurationsProvider = talsatraConfigurationsProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.authDataManagerProvider = authDataManagerProvider;
  }

  @Override
  public InAppBrowserAuthViewModel get() {
    // Arguments go in the order newInstance() declares its parameters; all seven types differ
    // here, so a swapped pair fails to compile rather than passing the wrong value.
    return newInstance(repositoryProvider.get(), randomProvider.get(), accountsProviderProvider.get(), talsatraConfigurationsProvider.get(), preferencesProvider.get(), analyticsServiceProvider.get(), authDataManagerProvider.get());
  }

  /**
   * Only wraps the providers; none of them is asked for a value until get() runs.
   */
  public static InAppBrowserAuthViewModel_Factory create(Provider<InAppBrowserAuthRepository> repositoryProvider, Provider<Random> randomProvider, Provider<AccountsProvider> accountsProviderProvider, Provider<TalsatraConfigurations> talsatraConfigurationsProvider, Provider<TalsatraPreferences> preferencesProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<AuthDataManager> authDataManagerProvider) {
    return new InAppBrowserAuthViewModel_Factory(repositoryProvider, randomProvider, accountsProviderProvider, talsatraConfigurationsProvider, preferencesProvider, analyticsServiceProvider, authDataManagerProvider);
  }

  /**
   * Also usable directly with ready values; it adds nothing beyond the constructor call, so a
   * change to the view model's constructor must be made here and in get() alike.
   */
  public static InAppBrowserAuthViewModel newInstance(InAppBrowserAuthRepository repository, Random random, AccountsProvider accountsProvider, TalsatraConfigurations talsatraConfigurations, TalsatraPreferences preferences, AnalyticsService analyticsService, AuthDataManager authDataManager) {
    return new InAppBrowserAuthViewModel(repository, random, accountsProvider, talsatraConfigurations, preferences, analyticsService, authDataManager);
  }
}
