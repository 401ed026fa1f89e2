package com.torneno.core.expr.portable.json;

import com.torneno.core.type.PortableDatatype;

/**
 * Text, as JSON strings; other JSON scalars are read as their text when lenient.
 */
class StringJsonConverter extends JsonConverter {

  @Override
  Object fromJson0(PortableDatatype datatype, Object json, boolean lenient, JsonContext jsonContext) {
    if (json instanceof String) {
      return json;
    }
    if (lenient && (json instanceof Number || json instanceof Boolean)) {
      return String.valueOf(json);
    }
    throw new IllegalArgumentException("Not a String: " + json);
  }

  @Override
  Object toJson0(PortableDatatype datatype, Object value, JsonContext jsonContext) {
    return value.toString();
  }
}
