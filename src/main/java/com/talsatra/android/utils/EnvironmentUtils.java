package com.talsatra.android.utils;

/**
 * Facts about the environment the app runs in.
 */
public final class EnvironmentUtils {
  private EnvironmentUtils() {
  }

  /** True under a JVM test runner (Robolectric), where WorkManager is not initialized by the app. */
  public static boolean isRunningTest() {
    return "robolectric".equals(android.os.Build.FINGERPRINT);
  }
}
