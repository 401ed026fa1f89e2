package com.torneno.environments.core;

import com.torneno.core.expr.ConcurrentHashMapSupportingNull;
import com.torneno.core.expr.portable.environment.StatefulUiCacheAccessor;

import java.util.Map;

/**
 * Keeps the interface cache in memory for the life of the environment.
 */
public class BaseStatefulUiCacheAccessor implements StatefulUiCacheAccessor {
  private final Map<String, Object> cache = new ConcurrentHashMapSupportingNull<>();

  @Override
  public Object get(String key) {
    return cache.get(key);
  }

  @Override
  public void put(String key, Object value) {
    cache.put(key, value);
  }
}
