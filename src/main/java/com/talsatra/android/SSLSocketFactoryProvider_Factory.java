/*
 * Builds SSLSocketFactoryProvider for the dependency graph from an X509TrustManager and an Android
 * Context, both resolved at each get().
 */
package com.talsatra.android;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;

/**
 * Creates SSLSocketFactoryProvider through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class SSLSocketFactoryProvider_Factory implements Factory<SSLSocketFactoryProvider> {
  /**
   * Source of the trust manager that checks server certificates for the sockets.
   */
  private final Provider<X509TrustManager> trustManagerProvider;

  /**
   * Source of the Android Context passed to the constructor.
   */
  private final Provider<Context> contextProvider;

  public SSLSocketFactoryProvider_Factory(Provider<X509TrustManager> trustManagerProvider, Provider<Context> contextProvider) {
    this.trustManagerProvider = trustManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SSLSocketFactoryProvider get() {
    // The trust manager is resolved before the context, matching the constructor's parameter
    // order.
    return newInstance(trustManagerProvider.get(), contextProvider.get());
  }

  public static SSLSocketFactoryProvider_Factory create(Provider<X509TrustManager> trustManagerProvider, Provider<Context> contextProvider) {
    return new SSLSocketFactoryProvider_Factory(trustManagerProvider, contextProvider);
  }

  /**
   * Direct construction from resolved values, skipping the providers.
   */
  public static SSLSocketFactoryProvider newInstance(X509TrustManager trustManager, Context context) {
    return new SSLSocketFactoryProvider(trustManager, context);
  }
}
