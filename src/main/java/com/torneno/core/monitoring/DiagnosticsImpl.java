/*
 * Stores diagnostic messages in memory, grouped by name in first-use order. Every method that
 * touches the map is synchronized on the instance, and readers get copies, so later adds do not
 * change lists already returned.
 */
package com.torneno.core.monitoring;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The diagnostics of one evaluation, kept in memory. Thread-safe.
 */
public class DiagnosticsImpl implements Diagnostics {
  private final boolean enabled;
  private final Map<String, List<String>> entries = new LinkedHashMap<>();

  public DiagnosticsImpl() {
    // The no-argument form keeps messages.
    this(true);
  }

  public DiagnosticsImpl(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public synchronized void add(String name, String message) {
    // A disabled instance drops every message, so its reads stay empty.
    if (!enabled) {
      return;
    }
    entries.computeIfAbsent(name, k -> new ArrayList<>()).add(message);
  }

  @Override
  public synchronized List<String> get(String name) {
    List<String> l = entries.get(name);
    // An unknown name yields an empty list rather than null.
    return l == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(l));
  }

  @Override
  public synchronized Map<String, List<String>> getAll() {
    Map<String, List<String>> out = new LinkedHashMap<>();
    entries.forEach((k, v) -> out.put(k, Collections.unmodifiableList(new ArrayList<>(v))));
    return Collections.unmodifiableMap(out);
  }

  @Override
  public synchronized boolean isEmpty() {
    return entries.isEmpty();
  }

  @Override
  public synchronized void clear() {
    entries.clear();
  }
}
