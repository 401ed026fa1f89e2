package com.talsatra.android.database;

import dagger.internal.Factory;

/**
 * Creates OfflineCacheControllerFactory through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class OfflineCacheControllerFactory_Factory implements Factory<OfflineCacheControllerFactory> {
  public OfflineCacheControllerFactory_Factory() {
  }

  @Override
  public OfflineCacheControllerFactory get() {
    return newInstance();
  }

  public static OfflineCacheControllerFactory_Factory create() {
    return new OfflineCacheControllerFactory_Factory();
  }

  public static OfflineCacheControllerFactory newInstance() {
    return new OfflineCacheControllerFactory();
  }
}
