/*
 * Exact fractions over BigInteger, reduced in the constructor so that equal values have equal
 * fields. Arithmetic cross-multiplies and lets the constructor reduce again; the Number
 * conversions divide the numerator by the denominator.
 */
package com.torneno.core.data;

import java.math.BigInteger;

/**
 * An immutable fraction in lowest terms with a positive denominator.
 */
public final class Fraction extends Number implements Comparable<Fraction> {

  private static final long serialVersionUID = 1L;

  private final BigInteger numerator;
  private final BigInteger denominator;

  public Fraction(long numerator, long denominator) {
    this(BigInteger.valueOf(numerator), BigInteger.valueOf(denominator));
  }

  public Fraction(BigInteger numerator, BigInteger denominator) {
    if (denominator.signum() == 0) {
      throw new ArithmeticException("Division by zero");
    }
    BigInteger g = numerator.gcd(denominator);
    if (g.signum() == 0) {
      g = BigInteger.ONE;
    }
    // A negative gcd divisor flips both signs: 3/-6 divides by -3 into -1/2, and 0/-5 becomes 0/1.
    if (denominator.signum() < 0) {
      g = g.negate();
    }
    this.numerator = numerator.divide(g);
    this.denominator = denominator.divide(g);
  }

  public BigInteger getNumerator() {
    return numerator;
  }

  public BigInteger getDenominator() {
    return denominator;
  }

  public Fraction add(Fraction o) {
    return new Fraction(numerator.multiply(o.denominator).add(o.numerator.multiply(denominator)),
        denominator.multiply(o.denominator));
  }

  public Fraction subtract(Fraction o) {
    return add(o.negate());
  }

  public Fraction multiply(Fraction o) {
    return new Fraction(numerator.multiply(o.numerator), denominator.multiply(o.denominator));
  }

  public Fraction divide(Fraction o) {
    // Dividing by a zero fraction makes the new denominator zero, so the constructor throws
    // ArithmeticException.
    return new Fraction(numerator.multiply(o.denominator), denominator.multiply(o.numerator));
  }

  public Fraction negate() {
    return new Fraction(numerator.negate(), denominator);
  }

  @Override
  public int intValue() {
    // BigInteger division truncates toward zero, so -7/2 gives -3; a quotient beyond int range
    // keeps its low 32 bits.
    return numerator.divide(denominator).intValue();
  }

  @Override
  public long longValue() {
    return numerator.divide(denominator).longValue();
  }

  @Override
  public float floatValue() {
    return (float) doubleValue();
  }

  @Override
  public double doubleValue() {
    // Divided to 16 significant digits first, then converted.
    return new java.math.BigDecimal(numerator).divide(new java.math.BigDecimal(denominator),
        java.math.MathContext.DECIMAL64).doubleValue();
  }

  @Override
  public int compareTo(Fraction o) {
    // Exact, since both denominators are positive: 1/3 against 2/5 compares 5 with 6.
    return numerator.multiply(o.denominator).compareTo(o.numerator.multiply(denominator));
  }

  @Override
  public boolean equals(Object o) {
    // Comparing fields is enough because every instance is in lowest terms with a positive
    // denominator.
    return o instanceof Fraction && numerator.equals(((Fraction) o).numerator)
        && denominator.equals(((Fraction) o).denominator);
  }

  @Override
  public int hashCode() {
    return numerator.hashCode() * 31 + denominator.hashCode();
  }

  @Override
  public String toString() {
    // A plain slash, e.g. -1/2; a whole value shows as its numerator alone.
    return BigInteger.ONE.equals(denominator) ? numerator.toString() : numerator + "/" + denominator;
  }
}
