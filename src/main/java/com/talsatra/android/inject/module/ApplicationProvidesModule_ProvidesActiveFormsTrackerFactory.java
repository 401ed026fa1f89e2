/*
 * Produces an ActiveOfflineFormsTracker by calling the module's no-argument provider method. Each
 * get call goes straight to the static helper, which null-checks the module's result.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.service.ActiveOfflineFormsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * There are no dependency providers, because the module method takes no arguments.
 */
public final class ApplicationProvidesModule_ProvidesActiveFormsTrackerFactory implements
    Factory<ActiveOfflineFormsTracker> {
  private final ApplicationProvidesModule module;

  public ApplicationProvidesModule_ProvidesActiveFormsTrackerFactory(
      ApplicationProvidesModule module) {
    this.module = module;
  }

  @Override
  public ActiveOfflineFormsTracker get() {
    return providesActiveFormsTracker(module);
  }

  public static ApplicationProvidesModule_ProvidesActiveFormsTrackerFactory create(
      ApplicationProvidesModule module) {
    return new ApplicationProvidesModule_ProvidesActiveFormsTrackerFactory(module);
  }

  public static ActiveOfflineFormsTracker providesActiveFormsTracker(
      ApplicationProvidesModule instance) {
    // A null from the module method raises NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesActiveFormsTracker());
  }
}
