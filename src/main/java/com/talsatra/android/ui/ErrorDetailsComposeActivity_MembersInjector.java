/*
 * Stores six dependencies of ErrorDetailsComposeActivity, among them the data sync state
 * repository, preferences, the auth data manager and the data sync session restore handler, each
 * in the field of the same name by plain assignment. The methods are independent of each other:
 * none reads another field, so they may run in any order, and a repeated call keeps only the last
 * value.
 */
package com.talsatra.android.ui;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.DataSyncStateRepository;
import com.talsatra.android.ui.authdata.AuthDataManager;
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncSessionRestoreHandler;

/**
 * Sets the injected fields of ErrorDetailsComposeActivity; the component calls one method per field.
 */
public final class ErrorDetailsComposeActivity_MembersInjector {
  public static void injectDataSyncStateRepository(ErrorDetailsComposeActivity instance,
      DataSyncStateRepository dataSyncStateRepository) {
    instance.dataSyncStateRepository = dataSyncStateRepository;
  }

  public static void injectPreferences(ErrorDetailsComposeActivity instance,
      TalsatraPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAccountsProvider(ErrorDetailsComposeActivity instance,
      AccountsProvider accountsProvider) {
    instance.accountsProvider = accountsProvider;
  }

  public static void injectAuthDataManager(ErrorDetailsComposeActivity instance,
      AuthDataManager authDataManager) {
    instance.authDataManager = authDataManager;
  }

  /**
   * The handler is only stored; nothing here restores a session or calls the handler.
   */
  public static void injectDataSyncSessionRestoreHandler(ErrorDetailsComposeActivity instance,
      DataSyncSessionRestoreHandler dataSyncSessionRestoreHandler) {
    instance.dataSyncSessionRestoreHandler = dataSyncSessionRestoreHandler;
  }

  public static void injectAnalyticsService(ErrorDetailsComposeActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
