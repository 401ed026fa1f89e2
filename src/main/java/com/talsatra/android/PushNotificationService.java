package com.talsatra.android;

import java.util.Map;

/**
 * Shows the app's push notifications from the data of a received message.
 */
public interface PushNotificationService {
  void showNotification(Map<String, String> data);
}
