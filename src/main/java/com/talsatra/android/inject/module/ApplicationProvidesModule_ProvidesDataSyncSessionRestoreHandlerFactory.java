/*
 * Produces a DataSyncSessionRestoreHandler by delegating to the module's no-argument provider
 * method. The static helper enforces a non-null result and is shared by get and any direct caller.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.ui.compose.offlinedatasync.DataSyncSessionRestoreHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory implements
    Factory<DataSyncSessionRestoreHandler> {
  private final ApplicationProvidesModule module;

  public ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory(
      ApplicationProvidesModule module) {
    this.module = module;
  }

  @Override
  public DataSyncSessionRestoreHandler get() {
    return providesDataSyncSessionRestoreHandler(module);
  }

  public static ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory create(
      ApplicationProvidesModule module) {
    return new ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory(module);
  }

  /**
   * Returns whatever the module method returns, with no extra state. Repeated calls yield the same
   * object only if the module itself returns the same one.
   */
  public static DataSyncSessionRestoreHandler providesDataSyncSessionRestoreHandler(
      ApplicationProvidesModule instance) {
    // NullPointerException is thrown when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesDataSyncSessionRestoreHandler());
  }
}
