package com.talsatra.android.service;

import com.talsatra.android.PushNotificationService;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.service.receivers.NetworkChangeReceiverImpl;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dagger.android.AndroidInjection;

import timber.log.Timber;

/**
 * Receives the app's push messages and new push tokens. Messages are shown when the user allows
 * notifications; a new token is registered with the server while the device is online, and
 * otherwise at the next sign-in.
 */
public class TalsatraFirebaseMessagingService extends FirebaseMessagingService {
  TalsatraPreferences preferences;
  NetworkChangeReceiverImpl networkChangeReceiver;
  SessionManager session;
  FirebaseRegistrationService firebaseRegistrationService;
  PushNotificationService notificationService;

  @Override
  public void onCreate() {
    AndroidInjection.inject(this);
    super.onCreate();
  }

  @Override
  public void onMessageReceived(RemoteMessage message) {
    if (!preferences.areNotificationsEnabled()) {
      Timber.d("Notifications are off; push from %s dropped", message.getFrom());
      return;
    }
    notificationService.showNotification(message.getData());
  }

  @Override
  public void onNewToken(String token) {
    if (networkChangeReceiver.updateAndGetNetworkStatus(this) == NetworkChangeReceiverImpl.NetworkStatus.ONLINE) {
      firebaseRegistrationService.registerNotificationToken(token);
    }
  }
}
