/*
 * Implements NaN as a BigNumber whose arithmetic overrides return NaN instead of computing on the
 * zero it wraps. The overloads taking BigNumber or BigRational cast to BigDecimal so each call
 * lands on the BigDecimal overload.
 */
package com.torneno.core.data;

import java.math.BigDecimal;

/**
 * Not a number: the result of operations without a value, such as infinity times zero. It absorbs
 * every arithmetic operation it takes part in and compares above every other number.
 */
public final class BigNumberNaN extends BigNumber {
  private static final long serialVersionUID = 1L;

  /**
   * Package-private, so instances come only from this package.
   */
  BigNumberNaN() {
    super(BigDecimal.ZERO);
  }

  @Override
  public BigNumber add(BigDecimal val) {
    return this;
  }

  @Override
  public BigNumber add(BigNumber val) {
    // Without the cast this call would resolve to add(BigNumber) itself and recurse without end.
    return add((BigDecimal) val);
  }

  @Override
  public BigNumber add(BigRational val) {
    return add((BigDecimal) val);
  }

  @Override
  public BigNumber subtract(BigDecimal val) {
    return NAN;
  }

  @Override
  public BigNumber subtract(BigNumber val) {
    return subtract((BigDecimal) val);
  }

  @Override
  public BigNumber subtract(BigRational val) {
    return subtract((BigDecimal) val);
  }

  @Override
  public BigNumber multiply(BigDecimal val) {
    return this;
  }

  @Override
  public BigNumber multiply(BigNumber val) {
    return multiply((BigDecimal) val);
  }

  @Override
  public BigNumber multiply(BigRational val) {
    return multiply((BigDecimal) val);
  }

  @Override
  public BigNumber divide(BigDecimal val) {
    return this;
  }

  @Override
  public BigNumber divide(BigNumber val) {
    return divide((BigDecimal) val);
  }

  @Override
  public BigNumber divide(BigRational val) {
    return divide((BigDecimal) val);
  }

  @Override
  public BigNumber negate() {
    return this;
  }

  @Override
  public BigNumber pow(int n) {
    // Traced for NaN: n of 0 gives ONE; isInfinite is false, so the negative branch never applies;
    // an odd n gives this, and an even n takes negate().abs(), where negate returns this.
    return n == 0 ? ONE : n < 0 && isInfinite() ? ZERO : n % 2 == 0 ? negate().abs() : this;
  }

  @Override
  public int compareTo(BigDecimal val) {
    // Equal only to another NaN and greater than everything else, so NaN sorts last.
    return val instanceof BigNumberNaN ? 0 : 1;
  }

  @Override
  public int hashCode() {
    return 0x7ff80000;
  }

  @Override
  public double doubleValue() {
    return Double.NaN;
  }

  @Override
  public String toString() {
    return "NaN";
  }

  @Override
  public String toJson() {
    // Quoted because JSON has no numeric literal for NaN.
    return "\"NaN\"";
  }

  @Override
  boolean isContagious() {
    return true;
  }

  @Override
  public boolean isInfinite() {
    return false;
  }

  @Override
  public boolean isNaN() {
    return true;
  }

  @Override
  public boolean isPositiveInfinity() {
    return false;
  }

  @Override
  public boolean isNegativeInfinity() {
    return false;
  }
}
