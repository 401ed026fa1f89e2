package com.torneno.environments.core;

import com.torneno.core.expr.portable.environment.InsideWebAppDetector;

/**
 * For an evaluator running on its own, outside any application server.
 */
public class StandaloneInsideWebAppDetector implements InsideWebAppDetector {
  @Override
  public boolean isWithinApplicationServer() {
    return false;
  }
}
