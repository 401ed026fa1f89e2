package com.talsatra.android.database;

/**
 * Makes the cache controller over an account's data.
 */
public interface CacheControllerFactory {
  CacheController create(AccountDataDb accountDataDb);
}
