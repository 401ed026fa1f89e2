/*
 * Converts boolean values between JSON and an internal form held as the Long values 1 and 0.
 * Reading accepts JSON booleans, strings and numbers and reduces each to 1L or 0L. Writing accepts
 * numbers, booleans or strings and returns a JSON boolean from JsonObject.
 */
package com.torneno.core.expr.portable.json;

import com.torneno.core.expr.portable.json.api.JsonObject;
import com.torneno.core.type.PortableDatatype;

/**
 * Boolean values are read from JSON as the numbers 1 and 0.
 */
final class BooleanJsonConverter extends JsonConverter {

  private static Long toTalsatraBoolean(Boolean b) {
    return b ? 1L : 0L;
  }

  @Override
  public Object fromJson0(PortableDatatype datatype, Object json, boolean lenient, JsonContext jsonContext) {
    if (json instanceof Boolean) {
      return toTalsatraBoolean((Boolean) json) ;
    } else if (json instanceof String) {
      // Boolean.parseBoolean ignores case and is false for anything but "true", so "TRUE" gives 1L
      // while "yes" or "1" gives 0L rather than an error.
      return Boolean.parseBoolean((String) json) ? 1L : 0L;
    } else if (json instanceof Number) {
      // longValue truncates, so 1.9 is accepted as 1 and 0.4 as 0, while 2 or -1 fall through to
      // the exception.
      final long num = ((Number) json).longValue();
      if (num == 0 || num == 1) {
        return num;
      }
    }

    throw new IllegalArgumentException("Not a Boolean: " + json + " [" + json.getClass().getName() + "]");
  }

  @Override
  public Object toJson0(PortableDatatype datatype, Object boxedValue, JsonContext jsonContext) {
    final Boolean booleanVal;
    if (boxedValue instanceof Number) {
      Number value = (Number) (boxedValue);
      // A number whose int value equals Integer.MIN_VALUE yields null; any other nonzero long,
      // e.g. 5, becomes true.
      if (value.intValue() == Integer.MIN_VALUE) {
        return null;
      } else {
        booleanVal = value.longValue() != 0;
      }
    } else if (boxedValue instanceof Boolean) {
      booleanVal = (Boolean) boxedValue;
    } else if (boxedValue instanceof String) {
      booleanVal = Boolean.valueOf((String) boxedValue);
    } else {
      throw new IllegalArgumentException("Not a Boolean: " + boxedValue + " [" + boxedValue.getClass().getName() + "]");
    }
    return JsonObject.getBooleanObject(booleanVal);
  }
}
