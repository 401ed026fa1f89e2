/*
 * Builds an OfflineFormManager for a form uuid against whichever account is current at the time of
 * the call. Each get() looks up that account, gets its data database from AccountDataDbProvider
 * and takes the type service from the session. It also passes on the analytics service and the
 * whole cache controller provider, so the manager can reach each account's cache itself. No
 * manager is kept, so every call makes a new one.
 */
package com.talsatra.android.database;

import com.talsatra.android.model.Account;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.SessionManager;
import com.google.common.base.Preconditions;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Managers over the current account's data, with the session's datatypes and the account's cache.
 */
public class OfflineFormManagerFactoryImpl implements OfflineFormManagerFactory {
  private final AccountsProvider accountsProvider;
  private final AccountDataDbProvider accountDataDbProvider;
  private final AnalyticsService analyticsService;
  private final CacheControllerProvider cacheControllerProvider;
  /** A provider: the session's services are built over this factory. */
  private final Provider<SessionManager> session;

  @Inject
  public OfflineFormManagerFactoryImpl(AccountsProvider accountsProvider, AccountDataDbProvider accountDataDbProvider,
      AnalyticsService analyticsService, CacheControllerProvider cacheControllerProvider, Provider<SessionManager> session) {
    this.accountsProvider = accountsProvider;
    this.accountDataDbProvider = accountDataDbProvider;
    this.analyticsService = analyticsService;
    this.cacheControllerProvider = cacheControllerProvider;
    this.session = session;
  }

  /** Needs a current account. */
  @Override
  public OfflineFormManager get(String offlineFormUuid) {
    // With no current account this throws a NullPointerException carrying this message, before any
    // database is touched.
    final Account account = Preconditions.checkNotNull(accountsProvider.getCurrentAccount(), "No current account.");
    return new OfflineFormManager(offlineFormUuid, accountDataDbProvider.get(account), session.get().getTypeService(),
        analyticsService, cacheControllerProvider);
  }
}
