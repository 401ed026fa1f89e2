package com.torneno.core.expr.portable.environment;

/**
 * Whether evaluation errors get the interface (SAIL) stack attached even when no evaluation status
 * id is known, as expression tests ask for.
 */
public interface SailErrorStackForTestsFeatureFlag {
  boolean isEnabled();

  /**
   * Turns the flag on or off.
   */
  void isEnabled(boolean enabled);
}
