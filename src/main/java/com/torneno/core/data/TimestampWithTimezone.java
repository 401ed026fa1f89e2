package com.torneno.core.data;

import java.time.Instant;
import java.util.Objects;
import java.util.TimeZone;

/**
 * An instant (in days, as the TIMESTAMP type stores it) together with the time zone it is shown in.
 * As a Number it is the timestamp; a missing timestamp reads as NaN, the null marker of timestamps.
 */
public final class TimestampWithTimezone extends Number implements Comparable<TimestampWithTimezone> {
  private static final long serialVersionUID = 1L;

  /** Days between 1970-01-01 and day 0 of the TIMESTAMP type. */
  private static final int EPOCH = 23741;
  private static final double MS_PER_DAY = 8.64E07;

  private final Double timestamp;
  private final TimeZone timeZone;

  public TimestampWithTimezone(Double timestamp, TimeZone timeZone) {
    this.timestamp = (timestamp == null || timestamp.isNaN()) ? null : timestamp;
    this.timeZone = timeZone;
  }

  public TimestampWithTimezone(Double timestamp, String timeZoneId) {
    this(timestamp, timeZoneId == null ? null : TimeZone.getTimeZone(timeZoneId));
  }

  /** The timestamp in days, or null when there is none. */
  public Double getTimestamp() {
    return timestamp;
  }

  public TimeZone getTimeZone() {
    return timeZone;
  }

  @Override
  public int intValue() {
    return timestamp == null ? Integer.MIN_VALUE : (int) Math.floor(timestamp);
  }

  @Override
  public long longValue() {
    return timestamp == null ? Integer.MIN_VALUE : (long) Math.floor(timestamp);
  }

  @Override
  public float floatValue() {
    return (float) doubleValue();
  }

  @Override
  public double doubleValue() {
    return timestamp == null ? Double.NaN : timestamp;
  }

  @Override
  public int compareTo(TimestampWithTimezone other) {
    return Double.compare(doubleValue(), other.doubleValue());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof TimestampWithTimezone)) {
      return false;
    }
    TimestampWithTimezone other = (TimestampWithTimezone) o;
    return Objects.equals(timestamp, other.timestamp) && Objects.equals(zoneId(), other.zoneId());
  }

  private String zoneId() {
    return timeZone == null ? null : timeZone.getID();
  }

  @Override
  public int hashCode() {
    return Objects.hash(timestamp, zoneId());
  }

  /** The instant in ISO form followed by the zone id, e.g. 2024-03-01T10:00:00Z Europe/Paris. */
  @Override
  public String toString() {
    String instant = timestamp == null ? "null"
        : Instant.ofEpochMilli(Math.round((timestamp + EPOCH) * MS_PER_DAY)).toString();
    return timeZone == null ? instant : instant + " " + timeZone.getID();
  }
}
