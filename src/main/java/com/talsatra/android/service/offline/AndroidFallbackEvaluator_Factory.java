/*
 * Supplies AndroidFallbackEvaluator from a FormService provider that is passed along unresolved,
 * so no FormService is obtained when the evaluator is built.
 */
package com.talsatra.android.service.offline;

import com.talsatra.android.service.FormService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates AndroidFallbackEvaluator through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class AndroidFallbackEvaluator_Factory implements Factory<AndroidFallbackEvaluator> {
  private final Provider<FormService> formServiceProviderProvider;

  public AndroidFallbackEvaluator_Factory(Provider<FormService> formServiceProviderProvider) {
    this.formServiceProviderProvider = formServiceProviderProvider;
  }

  @Override
  public AndroidFallbackEvaluator get() {
    // The evaluator receives the provider, not a FormService instance.
    return newInstance(formServiceProviderProvider);
  }

  public static AndroidFallbackEvaluator_Factory create(Provider<FormService> formServiceProviderProvider) {
    return new AndroidFallbackEvaluator_Factory(formServiceProviderProvider);
  }

  /**
   * Takes a provider because the evaluator's constructor parameter is a Provider.
   */
  public static AndroidFallbackEvaluator newInstance(Provider<FormService> formServiceProvider) {
    return new AndroidFallbackEvaluator(formServiceProvider);
  }
}
