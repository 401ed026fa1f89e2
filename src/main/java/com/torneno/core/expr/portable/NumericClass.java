package com.torneno.core.expr.portable;

/**
 * How a type takes part in arithmetic, from not numeric at all to complex numbers. The constants
 * are declared from the narrowest to the widest.
 */
public enum NumericClass {
  NON,
  INTEGER,
  FIXED,
  FRACTION,
  DOUBLE,
  COMPLEX;

  /**
   * The narrowest class that holds both this one and the other; NON widens to anything.
   */
  public NumericClass widen(NumericClass other) {
    if (other == null) {
      return this;
    }
    return other.ordinal() > ordinal() ? other : this;
  }
}
