package com.torneno.core.data;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.Objects;

/**
 * A number representing either a decimal value as found in {@link java.math.BigDecimal} or
 * a rational value as found in {@link BigRational}.
 *
 * To add a new concrete type, use {@link BigDecimal BigDecimal} or {@link BigRational BigRational} as
 * a starting point and define how meta-operations such as {@link BigNumber#add(BigNumber)} and
 * {@link BigNumber#subtract(BigNumber)} will work between your new subtype and existing subtypes.
 * See {@link BigNumber#isContagious()} and {@link BigNumberNaN} as a starting point for implementing a new subtype.
 */
public class BigNumber extends BigDecimal implements Comparable<BigDecimal>, CoreData {
  public final static String JSON_STORAGE_KEY_NUMERATOR = "n";
  public final static String JSON_STORAGE_KEY_DENOMINATOR = "d";
  /**
   * These go through valueOf, so ZERO, ONE and ONE_HUNDRED are the same instances that valueOf(0),
   * valueOf(1) and valueOf(100) return from IntegerCache.
   */
  public static final BigNumber ZERO = BigNumber.valueOf(0);
  public static final BigNumber ONE = BigNumber.valueOf(1);
  public static final BigNumber ONE_HUNDRED = BigNumber.valueOf(100);
  public static final BigNumberNaN NAN = new BigNumberNaN();
  public static final BigNumberPositiveInfinity POSITIVE_INFINITY = new BigNumberPositiveInfinity();
  public static final BigNumberNegativeInfinity NEGATIVE_INFINITY = new BigNumberNegativeInfinity();
  /** Unicode fraction slash (U+2044). */
  public static final char UNICODE_FRACTION_SLASH = 0x2044;
  /**
   * Throws rather than returns, and callers write "throw divzero()" so the compiler treats the
   * branch as ending.
   */
  private static ArithmeticException divzero() {
    throw new ArithmeticException("Division by zero");
  }

  protected BigNumber(BigDecimal x) { super(x.unscaledValue(), x.scale()); }

  public BigNumber(char[] in, int offset, int len) {
    super(in, offset, len);
  }

  public BigNumber(char[] in, int offset, int len, MathContext mc) { super(in, offset, len, mc); }

  public BigNumber(char[] in) {super(in);}

  public BigNumber(char[] in, MathContext mc) {
    super(in, mc);
  }

  public BigNumber(String val) {
    super(val);
  }

  public BigNumber(String val, MathContext mc) { super(val, mc); }

  public BigNumber(double val) {
    super(val);
  }

  public BigNumber(double val, MathContext mc) { super(val, mc); }

  public BigNumber(BigInteger val) {
    super(val);
  }

  public BigNumber(BigInteger val, MathContext mc) { super(val, mc); }

  public BigNumber(BigInteger unscaledVal, int scale) {
    super(unscaledVal, scale);
  }

  public BigNumber(BigInteger unscaledVal, int scale, MathContext mc) { super(unscaledVal, scale, mc); }

  public BigNumber(int val) {
    super(val);
  }

  public BigNumber(int val, MathContext mc) { super(val, mc); }

  public BigNumber(long val) {
    super(val);
  }

  public BigNumber(long val, MathContext mc) { super(val, mc); }

  public static BigNumber valueOf(int val) {
    if (BigNumber.IntegerCache.useCache(val))
      return BigNumber.IntegerCache.cache[val + -BigNumber.IntegerCache.MIN_CACHE];
    return new BigNumber(val);
  }

  public static BigNumber valueOf(long val) {
    if (BigNumber.IntegerCache.useCache(val))
      return BigNumber.IntegerCache.cache[(int) val + -BigNumber.IntegerCache.MIN_CACHE];
    return new BigNumber(val);
  }

  public static BigNumber valueOf(double val) {
    return new BigNumber(val);
  }

  public static BigNumber valueOf(BigDecimal val) {
    return new BigNumber(val);
  }

  public static BigNumber valueOf(BigInteger val) {
    return new BigNumber(val);
  }

  public static BigNumber valueOf(BigInteger numerator, BigInteger denominator) {
    // A denominator of 1 yields a plain integer BigNumber, not a BigRational. This is checked
    // before zero so that 1 never reaches BigRational.
    if (BigInteger.ONE.equals(denominator)) {
      return valueOf(numerator);
    }
    if (0 == denominator.signum()) {
      throw divzero();
    }
    return BigRational.valueOf(numerator, denominator);
  }

  public static BigNumber valueOf(int numerator, int denominator) {
    if (1 == denominator) {
      return valueOf(numerator);
    }
    if (0 == denominator) {
      throw divzero();
    }
    return BigRational.valueOf(numerator, denominator);
  }

  public static BigNumber valueOf(long numerator, long denominator) {
    if (1 == denominator) {
      return valueOf(numerator);
    }
    if (0 == denominator) {
      throw divzero();
    }
    return BigRational.valueOf(numerator, denominator);
  }

  /**
   * Create a BigNumber from a {@link String String}.  If it contains the Unicode fraction slash, the parts before and
   * after it are read as numerator and denominator; otherwise it is read as a decimal number.
   */
  public static BigNumber valueOf(String fraction) {
    Objects.requireNonNull(fraction);
    // Only the first fraction slash splits the string. Any later slash ends up in the denominator
    // text, which BigInteger rejects with NumberFormatException. For example, "3⁄4" becomes
    // valueOf(3, 4), and "3⁄0" throws division by zero.
    int i = fraction.indexOf(UNICODE_FRACTION_SLASH);
    if (i >= 0) {
      if (i == 0) {
        throw new ArithmeticException("Cannot take value from missing numerator");
      }
      if (i == fraction.length() - 1) {
        throw new ArithmeticException("Cannot take value from missing denominator");
      }
      String n = fraction.substring(0, i);
      String d = fraction.substring(i + 1);
      return valueOf(new BigInteger(n), new BigInteger(d));
    } else {
      return new BigNumber(fraction);
    }
  }

  public BigInteger getNumerator() {
    int scale = this.scale();
    return scale < 0 ? this.unscaledValue().multiply(BigInteger.TEN.pow(-scale)) : this.unscaledValue();
  }

  public BigInteger getDenominator() {
    int scale = this.scale();
    // The denominator is the decimal power of the scale, e.g. 3.14 has unscaled value 314 and
    // scale 2, giving 314/100. A scale of zero or below gives a denominator of 1.
    return scale <= 0 ? BigInteger.ONE : BigInteger.TEN.pow(scale);
  }

  /** Add two BigNumber types. */
  public BigNumber add(BigDecimal val) {
    if (val.signum() == 0) {
      return this;
    } else if (val instanceof BigNumber) {
      return add((BigNumber) val);
    }
    // The BigDecimal result is rewrapped so that callers always get a BigNumber back.
    return valueOf(super.add(val));
  }

  /** Add two BigNumber types. */
  public BigNumber add(BigNumber val) {
    // Contagious values such as NaN and the infinities are tested before the zero shortcut so they
    // propagate through the sum.
    if (val.isContagious()) {
      return val;
    } else if (val.signum() == 0) {
      return this;
    } else if (!(val instanceof BigRational)) {
      return valueOf(super.add(val));
    } else {
      // A rational operand promotes this to BigRational so the sum stays an exact fraction.
      return new BigRational(this).add(val);
    }
  }

  /** Add a BigRational with a BigNumber. */
  public BigNumber add(BigRational val) {
    return add((BigNumber) val);
  }

  /** Subtract two BigNumber types. */
  public BigNumber subtract(BigDecimal val) {
    if (val.signum() == 0) {
      return this;
    } else if (val instanceof BigNumber) {
      return subtract((BigNumber) val);
    }
    return valueOf(super.subtract(val));
  }

  /** Subtract two BigNumber types. */
  public BigNumber subtract(BigNumber val) {
    if (val.isContagious()) {
      return val.negate();
    } else if (val.signum() == 0) {
      return this;
    } else if (!(val instanceof BigRational)) {
      return valueOf(super.subtract(val));
    } else {
      return subtract((BigRational) val);
    }
  }

  /** Subtract a BigRational with a BigNumber. */
  public BigNumber subtract(BigRational val) {
    if (val.isContagious()) {
      return val;
    } else if (val.signum() == 0) {
      return this;
    } else {
      return new BigRational(this).subtract((BigNumber) val);
    }
  }

  /** Multiply two BigNumber types. */
  public BigNumber multiply(BigDecimal val) {
    if (this.signum() == 0 || val.signum() == 0) {
      return ZERO;
    } else if (this.equals(ONE)) {
      return val instanceof BigNumber ? (BigNumber) val : valueOf(val);
    } else if (val.equals(ONE)) {
      return this;
    } else if (val instanceof BigNumber) {
      return multiply((BigNumber) val);
    }
    return valueOf(super.multiply(val));
  }

  /**
   * This method is not implemented properly.  If MathContext specifies precision, it will be ignored.
   * Use {@link BigNumber#multiply(BigNumber)} instead.
   */
  @Override
  public BigNumber multiply(BigDecimal val, MathContext mc) {
    return multiply(val);
  }

  /** Multiply two BigNumber types. */
  public BigNumber multiply(BigNumber val) {
    // Infinity times zero must be NaN. This is tested before the contagious check, which would
    // otherwise return the infinity itself.
    if (val.isInfinite() && this.signum() == 0) {
      return NAN;
    } else if (val.isContagious()) {
      return val.multiply(this);
    } else if (this.signum() == 0 || val.signum() == 0) {
      return ZERO;
    } else if (this.equals(ONE)) {
      return val;
    } else if (val.equals(ONE)) {
      return this;
    } else if (!(val instanceof BigRational)) {
      return valueOf(super.multiply(val));
    } else {
      // Promotes this to BigRational so the product keeps exact fractional form.
      return BigRational.valueOf(this).multiply((BigRational) val);
    }
  }

  /**
   * This method is not implemented properly.  If MathContext specifies precision, it will be ignored.
   * Use {@link BigNumber#multiply(BigNumber)} instead.
   */
  public BigNumber multiply(BigNumber val, MathContext mc) {
    return multiply(val);
  }

  /** Multiply two BigNumber types. */
  public BigNumber multiply(BigRational val) {
    if (val.isInfinite() && this.signum() == 0) {
      return NAN;
    } else if (val.isContagious()) {
      return val;
    } else if (this.signum() == 0 || val.signum() == 0) {
      return ZERO;
    } else if (this.equals(ONE)) {
      return val;
    } else if (val.equals(ONE)) {
      return this;
    } else {
      return BigRational.valueOf(this).multiply(val);
    }
  }

  /**
   * This method is not implemented properly.  If MathContext specifies precision, it will be ignored.
   * Use {@link com.torneno.core.data.BigNumber#multiply(BigNumber)} instead.
   */
  public BigNumber multiply(BigRational val, MathContext mc) {
    return multiply(val);
  }

  @Override
  public BigNumber divide(BigDecimal val) {
    if (val instanceof BigRational) {
      return divide((BigRational) val);
    }
    // Wraps a plain BigDecimal so it passes through the contagious and zero checks in
    // divide(BigNumber).
    return divide(BigNumber.valueOf(val));
  }

  /**
   * This method is not implemented properly.  If MathContext specifies precision, it will be ignored.
   * Use {@link BigNumber#divide(BigNumber)} instead.
   */
  public BigNumber divide(BigDecimal val, MathContext mc) {
    return divide(val);
  }

  public BigNumber divide(BigNumber val) {
    if (val.isInfinite()) {
      return ZERO;
    } else if (val.isContagious()) {
      return val;
    } else if (val.signum() == 0) {
      // Unlike the infinities, a zero divisor raises an exception instead of yielding NaN.
      throw new java.lang.ArithmeticException("Cannot divide by Zero");
    } else if (val.equals(ONE)) {
      return this;
    } else if (val instanceof BigRational) {
      return divide((BigRational) val);
    }
    // Dividing as rationals keeps quotients such as 1/3 exact. BigDecimal.divide throws on
    // non-terminating expansions.
    return BigRational.valueOf(this).divide(val);
  }

  /**
   * This method is not implemented properly.  If MathContext specifies precision, it will be ignored.
   * Use {@link BigNumber#divide(BigNumber)} instead.
   */
  public BigNumber divide(BigNumber val, MathContext mc) {
    return divide(val);
  }

  public BigNumber divide(BigRational val) {
    if (val.isContagious()) {
      return val;
    } else if (val.signum() == 0) {
      throw new java.lang.ArithmeticException("Cannot divide by Zero");
    } else if (val.equals(ONE)) {
      return this;
    }
    return BigRational.valueOf(this).divide(val);
  }

  /**
   * This method is not implemented properly.  If MathContext specifies precision, it will be ignored.
   * Use {@link BigNumber#divide(BigRational)} instead.
   */
  public BigNumber divide(BigRational val, MathContext mc) {
    return divide(val);
  }

  @Override
  public BigNumber pow(int n) {
    return valueOf(super.pow(n));
  }

  @Override
  public BigNumber negate() {
    return valueOf(super.negate());
  }

  @Override
  public BigNumber abs() {
    // Zero takes the negate branch, and negating zero is still zero.
    if (compareTo(ZERO) > 0) {
      return this;
    } else {
      return negate();
    }
  }

  @Override
  public BigNumber max(BigDecimal val) {
    // Ties keep this. A plain BigDecimal winner is rewrapped as a BigNumber.
    if (compareTo(val) < 0) {
      return valueOf(val);
    }
    return this;
  }

  public BigNumber max(BigNumber val) {
    // A contagious operand wins regardless of order.
    if (val.isContagious()) {
      return val;
    }
    if (compareTo(val) < 0) {
      return val;
    }
    return this;
  }

  public BigNumber max(BigRational val) {
    if (val.isContagious()) {
      return val;
    }
    if (compareTo(val) < 0) {
      return val;
    }
    return this;
  }

  @Override
  public BigNumber min(BigDecimal val) {
    if (compareTo(val) > 0) {
      return valueOf(val);
    }
    return this;
  }

  public BigNumber min(BigNumber val) {
    if (val.isContagious()) {
      return val;
    }
    if (compareTo(val) > 0) {
      return val;
    }
    return this;
  }

  public BigNumber min(BigRational val) {
    if (val.isContagious()) {
      return val;
    }
    if (compareTo(val) > 0) {
      return val;
    }
    return this;
  }

  public boolean sameDenominator(BigRational rational) {
    //The only way the denominator of this is 1 is if the scale is 0 or below.
    return BigInteger.ONE.compareTo(rational.getDenominator()) == 0;
  }

  public boolean sameDenominator(BigDecimal number) {
    if (number instanceof BigRational) {
      return sameDenominator((BigRational) number);
    }
    return true;
  }


  @Override
  public int compareTo(BigDecimal val) {
    if (!(val instanceof BigRational)) {
      return super.compareTo(val);
    }
    // Differing signs decide the order without comparing magnitudes, e.g. -1/3 is below 0.5.
    int signum = this.signum();
    int signumVal = val.signum();
    if (signum != signumVal) {
      return ((signum > signumVal) ? 1 : -1);
    }
    BigRational rational = (BigRational)val;
    if (this.sameDenominator(rational)) {
      return (this.getNumerator().compareTo(rational.getNumerator()));
    } else {
      return super.compareTo(val);
    }
  }

  @Override
  public boolean equals(Object x) {
    if (x == this)
      return true;
    if (!(x instanceof BigDecimal))
      return false;
    // Equality is numeric through compareTo, so 1.0 equals 1.00, unlike BigDecimal.equals, which
    // also compares scale.
    return (compareTo((BigDecimal) x) == 0);
  }

  @Override
  public int hashCode() {
    return super.stripTrailingZeros().hashCode();
  }

  @Override
  public BigNumber stripTrailingZeros() {
    return valueOf(super.stripTrailingZeros());
  }

  protected static String ensureDecimal(String str){
    // Appends ".0" to text with no decimal point or exponent, e.g. "5" becomes "5.0".
    return str.indexOf('.') < 0 && str.indexOf('E') < 0 ? str + ".0" :str;
  }

  public String toString() {
    return ensureDecimal(super.toString());
  }

  public String toExpression() {
    return toString();
  }

  public String toFractionString() {
    return toString();
  }

  public Object asParameter() {
    return this.toString();
  }

  public boolean isZero(){
    return this.signum() == 0;
  }

  public String toJson() {
    // JSON gets the unmodified BigDecimal text, without the ".0" that toString adds.
    return super.toString();
  }

  /**
   * Contagious values absorb arithmetic: add, subtract, multiply, divide, max and min return them
   * instead of a computed result; an infinity takes the result's sign, and an infinite divisor gives zero.
   */
  boolean isContagious() { return false; }
  public boolean isInfinite() { return false; }
  public boolean isNaN() { return false; }
  public boolean isNegativeInfinity() { return false; }
  public boolean isPositiveInfinity() { return false; }

  /**
   * Cache of shared instances for values between -128 and 127 (inclusive).
   */
  private static final class IntegerCache {
    static final BigNumber cache[];
    private static final int MIN_CACHE = -128;
    private static final int MAX_CACHE = 127;
    /**
     * The size is MAX_CACHE - MIN_CACHE + 1, i.e. 256 slots.
     */
    private static int CACHE_SIZE = 256;

    static {
      cache = new BigNumber[CACHE_SIZE];
      // Filled once when the class is first used. The entries are shared, which is possible
      // because the BigDecimal state they carry is immutable.
      for (int i = 0; i < cache.length; i++)
        cache[i] = new BigNumber(MIN_CACHE + i);
    }

    /**
     * Returns whether the value is in the range of values considered to be part
     * of the integer cache governed by {@link IntegerCache#MIN_CACHE} and
     * {@link IntegerCache#MAX_CACHE}.
     * @param value - the value to check
     * @return true if this value should be cached, else false
     */
    public static boolean useCache(int value) {
      return value >= MIN_CACHE && value <= MAX_CACHE;
    }

    public static boolean useCache(long value) {
      return value >= MIN_CACHE && value <= MAX_CACHE;
    }
  }
}
