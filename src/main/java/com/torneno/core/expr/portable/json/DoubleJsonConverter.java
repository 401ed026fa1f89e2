/*
 * Converts doubles to and from JSON, using the strings "Infinity", "-Infinity" and "NaN" for
 * values a JSON number cannot hold. Reading accepts any Number or one of these three strings;
 * writing turns infinities into their strings, NaN into null, and returns other values as Double.
 */
package com.torneno.core.expr.portable.json;

import com.torneno.core.type.PortableDatatype;
import com.google.common.base.Preconditions;

public final class DoubleJsonConverter extends JsonConverter {
  
  // JSON Strings for special Double values
  public static final String POSITIVE_INFINITY = "Infinity";
  public static final String NEGATIVE_INFINITY = "-Infinity";
  public static final String NOT_A_NUMBER = "NaN";
  
  @Override
  Object fromJson0(PortableDatatype datatype, Object json, boolean lenient, JsonContext jsonContext) {
    if (json instanceof Number) {
      // Any Number is converted with doubleValue, so a Long above 2^53 may lose precision.
      return ((Number) json).doubleValue();
    }
    
    // Handle special Doubles as encoded via Strings
    if (json instanceof String) {
      String doubleAsStr = (String) json;
      if (POSITIVE_INFINITY.equals(doubleAsStr)) {
        return Double.POSITIVE_INFINITY;
      }
      if (NEGATIVE_INFINITY.equals(doubleAsStr)) {
        return Double.NEGATIVE_INFINITY;
      }
      if (NOT_A_NUMBER.equals(doubleAsStr)) {
        return Double.NaN;
      }
    }
    
    throw new IllegalArgumentException("Not a Double: " + json);
  }

  @Override
  Object toJson0(PortableDatatype datatype, Object value, JsonContext jsonContext) {
    Preconditions.checkArgument(value instanceof Number, "Not a Number");
    Double doubleValue = ((Number) value).doubleValue();
    if (doubleValue.isInfinite()) {
      return doubleValue.compareTo(0d) > 0 ? POSITIVE_INFINITY : NEGATIVE_INFINITY;
    }
    if (doubleValue.isNaN()) {
      // Although reading accepts "NaN", writing emits null, so NaN does not come back through this
      // converter as a string.
      return null;
    }
    // The test is true for both signed zeros, and Math.abs turns -0.0 into 0.0.
    return doubleValue == 0 ? Math.abs(doubleValue) : doubleValue;
  }

}
