/*
 * Wraps a Provider of TalsatraPerformanceService and builds an OfflineDataFetchTimer from it. The
 * timer class is marked @Singleton, but this factory keeps nothing itself, so sharing one timer
 * depends on whatever caches the factory's result.
 */
package com.talsatra.android.utils;

import com.talsatra.android.service.tracing.TalsatraPerformanceService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates OfflineDataFetchTimer through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class OfflineDataFetchTimer_Factory implements Factory<OfflineDataFetchTimer> {
  private final Provider<TalsatraPerformanceService> talsatraPerformanceServiceProvider;

  public OfflineDataFetchTimer_Factory(Provider<TalsatraPerformanceService> talsatraPerformanceServiceProvider) {
    this.talsatraPerformanceServiceProvider = talsatraPerformanceServiceProvider;
  }

  @Override
  public OfflineDataFetchTimer get() {
    // The service is fetched only when a timer is built, so each timer gets whatever the provider
    // returns at that moment.
    return newInstance(talsatraPerformanceServiceProvider.get());
  }

  public static OfflineDataFetchTimer_Factory create(Provider<TalsatraPerformanceService> talsatraPerformanceServiceProvider) {
    return new OfflineDataFetchTimer_Factory(talsatraPerformanceServiceProvider);
  }

  /**
   * Builds a timer from a service the caller already has, without going through a provider.
   */
  public static OfflineDataFetchTimer newInstance(TalsatraPerformanceService talsatraPerformanceService) {
    return new OfflineDataFetchTimer(talsatraPerformanceService);
  }
}
