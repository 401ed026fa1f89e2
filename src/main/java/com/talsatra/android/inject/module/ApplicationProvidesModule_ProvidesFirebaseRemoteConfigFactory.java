/*
 * Produces a FirebaseRemoteConfig from the module's no-argument provider method, checking it for
 * null. In this graph it is an input to the ClientFeatures factory.
 */
package com.talsatra.android.inject.module;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationProvidesModule_ProvidesFirebaseRemoteConfigFactory implements
    Factory<FirebaseRemoteConfig> {
  private final ApplicationProvidesModule module;

  public ApplicationProvidesModule_ProvidesFirebaseRemoteConfigFactory(
      ApplicationProvidesModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    return providesFirebaseRemoteConfig(module);
  }

  public static ApplicationProvidesModule_ProvidesFirebaseRemoteConfigFactory create(
      ApplicationProvidesModule module) {
    return new ApplicationProvidesModule_ProvidesFirebaseRemoteConfigFactory(module);
  }

  /**
   * Each call re-invokes the module method. Any sharing of the instance depends on that method.
   */
  public static FirebaseRemoteConfig providesFirebaseRemoteConfig(
      ApplicationProvidesModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseRemoteConfig());
  }
}
