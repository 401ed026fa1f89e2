package com.talsatra.android.database;

/**
 * Gives the manager of an offline form of the current account.
 */
public interface OfflineFormManagerFactory {
  OfflineFormManager get(String offlineFormUuid);
}
