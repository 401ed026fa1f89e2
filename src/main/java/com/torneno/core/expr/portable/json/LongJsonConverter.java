package com.torneno.core.expr.portable.json;

import com.torneno.core.type.PortableDatatype;

/**
 * Integers, held as longs, as JSON numbers; a whole decimal or, when lenient, numeric text is read too.
 */
class LongJsonConverter extends JsonConverter {

  @Override
  Object fromJson0(PortableDatatype datatype, Object json, boolean lenient, JsonContext jsonContext) {
    if (json instanceof Integer || json instanceof Long) {
      return ((Number) json).longValue();
    }
    if (json instanceof Number) {
      double d = ((Number) json).doubleValue();
      if (d == Math.rint(d) && !Double.isInfinite(d)) {
        return (long) d;
      }
    } else if (lenient && json instanceof String) {
      try {
        return Long.valueOf(((String) json).trim());
      } catch (NumberFormatException e) {
        throw new IllegalArgumentException("Not an Integer: " + json, e);
      }
    }
    throw new IllegalArgumentException("Not an Integer: " + json);
  }

  @Override
  Object toJson0(PortableDatatype datatype, Object value, JsonContext jsonContext) {
    long l = ((Number) value).longValue();
    // The integer null has no JSON number.
    if (l == Integer.MIN_VALUE || l == Long.MIN_VALUE) {
      return null;
    }
    return l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE ? Integer.valueOf((int) l) : (Object) l;
  }
}
