package com.talsatra.android.database;

import dagger.internal.Factory;

/**
 * Creates DeviceStatusRepository through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class DeviceStatusRepository_Factory implements Factory<DeviceStatusRepository> {
  public DeviceStatusRepository_Factory() {
  }

  @Override
  public DeviceStatusRepository get() {
    return newInstance();
  }

  public static DeviceStatusRepository_Factory create() {
    return new DeviceStatusRepository_Factory();
  }

  public static DeviceStatusRepository newInstance() {
    return new DeviceStatusRepository();
  }
}
