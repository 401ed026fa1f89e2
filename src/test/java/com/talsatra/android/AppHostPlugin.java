package com.talsatra.android;

import com.talsatra.standin.AndroidKeyStoreStandIn;

import java.security.Security;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Prepares the app's host (Robolectric) before each test's Application is created: the JVM has no
 * "AndroidKeyStore", which the app's encrypted preferences need during the Application's onCreate,
 * so its stand-in from stubs/ is registered. Native library loading goes through ShadowSoLoader and
 * WorkManager is set up by ShadowWorkManagerImpl (both named in robolectric.properties).
 */
public class AppHostPlugin implements TestEnvironmentLifecyclePlugin {

  @Override
  public void onSetupApplicationState() {
    if (Security.getProvider("AndroidKeyStore") == null) {
      Security.addProvider(new AndroidKeyStoreStandIn());
    }
  }
}
