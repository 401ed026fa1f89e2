/*
 * Exact fractions over BigInteger: every value passes through reduce, which moves the sign to the
 * numerator and divides out the gcd, before the private constructor stores the pair and gives
 * BigDecimal a 34-digit quotient. Arithmetic turns the other operand into a fraction with valueOf,
 * combines the parts by cross-multiplication, and returns through of(), which makes whole results
 * plain BigNumbers. Infinite and NaN operands are handled before any conversion.
 */
package com.torneno.core.data;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;

/**
 * An exact fraction numerator/denominator, kept reduced with a positive denominator. As a
 * {@link BigDecimal} it holds the fraction's value to 34 digits ({@link MathContext#DECIMAL128}),
 * which is what the decimal operations of {@link BigNumber} see; its own arithmetic with other
 * rationals and decimals stays exact. Text form: numerator, {@link BigNumber#UNICODE_FRACTION_SLASH},
 * denominator, e.g. "1⁄3"; a whole number shows as the number alone.
 */
public class BigRational extends BigNumber {
  private static final long serialVersionUID = 1L;
  private static final MathContext CONTEXT = MathContext.DECIMAL128;

  private final BigInteger numerator;
  private final BigInteger denominator;

  private BigRational(BigInteger[] reduced) {
    // The BigDecimal view rounds, e.g. 1/3 becomes 0.3333… to 34 digits, while the numerator and
    // denominator stay exact.
    super(new BigDecimal(reduced[0]).divide(new BigDecimal(reduced[1]), CONTEXT));
    this.numerator = reduced[0];
    this.denominator = reduced[1];
  }

  /** The exact fraction of a decimal, e.g. 0.25 as 1/4. */
  public BigRational(BigNumber decimal) {
    // Unscaled value over ten to the scale: 0.25 is 25/100, reduced to 1/4; 1.2E+3 has scale -2
    // and becomes 1200/1.
    this(reduce(decimal.scale() < 0 ? decimal.unscaledValue().multiply(BigInteger.TEN.pow(-decimal.scale()))
        : decimal.unscaledValue(), BigInteger.TEN.pow(Math.max(decimal.scale(), 0))));
  }

  private static BigInteger[] reduce(BigInteger numerator, BigInteger denominator) {
    if (denominator.signum() == 0) {
      throw new ArithmeticException("Division by zero");
    }
    // Moving the sign to the numerator keeps the denominator positive, which signum and compareTo
    // rely on; e.g. 6/-4 becomes -6/4, then -3/2.
    if (denominator.signum() < 0) {
      numerator = numerator.negate();
      denominator = denominator.negate();
    }
    BigInteger gcd = numerator.gcd(denominator);
    if (gcd.signum() != 0 && !BigInteger.ONE.equals(gcd)) {
      numerator = numerator.divide(gcd);
      denominator = denominator.divide(gcd);
    }
    return new BigInteger[] {numerator, denominator};
  }

  public static BigRational valueOf(BigInteger numerator, BigInteger denominator) {
    return new BigRational(reduce(numerator, denominator));
  }

  public static BigRational valueOf(int numerator, int denominator) {
    return valueOf(BigInteger.valueOf(numerator), BigInteger.valueOf(denominator));
  }

  public static BigRational valueOf(long numerator, long denominator) {
    return valueOf(BigInteger.valueOf(numerator), BigInteger.valueOf(denominator));
  }

  /** The number as a fraction; a rational is returned as it is. */
  public static BigRational valueOf(BigNumber number) {
    return number instanceof BigRational ? (BigRational) number : new BigRational(number);
  }

  /** A whole result becomes a plain BigNumber, as {@link BigNumber#valueOf(BigInteger, BigInteger)} gives. */
  private static BigNumber of(BigInteger numerator, BigInteger denominator) {
    BigRational result = valueOf(numerator, denominator);
    // Worked: 1/2 + 1/2 reduces to 1/1 and comes back as the BigNumber 1, not a BigRational.
    return BigInteger.ONE.equals(result.denominator) ? BigNumber.valueOf(result.numerator) : result;
  }

  @Override
  public BigInteger getNumerator() {
    return numerator;
  }

  @Override
  public BigInteger getDenominator() {
    return denominator;
  }

  @Override
  public BigNumber add(BigNumber val) {
    if (val.isContagious()) {
      return val;
    }
    BigRational other = valueOf(val);
    // Worked: 1/2 + 1/3 gives (3 + 2)/6 = 5/6.
    return of(numerator.multiply(other.denominator).add(other.numerator.multiply(denominator)),
        denominator.multiply(other.denominator));
  }

  @Override
  public BigNumber add(BigRational val) {
    return add((BigNumber) val);
  }

  @Override
  public BigNumber subtract(BigNumber val) {
    return add(val.negate());
  }

  @Override
  public BigNumber subtract(BigRational val) {
    return subtract((BigNumber) val);
  }

  @Override
  public BigNumber multiply(BigNumber val) {
    // Zero times infinity is NAN; any other contagious factor computes the product itself, so its
    // own rules pick the sign.
    if (val.isInfinite() && signum() == 0) {
      return NAN;
    } else if (val.isContagious()) {
      return val.multiply(this);
    }
    BigRational other = valueOf(val);
    return of(numerator.multiply(other.numerator), denominator.multiply(other.denominator));
  }

  @Override
  public BigNumber multiply(BigRational val) {
    return multiply((BigNumber) val);
  }

  @Override
  public BigNumber divide(BigNumber val) {
    // An infinite divisor gives ZERO, another contagious one is returned as is, and zero throws
    // before the fractions are inverted.
    if (val.isInfinite()) {
      return ZERO;
    } else if (val.isContagious()) {
      return val;
    } else if (val.signum() == 0) {
      throw new ArithmeticException("Cannot divide by Zero");
    }
    BigRational other = valueOf(val);
    // Worked: (1/2) ÷ (-3/4) gives 4/-6, which reduce turns into -2/3.
    return of(numerator.multiply(other.denominator), denominator.multiply(other.numerator));
  }

  @Override
  public BigNumber divide(BigRational val) {
    return divide((BigNumber) val);
  }

  @Override
  public BigNumber divide(BigDecimal val) {
    return divide(val instanceof BigNumber ? (BigNumber) val : BigNumber.valueOf(val));
  }

  @Override
  public BigNumber pow(int n) {
    // A negative power inverts the fraction: (2/3)^-2 is 9/4. A zero numerator then gives a zero
    // denominator, and reduce throws.
    return n >= 0 ? of(numerator.pow(n), denominator.pow(n)) : of(denominator.pow(-n), numerator.pow(-n));
  }

  @Override
  public BigNumber negate() {
    // Uses valueOf, not of, so the result stays a BigRational even when it is whole.
    return valueOf(numerator.negate(), denominator);
  }

  @Override
  public int signum() {
    return numerator.signum();
  }

  /** Compared exactly, by cross-multiplying. */
  @Override
  public int compareTo(BigDecimal val) {
    if (val instanceof BigNumber && ((BigNumber) val).isContagious()) {
      // The contagious side decides, and its answer is flipped to this side's view.
      return -val.compareTo(this);
    }
    BigRational other = val instanceof BigNumber ? valueOf((BigNumber) val) : new BigRational(BigNumber.valueOf(val));
    // Cross-multiplying is exact because both denominators are positive: 1/3 against 0.3333
    // compares 10000 with 9999.
    return numerator.multiply(other.denominator).compareTo(other.numerator.multiply(denominator));
  }

  @Override
  public int hashCode() {
    // A whole value hashes as BigNumber.valueOf of its numerator, the same object that of() would
    // return for it.
    return BigInteger.ONE.equals(denominator) ? BigNumber.valueOf(numerator).hashCode()
        : 31 * numerator.hashCode() + denominator.hashCode();
  }

  @Override
  public String toString() {
    return toFractionString();
  }

  @Override
  public String toFractionString() {
    return BigInteger.ONE.equals(denominator) ? numerator.toString()
        : numerator.toString() + UNICODE_FRACTION_SLASH + denominator;
  }

  @Override
  public String toJson() {
    // A whole value is a bare JSON number; a fraction is a quoted string such as "1⁄3".
    return BigInteger.ONE.equals(denominator) ? numerator.toString() : "\"" + toFractionString() + "\"";
  }
}
