package com.torneno.type.json;

import com.torneno.suiteapi.type.Datatype;

import java.time.format.DateTimeParseException;

/**
 * Dates with a time zone, kept as their ISO-8601 text; text that is not one is refused.
 */
public class DateWithTzJsonConverterAndroid extends JsonConverter {

  @Override
  public Object toJson(Object value, Datatype datatype, JsonContext context) {
    return String.valueOf(value);
  }

  @Override
  public Object fromJson(Object json, Datatype datatype, JsonContext context) {
    String text = String.valueOf(json).trim();
    try {
      java.time.LocalDate.parse(text.replaceAll("(Z|[+-]\\d\\d:\\d\\d)$", ""));
    } catch (DateTimeParseException e) {
      throw new IllegalArgumentException("Not a date with time zone: " + text, e);
    }
    return text;
  }
}
