/*
 * Dagger factory that builds an OfflineFormTracer from a TalsatraPerformanceService provider.
 * create only wraps the provider and constructs nothing, get() pulls a service from the provider,
 * and newInstance calls the tracer's constructor directly.
 */
package com.talsatra.android.service.offline.tracer;

import com.talsatra.android.service.tracing.TalsatraPerformanceService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineFormTracer_Factory implements Factory<OfflineFormTracer> {
  private final Provider<TalsatraPerformanceService> performanceServiceProvider;

  public OfflineFormTracer_Factory(Provider<TalsatraPerformanceService> performanceServiceProvider) {
    this.performanceServiceProvider = performanceServiceProvider;
  }

  @Override
  public OfflineFormTracer get() {
    // The provider is resolved on every call, so each get() yields a new tracer.
    return newInstance(performanceServiceProvider.get());
  }

  public static OfflineFormTracer_Factory create(
      Provider<TalsatraPerformanceService> performanceServiceProvider) {
    return new OfflineFormTracer_Factory(performanceServiceProvider);
  }

  public static OfflineFormTracer newInstance(TalsatraPerformanceService performanceService) {
    return new OfflineFormTracer(performanceService);
  }
}
