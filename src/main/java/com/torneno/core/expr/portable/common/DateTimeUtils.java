package com.torneno.core.expr.portable.common;

import com.torneno.core.type.Cast;

import java.sql.Timestamp;

/**
 * Conversions between the evaluator's time values (timestamps as days, times as milliseconds of
 * the day) and Java time, with the rounding to hundredths of a second that stored times use.
 */
public final class DateTimeUtils {
  private static final long MILLIS_PER_DAY = 86_400_000L;

  private DateTimeUtils() {
  }

  /**
   * The milliseconds of the day: any count of milliseconds, wrapped into 0..86399999.
   */
  public static int normalizeTime(long ms) {
    return (int) Math.floorMod(ms, MILLIS_PER_DAY);
  }

  /**
   * Rounds milliseconds to the nearest hundredth of a second (10 ms), halves away from zero.
   */
  public static long roundToHundredthMillisecond(long ms) {
    long tenths = Math.floorDiv(ms, 10);
    long rest = Math.floorMod(ms, 10);
    return (rest >= 5 ? tenths + 1 : tenths) * 10;
  }

  /**
   * The Java timestamp of a timestamp in days, rounded to hundredths of a second; null for null or
   * NaN.
   */
  public static Timestamp toJavaTimestamp(Double days) {
    Timestamp unrounded = toJavaUnroundedTimestamp(days);
    if (unrounded != null) {
      unrounded.setTime(roundToHundredthMillisecond(unrounded.getTime()));
    }
    return unrounded;
  }

  /**
   * The Java timestamp of a timestamp in days, to the millisecond; null for null or NaN.
   */
  public static Timestamp toJavaUnroundedTimestamp(Double days) {
    if (days == null || days.isNaN()) {
      return null;
    }
    return new Timestamp(Cast.toJavaTimestamp(days.doubleValue()));
  }
}
