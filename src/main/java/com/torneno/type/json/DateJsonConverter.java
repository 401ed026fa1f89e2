/*
 * Converts date values to and from JSON text through java.sql.Date.
 */
package com.torneno.type.json;

import com.torneno.suiteapi.type.Datatype;

import java.sql.Date;

/**
 * Dates as "yyyy-mm-dd" text; a zone suffix ("Z", "+02:00") on input is ignored.
 */
public class DateJsonConverter extends JsonConverter {
  static final DateJsonConverter INSTANCE = new DateJsonConverter();

  @Override
  public Object toJson(Object value, Datatype datatype, JsonContext context) {
    return value instanceof java.util.Date ? new Date(((java.util.Date) value).getTime()).toString() : String.valueOf(value);
  }

  @Override
  public Object fromJson(Object json, Datatype datatype, JsonContext context) {
    String text = String.valueOf(json).trim();
    // Only the first ten characters, the yyyy-mm-dd part, are parsed, so any time or zone suffix
    // is dropped. Date.valueOf throws IllegalArgumentException on other text.
    return Date.valueOf(text.length() > 10 ? text.substring(0, 10) : text);
  }
}
