package com.talsatra.android.widget;

import dagger.internal.Factory;

/**
 * Creates TalsatraChartWebViewProvider through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class TalsatraChartWebViewProvider_Factory implements Factory<TalsatraChartWebViewProvider> {
  public TalsatraChartWebViewProvider_Factory() {
  }

  @Override
  public TalsatraChartWebViewProvider get() {
    return newInstance();
  }

  public static TalsatraChartWebViewProvider_Factory create() {
    return new TalsatraChartWebViewProvider_Factory();
  }

  public static TalsatraChartWebViewProvider newInstance() {
    return new TalsatraChartWebViewProvider();
  }
}
