package com.torneno.core.expr;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tracks (weakly, by identity of the stored object) the storage objects handed out by immutable
 * values, so that a test run can check that no one changed them afterwards.
 */
public final class ImmutabilityValidationReferenceTracker {
  private final Set<Object> tracked = Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<>()));
  private final Map<Object, Integer> hashes = Collections.synchronizedMap(new WeakHashMap<>());

  /** Starts tracking the object with its current hash code. */
  public void track(Object storage) {
    if (storage != null) {
      tracked.add(storage);
      hashes.put(storage, deepHash(storage));
    }
  }

  public boolean isTracked(Object storage) {
    return storage != null && tracked.contains(storage);
  }

  /** Whether the tracked object still has the hash code it had when tracking began. */
  public boolean isUnchanged(Object storage) {
    Integer h = null;
    synchronized (hashes) {
      for (Map.Entry<Object, Integer> e : hashes.entrySet()) {
        if (e.getKey() == storage) {
          h = e.getValue();
          break;
        }
      }
    }
    return h == null || h == deepHash(storage);
  }

  private static int deepHash(Object o) {
    return o instanceof Object[] ? java.util.Arrays.deepHashCode((Object[]) o) : o.hashCode();
  }
}
