package com.torneno.core.expr.portable;

/**
 * Whether making a value checks that its storage may be shared (is immutable). DISABLED is only
 * for storage already known to be immutable.
 */
public enum WithImmutabilityValidation {
  ENABLED,
  DISABLED
}
