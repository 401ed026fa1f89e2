/*
 * Dagger factory for ModernUiAttachmentsExtractorProvider, which needs only the Application. get()
 * asks the application provider afresh on each call and passes the result to the constructor.
 */
package com.talsatra.android.service;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates ModernUiAttachmentsExtractorProvider through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class ModernUiAttachmentsExtractorProvider_Factory implements Factory<ModernUiAttachmentsExtractorProvider> {
  private final Provider<Application> applicationProvider;

  public ModernUiAttachmentsExtractorProvider_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ModernUiAttachmentsExtractorProvider get() {
    return newInstance(applicationProvider.get());
  }

  public static ModernUiAttachmentsExtractorProvider_Factory create(Provider<Application> applicationProvider) {
    return new ModernUiAttachmentsExtractorProvider_Factory(applicationProvider);
  }

  /**
   * Construction from an Application already in hand; get() goes through here.
   */
  public static ModernUiAttachmentsExtractorProvider newInstance(Application application) {
    return new ModernUiAttachmentsExtractorProvider(application);
  }
}
