/*
 * Supplies AnalyticsService to the injection graph, taking the Application from a provider when
 * get() is called.
 */
package com.talsatra.android.service;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates AnalyticsService through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class AnalyticsService_Factory implements Factory<AnalyticsService> {
  private final Provider<Application> applicationProvider;

  public AnalyticsService_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AnalyticsService get() {
    // The Application is requested from its provider again on each call.
    return newInstance(applicationProvider.get());
  }

  public static AnalyticsService_Factory create(Provider<Application> applicationProvider) {
    return new AnalyticsService_Factory(applicationProvider);
  }

  /**
   * Builds a service directly from an Application, for callers that hold no factory.
   */
  public static AnalyticsService newInstance(Application application) {
    return new AnalyticsService(application);
  }
}
