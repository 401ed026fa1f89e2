/*
 * Supplies the X509TrustManager binding by delegating to the module's no-argument
 * providesTrustManager.
 */
package com.talsatra.android.inject.module;


import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.net.ssl.X509TrustManager;

/**
 * Keeps no cached result, so every get() calls the module method again.
 */
public final class ApplicationProvidesModule_ProvidesTrustManagerFactory implements
    Factory<X509TrustManager> {
  private final ApplicationProvidesModule module;

  public ApplicationProvidesModule_ProvidesTrustManagerFactory(
      ApplicationProvidesModule module) {
    this.module = module;
  }

  @Override
  public X509TrustManager get() {
    return providesTrustManager(module);
  }

  public static ApplicationProvidesModule_ProvidesTrustManagerFactory create(
      ApplicationProvidesModule module) {
    return new ApplicationProvidesModule_ProvidesTrustManagerFactory(module);
  }

  public static X509TrustManager providesTrustManager(ApplicationProvidesModule instance) {
    // A null trust manager from the module raises NullPointerException here, so injected code
    // always receives a non-null instance.
    return Preconditions.checkNotNullFromProvides(instance.providesTrustManager());
  }
}
