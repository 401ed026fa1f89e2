package com.torneno.type.json;

import com.torneno.suiteapi.type.Datatype;

import java.time.format.DateTimeParseException;

/**
 * Timestamps with a time zone, kept as their ISO-8601 text; text that is not one is refused.
 */
public class TimestampWithTzJsonConverterAndroid extends JsonConverter {

  @Override
  public Object toJson(Object value, Datatype datatype, JsonContext context) {
    return String.valueOf(value);
  }

  @Override
  public Object fromJson(Object json, Datatype datatype, JsonContext context) {
    String text = String.valueOf(json).trim();
    try {
      java.time.OffsetDateTime.parse(text);
    } catch (DateTimeParseException e) {
      throw new IllegalArgumentException("Not a timestamp with time zone: " + text, e);
    }
    return text;
  }
}
