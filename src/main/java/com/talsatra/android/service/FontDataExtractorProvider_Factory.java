package com.talsatra.android.service;

import dagger.internal.Factory;

/**
 * Creates FontDataExtractorProvider through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class FontDataExtractorProvider_Factory implements Factory<FontDataExtractorProvider> {
  public FontDataExtractorProvider_Factory() {
  }

  @Override
  public FontDataExtractorProvider get() {
    return newInstance();
  }

  public static FontDataExtractorProvider_Factory create() {
    return new FontDataExtractorProvider_Factory();
  }

  public static FontDataExtractorProvider newInstance() {
    return new FontDataExtractorProvider();
  }
}
