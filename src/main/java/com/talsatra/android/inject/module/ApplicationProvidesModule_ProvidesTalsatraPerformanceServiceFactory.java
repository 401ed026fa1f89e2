/*
 * Builds a TalsatraPerformanceService from a FirebaseInstallationIdProvider. On each get, the
 * factory resolves the installation id provider from its own provider and passes it to the
 * module's providesTalsatraPerformanceService, and the static helper rejects a null result. The
 * OfflineFormTracer factory depends on this output, so this is a middle link between the
 * installation id factory and the tracer.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.service.FirebaseInstallationIdProvider;
import com.talsatra.android.service.tracing.TalsatraPerformanceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds TalsatraPerformanceService from the installation id provider. The result is not cached
 * between calls.
 */
public final class ApplicationProvidesModule_ProvidesTalsatraPerformanceServiceFactory implements
    Factory<TalsatraPerformanceService> {
  private final ApplicationProvidesModule module;

  /**
   * Resolved once per get. Its value goes straight into the module method and is not kept here.
   */
  private final Provider<FirebaseInstallationIdProvider> firebaseInstallationIdProvider;

  public ApplicationProvidesModule_ProvidesTalsatraPerformanceServiceFactory(
      ApplicationProvidesModule module,
      Provider<FirebaseInstallationIdProvider> firebaseInstallationIdProvider) {
    this.module = module;
    this.firebaseInstallationIdProvider = firebaseInstallationIdProvider;
  }

  @Override
  public TalsatraPerformanceService get() {
    // Resolving the dependency before calling the module means a failure in the installation id
    // provider propagates from this call, and the module method is not reached.
    return providesTalsatraPerformanceService(module, firebaseInstallationIdProvider.get());
  }

  public static ApplicationProvidesModule_ProvidesTalsatraPerformanceServiceFactory create(
      ApplicationProvidesModule module,
      Provider<FirebaseInstallationIdProvider> firebaseInstallationIdProvider) {
    return new ApplicationProvidesModule_ProvidesTalsatraPerformanceServiceFactory(module, firebaseInstallationIdProvider);
  }

  public static TalsatraPerformanceService providesTalsatraPerformanceService(
      ApplicationProvidesModule instance,
      FirebaseInstallationIdProvider firebaseInstallationIdProvider) {
    // A null from the module method raises NullPointerException instead of reaching callers such
    // as the tracer factory.
    return Preconditions.checkNotNullFromProvides(instance.providesTalsatraPerformanceService(firebaseInstallationIdProvider));
  }
}
