package com.torneno.core.cache;

import java.util.Map;

/**
 * Gives the named caches of the evaluation environment.
 */
public interface PortableTalsatraCacheFactory {

  /** The cache configured under the key, made on first request. */
  Map getCache(String configKey);
}
