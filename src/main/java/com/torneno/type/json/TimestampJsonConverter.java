package com.torneno.type.json;

import com.torneno.suiteapi.type.Datatype;

import java.sql.Timestamp;
import java.time.Instant;
import java.time.OffsetDateTime;

/**
 * Date-times as ISO-8601 text in UTC ("2024-05-01T10:15:30.25Z"); input may carry any offset.
 * Unless the context says otherwise, output is rounded to hundredths of a second.
 */
public class TimestampJsonConverter extends JsonConverter {
  static final TimestampJsonConverter INSTANCE = new TimestampJsonConverter();

  @Override
  public Object toJson(Object value, Datatype datatype, JsonContext context) {
    if (!(value instanceof java.util.Date)) {
      return String.valueOf(value);
    }
    long millis = ((java.util.Date) value).getTime();
    if (context.isRoundTimeToHundredths()) {
      millis = Math.round(millis / 10.0) * 10;
    }
    return Instant.ofEpochMilli(millis).toString();
  }

  @Override
  public Object fromJson(Object json, Datatype datatype, JsonContext context) {
    if (json instanceof Number) {
      return new Timestamp(((Number) json).longValue());
    }
    return Timestamp.from(OffsetDateTime.parse(String.valueOf(json).trim()).toInstant());
  }
}
