/*
 * Supplies AuthDataManager objects for Dagger. Each get() builds a new manager, fetching its
 * AnalyticsService from the stored provider at that moment, while create() and newInstance let
 * callers build the factory or the manager directly.
 */
package com.talsatra.android.ui.authdata;

import com.talsatra.android.service.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthDataManager_Factory implements Factory<AuthDataManager> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AuthDataManager_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AuthDataManager get() {
    return newInstance(analyticsServiceProvider.get());
  }

  public static AuthDataManager_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AuthDataManager_Factory(analyticsServiceProvider);
  }

  /**
   * Always constructs a new manager; nothing is cached here.
   */
  public static AuthDataManager newInstance(AnalyticsService analyticsService) {
    return new AuthDataManager(analyticsService);
  }
}
