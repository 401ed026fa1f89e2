/*
 * Builds the settings screen from preference XML resources plus preferences created in code, and
 * writes user changes back into TalsatraPreferences. onCreate resolves the preference keys, then
 * adds sections depending on kiosk mode and on whether diagnostics are disabled, and always
 * appends the About section last. onPreferenceChange is the shared listener that routes each
 * toggle and the ringtone choice to its matching setter. onResume re-reads the passcode state and
 * the app configuration each time the screen returns, so the passcode switch shows what the
 * passcode screen actually did. Every launch in this file goes through the overridden
 * startActivity methods, so the injected ActivityLock is told first.
 */
package com.talsatra.android.ui;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.preference.RingtonePreference;
import android.preference.SwitchPreference;
import android.preference.TwoStatePreference;
import android.provider.SearchRecentSuggestions;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.Json;
import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.SitesTaskRepository;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.License;
import com.talsatra.android.roboguice.RoboPreferenceActivity2;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.ClipboardProvider;
import com.talsatra.android.service.DiagnosticsService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TempoSearchSuggestionProvider;
import com.talsatra.android.ui.adapters.LicenseAdapter;
import com.talsatra.android.widget.recyclerview.DividerItemDecoration;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Represents the Talsatra "Settings" page.
 */
@SuppressWarnings("deprecation")
public class SettingsActivity extends RoboPreferenceActivity2
      implements Preference.OnPreferenceChangeListener {
   /**
    * Key for the passcode switch built in code; unlike the other keys, it is not resolved from
    * string resources.
    */
   private static final String ENABLE_PASSCODE_PREFERENCE_KEY = "enable_passcode";

   /**
    * MIME type given to the share intent for the diagnostics log file.
    */
   public static final String TEXT_PLAIN_MIME_TYPE = "text/plain";

   /**
    * Asset subdirectory, relative to the assets root, that is searched for the JavaScript client
    * license list; it is joined with File.separator, which is '/' on Android.
    */
   private static final String JS_LICENSES_PATH = "generated" + File.separator + "sail-client";
   private static final String JS_LICENSES_FILE = "licenses.json";

   /**
    * Injected fields are package-private so that SettingsActivity_MembersInjector, in the same
    * package, can assign them directly. onCreate reads preferences right after super.onCreate, so
    * injection has to be done by then.
    */
   @Inject
   ActivityLock lock;

   @Inject
   IntentProvider intentProvider;

   @Inject
   TalsatraPreferences preferences;

   @Inject
   DiagnosticsService diagnosticsService;

   @Inject
   TalsatraConfigurations configurations;

   @Inject
   AccountDataDbProvider accountDataDbProvider;

   @Inject
   AccountsProvider accountsProvider;

   @Inject
   SessionManager sessionManager;

   @Inject
   SitesTaskRepository sitesTaskRepository;

   @Inject
   ClipboardProvider clipboard;

   @Inject
   AnalyticsService analyticsService;

   /**
    * Preference keys resolved from string resources in onCreate. They must be set before any
    * section is configured, because bindBooleanConfiguration looks preferences up by these values
    * and onPreferenceChange compares against them.
    */
   private String diagnosticsCollectionEnabledKey;
   private String performanceMonitorEnabledKey;
   private String notificationsKey;
   private String notificationsVibrateKey;
   private String notificationsSoundKey;
   private String notificationsLightKey;
   private String devKioskModeEnabledKey;
   private String showCapturedLocationKey;

   /**
    * Assigned only by configureDiagnosticsSection, so it stays null when the diagnostics feature
    * is disabled; onPreferenceChange touches it only for the diagnostics key, which exists only in
    * that section.
    */
   Preference shareDiagnostics;
   /**
    * Both are built in configurePreferencesSection, so they stay null in kiosk mode; onResume
    * skips them in that case.
    */
   TwoStatePreference enablePasscode;
   IntentPreference changePasscode;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.settings);

      notificationsVibrateKey = getString(R.string.notifications_vibrate_key);
      notificationsSoundKey = getString(R.string.notifications_ringtone_key);
      notificationsLightKey = getString(R.string.notifications_light_key);
      notificationsKey = getString(R.string.notifications_preference_key);
      diagnosticsCollectionEnabledKey = getString(R.string.diagnostics_collection_enabled_key);
      performanceMonitorEnabledKey = getString(R.string.performance_monitor_enabled_key);
      devKioskModeEnabledKey = getString(R.string.dev_kiosk_enabled_key);
      showCapturedLocationKey = getString(R.string.show_captured_location_key);

      // Shows the Up arrow; the android.R.id.home item it produces is handled in
      // onOptionsItemSelected.
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      // Kiosk mode gets only an empty preference resource plus the developer hook. Otherwise the
      // passcode and search-history section, the developer hook and the notification section are
      // added in that order, which is also their order on screen.
      if (preferences.isKioskModeEnabled()) {
         configureDeveloperSection();
         addPreferencesFromResource(R.xml.empty_settings_preferences);
      } else {
         configurePreferencesSection();
         configureDeveloperSection();
         configureNotificationsSection();
      }

      // Diagnostics are added in both modes unless the feature is disabled.
      if (!preferences.isDiagnosticsFeatureDisabled()) {
         configureDiagnosticsSection();
      }

      // About comes last because it appends straight to the root screen after every XML section
      // has been added.
      buildAboutSection();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
   }

   @Override
   public void onPause() {
      super.onPause();
      // While paused, FLAG_SECURE keeps the window content out of screenshots and the recent-apps
      // preview; onResume clears it again.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
      // Paired with lock.activityResumed in onResume.
      lock.activityPaused();
   }

   @Override
   public void startActivity(Intent intent) {
      // The lock hears about each launched intent before the launch itself, so it sees the
      // navigation ahead of the onPause that follows. The share chooser and IntentPreference
      // clicks also come through here.
      lock.activityStartedOtherActivity(intent);
      super.startActivity(intent);
   }

   @Override
   public void startActivityForResult(Intent intent, int requestCode) {
      // Same notice for launches that expect a result, such as the passcode screen opened with
      // request code 1.
      lock.activityStartedOtherActivity(intent);
      super.startActivityForResult(intent, requestCode);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         // The Up arrow behaves like Back; returning false afterwards reports the item as not
         // consumed.
         case android.R.id.home:
            onBackPressed();
            return false;
         default:
            return super.onOptionsItemSelected(item);
      }
   }

   /**
    * Returning false rejects every fragment name, so no fragment can be loaded into this activity
    * by name through an intent extra.
    */
   @Override
   protected boolean isValidFragment(String fragmentName) {
      return false;
   }

   @Override
   protected void onResume() {
      super.onResume();
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
      lock.activityResumed(this);
      // Runs the shared authentication check from BaseTalsatraActivity on each resume, after the
      // lock has been told about the resume.
      BaseTalsatraActivity.finishActivityIfUserIsNotAuthenticated(this);

      if (!preferences.isKioskModeEnabled()) {
         // Re-read on each resume because the passcode screen changes the stored state, not the
         // switch.
         boolean enableLockOn = preferences.isPasscodeSet();

         // Example: if the configuration enforces a passcode at launch or after idle time, the
         // switch is disabled and shows the app-config summary, while its checked state still
         // follows isPasscodeSet. With no enforcement and a passcode set, the switch is enabled,
         // checked and shows the 'on' summary.
         boolean enforcePasscode = configurations.isPasscodeOnLaunchEnforced()
               || configurations.isPasscodeOnIdleDurationEnforced();
         int summaryResource = enforcePasscode
               ? R.string.passcode_summary_off_appconfig
               : enableLockOn ? R.string.passcode_summary_on : R.string.passcode_summary_off;

         enablePasscode.setEnabled(!enforcePasscode);
         enablePasscode.setChecked(enableLockOn);
         enablePasscode.setSummary(summaryResource);

         // Changing a passcode only makes sense when one exists, so the change row follows
         // enableLockOn.
         changePasscode.setEnabled(enableLockOn);
         changePasscode.setSummary(enableLockOn ?
               R.string.preference_change_passcode_on :
               R.string.preference_change_passcode_off);

         // With setShouldDisableView, the row also looks greyed out while it is disabled.
         changePasscode.setShouldDisableView(!enableLockOn);
      }
   }

   /**
    * Shared change listener for the notification switches, the ringtone picker and the diagnostics
    * switches. Returning true lets the framework store the new value. A boolean for an unknown key
    * still returns true, while any other mix of preference type and value returns false, so that
    * change is rejected.
    */
   @Override
   public boolean onPreferenceChange(Preference preference, Object value) {
      String key = preference.getKey();

      // The ringtone picker delivers its choice as a URI string; a blank string gets the silent
      // summary from getRingtoneSummary.
      if (notificationsSoundKey.equals(key)
            && preference instanceof RingtonePreference
            && value instanceof String) {
         String ringtoneUri = (String) value;
         preference.setSummary(getRingtoneSummary(this, ringtoneUri));
         preferences.setNotificationRingtone(ringtoneUri);
         return true;
      } else if (value instanceof Boolean && preference instanceof TwoStatePreference) {
         boolean newState = (Boolean) value;

         if (notificationsKey.equals(key)) {
            preferences.setNotificationsEnabled(newState);
         } else if (notificationsVibrateKey.equals(key)) {
            preferences.setNotificationVibrateEnabled(newState);
         } else if (notificationsLightKey.equals(key)) {
            preferences.setNotificationLightEnabled(newState);
         } else if (diagnosticsCollectionEnabledKey.equals(key)) {
            // The service is started or stopped before the flag is saved, and then the share row's
            // summary is updated to match.
            if (newState) {
               diagnosticsService.startDiagnostics();
            } else {
               diagnosticsService.stopDiagnostics();
            }

            preferences.setDiagnosticsCollectionEnabled(newState);
            shareDiagnostics.setSummary(newState
                  ? R.string.diagnostics_summary_on
                  : R.string.diagnostics_summary_off);
         } else if (devKioskModeEnabledKey.equals(key)) {
            preferences.setDevKioskModeEnabled(newState);
         } else if (showCapturedLocationKey.equals(key)) {
            preferences.setShowCapturedLocationEnabled(newState);
         } else if (performanceMonitorEnabledKey.equals(key)) {
            preferences.setPerformanceMonitorEnabled(newState);
         }

         return true;
      }
      return false;
   }

   private void clearDataForModernStaticOffline() {
      accountDataDbProvider.clearInstanceCache();
      sessionManager.markTasksRefreshNeeded();
      sessionManager.resetTaskDownloadStateCache();
      sitesTaskRepository.reset();
   }

   /**
    * Deletes cached data for the current account when there is one, then does the same clearing as
    * clearDataForModernStaticOffline.
    */
   private void clearDataForDynamicOffline() {
      Account account = accountsProvider.getCurrentAccount();
      if (account != null) {
         accountDataDbProvider.get(account).deleteCachedData();
      }
      clearDataForModernStaticOffline();
   }

   /**
    * Returns the ringtone's title, or the silent text when the URI is blank or RingtoneManager
    * cannot resolve it.
    */
   private String getRingtoneSummary(Context context, String ringtoneUri) {
      if (!Utils.isStringBlank(ringtoneUri)) {
         Ringtone ringtone = RingtoneManager.getRingtone(this, Uri.parse(ringtoneUri));
         if (ringtone != null) {
            return ringtone.getTitle(context);
         }
      }
      return getString(R.string.ringtone_silent);
   }

   /**
    * Adds the notification section only when the push_notifications_enabled resource is true;
    * otherwise none of the notification preferences exist.
    */
   private void configureNotificationsSection() {
      boolean enableNotifications = getResources().getBoolean(R.bool.push_notifications_enabled);
      if (!enableNotifications) {
         return;
      }
      addPreferencesFromResource(R.xml.notifications_preferences);
      PreferenceGroup notificationCategory =
            getPreferenceGroup(getString(R.string.notifications_category_key));

      // Bind the value to the preference
      bindBooleanConfiguration(notificationCategory, notificationsKey,
            preferences.areNotificationsEnabled());

      bindBooleanConfiguration(notificationCategory, notificationsVibrateKey,
            preferences.isNotificationVibrateEnabled());

      bindBooleanConfiguration(notificationCategory, notificationsLightKey,
            preferences.isNotificationLightEnabled());

      // The cast assumes the XML declares the sound key as a RingtonePreference. The summary,
      // default value and change listener are set only when a ringtone is stored; when
      // getNotificationRingtone returns null, onPreferenceChange never hears from this preference.
      RingtonePreference soundsPreference =
            (RingtonePreference) notificationCategory.findPreference(notificationsSoundKey);
      Uri notifSound = preferences.getNotificationRingtone();
      if (notifSound != null) {
         soundsPreference.setSummary(getRingtoneSummary(this, notifSound.toString()));
         soundsPreference.setDefaultValue(notifSound);
         soundsPreference.setOnPreferenceChangeListener(this);
      }
   }

   /**
    * Adds the diagnostics XML and binds its two switches; the share row then copies the log text
    * and offers the log file for sharing.
    */
   private void configureDiagnosticsSection() {
      addPreferencesFromResource(R.xml.diagnostic_preferences);

      PreferenceGroup diagnosticsCategory = getPreferenceGroup(
            getString(R.string.diagnostics_category_key));

      bindBooleanConfiguration(
            diagnosticsCategory,
            performanceMonitorEnabledKey,
            preferences.isPerformanceMonitorEnabled());

      bindBooleanConfiguration(
            diagnosticsCategory,
            diagnosticsCollectionEnabledKey,
            preferences.isDiagnosticsCollectionEnabled());

      shareDiagnostics = diagnosticsCategory.findPreference(
            getString(R.string.diagnostics_share_key));

      // Matches the stored state at start; onPreferenceChange updates it when the switch flips.
      shareDiagnostics.setSummary(preferences.isDiagnosticsCollectionEnabled()
            ? R.string.diagnostics_summary_on
            : R.string.diagnostics_summary_off);

      shareDiagnostics.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
         @Override
         public boolean onPreferenceClick(Preference preference) {
            // The clip label is empty and its text is the whole log content.
            final ClipData clip = ClipData.newPlainText("",
                  diagnosticsService.getLogContents());
            // Clipboard failures are only logged, and the share chooser below opens whether or not
            // the copy worked.
            try {
               clipboard.getClipboard().setPrimaryClip(clip);
               Toast toast = Toast.makeText(getApplicationContext(), R.string.logs_copied,
                     Toast.LENGTH_SHORT);
               toast.show();
            } catch (Exception e) {
               Timber.e("Error while trying to copy diagnostic logs to clipboard: " + e.getMessage());
            }
            shareLogContents(SettingsActivity.this, diagnosticsService.getLog());
            // Returning true marks the click as handled.
            return true;
         }
      });
   }

   /**
    * Does nothing for a null file. Otherwise it wraps the file in a sharable URI and opens a
    * chooser titled with send_logs_chooser, through the lock-aware startActivity.
    */
   void shareLogContents(Context context, File logFile) {
      if (logFile == null) {
         return;
      }
      Intent intent = intentProvider.createShareIntent(
            this,
            FileManager.getSharableUri(context, logFile),
            TEXT_PLAIN_MIME_TYPE);

      startActivity(Intent.createChooser(intent, getString(R.string.send_logs_chooser)));
   }

   /**
    * Builds the passcode switch, the change-passcode row and the clear-search-history row in code,
    * then appends them to the preferences category, or to the root screen if that category is not
    * found.
    */
   private void configurePreferencesSection() {
      addPreferencesFromResource(R.xml.settings_preferences);

      PreferenceGroup preferenceCategory = getPreferenceGroup(
            getString(R.string.preferences_category_key));

      enablePasscode = new SwitchPreference(this);
      enablePasscode.setKey(ENABLE_PASSCODE_PREFERENCE_KEY);
      enablePasscode.setTitle(R.string.passcode_lock);
      enablePasscode.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
         @Override
         public boolean onPreferenceClick(Preference preference) {
            // Each tap opens PasscodeActivity, in the disable mode when a passcode exists and in
            // the set mode otherwise. The switch itself is refreshed in onResume once the user
            // comes back.
            boolean isPasscodeSet = preferences.isPasscodeSet();
            Intent intent = new Intent(SettingsActivity.this, PasscodeActivity.class);
            // Lock modes: 2 unlocks the existing passcode, 3 sets a new one
            intent.putExtra("passcodeLockMode", isPasscodeSet ? PasscodeActivity.MODE_DISABLE : PasscodeActivity.MODE_SET);

            startActivityForResult(intent, 1);
            return true;
         }
      });

      // Do nothing; the actual value will be set later via the passcode activity
      enablePasscode.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
         @Override
         public boolean onPreferenceChange(Preference preference, Object newValue) {
            return false;
         }
      });
      preferenceCategory.addPreference(enablePasscode);

      // The change row's intent is built once here with the change mode and is reused for each
      // click.
      Intent intent = new Intent(this, PasscodeActivity.class);
      intent.putExtra("passcodeLockMode", PasscodeActivity.MODE_CHANGE);

      changePasscode = new IntentPreference(this, intent);
      changePasscode.setTitle(R.string.passcode_change);
      preferenceCategory.addPreference(changePasscode);

      Preference clearSearchHistoryPreference = new Preference(this);
      clearSearchHistoryPreference.setTitle(R.string.clear_search_history);
      clearSearchHistoryPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
         @Override
         public boolean onPreferenceClick(Preference preference) {
            // The authority and DATABASE_MODE_QUERIES must match how the suggestion provider is
            // set up, or clearHistory will not reach the same stored history.
            SearchRecentSuggestions suggestions =
                  new SearchRecentSuggestions(SettingsActivity.this,
                        TempoSearchSuggestionProvider.getAuthority(SettingsActivity.this),
                        SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
            suggestions.clearHistory();
            Toast.makeText(SettingsActivity.this, R.string.clear_search_history_success, Toast.LENGTH_LONG).show();
            // Returning false leaves the click unconsumed after the history is cleared and the
            // toast is shown.
            return false;
         }
      });
      preferenceCategory.addPreference(clearSearchHistoryPreference);
   }

   /**
    * Called in both kiosk and normal mode, before any XML section is added.
    */
   private void configureDeveloperSection() {
      //Place dev-related setting into this method
   }

   private void buildAboutSection() {
      PreferenceScreen aboutScreen = this.getPreferenceScreen();

      PreferenceCategory aboutCategory = new PreferenceCategory(this);
      aboutCategory.setTitle(R.string.section_about);
      aboutScreen.addPreference(aboutCategory);

      Preference preferenceVersion = new Preference(this);
      // Stays null when the package lookup throws, which leaves the version row with no summary.
      String versionName = null;
      try {
         versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
      } catch (Exception e) {
         //Ignored
      }

      preferenceVersion.setTitle(R.string.preference_version);
      preferenceVersion.setSummary(versionName);
      // Disabled, so it shows as plain information and ignores clicks.
      preferenceVersion.setEnabled(false);
      aboutScreen.addPreference(preferenceVersion);

      Preference licensesPreference = new Preference(this);
      licensesPreference.setTitle(R.string.licenses);
      licensesPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
         @Override
         public boolean onPreferenceClick(Preference preference) {
            showLicenseDialog();
            return false;
         }
      });
      aboutScreen.addPreference(licensesPreference);
   }

   /**
    * Shorthand that always shows the preference.
    */
   private void bindBooleanConfiguration(PreferenceGroup category, String preferenceKey,
         boolean isConfigurationEnabled) {
      bindBooleanConfiguration(category, preferenceKey, isConfigurationEnabled, true);
   }

   /**
    * The key must name a TwoStatePreference inside category. A missing key makes findPreference
    * return null and setChecked fails, and any other type fails the cast. When shown, the switch
    * gets the stored value and this activity as its listener; otherwise it is removed from the
    * group.
    */
   private void bindBooleanConfiguration(PreferenceGroup category, String preferenceKey,
         boolean isConfigurationEnabled, boolean showPreference) {
      TwoStatePreference preference = (TwoStatePreference) category.findPreference(preferenceKey);

      if (showPreference) {
         preference.setChecked(isConfigurationEnabled);
         preference.setOnPreferenceChangeListener(this);
      } else {
         category.removePreference(preference);
      }
   }

   /**
    * Looks for licenses.json in the generated assets directory and parses it into a map keyed by
    * the JSON object's keys. Returns null when the file is not listed or reading fails. On an
    * IOException both warnings are logged, because control falls through to the last one.
    */
   private Map<String, License> getJsLicenses() {
      try {
         String[] assetFileNames = getAssets().list(JS_LICENSES_PATH);
         if (assetFileNames != null) {
            for (String assetFileName : assetFileNames) {
               // Exact, case-sensitive match against the listed names.
               if (assetFileName.equals(JS_LICENSES_FILE)) {
                  InputStream inputStream = getAssets().open(
                        JS_LICENSES_PATH + File.separator + JS_LICENSES_FILE);
                  return Json.m().readValue(
                        inputStream,
                        new TypeReference<Map<String, License>>() {
                        });
               }
            }
         }
      } catch (IOException e) {
         Timber.w("Unable to open sail client generated assets");
      }
      Timber.w("Sail client licenses not found.");
      return null;
   }

   /**
    * Android licenses from the raw resource come first, followed by the JavaScript ones when
    * present; each group keeps its map's iteration order. If the raw resource cannot be read or
    * parsed, an empty list is returned and the JavaScript licenses are not loaded either.
    */
   private List<License> getAllLicenses() {
      try {
         InputStream inputStream = getResources().openRawResource(R.raw.android_license);
         Map<String, License> licensesMap = Json.m().readValue(
               inputStream,
               new TypeReference<Map<String, License>>() {
               }
         );
         // Copies the values into a mutable list so that addAll below works.
         List<License> licenses = Lists.newArrayList(licensesMap.values());
         Map<String, License> jsLicenses = getJsLicenses();
         if (jsLicenses != null) {
            licenses.addAll(jsLicenses.values());
         }

         return licenses;
      } catch (IOException e) {
         Timber.w("Unable to load licenses.");
      }
      return Lists.newArrayList();
   }

   /**
    * Licenses are read from resources and assets on each click. They are shown in a vertical list
    * with dividers inside a dialog whose only button closes it.
    */
   private void showLicenseDialog() {
      LayoutInflater inflater = getLayoutInflater();
      // Inflated with no parent because the dialog supplies its own container.
      View dialogView = inflater.inflate(R.layout.license_dialog, null);
      RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.license_recycler);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      recyclerView.setAdapter(new LicenseAdapter(getAllLicenses()));
      recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

      new AlertDialog.Builder(this)
            .setView(dialogView)
            .setTitle(R.string.licenses)
            .setPositiveButton(R.string.close, null)
            .create()
            .show();
   }

   /**
    * Returns the named group, or the whole preference screen when the key is missing or names a
    * plain preference, so callers always get a non-null group.
    */
   private PreferenceGroup getPreferenceGroup(CharSequence key) {
      Preference potentialGroup = getPreferenceScreen().findPreference(key);
      if (potentialGroup instanceof PreferenceGroup) {
         return (PreferenceGroup) potentialGroup;
      }
      return getPreferenceScreen();
   }

   /**
    * A row that launches a fixed intent when clicked. As an inner class it calls the activity's
    * overridden startActivity, so the lock is told about these launches too; the click returns
    * false.
    */
   private class IntentPreference extends Preference {
      private Intent intent;

      IntentPreference(Context context, final Intent intent) {
         super(context);
         this.intent = intent;
         this.setOnPreferenceClickListener(new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
               startActivity(IntentPreference.this.intent);
               return false;
            }
         });
      }
   }

}
