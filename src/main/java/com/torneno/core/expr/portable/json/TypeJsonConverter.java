/*
 * Converts Type values through datatypes held in the context. Writing gives the context's JSON
 * type name for the datatype; reading accepts either a numeric id or a name.
 */
package com.torneno.core.expr.portable.json;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.type.PortableDatatype;

/**
 * Types, as the JSON type name ("#t" form) of their datatype.
 */
class TypeJsonConverter extends JsonConverter {

  @Override
  Object fromJson0(PortableDatatype datatype, Object json, boolean lenient, JsonContext jsonContext) {
    // A number is taken as a datatype id, and anything else as the text of a name.
    PortableDatatype named = json instanceof Number ? jsonContext.getDatatype(((Number) json).longValue())
        : jsonContext.getDatatype(String.valueOf(json));
    if (named == null) {
      throw new IllegalArgumentException("Not a Type: " + json);
    }
    return Type.getType(named.getId());
  }

  @Override
  Object toJson0(PortableDatatype datatype, Object value, JsonContext jsonContext) {
    return jsonContext.getJsonTypeName(jsonContext.getDatatype(((Type) value).getTypeId()));
  }
}
