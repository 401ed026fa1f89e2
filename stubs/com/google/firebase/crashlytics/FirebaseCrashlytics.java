// Stand-in for Firebase Crashlytics (not served): keeps the custom keys and writes recorded exceptions to the log.
package com.google.firebase.crashlytics;

import android.util.Log;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
  private static final String TAG = "FirebaseCrashlytics";
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private final Map<String, String> customKeys = new LinkedHashMap<>();
  private boolean collectionEnabled;

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
    collectionEnabled = enabled;
  }

  public synchronized void setCustomKey(String key, String value) {
    customKeys.put(key, value);
  }

  /** Reported only while collection is enabled, with the custom keys set so far. */
  public synchronized void recordException(Throwable throwable) {
    if (collectionEnabled) {
      Log.e(TAG, "Non-fatal exception, keys " + customKeys, throwable);
    }
  }
}
