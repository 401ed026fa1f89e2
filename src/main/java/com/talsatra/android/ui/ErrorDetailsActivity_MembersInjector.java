/*
 * Injects three dependencies into an ErrorDetailsActivity for Dagger: injectMembers calls get() on
 * each provider and passes the result to this class's own static setters, which write straight to
 * the activity's fields.
 */
package com.talsatra.android.ui;

import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorDetailsActivity_MembersInjector implements MembersInjector<ErrorDetailsActivity> {
  private final Provider<IntentProvider> intentProvider;

  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ErrorDetailsActivity_MembersInjector(Provider<IntentProvider> intentProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.intentProvider = intentProvider;
    this.accountsProvider = accountsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<ErrorDetailsActivity> create(
      Provider<IntentProvider> intentProvider, Provider<AccountsProvider> accountsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ErrorDetailsActivity_MembersInjector(intentProvider, accountsProvider, sessionManagerProvider);
  }

  /**
   * The order is intent provider, accounts provider, then session manager, with one get() per
   * field on every call.
   */
  @Override
  public void injectMembers(ErrorDetailsActivity instance) {
    injectIntentProvider(instance, intentProvider.get());
    injectAccountsProvider(instance, accountsProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Each setter is a plain field assignment with no null check, so a null value is stored as is.
   * The target fields must be visible within this package for these assignments to compile.
   */
  public static void injectIntentProvider(ErrorDetailsActivity instance,
      IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }

  public static void injectAccountsProvider(ErrorDetailsActivity instance,
      AccountsProvider accountsProvider) {
    instance.accountsProvider = accountsProvider;
  }

  public static void injectSessionManager(ErrorDetailsActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
