/*
 * Converts java.sql.Time to and from JSON text. toJson writes whole seconds with an explicit
 * pattern and other times with milliseconds. fromJson strips any zone suffix, parses, and adds
 * back the milliseconds that Time.valueOf drops.
 */
package com.torneno.type.json;

import com.torneno.suiteapi.type.Datatype;

import java.sql.Time;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/**
 * Times of day as "hh:mm:ss" text, with milliseconds when they are set; a zone suffix on input is
 * ignored.
 */
public class TimeJsonConverter extends JsonConverter {
  static final TimeJsonConverter INSTANCE = new TimeJsonConverter();

  @Override
  public Object toJson(Object value, Datatype datatype, JsonContext context) {
    // Values that are not Time pass through String.valueOf, so null becomes "null".
    if (!(value instanceof Time)) {
      return String.valueOf(value);
    }
    LocalTime time = ((Time) value).toLocalTime();
    // floorMod keeps the remainder in 0..999 even for negative epoch millis: -250 gives 750.
    long millis = Math.floorMod(((Time) value).getTime(), 1000L);
    // The pattern is needed because LocalTime.toString omits zero seconds. With 250 millis the
    // output is "10:15:30.250".
    return millis == 0
        ? time.format(DateTimeFormatter.ofPattern("HH:mm:ss"))
        : time.withNano((int) millis * 1_000_000).toString();
  }

  @Override
  public Object fromJson(Object json, Datatype datatype, JsonContext context) {
    String text = String.valueOf(json).trim().replaceAll("(Z|[+-]\\d\\d:\\d\\d)$", "");
    LocalTime time = LocalTime.parse(text);
    Time result = Time.valueOf(time);
    // "10:15:30.25" has 250000000 nanos, so 250 ms is added back.
    result.setTime(result.getTime() + time.getNano() / 1_000_000);
    return result;
  }
}
