package com.torneno.core.expr;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps weak track of the live top-level evaluation contexts (to count them and find leaks). One
 * tracker per process.
 */
public final class ReferenceTracker {
  private static final ReferenceTracker INSTANCE = new ReferenceTracker();

  private final Set<Object> live = Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<>()));

  private ReferenceTracker() {
  }

  public static ReferenceTracker get() {
    return INSTANCE;
  }

  public void register(Object context) {
    if (context != null) {
      live.add(context);
    }
  }

  /** The number of registered contexts not yet garbage collected. */
  public int getLiveCount() {
    synchronized (live) {
      return live.size();
    }
  }
}
