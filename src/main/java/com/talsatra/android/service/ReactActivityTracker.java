package com.talsatra.android.service;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Counts the React screens started but not yet rendered.
 */
@Singleton
public class ReactActivityTracker {
  private final AtomicInteger pending = new AtomicInteger();

  @Inject
  public ReactActivityTracker() {
  }

  public void increment() {
    pending.incrementAndGet();
  }

  /** Never goes below zero. */
  public void decrement() {
    pending.updateAndGet(n -> Math.max(0, n - 1));
  }
}
