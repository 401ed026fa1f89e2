package com.torneno.environments.core;

import com.torneno.core.expr.portable.environment.SailErrorStackForTestsFeatureFlag;

/**
 * The process-wide switch that adds the SAIL error stack to errors raised in tests where no
 * expression id is known. Off until a test executor turns it on.
 */
public final class DefaultSailErrorStackForTestsFeatureFlag implements SailErrorStackForTestsFeatureFlag {
  private static final DefaultSailErrorStackForTestsFeatureFlag INSTANCE = new DefaultSailErrorStackForTestsFeatureFlag();

  private volatile boolean enabled;

  private DefaultSailErrorStackForTestsFeatureFlag() {
  }

  public static DefaultSailErrorStackForTestsFeatureFlag singleton() {
    return INSTANCE;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  /** Sets the switch (the name follows the interface). */
  @Override
  public void isEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
