/*
 * Supplies java.util.Random to the graph through the module's providesRandom, which takes no
 * arguments.
 */
package com.talsatra.android.inject.module;


import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Random;

/**
 * Keeps no cached result, so every get() calls the module method again.
 */
public final class ApplicationProvidesModule_ProvidesRandomFactory implements
    Factory<Random> {
  private final ApplicationProvidesModule module;

  public ApplicationProvidesModule_ProvidesRandomFactory(
      ApplicationProvidesModule module) {
    this.module = module;
  }

  @Override
  public Random get() {
    return providesRandom(module);
  }

  public static ApplicationProvidesModule_ProvidesRandomFactory create(
      ApplicationProvidesModule module) {
    return new ApplicationProvidesModule_ProvidesRandomFactory(module);
  }

  public static Random providesRandom(ApplicationProvidesModule instance) {
    // Rejects a null return with NullPointerException. The static form also lets code call the
    // module without constructing this factory.
    return Preconditions.checkNotNullFromProvides(instance.providesRandom());
  }
}
