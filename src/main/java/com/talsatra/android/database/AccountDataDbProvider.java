package com.talsatra.android.database;

import android.app.Application;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.model.Account;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton HashMap provider that will create or return the AccountDataDb associated with the
 * {@link Account} uuid.
 */
@Singleton public class AccountDataDbProvider {
  private final Map<String, AccountDataDb> instances = Maps.newHashMap();

  private Application appContext;
  private TalsatraPreferences preferences;

  @Inject
  public AccountDataDbProvider(final Application appContext, final TalsatraPreferences preferences) {
    this.appContext = appContext;
    this.preferences = preferences;
  }

  /**
   * Gets the instance for the requested account
   *
   * @param account the account for which to get the data DB
   */
  public synchronized AccountDataDb get(Account account) {
    Preconditions.checkNotNull(account);
    String accountUuid = account.getUuid();
    Preconditions.checkNotNull(accountUuid, "Cannot get an AccountDataDb without a UUID.");
    AccountDataDb instance = instances.get(accountUuid);
    if (instance == null) {
      instance = new AccountDataDb(account, appContext, preferences);
      instances.put(accountUuid, instance);
    }
    return instance;
  }

  /**
   * Deletes and closes all AccountDataDb instances belonging to all accounts
   */
  public synchronized void deleteAllAccountDataDbs() {
    for (Map.Entry<String, AccountDataDb> entry : instances.entrySet()) {
      final AccountDataDb accountDataDb = entry.getValue();
      accountDataDb.deleteAccountData();
      accountDataDb.close();
    }
    instances.clear();
  }

  public synchronized void deleteAccountDataDb(final Account account) {
    if(account == null) {
      return;
    }
    final AccountDataDb accountDataDb = instances.get(account.getUuid());

    // The entry is removed before close, so a later get for the same account builds a new
    // instance. A null account is ignored.
    if(accountDataDb != null) {
      accountDataDb.deleteUserData();
      instances.remove(account.getUuid());
      accountDataDb.close();
    }
  }

  /**
   * Drops the cached instances without closing them, so the next get builds a fresh AccountDataDb
   * for every account.
   */
  public synchronized void clearInstanceCache() {
    instances.clear();
  }
}
