/*
 * Builds a FirebaseRegistrationService from preferences, a FeedService, resources, a key-pair
 * provider, Firebase messaging and a context, each taken from its own provider at every get().
 */
package com.talsatra.android.service;

import android.content.Context;
import android.content.res.Resources;
import com.google.firebase.messaging.FirebaseMessaging;
import com.talsatra.android.KeyPairProvider;
import com.talsatra.android.TalsatraPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates FirebaseRegistrationService through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class FirebaseRegistrationService_Factory implements Factory<FirebaseRegistrationService> {
  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<FeedService> feedServiceProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the KeyPairProvider that is passed as the service's provider argument.
   */
  private final Provider<KeyPairProvider> providerProvider;

  /**
   * Supplies the FirebaseMessaging instance handed to the service.
   */
  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  private final Provider<Context> contextProvider;

  public FirebaseRegistrationService_Factory(Provider<TalsatraPreferences> preferencesProvider, Provider<FeedService> feedServiceProvider, Provider<Resources> resourcesProvider, Provider<KeyPairProvider> providerProvider, Provider<FirebaseMessaging> firebaseMessagingProvider, Provider<Context> contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.feedServiceProvider = feedServiceProvider;
    this.resourcesProvider = resourcesProvider;
    this.providerProvider = providerProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseRegistrationService get() {
    // All six are resolved at this call, so the service receives instances only; none of its
    // dependencies can be looked up later through this factory.
    return newInstance(preferencesProvider.get(), feedServiceProvider.get(), resourcesProvider.get(), providerProvider.get(), firebaseMessagingProvider.get(), contextProvider.get());
  }

  /**
   * Stores the six providers without calling any of them.
   */
  public static FirebaseRegistrationService_Factory create(Provider<TalsatraPreferences> preferencesProvider, Provider<FeedService> feedServiceProvider, Provider<Resources> resourcesProvider, Provider<KeyPairProvider> providerProvider, Provider<FirebaseMessaging> firebaseMessagingProvider, Provider<Context> contextProvider) {
    return new FirebaseRegistrationService_Factory(preferencesProvider, feedServiceProvider, resourcesProvider, providerProvider, firebaseMessagingProvider, contextProvider);
  }

  /**
   * Arguments follow the constructor's order: preferences, feed service, resources, key-pair
   * provider, messaging, context.
   */
  public static FirebaseRegistrationService newInstance(TalsatraPreferences preferences, FeedService feedService, Resources resources, KeyPairProvider provider, FirebaseMessaging firebaseMessaging, Context context) {
    return new FirebaseRegistrationService(preferences, feedService, resources, provider, firebaseMessaging, context);
  }
}
