// Stand-in for Crashlytics' CommonUtils (not served): the root check the app makes at start.
package com.google.firebase.crashlytics.internal.common;

import android.os.Build;
import java.io.File;

public class CommonUtils {
  private static final String[] SU_PATHS = {
      "/system/app/Superuser.apk", "/system/xbin/su", "/system/bin/su", "/sbin/su", "/su/bin/su"};

  /** A build signed with test keys, or an su binary on the device, counts as rooted. */
  public static boolean isRooted() {
    if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
      return true;
    }
    for (String path : SU_PATHS) {
      if (new File(path).exists()) {
        return true;
      }
    }
    return false;
  }
}
