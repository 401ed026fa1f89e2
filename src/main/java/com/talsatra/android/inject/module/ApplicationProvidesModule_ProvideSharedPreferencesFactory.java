/*
 * Supplies SharedPreferences to the dependency graph by calling the module's
 * provideSharedPreferences with the Application taken from its provider. get() and the static
 * helper share one path: get() resolves the Application, then hands it, with the module, to the
 * static method.
 */
package com.talsatra.android.inject.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no cached result, so every get() calls the module method again.
 */
public final class ApplicationProvidesModule_ProvideSharedPreferencesFactory implements
    Factory<SharedPreferences> {
  private final ApplicationProvidesModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationProvidesModule_ProvideSharedPreferencesFactory(
      ApplicationProvidesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is resolved here on each call, not in the constructor, so building this
    // factory does not look anything up.
    return provideSharedPreferences(module, applicationProvider.get());
  }

  public static ApplicationProvidesModule_ProvideSharedPreferencesFactory create(
      ApplicationProvidesModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationProvidesModule_ProvideSharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideSharedPreferences(ApplicationProvidesModule instance,
      Application application) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null,
    // because the binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(application));
  }
}
