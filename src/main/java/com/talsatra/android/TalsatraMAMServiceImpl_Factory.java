package com.talsatra.android;

import dagger.internal.Factory;

/**
 * Creates TalsatraMAMServiceImpl through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class TalsatraMAMServiceImpl_Factory implements Factory<TalsatraMAMServiceImpl> {
  public TalsatraMAMServiceImpl_Factory() {
  }

  @Override
  public TalsatraMAMServiceImpl get() {
    return newInstance();
  }

  public static TalsatraMAMServiceImpl_Factory create() {
    return new TalsatraMAMServiceImpl_Factory();
  }

  public static TalsatraMAMServiceImpl newInstance() {
    return new TalsatraMAMServiceImpl();
  }
}
