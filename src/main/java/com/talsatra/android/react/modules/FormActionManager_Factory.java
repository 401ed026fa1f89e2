package com.talsatra.android.react.modules;

import dagger.internal.Factory;

/**
 * Creates FormActionManager through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class FormActionManager_Factory implements Factory<FormActionManager> {
  public FormActionManager_Factory() {
  }

  @Override
  public FormActionManager get() {
    return newInstance();
  }

  public static FormActionManager_Factory create() {
    return new FormActionManager_Factory();
  }

  public static FormActionManager newInstance() {
    return new FormActionManager();
  }
}
