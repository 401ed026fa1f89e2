package com.torneno.core.expr.portable.json;

import com.torneno.core.data.DateWithTimezone;
import com.torneno.core.type.PortableDatatype;
import com.google.common.base.Preconditions;

import java.sql.Date;

/**
 * Extends Date Converter since the data is the same -- stored via a number.
 * The time zone offset is not written to the json.
 */
final class DateWithTzJsonConverter extends DateJsonConverter {
  @Override
  Object fromJson0(PortableDatatype datatype, Object json, boolean lenient, JsonContext context) {
    // Reading always throws. Only writing is supported.
    throw new UnsupportedOperationException("Date with TZ is not supported");
  }

  @Override
  Object toJson0(PortableDatatype datatype, Object object, JsonContext context) {
    Preconditions.checkArgument(object instanceof DateWithTimezone, "Not a Date with TZ");
    return super.toJson0(datatype, toJavaDate(((DateWithTimezone)object).getDate()), context);
  }
  /**
   * A null date gives null. Otherwise it is shifted by 23741 days and scaled to milliseconds, so 0
   * becomes 23741 * 86400000 = 2051222400000.
   */
  public static Date toJavaDate(Integer date) {
    return date != null ? new Date((date + 23741) * 86400000L) : null;
  }
}
