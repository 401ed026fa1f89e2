/*
 * Supplies the otto Bus binding by delegating get() to the module's providesBus, which takes no
 * arguments.
 */
package com.talsatra.android.inject.module;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Keeps no cached result, so every get() calls the module method again.
 */
public final class ApplicationProvidesModule_ProvidesBusFactory implements
    Factory<Bus> {
  private final ApplicationProvidesModule module;

  public ApplicationProvidesModule_ProvidesBusFactory(
      ApplicationProvidesModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return providesBus(module);
  }

  public static ApplicationProvidesModule_ProvidesBusFactory create(
      ApplicationProvidesModule module) {
    return new ApplicationProvidesModule_ProvidesBusFactory(module);
  }

  public static Bus providesBus(ApplicationProvidesModule instance) {
    // A null from the module fails here with NullPointerException. Whether consumers share one Bus
    // depends on the module method and on the component's scoping, not on this class.
    return Preconditions.checkNotNullFromProvides(instance.providesBus());
  }
}
