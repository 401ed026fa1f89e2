/*
 * Builds DataSyncSessionRestoreHandler objects for Dagger without dependencies; create() returns
 * one shared factory held in a lazily loaded holder class, yet get() and newInstance still make a
 * new handler on every call.
 */
package com.talsatra.android.ui.compose.offlinedatasync;

import dagger.internal.Factory;

public final class DataSyncSessionRestoreHandler_Factory implements Factory<DataSyncSessionRestoreHandler> {
  @Override
  public DataSyncSessionRestoreHandler get() {
    return newInstance();
  }

  public static DataSyncSessionRestoreHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DataSyncSessionRestoreHandler newInstance() {
    return new DataSyncSessionRestoreHandler();
  }

  private static final class InstanceHolder {
    private static final DataSyncSessionRestoreHandler_Factory INSTANCE = new DataSyncSessionRestoreHandler_Factory();
  }
}
