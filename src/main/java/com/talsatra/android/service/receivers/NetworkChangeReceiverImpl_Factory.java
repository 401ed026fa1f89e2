/*
 * Supplies NetworkChangeReceiverImpl to the Dagger graph; its one dependency is the preferences
 * the receiver checks for disconnected mode.
 */
package com.talsatra.android.service.receivers;

import com.talsatra.android.TalsatraPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates NetworkChangeReceiverImpl through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class NetworkChangeReceiverImpl_Factory implements Factory<NetworkChangeReceiverImpl> {
  private final Provider<TalsatraPreferences> talsatraPreferencesProvider;

  public NetworkChangeReceiverImpl_Factory(Provider<TalsatraPreferences> talsatraPreferencesProvider) {
    this.talsatraPreferencesProvider = talsatraPreferencesProvider;
  }

  @Override
  public NetworkChangeReceiverImpl get() {
    // Resolves the preferences at call time and constructs the receiver with them.
    return newInstance(talsatraPreferencesProvider.get());
  }

  public static NetworkChangeReceiverImpl_Factory create(Provider<TalsatraPreferences> talsatraPreferencesProvider) {
    return new NetworkChangeReceiverImpl_Factory(talsatraPreferencesProvider);
  }

  /**
   * Builds a receiver from preferences already in hand.
   */
  public static NetworkChangeReceiverImpl newInstance(TalsatraPreferences talsatraPreferences) {
    return new NetworkChangeReceiverImpl(talsatraPreferences);
  }
}
