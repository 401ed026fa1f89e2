/*
 * Maps identifiers to JSON strings and back.
 */
package com.torneno.core.expr.portable.json;

import com.torneno.core.expr.Id;
import com.torneno.core.type.PortableDatatype;

/**
 * Identifiers (names of rules, functions and variables), as their text.
 */
class IdReferenceJsonConverter extends JsonConverter {

  @Override
  Object fromJson0(PortableDatatype datatype, Object json, boolean lenient, JsonContext jsonContext) {
    // Only JSON strings are accepted; numbers and other values are rejected here.
    if (!(json instanceof String)) {
      throw new IllegalArgumentException("Not an Id: " + json);
    }
    return new Id((String) json);
  }

  @Override
  Object toJson0(PortableDatatype datatype, Object value, JsonContext jsonContext) {
    // The identifier is written as its toString text.
    return value.toString();
  }
}
