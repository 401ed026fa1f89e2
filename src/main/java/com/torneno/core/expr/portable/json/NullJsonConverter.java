/*
 * Maps the null type: reading ignores the JSON and gives null, and writing ignores the value and
 * gives a JSON null.
 */
package com.torneno.core.expr.portable.json;

import com.torneno.core.type.PortableDatatype;

import org.json.JSONObject;

/**
 * The null type: always JSON null.
 */
class NullJsonConverter extends JsonConverter {

  @Override
  Object fromJson0(PortableDatatype datatype, Object json, boolean lenient, JsonContext jsonContext) {
    return null;
  }

  @Override
  Object toJson0(PortableDatatype datatype, Object value, JsonContext jsonContext) {
    // JSONObject.NULL is org.json's marker for a JSON null value.
    return JSONObject.NULL;
  }
}
