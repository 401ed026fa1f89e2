/*
 * Builds AddAccountsViewModel objects for dependency injection from three providers of its
 * collaborators. The providers are given once, to the constructor or to create(), and kept in
 * final fields; get() asks each one for a value and hands the three to newInstance(), which calls
 * the view model's constructor.
 */
package com.talsatra.android.ui.viewmodels;

import com.talsatra.android.SSLSocketFactoryManager;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.service.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates AddAccountsViewModel through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class AddAccountsViewModel_Factory implements Factory<AddAccountsViewModel> {
  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<SSLSocketFactoryManager> sslSocketFactoryManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AddAccountsViewModel_Factory(Provider<TalsatraPreferences> preferencesProvider, Provider<SSLSocketFactoryManager> sslSocketFactoryManagerProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.sslSocketFactoryManagerProvider = sslSocketFactoryManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AddAccountsViewModel get() {
    // Each call asks all three providers again, in the constructor's parameter order; whether the
    // values are shared across view models is up to those providers.
    return newInstance(preferencesProvider.get(), sslSocketFactoryManagerProvider.get(), analyticsServiceProvider.get());
  }

  public static AddAccountsViewModel_Factory create(Provider<TalsatraPreferences> preferencesProvider, Provider<SSLSocketFactoryManager> sslSocketFactoryManagerProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    return new AddAccountsViewModel_Factory(preferencesProvider, sslSocketFactoryManagerProvider, analyticsServiceProvider);
  }

  /**
   * Static, so a caller holding the values themselves can build the view model without any
   * providers.
   */
  public static AddAccountsViewModel newInstance(TalsatraPreferences preferences, SSLSocketFactoryManager sslSocketFactoryManager, AnalyticsService analyticsService) {
    return new AddAccountsViewModel(preferences, sslSocketFactoryManager, analyticsService);
  }
}
