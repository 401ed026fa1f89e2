/*
 * Wraps a Provider of Application and builds a LocaleProvider from it. create and newInstance
 * reach the same constructor: one through a factory, one directly.
 */
package com.talsatra.android.utils;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates LocaleProvider through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class LocaleProvider_Factory implements Factory<LocaleProvider> {
  private final Provider<Application> applicationProvider;

  public LocaleProvider_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocaleProvider get() {
    // The Application is taken from the provider at each call, not when the factory is built.
    return newInstance(applicationProvider.get());
  }

  public static LocaleProvider_Factory create(Provider<Application> applicationProvider) {
    return new LocaleProvider_Factory(applicationProvider);
  }

  public static LocaleProvider newInstance(Application application) {
    return new LocaleProvider(application);
  }
}
