package com.talsatra.android.widget;

import dagger.internal.Factory;

/**
 * Creates TalsatraLocationUpdatesProvider through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class TalsatraLocationUpdatesProvider_Factory implements Factory<TalsatraLocationUpdatesProvider> {
  public TalsatraLocationUpdatesProvider_Factory() {
  }

  @Override
  public TalsatraLocationUpdatesProvider get() {
    return newInstance();
  }

  public static TalsatraLocationUpdatesProvider_Factory create() {
    return new TalsatraLocationUpdatesProvider_Factory();
  }

  public static TalsatraLocationUpdatesProvider newInstance() {
    return new TalsatraLocationUpdatesProvider();
  }
}
