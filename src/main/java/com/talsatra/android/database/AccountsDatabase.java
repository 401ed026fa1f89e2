/*
 * Declares the account store's operations, including close from Closeable.
 */
package com.talsatra.android.database;

import android.database.SQLException;

import com.talsatra.android.model.Account;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/**
 * Stores the accounts and their persistent cookies.
 */
public interface AccountsDatabase extends Closeable {
  void open();

  Long addAccount(Account acct) throws SQLException;

  boolean updateAccount(Account acct);

  /**
   * Takes that account's AccountDataDb as an argument; deleteAllAccounts takes the provider for
   * all accounts' data instead.
   */
  boolean deleteAccount(long id, AccountDataDb accountDataDb);

  void deleteAllAccounts(AccountDataDbProvider accountDataDbProvider) throws IOException;

  List<Account> getAllAccounts();

  Account getAccount(Long accountID);
}
