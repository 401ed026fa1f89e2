/*
 * Declares the single store for settings, passcode and lock state, enrollment and compliance
 * flags, certificate data, offline sync markers and per-account extra data. Setters and getters
 * come in pairs that read and write the same stored value; some pairs use different types on each
 * side, such as a ringtone written as a String and read back as a Uri. Account-scoped data is
 * addressed by account id, and reads of stored structures declare IOException, which callers must
 * handle.
 */
package com.talsatra.android;

import android.net.Uri;

import com.talsatra.android.database.AccountExtraData;
import com.talsatra.android.mam.EnrollmentStatus;
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncState;

import java.io.IOException;
import java.util.Set;

/**
 * Persistent user settings, authentication inputs and per-account extra data.
 */
public interface TalsatraPreferences {
  /**
   * Raw bytes, with no string form; callers keep and pass arrays as they are.
   */
  byte[] getSalt();

  void setSalt(byte[] salt);

  String getInstallationString();

  void setInstallationString(String installationString);

  /**
   * Creates the installation key that getInstallationKey returns; no getter here creates one
   * itself.
   */
  void generateInstallationKey();

  String getInstallationKey();

  String getEncryptedInstallationString();

  void setEncryptedInstallationString(String encryptedInstallationString);

  boolean isKioskModeEnabled();

  /**
   * Clears stored state as a whole; which keys it touches is up to the implementation.
   */
  void reset();

  void registerPasscodeAttempt();

  void saveLastActiveTimeStamp(long timeStamp);

  boolean isSessionTimedOut();

  /**
   * Boxed Long, so the result can be null and must not be unboxed without a check.
   */
  Long getSelectedAccountId();

  void setSelectedAccountId(Long accountId);

  void resetPasscodeAttempts();

  int getMaxPasscodeAttempts();

  /**
   * Goes with registerPasscodeAttempt and resetPasscodeAttempts; getMaxPasscodeAttempts gives the
   * upper bound this value is compared with.
   */
  int getAttemptsLeft();

  boolean isPasscodeSet();

  void setPasscode(boolean isSet);

  /**
   * The mechanism is kept as a plain int, so callers and the setter must agree on what each value
   * means.
   */
  int passcodeLockCryptoMechanism();

  void setPasscodeLockCryptoMechanism(int hashType);

  EnrollmentStatus getMobileAppManagementStatus();

  void setMobileAppManagementStatus(EnrollmentStatus enrollmentStatus);

  boolean isMAMEnrollmentTriggered();

  void setMAMEnrollmentTriggered(boolean isTriggered);

  boolean isAppCAActive();

  void setAppCAActive(boolean isActive);

  int appComplianceStatus();

  void setAppComplianceStatus(int status);

  void setDisconnectedModeEnabled(boolean isEnabled);

  boolean getDisconnectedModeEnabled();

  /**
   * The account id is a primitive and cannot be null, but the timestamp is boxed, so a null
   * timestamp can be passed.
   */
  void setOfflineDataSyncTimestamp(long accountId, Long timestamp);

  /**
   * Declares IOException, so reading the stored timestamp can fail and callers must catch or pass
   * it on.
   */
  Long getOfflineDataSyncTimestamp(long accountId) throws IOException;

  void setNotificationPermissionRequested();

  boolean getNotificationPermissionPreviouslyRequested();

  void setOfflineDataSyncState(long accountId, DataSyncState state);

  DataSyncState getOfflineDataSyncState() throws IOException;

  String getHardcodedURL();

  void setHardcodedURL(String url);

  boolean isSelectedAccount(Long accountId);

  boolean isOfflineEnabled();

  void setPickerColumnMode(int columnMode);

  int getPickerColumnMode();

  void setNotificationVibrateEnabled(boolean value);

  boolean isNotificationVibrateEnabled();

  void setNotificationLightEnabled(boolean value);

  boolean isNotificationLightEnabled();

  void setNotificationRingtone(String value);

  /**
   * Written as a String by setNotificationRingtone but read back as a Uri.
   */
  Uri getNotificationRingtone();

  int getNotificationDefaults();

  boolean areNotificationsEnabled();

  void setNotificationsEnabled(boolean value);

  boolean isDiagnosticsCollectionEnabled();

  void setDiagnosticsCollectionEnabled(boolean value);

  boolean isPerformanceMonitorEnabled();

  void setPerformanceMonitorEnabled(boolean value);

  boolean isDevKioskModeEnabled();

  void setDevKioskModeEnabled(boolean value);

  boolean isShowCapturedLocationEnabled();

  void setShowCapturedLocationEnabled(boolean value);

  boolean isDiagnosticsFeatureDisabled();

  String getCertificateAlias();

  void setCertificateAlias(String value);

  Long getCertificateAddedDate();

  void setCertificateAddedDate(Long value);

  /**
   * Stores a set of server strings; order is not part of the contract.
   */
  void setForceAuthnServers(Set<String> value);

  Set<String> getForceAuthnServers();

  void setFirstLaunch(boolean value);

  boolean isFirstLaunch();

  /**
   * Writes one account's extra data; this and the two methods after it can throw IOException.
   */
  void updateExtraData(Long accountId, AccountExtraData extraData) throws IOException;

  AccountExtraData getAccountsExtraData(Long accountId) throws IOException;

  void deleteExtraData(Long accountId) throws IOException;
}
