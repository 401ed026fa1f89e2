/*
 * Writes dependencies straight into the fields of a SitesTaskListActivity through nine static
 * methods, each a single assignment with no check, so whatever a caller passes, null included, is
 * stored and any earlier value is replaced. Because the writes go directly to the fields from this
 * class, those fields cannot be private and must stay reachable from this package. No method reads
 * another field or any other state of the instance, so the calls can run in any order.
 */
package com.talsatra.android.ui;

import androidx.lifecycle.ViewModelProvider;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.SitesTaskRepository;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.DataSyncStateRepository;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.authdata.AuthDataManager;
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncSessionRestoreHandler;

/**
 * Sets the injected fields of SitesTaskListActivity; the component calls one method per field.
 */
public final class SitesTaskListActivity_MembersInjector {
  /**
   * Renaming or removing one of the activity's injected fields breaks the matching assignment
   * here, since each method names its field directly.
   */
  public static void injectViewModelFactory(SitesTaskListActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSitesTaskRepository(SitesTaskListActivity instance, SitesTaskRepository sitesTaskRepository) {
    instance.sitesTaskRepository = sitesTaskRepository;
  }

  public static void injectAccounts(SitesTaskListActivity instance, AccountsProvider accounts) {
    instance.accounts = accounts;
  }

  public static void injectPreferences(SitesTaskListActivity instance, TalsatraPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Like the other methods, nothing stops a second call from swapping the session of an activity
   * that is already running.
   */
  public static void injectSession(SitesTaskListActivity instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectAuthDataManager(SitesTaskListActivity instance, AuthDataManager authDataManager) {
    instance.authDataManager = authDataManager;
  }

  public static void injectDataSyncStateRepository(SitesTaskListActivity instance, DataSyncStateRepository dataSyncStateRepository) {
    instance.dataSyncStateRepository = dataSyncStateRepository;
  }

  public static void injectDataSyncSessionRestoreHandler(SitesTaskListActivity instance, DataSyncSessionRestoreHandler dataSyncSessionRestoreHandler) {
    instance.dataSyncSessionRestoreHandler = dataSyncSessionRestoreHandler;
  }

  public static void injectAnalyticsService(SitesTaskListActivity instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
