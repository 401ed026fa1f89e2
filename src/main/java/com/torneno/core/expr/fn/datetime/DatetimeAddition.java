package com.torneno.core.expr.fn.datetime;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Calendar arithmetic used by the date and time functions.
 */
public final class DatetimeAddition {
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

  /** The calendar moved by the amount of the field (Calendar.DAY_OF_MONTH, Calendar.MONTH, ...). */
  public static Calendar add(Calendar calendar, int field, int amount) {
    Calendar c = (Calendar) calendar.clone();
    c.add(field, amount);
    return c;
  }
}
