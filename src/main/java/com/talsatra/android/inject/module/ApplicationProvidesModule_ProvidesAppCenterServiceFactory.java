/*
 * Supplies the AppCenterService binding by calling the module's providesAppCenterService, which
 * takes no arguments. get() and the static providesAppCenterService run through that same single
 * call.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.service.AppCenterService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Keeps no cached result, so every get() calls the module method again.
 */
public final class ApplicationProvidesModule_ProvidesAppCenterServiceFactory implements
    Factory<AppCenterService> {
  private final ApplicationProvidesModule module;

  public ApplicationProvidesModule_ProvidesAppCenterServiceFactory(
      ApplicationProvidesModule module) {
    this.module = module;
  }

  @Override
  public AppCenterService get() {
    return providesAppCenterService(module);
  }

  public static ApplicationProvidesModule_ProvidesAppCenterServiceFactory create(
      ApplicationProvidesModule module) {
    return new ApplicationProvidesModule_ProvidesAppCenterServiceFactory(module);
  }

  public static AppCenterService providesAppCenterService(ApplicationProvidesModule instance) {
    // A null from the module fails here with NullPointerException, so no consumer ever receives
    // null for this binding.
    return Preconditions.checkNotNullFromProvides(instance.providesAppCenterService());
  }
}
