package com.talsatra.android.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs an action after a delay; a later call with the same key before then replaces the pending
 * one, so a burst of calls runs the action once.
 */
public class Debouncer {
  private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
  private final Map<String, ScheduledFuture<?>> pending = new HashMap<>();

  public synchronized void debounce(String key, Runnable action, long delay, TimeUnit unit) {
    final ScheduledFuture<?> previous = pending.remove(key);
    if (previous != null) {
      previous.cancel(false);
    }
    final ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
    self[0] = scheduler.schedule(() -> {
      synchronized (Debouncer.this) {
        if (pending.get(key) == self[0]) {
          pending.remove(key);
        }
      }
      action.run();
    }, delay, unit);
    pending.put(key, self[0]);
  }
}
