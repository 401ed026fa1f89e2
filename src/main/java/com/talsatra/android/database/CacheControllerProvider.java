package com.talsatra.android.database;

import com.talsatra.android.model.Account;
import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The cache controller of each account, made once per account data database.
 */
@Singleton
public class CacheControllerProvider {
  private final CacheControllerFactory cacheControllerFactory;
  private final AccountDataDbProvider accountDataDbProvider;
  private final Map<AccountDataDb, CacheController> controllers = new HashMap<>();

  @Inject
  public CacheControllerProvider(CacheControllerFactory cacheControllerFactory, AccountDataDbProvider accountDataDbProvider) {
    this.cacheControllerFactory = cacheControllerFactory;
    this.accountDataDbProvider = accountDataDbProvider;
  }

  /**
   * The account must be given; its data database is opened on first use.
   */
  public synchronized CacheController get(Account account) {
    Preconditions.checkNotNull(account, "Cannot get a cache controller without an account.");
    CacheController controller = get(accountDataDbProvider.get(account));
    // Caching follows the account's offline support, which the session sets from the server.
    controller.configureCachingController(account.isOfflineSupported());
    return controller;
  }

  public synchronized CacheController get(AccountDataDb accountDataDb) {
    CacheController controller = controllers.get(accountDataDb);
    if (controller == null) {
      controller = cacheControllerFactory.create(accountDataDb);
      controllers.put(accountDataDb, controller);
    }
    return controller;
  }
}
