package com.talsatra.android;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates Dates through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class Dates_Factory implements Factory<Dates> {
  private final Provider<Application> applicationProvider;

  public Dates_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Dates get() {
    return newInstance(applicationProvider.get());
  }

  public static Dates_Factory create(Provider<Application> applicationProvider) {
    return new Dates_Factory(applicationProvider);
  }

  public static Dates newInstance(Application application) {
    return new Dates(application);
  }
}
