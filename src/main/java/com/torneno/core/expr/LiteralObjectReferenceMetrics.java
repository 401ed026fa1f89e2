package com.torneno.core.expr;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts, per kind of literal object reference (its metric key), how often one evaluation found
 * its value in the context's cache and how often it had to be looked up. Thread-safe.
 */
public final class LiteralObjectReferenceMetrics {
  private final Map<String, AtomicLong> hits = new ConcurrentHashMap<>();
  private final Map<String, AtomicLong> misses = new ConcurrentHashMap<>();

  public void onCacheHit(String metricKey) {
    hits.computeIfAbsent(key(metricKey), k -> new AtomicLong()).incrementAndGet();
  }

  public void onCacheMiss(String metricKey) {
    misses.computeIfAbsent(key(metricKey), k -> new AtomicLong()).incrementAndGet();
  }

  private static String key(String metricKey) {
    return metricKey == null ? "" : metricKey;
  }

  public long getHits(String metricKey) {
    AtomicLong n = hits.get(key(metricKey));
    return n == null ? 0 : n.get();
  }

  public long getMisses(String metricKey) {
    AtomicLong n = misses.get(key(metricKey));
    return n == null ? 0 : n.get();
  }

  public long getTotalHits() {
    return hits.values().stream().mapToLong(AtomicLong::get).sum();
  }

  public long getTotalMisses() {
    return misses.values().stream().mapToLong(AtomicLong::get).sum();
  }

  /** Hits per metric key, sorted by key. */
  public Map<String, Long> getHitsByKey() {
    return snapshot(hits);
  }

  /** Misses per metric key, sorted by key. */
  public Map<String, Long> getMissesByKey() {
    return snapshot(misses);
  }

  private static Map<String, Long> snapshot(Map<String, AtomicLong> m) {
    Map<String, Long> out = new TreeMap<>();
    m.forEach((k, v) -> out.put(k, v.get()));
    return Collections.unmodifiableMap(out);
  }
}
