/*
 * Sets the five dependency fields of the messaging service by calling each stored provider once
 * per injectMembers call. The constructor and create only keep the providers, so nothing is
 * resolved until injection. The fields are assigned directly, so they must be visible within this
 * package.
 */
package com.talsatra.android.service;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.PushNotificationService;
import com.talsatra.android.service.receivers.NetworkChangeReceiverImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TalsatraFirebaseMessagingService_MembersInjector implements MembersInjector<TalsatraFirebaseMessagingService> {
  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<NetworkChangeReceiverImpl> networkChangeReceiverProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider;

  private final Provider<PushNotificationService> notificationServiceProvider;

  /**
   * Stores the providers as given; no provider is called here.
   */
  public TalsatraFirebaseMessagingService_MembersInjector(Provider<TalsatraPreferences> preferencesProvider, Provider<NetworkChangeReceiverImpl> networkChangeReceiverProvider, Provider<SessionManager> sessionProvider, Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider, Provider<PushNotificationService> notificationServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.networkChangeReceiverProvider = networkChangeReceiverProvider;
    this.sessionProvider = sessionProvider;
    this.firebaseRegistrationServiceProvider = firebaseRegistrationServiceProvider;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  public static MembersInjector<TalsatraFirebaseMessagingService> create(Provider<TalsatraPreferences> preferencesProvider, Provider<NetworkChangeReceiverImpl> networkChangeReceiverProvider, Provider<SessionManager> sessionProvider, Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider, Provider<PushNotificationService> notificationServiceProvider) {
    return new TalsatraFirebaseMessagingService_MembersInjector(preferencesProvider, networkChangeReceiverProvider, sessionProvider, firebaseRegistrationServiceProvider, notificationServiceProvider);
  }

  @Override
  public void injectMembers(TalsatraFirebaseMessagingService instance) {
    // Providers are called in this order, so any side effects of get() happen in this sequence
    // too.
    injectPreferences(instance, preferencesProvider.get());
    injectNetworkChangeReceiver(instance, networkChangeReceiverProvider.get());
    injectSession(instance, sessionProvider.get());
    injectFirebaseRegistrationService(instance, firebaseRegistrationServiceProvider.get());
    injectNotificationService(instance, notificationServiceProvider.get());
  }

  /**
   * Each static method assigns exactly one field with no null check, so a single dependency can be
   * set without any provider.
   */
  public static void injectPreferences(TalsatraFirebaseMessagingService instance, TalsatraPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectNetworkChangeReceiver(TalsatraFirebaseMessagingService instance, NetworkChangeReceiverImpl networkChangeReceiver) {
    instance.networkChangeReceiver = networkChangeReceiver;
  }

  public static void injectSession(TalsatraFirebaseMessagingService instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectFirebaseRegistrationService(TalsatraFirebaseMessagingService instance, FirebaseRegistrationService firebaseRegistrationService) {
    instance.firebaseRegistrationService = firebaseRegistrationService;
  }

  public static void injectNotificationService(TalsatraFirebaseMessagingService instance,
                                               PushNotificationService notificationService) {
    instance.notificationService = notificationService;
  }
}
