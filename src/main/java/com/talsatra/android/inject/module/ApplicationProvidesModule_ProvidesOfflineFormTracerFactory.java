/*
 * Turns a TalsatraPerformanceService into an OfflineFormTracer. The get method first resolves the
 * performance service from its provider and then hands it to the module's
 * providesOfflineFormTracer through the static helper, which rejects null. The performance service
 * is itself built by the factory that takes a FirebaseInstallationIdProvider, so a get here can
 * reach through that chain.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.service.offline.tracer.OfflineFormTracer;
import com.talsatra.android.service.tracing.TalsatraPerformanceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds OfflineFormTracer on top of TalsatraPerformanceService and keeps no cached result.
 */
public final class ApplicationProvidesModule_ProvidesOfflineFormTracerFactory implements Factory<OfflineFormTracer> {
  private final ApplicationProvidesModule module;

  /**
   * Called on every get, so the tracer receives whatever instance this provider supplies at that
   * moment.
   */
  private final Provider<TalsatraPerformanceService> performanceServiceProvider;

  public ApplicationProvidesModule_ProvidesOfflineFormTracerFactory(
      ApplicationProvidesModule module,
      Provider<TalsatraPerformanceService> performanceServiceProvider) {
    this.module = module;
    this.performanceServiceProvider = performanceServiceProvider;
  }

  @Override
  public OfflineFormTracer get() {
    // The order is fixed: the performance service is resolved first and the module method runs
    // second. An exception from the provider stops the call before any tracer is built.
    return providesOfflineFormTracer(module, performanceServiceProvider.get());
  }

  public static ApplicationProvidesModule_ProvidesOfflineFormTracerFactory create(
      ApplicationProvidesModule module,
      Provider<TalsatraPerformanceService> performanceServiceProvider) {
    return new ApplicationProvidesModule_ProvidesOfflineFormTracerFactory(module, performanceServiceProvider);
  }

  public static OfflineFormTracer providesOfflineFormTracer(ApplicationProvidesModule instance,
      TalsatraPerformanceService performanceService) {
    // checkNotNullFromProvides turns a null tracer from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesOfflineFormTracer(performanceService));
  }
}
