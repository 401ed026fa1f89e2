/*
 * Reads and writes dates as yyyy-MM-dd text, keeping java.sql.Date as the stored form.
 */
package com.torneno.core.expr.portable.json;

import com.torneno.core.type.PortableDatatype;

import java.sql.Date;

/**
 * Dates, held as java.sql.Date, as "yyyy-MM-dd" text.
 */
class DateJsonConverter extends JsonConverter {

  @Override
  Object fromJson0(PortableDatatype datatype, Object json, boolean lenient, JsonContext jsonContext) {
    // Any JSON value is turned into text, so a non-text input fails only at parsing.
    String text = String.valueOf(json).trim();
    try {
      // Text longer than ten characters is cut to its first ten, so a date followed by a time part
      // still parses.
      return Date.valueOf(text.length() > 10 ? text.substring(0, 10) : text);
    } catch (IllegalArgumentException e) {
      throw new IllegalArgumentException("Not a Date: " + json, e);
    }
  }

  @Override
  Object toJson0(PortableDatatype datatype, Object value, JsonContext jsonContext) {
    if (!(value instanceof java.util.Date)) {
      throw new IllegalArgumentException("Not a Date: " + value);
    }
    // Any java.util.Date is re-wrapped as java.sql.Date, whose toString gives yyyy-MM-dd in the
    // JVM's default time zone.
    return new Date(((java.util.Date) value).getTime()).toString();
  }
}
