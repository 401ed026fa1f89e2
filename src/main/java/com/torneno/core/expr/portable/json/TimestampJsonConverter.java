package com.torneno.core.expr.portable.json;

import com.torneno.core.type.PortableDatatype;

import java.sql.Timestamp;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;

/**
 * Timestamps, held as java.sql.Timestamp, as ISO-8601 instants in UTC, rounded to hundredths of a second unless the context says otherwise; a number is read as milliseconds.
 */
class TimestampJsonConverter extends JsonConverter {
  static long millis(java.util.Date value, JsonContext jsonContext) {
    long millis = value.getTime();
    return jsonContext.isRoundTimeToHundredths() ? Math.round(millis / 10.0) * 10 : millis;
  }

  @Override
  Object fromJson0(PortableDatatype datatype, Object json, boolean lenient, JsonContext jsonContext) {
    if (json instanceof Number) {
      return new Timestamp(((Number) json).longValue());
    }
    try {
      return Timestamp.from(OffsetDateTime.parse(String.valueOf(json).trim()).toInstant());
    } catch (DateTimeParseException e) {
      throw new IllegalArgumentException("Not a Timestamp: " + json, e);
    }
  }

  @Override
  Object toJson0(PortableDatatype datatype, Object value, JsonContext jsonContext) {
    if (!(value instanceof java.util.Date)) {
      throw new IllegalArgumentException("Not a Timestamp: " + value);
    }
    return Instant.ofEpochMilli(millis((java.util.Date) value, jsonContext)).toString();
  }
}
