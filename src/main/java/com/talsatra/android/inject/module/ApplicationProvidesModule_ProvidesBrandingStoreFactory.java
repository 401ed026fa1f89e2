/*
 * Supplies BrandingStore to the graph by calling the module's providesBrandingStore with the
 * Application taken from the provider. get() fetches the Application, then defers to the static
 * method, so both entry points build the store the same way.
 */
package com.talsatra.android.inject.module;

import android.app.Application;
import com.talsatra.android.BrandingStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no cached result, so every get() calls the module method again.
 */
public final class ApplicationProvidesModule_ProvidesBrandingStoreFactory implements
    Factory<BrandingStore> {
  private final ApplicationProvidesModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationProvidesModule_ProvidesBrandingStoreFactory(
      ApplicationProvidesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BrandingStore get() {
    // The Application is looked up at each get(), not when the factory is constructed.
    return providesBrandingStore(module, applicationProvider.get());
  }

  public static ApplicationProvidesModule_ProvidesBrandingStoreFactory create(
      ApplicationProvidesModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationProvidesModule_ProvidesBrandingStoreFactory(module, applicationProvider);
  }

  public static BrandingStore providesBrandingStore(ApplicationProvidesModule instance,
      Application application) {
    // A null result from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesBrandingStore(application));
  }
}
