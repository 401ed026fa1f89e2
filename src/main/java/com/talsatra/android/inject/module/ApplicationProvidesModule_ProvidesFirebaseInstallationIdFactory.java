/*
 * Produces a FirebaseInstallationIdProvider by calling the module's no-argument method. The result
 * is passed through a non-null check before it is returned. The performance-service factory
 * consumes this type as an input.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.service.FirebaseInstallationIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationProvidesModule_ProvidesFirebaseInstallationIdFactory implements
    Factory<FirebaseInstallationIdProvider> {
  private final ApplicationProvidesModule module;

  public ApplicationProvidesModule_ProvidesFirebaseInstallationIdFactory(
      ApplicationProvidesModule module) {
    this.module = module;
  }

  @Override
  public FirebaseInstallationIdProvider get() {
    return providesFirebaseInstallationId(module);
  }

  public static ApplicationProvidesModule_ProvidesFirebaseInstallationIdFactory create(
      ApplicationProvidesModule module) {
    return new ApplicationProvidesModule_ProvidesFirebaseInstallationIdFactory(module);
  }

  /**
   * Holds no state of its own. Every call re-enters the module method.
   */
  public static FirebaseInstallationIdProvider providesFirebaseInstallationId(
      ApplicationProvidesModule instance) {
    // A null result becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseInstallationId());
  }
}
