package com.talsatra.android.service;

import dagger.internal.Factory;

/**
 * Creates ReactActivityTracker through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class ReactActivityTracker_Factory implements Factory<ReactActivityTracker> {
  public ReactActivityTracker_Factory() {
  }

  @Override
  public ReactActivityTracker get() {
    return newInstance();
  }

  public static ReactActivityTracker_Factory create() {
    return new ReactActivityTracker_Factory();
  }

  public static ReactActivityTracker newInstance() {
    return new ReactActivityTracker();
  }
}
