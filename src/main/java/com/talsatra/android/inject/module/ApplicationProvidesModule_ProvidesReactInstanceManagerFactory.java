/*
 * Supplies React Native's ReactInstanceManager to the graph by calling the module's
 * providesReactInstanceManager with the Application from its provider. get() resolves the
 * Application and then goes through the static helper, which is also callable directly with an
 * Application already in hand.
 */
package com.talsatra.android.inject.module;

import android.app.Application;
import com.facebook.react.ReactInstanceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no cached result, so every get() calls the module method again.
 */
public final class ApplicationProvidesModule_ProvidesReactInstanceManagerFactory implements
    Factory<ReactInstanceManager> {
  private final ApplicationProvidesModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationProvidesModule_ProvidesReactInstanceManagerFactory(
      ApplicationProvidesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ReactInstanceManager get() {
    // The Application comes from the provider at each call, not at construction, so creating the
    // factory triggers no lookup.
    return providesReactInstanceManager(module, applicationProvider.get());
  }

  public static ApplicationProvidesModule_ProvidesReactInstanceManagerFactory create(
      ApplicationProvidesModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationProvidesModule_ProvidesReactInstanceManagerFactory(module, applicationProvider);
  }

  public static ReactInstanceManager providesReactInstanceManager(ApplicationProvidesModule instance,
      Application application) {
    // A null ReactInstanceManager from the module raises NullPointerException here rather than
    // reaching the code that injected it.
    return Preconditions.checkNotNullFromProvides(instance.providesReactInstanceManager(application));
  }
}
