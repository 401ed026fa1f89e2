package com.torneno.core.expr.portable.json;

import com.torneno.core.type.PortableDatatype;

/**
 * Values of any type, each written typed (or bare with native output) and read by its "#t" or as native JSON.
 */
class VariantJsonConverter extends JsonConverter {

  @Override
  Object fromJson0(PortableDatatype datatype, Object json, boolean lenient, JsonContext jsonContext) {
    return JsonConverter.readTyped(json, jsonContext);
  }

  @Override
  Object toJson0(PortableDatatype datatype, Object value, JsonContext jsonContext) {
    return JsonConverter.writeTyped(JsonConverter.asValue(value), jsonContext);
  }
}
