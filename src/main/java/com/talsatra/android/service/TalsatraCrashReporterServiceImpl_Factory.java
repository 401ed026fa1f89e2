package com.talsatra.android.service;

import dagger.internal.Factory;

/**
 * Creates TalsatraCrashReporterServiceImpl through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class TalsatraCrashReporterServiceImpl_Factory implements Factory<TalsatraCrashReporterServiceImpl> {
  public TalsatraCrashReporterServiceImpl_Factory() {
  }

  @Override
  public TalsatraCrashReporterServiceImpl get() {
    return newInstance();
  }

  public static TalsatraCrashReporterServiceImpl_Factory create() {
    return new TalsatraCrashReporterServiceImpl_Factory();
  }

  public static TalsatraCrashReporterServiceImpl newInstance() {
    return new TalsatraCrashReporterServiceImpl();
  }
}
