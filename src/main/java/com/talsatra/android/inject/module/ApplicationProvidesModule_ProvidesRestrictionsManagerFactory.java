/*
 * Supplies RestrictionsManager by passing a Context to the module's providesRestrictionsManager.
 * The dependency is Provider<Context>, not Application, so the graph needs its own Context binding
 * for this factory to resolve.
 */
package com.talsatra.android.inject.module;

import android.content.Context;
import android.content.RestrictionsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no cached result, so every get() calls the module method again.
 */
public final class ApplicationProvidesModule_ProvidesRestrictionsManagerFactory implements
    Factory<RestrictionsManager> {
  private final ApplicationProvidesModule module;

  private final Provider<Context> contextProvider;

  public ApplicationProvidesModule_ProvidesRestrictionsManagerFactory(
      ApplicationProvidesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RestrictionsManager get() {
    // The Context is fetched on every call and handed to the static helper, so get() and
    // providesRestrictionsManager give the same result for the same Context.
    return providesRestrictionsManager(module, contextProvider.get());
  }

  public static ApplicationProvidesModule_ProvidesRestrictionsManagerFactory create(
      ApplicationProvidesModule module,
      Provider<Context> contextProvider) {
    return new ApplicationProvidesModule_ProvidesRestrictionsManagerFactory(module, contextProvider);
  }

  public static RestrictionsManager providesRestrictionsManager(ApplicationProvidesModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null, which makes a missing service fail
    // at injection time.
    return Preconditions.checkNotNullFromProvides(instance.providesRestrictionsManager(context));
  }
}
