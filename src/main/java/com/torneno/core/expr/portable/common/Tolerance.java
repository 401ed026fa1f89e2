package com.torneno.core.expr.portable.common;

/**
 * Comparison and rounding of decimals that allow for binary floating-point error: two decimals
 * within a relative 1e-14 of each other are equal, timestamps (fractional days) within half a
 * millisecond are equal, and a value a few units of least precision below a whole number floors to
 * that whole number.
 */
public final class Tolerance {
  private static final double RELATIVE_EPSILON = 1e-14;
  private static final int FLOOR_ULPS = 8;
  private static final double HALF_MILLISECOND_IN_DAYS = 0.5 / 86_400_000d;

  private Tolerance() {
  }

  public static boolean doubleEquals(Double a, Double b) {
    if (a == null || b == null) {
      return a == b;
    }
    return doubleEquals(a.doubleValue(), b.doubleValue());
  }

  public static boolean doubleEquals(double a, double b) {
    if (Double.compare(a, b) == 0 || a == b) {
      return true;
    }
    if (Double.isNaN(a) || Double.isNaN(b) || Double.isInfinite(a) || Double.isInfinite(b)) {
      return false;
    }
    return Math.abs(a - b) <= RELATIVE_EPSILON * Math.max(Math.abs(a), Math.abs(b));
  }

  public static boolean doubleLessThan(double a, double b) {
    return a < b && !doubleEquals(a, b);
  }

  public static boolean doubleGreaterThan(double a, double b) {
    return a > b && !doubleEquals(a, b);
  }

  /**
   * Timestamps count days; they are equal within half a millisecond.
   */
  public static boolean timestampEquals(Double a, Double b) {
    if (a == null || b == null) {
      return a == b;
    }
    return timestampEquals(a.doubleValue(), b.doubleValue());
  }

  public static boolean timestampEquals(double a, double b) {
    if (Double.compare(a, b) == 0 || a == b) {
      return true;
    }
    return Math.abs(a - b) < HALF_MILLISECOND_IN_DAYS;
  }

  /**
   * Times count whole milliseconds, so they are equal only when identical.
   */
  public static boolean timeEquals(Integer a, Integer b) {
    return a == null ? b == null : a.equals(b);
  }

  /**
   * Moves a value up by a few units of least precision, so that floating-point error just below a
   * whole number does not drop it to the whole number below.
   */
  public static double prepareToFloor(double x) {
    if (Double.isNaN(x) || Double.isInfinite(x)) {
      return x;
    }
    return x + FLOOR_ULPS * Math.ulp(x);
  }

  public static int floor(double x) {
    return (int) Math.floor(prepareToFloor(x));
  }

  /**
   * The remainder of x divided by y, with the sign of y.
   */
  public static double mod(double x, double y) {
    return x - y * Math.floor(prepareToFloor(x / y));
  }
}
