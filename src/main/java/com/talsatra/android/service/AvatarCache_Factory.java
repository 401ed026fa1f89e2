package com.talsatra.android.service;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates AvatarCache through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class AvatarCache_Factory implements Factory<AvatarCache> {
  private final Provider<Application> applicationProvider;

  public AvatarCache_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AvatarCache get() {
    return newInstance(applicationProvider.get());
  }

  public static AvatarCache_Factory create(Provider<Application> applicationProvider) {
    return new AvatarCache_Factory(applicationProvider);
  }

  public static AvatarCache newInstance(Application application) {
    return new AvatarCache(application);
  }
}
