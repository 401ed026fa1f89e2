package com.talsatra.android.mam;

/**
 * Progress of the app's mobile app management enrollment, stored by name in the preferences.
 */
public enum EnrollmentStatus {
  NOT_STARTED,
  SUCCESS,
  FAILED
}
