package com.talsatra.android.service.http;

import java.io.IOException;

/**
 * Thrown for a request made while the device is offline. HTTP clients wrap it, so callers look
 * for it among the causes.
 */
public class ClientOfflineException extends IOException {
  public ClientOfflineException(String message) {
    super(message);
  }

  public static boolean isOfflineException(Throwable throwable) {
    for (Throwable t = throwable; t != null; t = t.getCause()) {
      if (t instanceof ClientOfflineException) {
        return true;
      }
      if (t.getCause() == t) {
        break;
      }
    }
    return false;
  }
}
