package com.torneno.core.expr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Objects cached for the life of one evaluation context (working calendars looked up, query
 * results, ...). Thread-safe. Null values are stored too (to cache misses).
 */
public class TalsatraScriptContextObjectCache {
  private static final Object NULL = new Object();

  private final Map<Object, Object> cache = new ConcurrentHashMap<>();

  public void put(Object key, Object value) {
    cache.put(key, value == null ? NULL : value);
  }

  public Object get(Object key) {
    Object v = cache.get(key);
    return v == NULL ? null : v;
  }

  @SuppressWarnings("unchecked")
  public <T> T get(ObjectCacheKey<T> key) {
    return (T) get((Object) key);
  }

  public boolean containsKey(Object key) {
    return cache.containsKey(key);
  }

  /** The cached object, computing and caching it first if absent (a computed null is cached). */
  @SuppressWarnings("unchecked")
  public <T> T computeIfAbsent(ObjectCacheKey<T> key, Function<ObjectCacheKey<T>, T> mappingFunction) {
    Object v = cache.computeIfAbsent(key, k -> {
      T computed = mappingFunction.apply(key);
      return computed == null ? NULL : computed;
    });
    return v == NULL ? null : (T) v;
  }

  public void remove(Object key) {
    cache.remove(key);
  }

  public void clearObjectCache() {
    cache.clear();
  }

  public int size() {
    return cache.size();
  }
}
