/*
 * Supplies KeyPairProvider to the dependency graph from the Application that get() resolves on
 * each call; create() wraps that provider and newInstance() takes the Application directly.
 */
package com.talsatra.android;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates KeyPairProvider through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class KeyPairProvider_Factory implements Factory<KeyPairProvider> {
  private final Provider<Application> applicationProvider;

  public KeyPairProvider_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public KeyPairProvider get() {
    return newInstance(applicationProvider.get());
  }

  public static KeyPairProvider_Factory create(Provider<Application> applicationProvider) {
    return new KeyPairProvider_Factory(applicationProvider);
  }

  public static KeyPairProvider newInstance(Application application) {
    // Separate instances read the same push_key_pair preferences, so once a pair is stored they
    // load the same one.
    return new KeyPairProvider(application);
  }
}
