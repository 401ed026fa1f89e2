/*
 * Assigns seven dependencies of EditPendingFormActivity, from the session and task manager to the
 * bus and the sites task repository, straight into its fields of the same name; nothing is
 * checked, copied or returned, and each method stands alone, so the calls may come in any order.
 */
package com.talsatra.android.ui;

import com.squareup.otto.Bus;
import com.talsatra.android.database.SitesTaskRepository;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TaskManager;

/**
 * Sets the injected fields of EditPendingFormActivity; the component calls one method per field.
 */
public final class EditPendingFormActivity_MembersInjector {
  /**
   * A second call replaces the field's earlier value, and a null argument is stored as given.
   */
  public static void injectSession(EditPendingFormActivity instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectTaskManager(EditPendingFormActivity instance, TaskManager taskManager) {
    instance.taskManager = taskManager;
  }

  public static void injectFileManager(EditPendingFormActivity instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }

  public static void injectAccounts(EditPendingFormActivity instance, AccountsProvider accounts) {
    instance.accounts = accounts;
  }

  /**
   * Only the reference is stored here; no other call is made on the bus.
   */
  public static void injectBus(EditPendingFormActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectAnalyticsService(EditPendingFormActivity instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectSitesTaskRepository(EditPendingFormActivity instance, SitesTaskRepository sitesTaskRepository) {
    instance.sitesTaskRepository = sitesTaskRepository;
  }
}
