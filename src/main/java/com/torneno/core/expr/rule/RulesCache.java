package com.torneno.core.expr.rule;

import com.torneno.core.expr.Id;
import com.torneno.core.expr.ObjectCacheKey;
import com.torneno.core.expr.portable.Value;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cache of rule results of a rule block (the new-rule syntax): within the block, a rule
 * called again with the same arguments gives the kept result. The cache is published in the
 * evaluation context's object cache under {@link #OBJECT_CACHE_KEY} while the block runs.
 */
public final class RulesCache {
  public static final ObjectCacheKey<RulesCache> OBJECT_CACHE_KEY = ObjectCacheKey.of("rulesCache");

  private final Object key;
  private final Map<Object, Value> results = new ConcurrentHashMap<>();

  public RulesCache(Object key) {
    this.key = key;
  }

  /** The symbol that named the block. */
  public Object getKey() {
    return key;
  }

  /** The kept result for the rule and arguments, or null. */
  public Value get(Id rule, Object arguments) {
    return results.get(cacheKey(rule, arguments));
  }

  public void put(Id rule, Object arguments, Value result) {
    if (result != null) {
      results.put(cacheKey(rule, arguments), result);
    }
  }

  public int size() {
    return results.size();
  }

  public void clear() {
    results.clear();
  }

  private static Object cacheKey(Id rule, Object arguments) {
    return java.util.Arrays.asList(rule, arguments instanceof Object[]
        ? java.util.Arrays.asList((Object[]) arguments) : arguments);
  }

  @Override
  public String toString() {
    return "RulesCache[" + key + ", " + results.size() + " results]";
  }
}
