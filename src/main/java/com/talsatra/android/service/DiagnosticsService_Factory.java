/*
 * Builds a DiagnosticsService from a DiagnosticTree provider.
 */
package com.talsatra.android.service;

import com.talsatra.android.logging.DiagnosticTree;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates DiagnosticsService through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class DiagnosticsService_Factory implements Factory<DiagnosticsService> {
  private final Provider<DiagnosticTree> diagnosticTreeProvider;

  public DiagnosticsService_Factory(Provider<DiagnosticTree> diagnosticTreeProvider) {
    this.diagnosticTreeProvider = diagnosticTreeProvider;
  }

  @Override
  public DiagnosticsService get() {
    // Resolves the tree at call time, so each new service holds whichever tree the provider yields
    // now.
    return newInstance(diagnosticTreeProvider.get());
  }

  public static DiagnosticsService_Factory create(Provider<DiagnosticTree> diagnosticTreeProvider) {
    return new DiagnosticsService_Factory(diagnosticTreeProvider);
  }

  /**
   * Lets callers build the service with a tree they already hold, without going through a
   * provider.
   */
  public static DiagnosticsService newInstance(DiagnosticTree diagnosticTree) {
    return new DiagnosticsService(diagnosticTree);
  }
}
