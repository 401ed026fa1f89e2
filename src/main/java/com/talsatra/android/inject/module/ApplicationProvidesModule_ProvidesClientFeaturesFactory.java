/*
 * Produces ClientFeatures from a FirebaseRemoteConfig. On each get, the factory first resolves the
 * remote config from its provider. It then passes the config to the module's
 * providesClientFeatures through a static helper that rejects a null result.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ClientFeatures;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationProvidesModule_ProvidesClientFeaturesFactory implements
    Factory<ClientFeatures> {
  private final ApplicationProvidesModule module;

  /**
   * Queried once per get call, so this factory adds no caching of the remote config.
   */
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public ApplicationProvidesModule_ProvidesClientFeaturesFactory(
      ApplicationProvidesModule module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.module = module;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public ClientFeatures get() {
    // The remote config is obtained before the module is called. A failure in that provider
    // surfaces here, and the module method is then never invoked.
    return providesClientFeatures(module, firebaseRemoteConfigProvider.get());
  }

  public static ApplicationProvidesModule_ProvidesClientFeaturesFactory create(
      ApplicationProvidesModule module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new ApplicationProvidesModule_ProvidesClientFeaturesFactory(module, firebaseRemoteConfigProvider);
  }

  public static ClientFeatures providesClientFeatures(ApplicationProvidesModule instance,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesClientFeatures(firebaseRemoteConfig));
  }
}
