/*
 * Stores app settings, passcode bookkeeping, notification options, certificate details and
 * per-account extra data in one SharedPreferences instance, alongside feature flags read once from
 * app resources. Construction reads the resource flags and idle timeout, then makes sure a random
 * salt and a Base64 installation string exist, generating each only when it is absent. reset
 * clears every key and repeats that step, so both come back with fresh values. Typed put helpers
 * each open an editor, write one key and apply it, and byte arrays are stored as Base64 text.
 * Per-account extra data is kept as one serialized string that each update or delete reads,
 * changes and rewrites whole.
 */
package com.talsatra.android;

import android.app.Application;
import android.app.Notification;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;

import com.talsatra.android.database.AccountExtraData;
import com.talsatra.android.database.AccountExtraDataAccessor;
import com.talsatra.android.mam.EnrollmentStatus;
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncState;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.codec.binary.Base64;

import timber.log.Timber;

/**
 * Contains access to persistent data such as user settings and authentication inputs.
 */
public class DefaultPreferences implements TalsatraPreferences {
  /**
   * Salt size in bytes, filled from SecureRandom the first time initializePreferences finds no
   * stored salt.
   */
  private static final int SALT_LENGTH = 20;
  /**
   * Raw random byte count for the installation string; after Base64 encoding, 40 bytes become 56
   * characters, padding included.
   */
  private static final int INSTALLATION_STRING_LENGTH = 40;
  private SharedPreferences preferences;
  /**
   * These three flags come from resources, not SharedPreferences, so they stay fixed for the
   * instance's lifetime and reset leaves them untouched.
   */
  private final boolean enableKioskMode;
  private final boolean offlineFeatureDisabled;
  private final boolean diagnosticsFeatureDisabled;
  /**
   * Session idle limit in milliseconds, compared against elapsed time in isSessionTimedOut.
   */
  private long idleTimeOutMs;
  /**
   * Fallback used when the resource gives fewer than one minute: 600000 ms, which is ten minutes.
   */
  private static final long DEFAULT_IDLE_TIME_OUT_MS = 600000;
  /**
   * Starts as the resource string. The setter changes only this field and never persists it, so a
   * new instance starts from the resource value again.
   */
  private String hardcodedURL;
  /**
   * Attempt count assumed when none is stored; resetPasscodeAttempts also writes it back.
   */
  private static final int MAX_ATTEMPTS = 5;

  @Inject
  public DefaultPreferences(
      SharedPreferences preferences,
      Application app) {
    this.preferences = preferences;

    // Minutes from resources. Zero or a negative value selects the default below; for example, 15
    // gives 15 * 60 * 1000 = 900000 ms.
    final int userIdleTimeOutMinutes = app.getResources().getInteger(R.integer.idle_time_minutes);
    final Resources resources = app.getResources();
    hardcodedURL = resources.getString(R.string.hardcoded_URL);
    enableKioskMode = resources.getBoolean(R.bool.enable_kiosk_mode);
    offlineFeatureDisabled = resources.getBoolean(R.bool.offline_feature_disabled);
    diagnosticsFeatureDisabled = resources.getBoolean(R.bool.diagnostics_disabled);
    if (userIdleTimeOutMinutes < 1) {
      idleTimeOutMs = DEFAULT_IDLE_TIME_OUT_MS;
    } else {
      // Multiplied in int arithmetic, then widened to long on assignment.
      idleTimeOutMs = userIdleTimeOutMinutes * 60 * 1000;
    }

    // Cache the salt and installation string for later use
    initializePreferences();
  }

  /**
   * Safe to call repeatedly: each value is generated only when its getter returns null, so
   * existing values are kept. getSalt also returns null when the stored text fails to decode, and
   * that case gets a new salt too.
   */
  private void initializePreferences() {
    // Generate and store the encryption key salt if it doesn't exist
    if (getSalt() == null) {
      setSalt(generateBytes(SALT_LENGTH));
    }

    // Generate and store the installation-specific string if it doesn't exist
    if (getInstallationString() == null) {
      // The random bytes are Base64-encoded so they can be held as a preference string.
      final byte[] bytesOfInstallationString = generateBytes(INSTALLATION_STRING_LENGTH);
      setInstallationString(
          new String(Base64.encodeBase64(bytesOfInstallationString), StandardCharsets.UTF_8));
    }
  }

  @Override
  public byte[] getSalt() {
    // Decoded through getBytes, so an absent or undecodable entry yields null rather than an
    // exception.
    return getBytes(PreferenceKey.SALT);
  }

  @Override
  public void setSalt(byte[] salt) {
    putBytes(PreferenceKey.SALT, salt);
  }

  @Override
  public String getInstallationString() {
    // Null until initializePreferences has stored one.
    return this.preferences.getString(PreferenceKey.INSTALLATION_STRING.key, null);
  }

  @Override
  public void setInstallationString(String installationString) {
    putString(PreferenceKey.INSTALLATION_STRING, installationString);
  }

  @Override
  public void generateInstallationKey() {
    // no-op
  }

  @Override
  public String getInstallationKey() {
    return "";
  }

  @Override
  public String getEncryptedInstallationString() {
    return this.preferences.getString(PreferenceKey.ENCRYPTED_STRING.key, null);
  }

  @Override
  public void setEncryptedInstallationString(String encryptedInstallationString) {
    putString(PreferenceKey.ENCRYPTED_STRING, encryptedInstallationString);
  }

  @Override
  public boolean isKioskModeEnabled() {
    return enableKioskMode;
  }

  /**
   * Erases all user settings and authentication info, resets state to first time login and re-initializes
   * the necessary fields.
   */
  @Override
  public void reset() {
    // Clearing removes every key, including the salt, installation string, passcode state and
    // account extra data. apply updates the in-memory map at once, so the getters in
    // initializePreferences see empty values and regenerate both.
    final SharedPreferences.Editor editor = this.preferences.edit();
    editor.clear();
    editor.apply();

    initializePreferences();
  }

  /**
   * Each put helper follows the same pattern: apply writes memory synchronously and disk in the
   * background, and reports no result to the caller.
   */
  private void putInt(final PreferenceKey key, final int value) {
    final SharedPreferences.Editor editor = this.preferences.edit();
    editor.putInt(key.key, value);
    editor.apply();
  }

  private void putBoolean(final PreferenceKey key, final boolean value) {
    final SharedPreferences.Editor editor = this.preferences.edit();
    editor.putBoolean(key.key, value);
    editor.apply();
  }

  private void putString(final PreferenceKey key, final String value) {
    final SharedPreferences.Editor editor = this.preferences.edit();
    editor.putString(key.key, value);
    editor.apply();
  }

  private void putStringSet(final PreferenceKey key, final Set<String> value) {
    final SharedPreferences.Editor editor = this.preferences.edit();
    editor.putStringSet(key.key, value);
    editor.apply();
  }

  /**
   * Byte arrays are stored as Base64 text. Any exception is swallowed, so a failed write leaves
   * the previous value and gives the caller no signal.
   */
  private void putBytes(final PreferenceKey key, final byte[] value) {
    try {
      final SharedPreferences.Editor editor = this.preferences.edit();
      editor.putString(key.key, new String(Base64.encodeBase64(value), StandardCharsets.UTF_8));
      editor.apply();
    } catch (final Exception e) {
      //todo pass through error
    }
  }

  private void putLong(final PreferenceKey key, final long value) {
    final SharedPreferences.Editor editor = this.preferences.edit();
    editor.putLong(key.key, value);
    editor.apply();
  }

  /**
   * Returns null both when the key is absent and when decoding throws, so callers cannot tell the
   * two cases apart.
   */
  private byte[] getBytes(final PreferenceKey key) {
    final String value = this.preferences.getString(key.key, null);
    if (value == null) {
      return null;
    }

    try {
      return Base64.decodeBase64(value.getBytes(StandardCharsets.UTF_8));
    } catch (final Exception e) {
      //todo pass through error
      return null;
    }
  }

  /**
   * A new SecureRandom is created on each call, and the returned array is filled with exactly
   * lengthBytes random bytes.
   */
  private static byte[] generateBytes(final int lengthBytes) {
    final SecureRandom secureRandom = new SecureRandom();

    final byte[] returnBytes = new byte[lengthBytes];
    secureRandom.nextBytes(returnBytes);

    return returnBytes;
  }

  @Override
  public void registerPasscodeAttempt() {
    // Each call subtracts one from the stored count. The first call with nothing stored reads 5
    // and stores 4.
    final int currentAttemptsLeft = preferences.getInt(PreferenceKey.PASSCODE_ATTEMPTS_LEFT.key, MAX_ATTEMPTS);
    putInt(PreferenceKey.PASSCODE_ATTEMPTS_LEFT, currentAttemptsLeft - 1);
  }

  @Override
  public void saveLastActiveTimeStamp(long timeStamp) {
    // The value is later subtracted from System.currentTimeMillis, so callers must pass
    // milliseconds for the idle comparison to hold.
    putLong(PreferenceKey.LAST_ACTIVE_TIME_SEC, timeStamp);
  }

  @Override
  public boolean isSessionTimedOut() {
    // -1 when nothing has been saved, which makes the difference about the current time, so the
    // session counts as timed out. Example: stored 1000000, now 1700001, default limit 600000
    // gives a difference of 700001, which is over the limit, so the method returns true.
    final long lastActive = preferences.getLong(PreferenceKey.LAST_ACTIVE_TIME_SEC.key, -1);
    final long currentTimeInMillis = System.currentTimeMillis();
    final long difference = currentTimeInMillis - lastActive;
    return difference > idleTimeOutMs;
  }

  @Override
  public Long getSelectedAccountId() {
    // -1 marks "no selection"; any negative stored value is also reported as null.
    final long selectedAccount = this.preferences.getLong(PreferenceKey.SELECTED_ACCOUNT_ID.key, -1);
    return selectedAccount >= 0 ? selectedAccount : null;
  }

  @Override
  public void setSelectedAccountId(final Long accountId) {
    final SharedPreferences.Editor editor = this.preferences.edit();
    // Passing null removes the key, so the getter returns null afterwards.
    if (accountId == null) {
      editor.remove(PreferenceKey.SELECTED_ACCOUNT_ID.key);
    } else {
      editor.putLong(PreferenceKey.SELECTED_ACCOUNT_ID.key, accountId);
    }

    editor.apply();
  }

  @Override
  public void resetPasscodeAttempts() {
    // This is the only place that stores the full count back; registerPasscodeAttempt only counts
    // down from the stored value.
    putInt(PreferenceKey.PASSCODE_ATTEMPTS_LEFT, MAX_ATTEMPTS);
  }

  @Override
  public int getMaxPasscodeAttempts() {
      return MAX_ATTEMPTS;
  }

  @Override
  public int getAttemptsLeft() {
    return preferences.getInt(PreferenceKey.PASSCODE_ATTEMPTS_LEFT.key, MAX_ATTEMPTS);
  }

  /**
   * Checks to see if the passcode has been set.
   *
   * @return a boolean of weather the passcode is set or not
   */
  @Override
  public boolean isPasscodeSet() {
    return preferences.getBoolean(PreferenceKey.PASSCODE_SET.key, false);
  }

  /**
   * To update the passcode
   *
   * @param isSet - set the state to update
   */
  @Override
  public void setPasscode(boolean isSet) {
    putBoolean(PreferenceKey.PASSCODE_SET, isSet);
  }

  @Override
  public int passcodeLockCryptoMechanism() {
    // 0 when never set, including after reset.
    return preferences.getInt(PreferenceKey.PASSCODE_LOCK_CRYPTO_MECHANISM.key, 0);
  }

  @Override
  public void setPasscodeLockCryptoMechanism(int hashType) {
    putInt(PreferenceKey.PASSCODE_LOCK_CRYPTO_MECHANISM, hashType);
  }

  @Override
  public EnrollmentStatus getMobileAppManagementStatus() {
    // The stored enum name is converted back with valueOf. An absent key gives NOT_STARTED, and a
    // name with no matching constant makes valueOf throw IllegalArgumentException.
    return EnrollmentStatus.valueOf(preferences.getString(PreferenceKey.ENROLLED_MOBILE_APP_MANAGEMENT.key, EnrollmentStatus.NOT_STARTED.name()));
  }

  @Override
  public void setMobileAppManagementStatus(EnrollmentStatus enrollmentStatus) {
    putString(PreferenceKey.ENROLLED_MOBILE_APP_MANAGEMENT, enrollmentStatus.name());
  }

  @Override
  public boolean isMAMEnrollmentTriggered() {
    return preferences.getBoolean(PreferenceKey.MOBILE_APP_MANAGEMENT_ENROLLMENT_TRIGGERED.key, false);
  }

  @Override
  public void setMAMEnrollmentTriggered(boolean isTriggered) {
    putBoolean(PreferenceKey.MOBILE_APP_MANAGEMENT_ENROLLMENT_TRIGGERED, isTriggered);
  }

  @Override
  public boolean isAppCAActive() {
    return preferences.getBoolean(PreferenceKey.IS_APP_CA_ACTIVE.key, false);
  }

  @Override
  public void setAppCAActive(boolean isActive) {
    putBoolean(PreferenceKey.IS_APP_CA_ACTIVE, isActive);
  }

  @Override
  public int appComplianceStatus() {
    // -1 when no status has been stored.
    return preferences.getInt(PreferenceKey.APP_CA_COMPLIANCE_STATUS.key, -1);
  }

  @Override
  public void setAppComplianceStatus(int status) {
    putInt(PreferenceKey.APP_CA_COMPLIANCE_STATUS, status);
  }

  @Override
  public void setDisconnectedModeEnabled(boolean isEnabled) {
    putBoolean(PreferenceKey.DISCONNECTED_MODE_ENABLED , isEnabled);
  }

  @Override
  public boolean getDisconnectedModeEnabled() {
    return preferences.getBoolean(PreferenceKey.DISCONNECTED_MODE_ENABLED.key, false);
  }

  @Override
  public void setOfflineDataSyncTimestamp(long accountId, Long timestamp) {
    // Reads the account's entry, changes one field, then rewrites the whole serialized blob. Any
    // failure is logged and not thrown.
    try {
      AccountExtraData accountExtraData = getAccountsExtraData(accountId);
      accountExtraData.setOfflineDataSyncTimestamp(timestamp);
      updateExtraData(accountId, accountExtraData);
    } catch (Exception e) {
      Timber.e(e, "Error while setting offline data sync timestamp");
    }

  }

  @Override
  public Long getOfflineDataSyncTimestamp(long accountId) throws IOException {
    // Unlike the setter, this lets IOException reach the caller.
    AccountExtraData accountExtraData = getAccountsExtraData(accountId);
    return accountExtraData.getOfflineDataSyncTimestamp();
  }

  @Override
  public void setNotificationPermissionRequested() {
    putBoolean(PreferenceKey.NOTIFICATION_PERMISSION_REQUESTED, true);
  }

  @Override
  public boolean getNotificationPermissionPreviouslyRequested() {
    return preferences.getBoolean(PreferenceKey.NOTIFICATION_PERMISSION_REQUESTED.key, false);
  }

  @Override
  public void setOfflineDataSyncState(long accountId, DataSyncState state) {
    try {
      AccountExtraData accountExtraData = getAccountsExtraData(accountId);
      accountExtraData.setOfflineDataSyncState(state.getName());
      updateExtraData(accountId, accountExtraData);
    } catch (Exception e) {
      Timber.e(e, "Error while setting offline data sync state");
    }
  }

  @Override
  public DataSyncState getOfflineDataSyncState() throws IOException {
    // Uses the currently selected account rather than a parameter.
    AccountExtraData accountExtraData = getAccountsExtraData(getSelectedAccountId());

    // A blank stored state maps to NEVER. Any other stored text must exactly match a DataSyncState
    // constant name for valueOf.
    if (Utils.isStringBlank(accountExtraData.getOfflineDataSyncState())) {
      return DataSyncState.valueOf("NEVER");
    }

    return DataSyncState.valueOf(accountExtraData.getOfflineDataSyncState());
  }

  @Override
  public String getHardcodedURL() {
    return hardcodedURL;
  }

  @Override
  public void setHardcodedURL(String url) {
    hardcodedURL = url;
  }

  @Override
  public boolean isSelectedAccount(Long accountId) {
    // accountId must be non-null. When no account is selected, equals(null) returns false.
    return accountId.equals(getSelectedAccountId());
  }

  @Override
  public boolean isOfflineEnabled() {
    return !offlineFeatureDisabled;
  }

  @Override
  public void setPickerColumnMode(int columnMode) {
    putInt(PreferenceKey.PICKER_COLUMN_MODE, columnMode);
  }

  @Override
  public int getPickerColumnMode() {
    return preferences.getInt(PreferenceKey.PICKER_COLUMN_MODE.key, 0);
  }

  @Override
  public void setNotificationVibrateEnabled(final boolean value) {
    putBoolean(PreferenceKey.NOTIFICATIONS_VIBRATE_ENABLED, value);
  }

  @Override
  public boolean isNotificationVibrateEnabled() {
    // Vibration defaults to on, while the light setting below defaults to off.
    return preferences.getBoolean(PreferenceKey.NOTIFICATIONS_VIBRATE_ENABLED.key, true);
  }

  @Override
  public void setNotificationLightEnabled(final boolean value) {
    putBoolean(PreferenceKey.NOTIFICATIONS_LIGHT_ENABLED, value);
  }

  @Override
  public boolean isNotificationLightEnabled() {
    return preferences.getBoolean(PreferenceKey.NOTIFICATIONS_LIGHT_ENABLED.key, false);
  }

  @Override
  public void setNotificationRingtone(final String value) {
    putString(PreferenceKey.NOTIFICATIONS_RINGTONE, value);
  }

  @Override
  public Uri getNotificationRingtone() {
    // The first read with nothing stored saves the system default notification URI, so later reads
    // parse that saved string instead.
    final String uriStr = preferences.getString(PreferenceKey.NOTIFICATIONS_RINGTONE.key, null);
    if (uriStr != null) {
      return Uri.parse(uriStr);
    } else {
      putString(PreferenceKey.NOTIFICATIONS_RINGTONE, Settings.System.DEFAULT_NOTIFICATION_URI.toString());
      return Settings.System.DEFAULT_NOTIFICATION_URI;
    }
  }

  @Override
  public int getNotificationDefaults() {
    // Builds a bitmask: with both settings on, the result is DEFAULT_LIGHTS | DEFAULT_VIBRATE;
    // with defaults only, it is DEFAULT_VIBRATE; with neither, it is 0.
    int value = isNotificationLightEnabled() ? Notification.DEFAULT_LIGHTS : 0;
    value |= isNotificationVibrateEnabled() ? Notification.DEFAULT_VIBRATE : 0;
    return value;
  }

  @Override
  public boolean areNotificationsEnabled() {
    // Kiosk mode forces false whatever the stored setting; otherwise notifications default to
    // enabled.
    return !isKioskModeEnabled() && preferences.getBoolean(PreferenceKey.NOTIFICATIONS_ENABLED.key, true);
  }

  @Override
  public void setNotificationsEnabled(final boolean value) {
    putBoolean(PreferenceKey.NOTIFICATIONS_ENABLED, value);
  }

  @Override
  public boolean isDiagnosticsCollectionEnabled() {
    // Defaults to on; the resource-driven isDiagnosticsFeatureDisabled flag is kept separately and
    // is not combined here.
    return preferences.getBoolean(PreferenceKey.DIAGNOSTICS_COLLECTION_ENABLED.key, true);
  }

  @Override
  public void setDiagnosticsCollectionEnabled(final boolean value) {
    putBoolean(PreferenceKey.DIAGNOSTICS_COLLECTION_ENABLED, value);
  }

  @Override
  public boolean isPerformanceMonitorEnabled() {
    return preferences.getBoolean(PreferenceKey.PERFORMANCE_MONITOR_ENABLED.key, false);
  }

  @Override
  public void setPerformanceMonitorEnabled(boolean value) {
    putBoolean(PreferenceKey.PERFORMANCE_MONITOR_ENABLED, value);
  }

  @Override
  public boolean isDevKioskModeEnabled() {
    return preferences.getBoolean(PreferenceKey.DEV_KIOSK_MODE_ENABLED.key, false);
  }

  @Override
  public void setDevKioskModeEnabled(boolean value) {
    putBoolean(PreferenceKey.DEV_KIOSK_MODE_ENABLED, value);
  }

  @Override
  public boolean isShowCapturedLocationEnabled() {
    return preferences.getBoolean(PreferenceKey.SHOW_CAPTURED_LOCATION_ENABLED.key, false);
  }

  @Override
  public void setShowCapturedLocationEnabled(boolean value) {
    putBoolean(PreferenceKey.SHOW_CAPTURED_LOCATION_ENABLED, value);
  }

  @Override
  public boolean isDiagnosticsFeatureDisabled() {
    return diagnosticsFeatureDisabled;
  }

  @Override
  public String getCertificateAlias() {
    return preferences.getString(PreferenceKey.CERTIFICATE_ALIAS.key, null);
  }

  @Override
  public void setCertificateAlias(final String value) {
    putString(PreferenceKey.CERTIFICATE_ALIAS, value);
  }

  @Override
  public Long getCertificateAddedDate() {
    // Returns -1 boxed when absent, so the result is never null.
    return preferences.getLong(PreferenceKey.CERTIFICATE_ADDED_DATE.key, -1);
  }

  @Override
  public void setCertificateAddedDate(Long value) {
    putLong(PreferenceKey.CERTIFICATE_ADDED_DATE, value);
  }

  @Override
  public void setForceAuthnServers(final Set<String> value) {
    putStringSet(PreferenceKey.FORCE_AUTHN_SERVERS, value);
  }

  @Override
  public Set<String> getForceAuthnServers() {
    // Copied into a new HashSet because the set SharedPreferences returns must not be modified.
    // When nothing is stored, an empty mutable set is returned.
    return new HashSet<>(preferences.getStringSet(PreferenceKey.FORCE_AUTHN_SERVERS.key, Collections.emptySet()));
  }

  @Override
  public void setFirstLaunch(boolean value) {
    putBoolean(PreferenceKey.IS_FIRST_LAUNCH, value);
  }

  @Override
  public boolean isFirstLaunch() {
    // True until setFirstLaunch(false) is stored; reset clears the key, so this becomes true
    // again.
    return preferences.getBoolean(PreferenceKey.IS_FIRST_LAUNCH.key, true);
  }

  @Override
  public void updateExtraData(Long accountId, AccountExtraData extraData) throws IOException {
    // Parses the whole stored blob, merges the one account's entry, then writes the full
    // serialized string back. Two interleaved updates can therefore overwrite each other's
    // changes.
    final AccountExtraDataAccessor accountsExtraData = getExtraDataAccessor();
    accountsExtraData.updateExtraDataForAccount(accountId, extraData);

    putString(PreferenceKey.ACCOUNT_EXTRA_DATA, accountsExtraData.getAsString());
  }

  @Override
  public AccountExtraData getAccountsExtraData(Long accountId) throws IOException {
    return getExtraDataAccessor().getExtraDataForAccount(accountId);
  }

  @Override
  public void deleteExtraData(Long accountId) throws IOException {
    // Same read, change and rewrite pattern as updateExtraData, removing one account's entry.
    final AccountExtraDataAccessor extraDataAccessor = getExtraDataAccessor();
    extraDataAccessor.deleteExtraDataForAccount(accountId);

    putString(PreferenceKey.ACCOUNT_EXTRA_DATA, extraDataAccessor.getAsString());
  }

  private AccountExtraDataAccessor getExtraDataAccessor() {
    // The stored serialized string is parsed again on every call, and this class caches no parsed
    // copy; null is passed through when nothing has been stored yet.
    String accountExtraDataJson = preferences.getString(PreferenceKey.ACCOUNT_EXTRA_DATA.key, null);
    return AccountExtraDataAccessor.Companion.fromString(accountExtraDataJson);
  }

}
