package com.torneno.core.expr.portable.environment;

/**
 * Reads and writes the cache kept for an interface between its evaluations.
 */
public interface StatefulUiCacheAccessor {
  Object get(String key);

  void put(String key, Object value);
}
