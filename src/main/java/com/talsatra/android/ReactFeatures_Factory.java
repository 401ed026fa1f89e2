/*
 * Supplies ReactFeatures instances to the dependency graph by resolving the SessionManager from
 * its provider at each request.
 */
package com.talsatra.android;

import com.talsatra.android.service.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates ReactFeatures through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class ReactFeatures_Factory implements Factory<ReactFeatures> {
  private final Provider<SessionManager> sessionManagerProvider;

  public ReactFeatures_Factory(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ReactFeatures get() {
    // The SessionManager is fetched anew on each call, so whether two ReactFeatures share one
    // depends on how that binding is scoped.
    return newInstance(sessionManagerProvider.get());
  }

  public static ReactFeatures_Factory create(Provider<SessionManager> sessionManagerProvider) {
    return new ReactFeatures_Factory(sessionManagerProvider);
  }

  /**
   * Builds directly from an already resolved SessionManager, bypassing any provider.
   */
  public static ReactFeatures newInstance(SessionManager sessionManager) {
    return new ReactFeatures(sessionManager);
  }
}
