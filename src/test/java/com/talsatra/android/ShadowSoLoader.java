package com.talsatra.android;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The app's host (Robolectric on a JVM) has no native libraries: SoLoader is put in its test mode,
 * where a library is loaded through System.loadLibrary, instead of scanning the APK's lib folder.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {
  @Implementation
  public static void init(Context context, boolean nativeExopackage) {
    SoLoader.setInTestMode();
  }
}
