package com.talsatra.android;

import java.util.List;

/**
 * The settings an administrator gives the app through Android managed configurations.
 */
public interface TalsatraConfigurations {
  void logManagedConfigurations();

  boolean isPasscodeOnLaunchEnforced();

  /** Milliseconds; only meaningful when isPasscodeOnIdleDurationEnforced(). */
  int getPasscodeOnIdleDuration();

  boolean isPasscodeOnIdleDurationEnforced();

  List<String> getSuggestedServers();

  boolean isDeviceShared();

  String getCustomCameraIntent();

  String getBrowserName();

  boolean isCertificateBasedAuthEnabled();
}
