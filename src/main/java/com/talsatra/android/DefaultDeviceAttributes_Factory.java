/*
 * Supplies DefaultDeviceAttributes to the dependency graph by passing the Application from
 * contextProvider to its constructor; create() wraps the provider and newInstance() skips it.
 */
package com.talsatra.android;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates DefaultDeviceAttributes through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class DefaultDeviceAttributes_Factory implements Factory<DefaultDeviceAttributes> {
  private final Provider<Application> contextProvider;

  public DefaultDeviceAttributes_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultDeviceAttributes get() {
    // The Application is fetched from the provider on each get(), not stored here.
    return newInstance(contextProvider.get());
  }

  public static DefaultDeviceAttributes_Factory create(Provider<Application> contextProvider) {
    return new DefaultDeviceAttributes_Factory(contextProvider);
  }

  public static DefaultDeviceAttributes newInstance(Application context) {
    return new DefaultDeviceAttributes(context);
  }
}
