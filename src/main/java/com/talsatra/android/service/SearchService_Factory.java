/*
 * Supplies SearchService objects to Dagger from a SailService provider and a TemplateFactory
 * provider. Neither provider is asked for a value until get() runs. Code that already holds both
 * objects can call newInstance directly.
 */
package com.talsatra.android.service;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates SearchService through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class SearchService_Factory implements Factory<SearchService> {
  private final Provider<SailService> sailServiceProvider;

  private final Provider<TemplateFactory> templateFactoryProvider;

  public SearchService_Factory(Provider<SailService> sailServiceProvider, Provider<TemplateFactory> templateFactoryProvider) {
    this.sailServiceProvider = sailServiceProvider;
    this.templateFactoryProvider = templateFactoryProvider;
  }

  @Override
  public SearchService get() {
    // Both providers are asked again on every call. Which object each returns is decided by that
    // provider, not by this factory.
    return newInstance(sailServiceProvider.get(), templateFactoryProvider.get());
  }

  public static SearchService_Factory create(Provider<SailService> sailServiceProvider, Provider<TemplateFactory> templateFactoryProvider) {
    return new SearchService_Factory(sailServiceProvider, templateFactoryProvider);
  }

  public static SearchService newInstance(SailService sailService, TemplateFactory templateFactory) {
    return new SearchService(sailService, templateFactory);
  }
}
