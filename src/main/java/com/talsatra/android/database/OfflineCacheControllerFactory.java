/*
 * Makes a new OfflineCacheController over the given account data database on every call.
 */
package com.talsatra.android.database;

import javax.inject.Inject;

public class OfflineCacheControllerFactory implements CacheControllerFactory {
  @Inject
  public OfflineCacheControllerFactory() {
  }

  @Override
  public CacheController create(AccountDataDb accountDataDb) {
    return new OfflineCacheController(accountDataDb);
  }
}
