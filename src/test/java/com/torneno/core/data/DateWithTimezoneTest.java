/*
 * Checks a date that carries its own time zone: the day is taken in that zone, the numeric value
 * places local midnight on the GMT day scale, the parameter form rebuilds an equal date, and null
 * has a marker value.
 */
package com.torneno.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.time.Instant;
import java.time.LocalDate;
import java.util.TimeZone;

import org.junit.Test;

public class DateWithTimezoneTest {
  // Day 0 of the DATE type is 23741 days before 1970-01-01.
  private static final int JAN_1_2024 = (int) LocalDate.of(2024, 1, 1).toEpochDay() - 23741;

  @Test
  public void dayIsTakenInItsZoneAndStartsAtLocalMidnight() {
    TimeZone tokyo = TimeZone.getTimeZone("Asia/Tokyo");
    // 2023-12-31T20:00Z is already 2024-01-01 in Tokyo.
    DateWithTimezone date = new DateWithTimezone(new Timestamp(Instant.parse("2023-12-31T20:00:00Z").toEpochMilli()), tokyo);
    assertEquals(JAN_1_2024, date.getDate());
    // Midnight in Tokyo is 15:00 GMT the day before.
    assertEquals(JAN_1_2024 - 9 / 24.0, date.doubleValue(), 1e-9);
    assertEquals("2024-01-01 Asia/Tokyo", date.toString());
  }

  @Test
  public void parameterFormRoundTripsAndNullDateIsTheMarker() {
    DateWithTimezone date = new DateWithTimezone(JAN_1_2024, "Europe/Paris");
    // The parameter form, rebuilt into a date, equals the original.
    assertEquals(date, new DateWithTimezone(date.asParameter()));
    assertEquals(Integer.MIN_VALUE, DateWithTimezone.NULL.intValue());
    // A null day gives NaN as its double value.
    assertTrue(Double.isNaN(new DateWithTimezone(null, "Europe/Paris").doubleValue()));
  }
}
