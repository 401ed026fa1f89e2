/*
 * Supplies android Resources to the graph by calling the module's providesResources with the
 * Application from its provider. get() fetches the Application on each call, then defers to the
 * static helper, so both routes obtain Resources the same way.
 */
package com.talsatra.android.inject.module;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no cached result, so every get() calls the module method again.
 */
public final class ApplicationProvidesModule_ProvidesResourcesFactory implements
    Factory<Resources> {
  private final ApplicationProvidesModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationProvidesModule_ProvidesResourcesFactory(
      ApplicationProvidesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Resources get() {
    return providesResources(module, applicationProvider.get());
  }

  public static ApplicationProvidesModule_ProvidesResourcesFactory create(
      ApplicationProvidesModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationProvidesModule_ProvidesResourcesFactory(module, applicationProvider);
  }

  public static Resources providesResources(ApplicationProvidesModule instance,
      Application application) {
    // checkNotNullFromProvides throws NullPointerException if the module hands back null, because
    // the binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(instance.providesResources(application));
  }
}
