package com.torneno.core.data;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

/**
 * A date (a day count, as the DATE type stores it) together with the time zone it is meant in.
 * As a Number it is the day count, and its doubleValue is the instant the day starts in its zone,
 * as a timestamp (days, as the TIMESTAMP type stores it). A missing date reads as Integer.MIN_VALUE,
 * the null marker of dates; a missing zone counts as GMT.
 */
public final class DateWithTimezone extends Number implements Comparable<DateWithTimezone> {
  private static final long serialVersionUID = 1L;

  /** Days between 1970-01-01 and day 0 of the DATE type. */
  private static final int EPOCH = 23741;
  private static final long MS_PER_DAY = 86400000L;

  public static final DateWithTimezone NULL = new DateWithTimezone((Integer) null, (TimeZone) null);

  private final Integer date;
  private final TimeZone timeZone;

  public DateWithTimezone(Integer date, TimeZone timeZone) {
    this.date = (date == null || date == Integer.MIN_VALUE) ? null : date;
    this.timeZone = timeZone;
  }

  public DateWithTimezone(Integer date, String timeZoneId) {
    this(date, timeZoneId == null ? null : TimeZone.getTimeZone(timeZoneId));
  }

  /** A plain day count, meant in GMT. */
  public DateWithTimezone(int date) {
    this(Integer.valueOf(date), TimeZone.getTimeZone("GMT"));
  }

  /** The day the instant falls on in the zone. */
  public DateWithTimezone(Timestamp timestamp, TimeZone timeZone) {
    this(timestamp == null ? null : dayOf(timestamp.getTime(), timeZone), timeZone);
  }

  /** The parameter form written by {@link #asParameter()}: the date, the zone id and the start instant. */
  public DateWithTimezone(Object[] parameter) {
    this(parameter[0] == null ? null : Integer.valueOf(((Number) parameter[0]).intValue()), zoneOf(parameter[1]));
  }

  public DateWithTimezone(List<?> parameter) {
    this(parameter.toArray());
  }

  private static TimeZone zoneOf(Object zone) {
    if (zone instanceof TimeZone) {
      return (TimeZone) zone;
    }
    return zone == null ? null : TimeZone.getTimeZone(zone.toString());
  }

  private static int dayOf(long ms, TimeZone timeZone) {
    long local = ms + (timeZone == null ? 0 : timeZone.getOffset(ms));
    return (int) (Math.floorDiv(local, MS_PER_DAY) - EPOCH);
  }

  /** The day count, or Integer.MIN_VALUE when there is no date. */
  public int getDate() {
    return date == null ? Integer.MIN_VALUE : date;
  }

  public TimeZone getTimeZone() {
    return timeZone;
  }

  public boolean isNull() {
    return date == null;
  }

  /** The date, the zone id and the instant the day starts (as doubleValue), for storing outside. */
  public Object[] asParameter() {
    return new Object[] {date, timeZone == null ? null : timeZone.getID(), date == null ? null : doubleValue()};
  }

  @Override
  public int intValue() {
    return getDate();
  }

  @Override
  public long longValue() {
    return getDate();
  }

  @Override
  public float floatValue() {
    return (float) doubleValue();
  }

  /** The instant the day starts in its zone, in days; NaN when there is no date. */
  @Override
  public double doubleValue() {
    if (date == null) {
      return Double.NaN;
    }
    long localMidnight = (date + (long) EPOCH) * MS_PER_DAY;
    long offset = timeZone == null ? 0 : timeZone.getOffset(localMidnight - timeZone.getRawOffset());
    return (localMidnight - offset) / (double) MS_PER_DAY - EPOCH;
  }

  @Override
  public int compareTo(DateWithTimezone other) {
    return Double.compare(doubleValue(), other.doubleValue());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof DateWithTimezone)) {
      return false;
    }
    DateWithTimezone other = (DateWithTimezone) o;
    return Objects.equals(date, other.date) && Objects.equals(zoneId(), other.zoneId());
  }

  private String zoneId() {
    return timeZone == null ? null : timeZone.getID();
  }

  @Override
  public int hashCode() {
    return Objects.hash(date, zoneId());
  }

  /** The ISO date followed by the zone id, e.g. 2024-03-01 Europe/Paris. */
  @Override
  public String toString() {
    String day = date == null ? "null" : LocalDate.ofEpochDay(date + (long) EPOCH).toString();
    return timeZone == null ? day : day + " " + timeZone.getID();
  }
}
