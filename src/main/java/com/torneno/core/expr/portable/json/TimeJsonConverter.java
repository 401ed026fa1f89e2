/*
 * Converts times of day between java.sql.Time and text, keeping milliseconds. Reading strips a
 * trailing zone and parses with LocalTime. Writing takes the millisecond remainder of the epoch
 * value to choose between the two output formats.
 */
package com.torneno.core.expr.portable.json;

import com.torneno.core.type.PortableDatatype;

import java.sql.Time;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * Times of day, held as java.sql.Time, as "HH:mm:ss" text with milliseconds when there are any.
 */
class TimeJsonConverter extends JsonConverter {

  @Override
  Object fromJson0(PortableDatatype datatype, Object json, boolean lenient, JsonContext jsonContext) {
    // A trailing Z or ±hh:mm offset is dropped, not applied: "10:15:30+02:00" reads as 10:15:30.
    String text = String.valueOf(json).trim().replaceAll("(Z|[+-]\\d\\d:\\d\\d)$", "");
    try {
      LocalTime time = LocalTime.parse(text);
      Time result = Time.valueOf(time);
      // Time.valueOf drops the fraction, so the milliseconds are added back: "10:15:30.250" adds
      // 250.
      result.setTime(result.getTime() + time.getNano() / 1_000_000);
      return result;
    } catch (DateTimeParseException e) {
      throw new IllegalArgumentException("Not a Time: " + json, e);
    }
  }

  @Override
  Object toJson0(PortableDatatype datatype, Object value, JsonContext jsonContext) {
    if (!(value instanceof Time)) {
      throw new IllegalArgumentException("Not a Time: " + value);
    }
    LocalTime time = ((Time) value).toLocalTime();
    // floorMod keeps the remainder in 0..999 even for negative epoch values. A remainder of 250
    // writes "10:15:30.250"; 0 writes "10:15:30".
    long millis = Math.floorMod(((Time) value).getTime(), 1000L);
    return millis == 0
        ? time.format(DateTimeFormatter.ofPattern("HH:mm:ss"))
        : time.withNano((int) millis * 1_000_000).toString();
  }
}
