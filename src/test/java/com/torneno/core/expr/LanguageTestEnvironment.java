package com.torneno.core.expr;

import com.torneno.environments.client.sail.OfflineEnvironment;

/**
 * The language tests' environment: the offline evaluation environment, started the way the app
 * starts it (see {@link OfflineEnvironment}), and top-level contexts evaluating in it.
 */
public final class LanguageTestEnvironment {
  private LanguageTestEnvironment() {
  }

  /** Starts a fresh environment; one call per test class. */
  public static void configure() {
    try {
      OfflineEnvironment.start();
    } catch (Exception e) {
      throw new IllegalStateException("The offline environment did not start", e);
    }
  }

  public static TalsatraScriptContext context() {
    return TalsatraScriptContextBuilder.init().build();
  }
}
