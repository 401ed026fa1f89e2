/*
 * Supplies TempoIntentProvider objects to Dagger by building them with the no-argument constructor
 * and then assigning two fields directly. The dependencies are not constructor arguments.
 */
package com.talsatra.android.service;

import com.talsatra.android.TalsatraConfigurations;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates TempoIntentProvider through its injected constructor and fills its injected fields;
 * keeps no instance, so every get() builds a new one.
 */
public final class TempoIntentProvider_Factory implements Factory<TempoIntentProvider> {
  private final Provider<TalsatraConfigurations> talsatraConfigurationsProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public TempoIntentProvider_Factory(Provider<TalsatraConfigurations> talsatraConfigurationsProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.talsatraConfigurationsProvider = talsatraConfigurationsProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public TempoIntentProvider get() {
    // The fields are set after construction, so the constructor, and anything it runs, sees both
    // fields as null. Both are filled before get() returns.
    TempoIntentProvider instance = newInstance();
    instance.talsatraConfigurations = talsatraConfigurationsProvider.get();
    instance.analyticsService = analyticsServiceProvider.get();
    return instance;
  }

  public static TempoIntentProvider_Factory create(
      Provider<TalsatraConfigurations> talsatraConfigurationsProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new TempoIntentProvider_Factory(talsatraConfigurationsProvider, analyticsServiceProvider);
  }

  /**
   * Returns the object without its fields filled. A caller using this directly must set
   * talsatraConfigurations and analyticsService itself before use.
   */
  public static TempoIntentProvider newInstance() {
    return new TempoIntentProvider();
  }
}
