/*
 * Fills each dependency field of a BaseTalsatraActivity by plain assignment, one static setter per
 * field, writing straight to a field this package can reach. The setters don't depend on one
 * another, so the shown code needs no call order among them; each only has to run before the
 * activity first reads the field it sets. Nothing here copies, wraps or checks a value.
 */
package com.talsatra.android.ui;

import com.talsatra.android.ClientFeatures;
import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.database.OfflineFormTableFactory;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.DataSyncStateRepository;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.ui.authdata.AuthDataManager;
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncSessionRestoreHandler;
import com.talsatra.android.widget.OfflineBannerController;

/**
 * Sets the injected fields of BaseTalsatraActivity; the component calls one method per field.
 */
public final class BaseTalsatraActivity_MembersInjector {
  /**
   * Writes the field declared on BaseTalsatraActivity. AddEditAccountActivity declares its own
   * field of the same name, which hides this one, so for that screen this setter and
   * AddEditAccountActivity_MembersInjector.injectAccounts fill two separate fields: the base
   * class's code reads only this one, and the subclass's code only its own.
   */
  public static void injectAccounts(BaseTalsatraActivity instance, AccountsProvider accounts) {
    // A null argument is stored as it is; no setter in this class rejects one.
    instance.accounts = accounts;
  }

  public static void injectLock(BaseTalsatraActivity instance, ActivityLock lock) {
    instance.lock = lock;
  }

  public static void injectFormService(BaseTalsatraActivity instance, FormService formService) {
    instance.formService = formService;
  }

  public static void injectPreferences(BaseTalsatraActivity instance, TalsatraPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectNetworkReceiver(BaseTalsatraActivity instance, NetworkChangeReceiver networkReceiver) {
    instance.networkReceiver = networkReceiver;
  }

  public static void injectOfflineBannerController(BaseTalsatraActivity instance, OfflineBannerController offlineBannerController) {
    instance.offlineBannerController = offlineBannerController;
  }

  public static void injectSession(BaseTalsatraActivity instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectIntentProvider(BaseTalsatraActivity instance, IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }

  public static void injectAnalyticsService(BaseTalsatraActivity instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectOfflineFormTableFactory(BaseTalsatraActivity instance, OfflineFormTableFactory offlineFormTableFactory) {
    instance.offlineFormTableFactory = offlineFormTableFactory;
  }

  public static void injectOfflineFormManagerFactory(BaseTalsatraActivity instance, OfflineFormManagerFactory offlineFormManagerFactory) {
    instance.offlineFormManagerFactory = offlineFormManagerFactory;
  }

  public static void injectConfigurations(BaseTalsatraActivity instance, TalsatraConfigurations configurations) {
    instance.configurations = configurations;
  }

  public static void injectClientFeatures(BaseTalsatraActivity instance, ClientFeatures clientFeatures) {
    instance.clientFeatures = clientFeatures;
  }

  /**
   * AddEditAccountActivity.onAccountVerified reads this field when a server asks for an in-app
   * browser sign-in, so it must be set before any account form reports a verification.
   */
  public static void injectAuthDataManager(BaseTalsatraActivity instance, AuthDataManager authDataManager) {
    instance.authDataManager = authDataManager;
  }

  public static void injectDataSyncStateRepository(BaseTalsatraActivity instance, DataSyncStateRepository dataSyncStateRepository) {
    instance.dataSyncStateRepository = dataSyncStateRepository;
  }

  public static void injectDataSyncSessionRestoreHandler(BaseTalsatraActivity instance, DataSyncSessionRestoreHandler dataSyncSessionRestoreHandler) {
    instance.dataSyncSessionRestoreHandler = dataSyncSessionRestoreHandler;
  }
}
