/*
 * Fills the four service fields of a LoadRecordDetailsTask through Dagger's MembersInjector
 * contract. The constructor or create keeps one Provider per dependency, and injectMembers asks
 * each Provider for a value and passes it to the matching static setter. The setters write
 * straight into the task's fields, so those fields must stay visible to this package and keep
 * their names and types.
 */
package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.RecordService;
import com.talsatra.android.service.SailService;
import com.talsatra.android.service.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadRecordDetailsTask_MembersInjector implements MembersInjector<LoadRecordDetailsTask> {
  private final Provider<RecordService> recordServiceProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<SailService> sailServiceProvider;

  public LoadRecordDetailsTask_MembersInjector(
      Provider<RecordService> recordServiceProvider,
      Provider<SessionManager> sessionProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<SailService> sailServiceProvider) {
    this.recordServiceProvider = recordServiceProvider;
    this.sessionProvider = sessionProvider;
    this.accountsProvider = accountsProvider;
    this.sailServiceProvider = sailServiceProvider;
  }

  public static MembersInjector<LoadRecordDetailsTask> create(
      Provider<RecordService> recordServiceProvider,
      Provider<SessionManager> sessionProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<SailService> sailServiceProvider) {
    return new LoadRecordDetailsTask_MembersInjector(recordServiceProvider, sessionProvider, accountsProvider, sailServiceProvider);
  }

  @Override
  public void injectMembers(LoadRecordDetailsTask instance) {
    // The Providers are asked in the order record service, session, accounts, sail service. If one
    // get() throws, the fields set before it stay set and the later ones are left untouched.
    injectRecordService(instance, recordServiceProvider.get());
    injectSession(instance, sessionProvider.get());
    injectAccounts(instance, accountsProvider.get());
    injectSailService(instance, sailServiceProvider.get());
  }

  /**
   * The static setters let a caller that already holds a value set one field without a Provider.
   * They do no null check, so a null argument is stored as is.
   */
  public static void injectRecordService(LoadRecordDetailsTask instance, RecordService recordService) {
    instance.recordService = recordService;
  }

  public static void injectSession(LoadRecordDetailsTask instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectAccounts(LoadRecordDetailsTask instance, AccountsProvider accounts) {
    instance.accounts = accounts;
  }

  public static void injectSailService(LoadRecordDetailsTask instance, SailService sailService) {
    instance.sailService = sailService;
  }
}
