package com.torneno.core.expr.portable.json;

import com.torneno.core.type.PortableDatatype;

/**
 * Values of a union of types, written and read typed like values of any type.
 */
class UnionJsonConverter extends JsonConverter {

  @Override
  Object fromJson0(PortableDatatype datatype, Object json, boolean lenient, JsonContext jsonContext) {
    return JsonConverter.readTyped(json, jsonContext);
  }

  @Override
  Object toJson0(PortableDatatype datatype, Object value, JsonContext jsonContext) {
    return JsonConverter.writeTyped(JsonConverter.asValue(value), jsonContext);
  }
}
