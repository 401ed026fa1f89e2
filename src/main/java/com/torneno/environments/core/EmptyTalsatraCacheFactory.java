package com.torneno.environments.core;

import com.torneno.cache.CoupledCache;
import com.torneno.core.cache.PortableTalsatraCacheFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches kept in memory only, one per configuration key, starting empty.
 */
public class EmptyTalsatraCacheFactory implements PortableTalsatraCacheFactory {

  private final Map<String, CoupledCache> caches = new ConcurrentHashMap<>();

  @Override
  public Map getCache(String configKey) {
    return caches.computeIfAbsent(configKey, k -> new CoupledCache());
  }
}
