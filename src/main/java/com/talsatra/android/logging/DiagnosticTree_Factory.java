/*
 * Builds DiagnosticTree objects for the graph from a Context and the app's TalsatraPreferences.
 * Both values come from providers that are resolved only when get() runs.
 */
package com.talsatra.android.logging;

import android.content.Context;
import com.talsatra.android.TalsatraPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates DiagnosticTree through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class DiagnosticTree_Factory implements Factory<DiagnosticTree> {
  private final Provider<Context> contextProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  public DiagnosticTree_Factory(Provider<Context> contextProvider, Provider<TalsatraPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DiagnosticTree get() {
    // Resolves the two dependencies in constructor-argument order, context first, then passes them
    // to newInstance.
    return newInstance(contextProvider.get(), preferencesProvider.get());
  }

  public static DiagnosticTree_Factory create(Provider<Context> contextProvider, Provider<TalsatraPreferences> preferencesProvider) {
    return new DiagnosticTree_Factory(contextProvider, preferencesProvider);
  }

  /**
   * Calls the constructor directly with values the caller already holds, bypassing the providers.
   * get() ends up here too.
   */
  public static DiagnosticTree newInstance(Context context, TalsatraPreferences preferences) {
    return new DiagnosticTree(context, preferences);
  }
}
