/*
 * Implements negative infinity as a BigNumber that wraps negative one and overrides arithmetic,
 * comparison and the numeric and text forms. Subtraction goes through addition of the negation,
 * and negation gives POSITIVE_INFINITY, so the sign rules sit in add, multiply and divide.
 */
package com.torneno.core.data;

import java.math.BigDecimal;

/**
 * Negative infinity. It absorbs the arithmetic it takes part in, except that it gives NaN with NaN,
 * with positive infinity in a sum and with zero in a product; it compares below every other number.
 */
public final class BigNumberNegativeInfinity extends BigNumber {
  private static final long serialVersionUID = 1L;

  BigNumberNegativeInfinity() {
    super(BigDecimal.ONE.negate());
  }

  @Override
  public BigNumber add(BigDecimal val) {
    // Example: negative infinity plus positive infinity or NaN gives NAN; plus any finite number,
    // or plus itself, it stays negative infinity.
    return val instanceof BigNumberNaN || val instanceof BigNumberPositiveInfinity ? NAN : this;
  }

  @Override
  public BigNumber add(BigNumber val) {
    return add((BigDecimal) val);
  }

  @Override
  public BigNumber add(BigRational val) {
    return add((BigDecimal) val);
  }

  @Override
  public BigNumber subtract(BigDecimal val) {
    // Subtracting a BigNumber adds its negation, so subtracting negative infinity becomes adding
    // positive infinity and gives NAN; a plain BigDecimal leaves this unchanged.
    return val instanceof BigNumber ? add(((BigNumber) val).negate()) : this;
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
    // The NaN test comes first, so signum is never asked of NaN; zero also gives NAN. Otherwise a
    // positive factor keeps the sign and a negative one flips it, e.g. times -2 gives positive
    // infinity.
    if (val instanceof BigNumberNaN || val.signum() == 0) {
      return NAN;
    }
    return val.signum() > 0 ? this : negate();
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
    // A contagious divisor, such as NaN or negative infinity, gives NAN; a finite divisor flips
    // the sign only when it is negative.
    if (val instanceof BigNumber && ((BigNumber) val).isContagious()) {
      return NAN;
    }
    return val.signum() < 0 ? negate() : this;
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
    return POSITIVE_INFINITY;
  }

  @Override
  public BigNumber pow(int n) {
    return n == 0 ? ONE : n < 0 && isInfinite() ? ZERO : n % 2 == 0 ? negate().abs() : this;
  }

  @Override
  public int compareTo(BigDecimal val) {
    // Equal only to itself and below everything else, including NaN.
    return val instanceof BigNumberNegativeInfinity ? 0 : -1;
  }

  @Override
  public int hashCode() {
    return 0xfff00000;
  }

  @Override
  public double doubleValue() {
    return Double.NEGATIVE_INFINITY;
  }

  @Override
  public String toString() {
    return "-Infinity";
  }

  @Override
  public String toJson() {
    return "\"-Infinity\"";
  }

  @Override
  boolean isContagious() {
    return true;
  }

  @Override
  public boolean isInfinite() {
    return true;
  }

  @Override
  public boolean isNaN() {
    return false;
  }

  @Override
  public boolean isPositiveInfinity() {
    return false;
  }

  @Override
  public boolean isNegativeInfinity() {
    return true;
  }
}
