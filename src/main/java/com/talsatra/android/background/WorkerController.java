package com.talsatra.android.background;

/**
 * Starts the background work of the app.
 */
public interface WorkerController {
  void queueOfflineSync(OfflineFormType offlineFormType, boolean updateAllForms);
}
