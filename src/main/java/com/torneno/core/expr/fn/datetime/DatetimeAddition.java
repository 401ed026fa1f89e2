package com.torneno.core.expr.fn.datetime;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Calendar arithmetic used by the date and time functions.
 */
public final class DatetimeAddition {
  private static final double MILLIS_PER_DAY = 86_400_000.0;

  private DatetimeAddition() {
  }

  /** A calendar in the time zone (GMT when null) set to the instant, or null for a null instant. */
  public static Calendar addCalendar(Date instant, TimeZone timeZone) {
    if (instant == null) {
      return null;
    }
    Calendar c = new GregorianCalendar(timeZone == null ? TimeZone.getTimeZone("GMT") : timeZone);
    c.setTime(instant);
    return c;
  }

  /** The offset of the time zone from GMT at the instant, in days (positive east of GMT). */
  public static double add(Date instant, TimeZone timeZone) {
    if (instant == null || timeZone == null) {
      return 0;
    }
    return timeZone.getOffset(instant.getTime()) / MILLIS_PER_DAY;
  }

  /**
   * The GMT calendar of a local time: the fields of {@code local} are read as local time in the
   * zone, and the result is the same moment in GMT.
   */
  public static Calendar subtractCalendar(Date local, TimeZone timeZone) {
    if (local == null) {
      return null;
    }
    TimeZone tz = timeZone == null ? TimeZone.getTimeZone("GMT") : timeZone;
    long t = local.getTime();
    long offset = tz.getOffset(t - tz.getOffset(t));
    Calendar c = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
    c.setTimeInMillis(t - offset);
    return c;
  }

  /** The calendar moved by the amount of the field (Calendar.DAY_OF_MONTH, Calendar.MONTH, ...). */
  public static Calendar add(Calendar calendar, int field, int amount) {
    Calendar c = (Calendar) calendar.clone();
    c.add(field, amount);
    return c;
  }
}
