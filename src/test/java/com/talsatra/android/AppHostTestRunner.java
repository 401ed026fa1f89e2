package com.talsatra.android;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test in the app's host (Robolectric). The host's stand-ins (key store, native libraries,
 * WorkManager) are set up for every Robolectric test by AppHostPlugin and robolectric.properties,
 * so this is the plain runner under the name the app's tests use.
 */
public class AppHostTestRunner extends RobolectricTestRunner {
  public AppHostTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }
}
