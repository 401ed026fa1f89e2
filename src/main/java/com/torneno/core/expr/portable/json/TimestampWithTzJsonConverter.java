/*
 * Writes timestamp-with-time-zone values as the UTC instant text of the parent timestamp
 * converter, after turning them into a java.sql.Timestamp so that the context's rounding to
 * hundredths applies. Reading such values always fails.
 */
package com.torneno.core.expr.portable.json;

import com.torneno.core.data.TimestampWithTimezone;
import com.torneno.core.type.Cast;
import com.torneno.core.type.PortableDatatype;

/**
 * Timestamps with a time zone, written as their instant; reading them is not supported.
 */
class TimestampWithTzJsonConverter extends TimestampJsonConverter {

  @Override
  Object fromJson0(PortableDatatype datatype, Object json, boolean lenient, JsonContext jsonContext) {
    throw new UnsupportedOperationException("Timestamp with TZ is not supported");
  }

  @Override
  Object toJson0(PortableDatatype datatype, Object value, JsonContext jsonContext) {
    if (!(value instanceof TimestampWithTimezone)) {
      throw new IllegalArgumentException("Not a Timestamp with TZ: " + value);
    }
    // The time zone is not written; only the instant reaches the JSON.
    return super.toJson0(datatype, Cast.toJavaTimestamp(((TimestampWithTimezone) value).getTimestamp()), jsonContext);
  }
}
