package com.talsatra.android.react.modules;

import dagger.internal.Factory;

/**
 * Creates ToastManager through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class ToastManager_Factory implements Factory<ToastManager> {
  public ToastManager_Factory() {
  }

  @Override
  public ToastManager get() {
    return newInstance();
  }

  public static ToastManager_Factory create() {
    return new ToastManager_Factory();
  }

  public static ToastManager newInstance() {
    return new ToastManager();
  }
}
