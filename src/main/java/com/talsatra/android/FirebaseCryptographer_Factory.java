/*
 * Supplies FirebaseCryptographer to the dependency graph with the KeyPairProvider that get()
 * resolves on each call; create() wraps the provider and newInstance() takes a resolved one.
 */
package com.talsatra.android;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates FirebaseCryptographer through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class FirebaseCryptographer_Factory implements Factory<FirebaseCryptographer> {
  private final Provider<KeyPairProvider> keyPairProviderProvider;

  public FirebaseCryptographer_Factory(Provider<KeyPairProvider> keyPairProviderProvider) {
    this.keyPairProviderProvider = keyPairProviderProvider;
  }

  @Override
  public FirebaseCryptographer get() {
    // When the provider returns one shared KeyPairProvider, every cryptographer built here uses
    // its cached key pair.
    return newInstance(keyPairProviderProvider.get());
  }

  public static FirebaseCryptographer_Factory create(Provider<KeyPairProvider> keyPairProviderProvider) {
    return new FirebaseCryptographer_Factory(keyPairProviderProvider);
  }

  public static FirebaseCryptographer newInstance(KeyPairProvider keyPairProvider) {
    return new FirebaseCryptographer(keyPairProvider);
  }
}
