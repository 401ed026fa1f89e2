/*
 * Builds TalsatraRemoteConfigImpl for the dependency graph from the Firebase Remote Config client
 * and the analytics service, both resolved at each get().
 */
package com.talsatra.android;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talsatra.android.service.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates TalsatraRemoteConfigImpl through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class TalsatraRemoteConfigImpl_Factory implements Factory<TalsatraRemoteConfigImpl> {
  /**
   * Source of the FirebaseRemoteConfig client the config wrapper reads values from.
   */
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  /**
   * Source of the analytics service handed to the config wrapper.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public TalsatraRemoteConfigImpl_Factory(Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public TalsatraRemoteConfigImpl get() {
    // Firebase config is resolved before analytics, in constructor order.
    return newInstance(firebaseRemoteConfigProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * Holds both providers without resolving them until get().
   */
  public static TalsatraRemoteConfigImpl_Factory create(Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    return new TalsatraRemoteConfigImpl_Factory(firebaseRemoteConfigProvider, analyticsServiceProvider);
  }

  /**
   * Builds from resolved values, so callers holding a FirebaseRemoteConfig can construct without
   * providers.
   */
  public static TalsatraRemoteConfigImpl newInstance(FirebaseRemoteConfig firebaseRemoteConfig, AnalyticsService analyticsService) {
    return new TalsatraRemoteConfigImpl(firebaseRemoteConfig, analyticsService);
  }
}
