/*
 * Gives every stored setting one fixed constant, so code reads and writes through the enum rather
 * than repeating string literals; each constant carries the raw key string used in
 * SharedPreferences.
 */
package com.talsatra.android;

/**
 * The SharedPreferences keys that DefaultPreferences reads and writes. The settings screens write
 * the same keys, so their *_key string resources hold these values.
 */
public enum PreferenceKey {
  /**
   * Each string is the constant's name in lower case; a value already saved stays under its old
   * string, so renaming a string makes reads miss that saved value.
   */
  ACCOUNT_EXTRA_DATA("account_extra_data"),
  APP_CA_COMPLIANCE_STATUS("app_ca_compliance_status"),
  CERTIFICATE_ADDED_DATE("certificate_added_date"),
  CERTIFICATE_ALIAS("certificate_alias"),
  DEV_KIOSK_MODE_ENABLED("dev_kiosk_mode_enabled"),
  DIAGNOSTICS_COLLECTION_ENABLED("diagnostics_collection_enabled"),
  DISCONNECTED_MODE_ENABLED("disconnected_mode_enabled"),
  ENCRYPTED_STRING("encrypted_string"),
  ENROLLED_MOBILE_APP_MANAGEMENT("enrolled_mobile_app_management"),
  FORCE_AUTHN_SERVERS("force_authn_servers"),
  INSTALLATION_STRING("installation_string"),
  IS_APP_CA_ACTIVE("is_app_ca_active"),
  IS_FIRST_LAUNCH("is_first_launch"),
  LAST_ACTIVE_TIME_SEC("last_active_time_sec"),
  MOBILE_APP_MANAGEMENT_ENROLLMENT_TRIGGERED("mobile_app_management_enrollment_triggered"),
  NOTIFICATIONS_ENABLED("notifications_enabled"),
  NOTIFICATIONS_LIGHT_ENABLED("notifications_light_enabled"),
  NOTIFICATIONS_RINGTONE("notifications_ringtone"),
  NOTIFICATIONS_VIBRATE_ENABLED("notifications_vibrate_enabled"),
  NOTIFICATION_PERMISSION_REQUESTED("notification_permission_requested"),
  PASSCODE_ATTEMPTS_LEFT("passcode_attempts_left"),
  PASSCODE_LOCK_CRYPTO_MECHANISM("passcode_lock_crypto_mechanism"),
  PASSCODE_SET("passcode_set"),
  PERFORMANCE_MONITOR_ENABLED("performance_monitor_enabled"),
  PICKER_COLUMN_MODE("picker_column_mode"),
  SALT("salt"),
  SELECTED_ACCOUNT_ID("selected_account_id"),
  SHOW_CAPTURED_LOCATION_ENABLED("show_captured_location_enabled");

  /**
   * Public and final, so callers pass it straight to SharedPreferences calls and it cannot change
   * after the constant is created.
   */
  public final String key;

  /**
   * Runs once for each constant when the enum class is loaded.
   */
  PreferenceKey(String key) {
    this.key = key;
  }
}
