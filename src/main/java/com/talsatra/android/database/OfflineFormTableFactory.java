package com.talsatra.android.database;

import com.talsatra.android.model.Account;

/**
 * Gives the offline form table of an account.
 */
public interface OfflineFormTableFactory {
  /** Null for a missing account or one without a uuid. */
  OfflineFormTable getOfflineFormTable(Account account);
}
