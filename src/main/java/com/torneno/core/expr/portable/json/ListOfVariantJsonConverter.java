/*
 * Converts lists of mixed-type values; every element goes through the typed read or write path, so
 * each element carries its own type.
 */
package com.torneno.core.expr.portable.json;

import com.torneno.core.data.Variant;
import com.torneno.core.expr.portable.json.api.JsonArray;
import com.torneno.core.type.PortableDatatype;

import java.lang.reflect.Array;

/**
 * Lists of values of any type, as JSON arrays of typed values.
 */
class ListOfVariantJsonConverter extends JsonConverter {

  @Override
  Object fromJson0(PortableDatatype datatype, Object json, boolean lenient, JsonContext jsonContext) {
    if (!JsonArray.isArray(json)) {
      // A lone JSON value is read as a one-element list, e.g. "a" becomes a list holding the
      // single text value "a".
      return new Variant[] { Variant.toVariant(JsonConverter.readTyped(json, jsonContext)) };
    }
    int length = JsonArray.length(json);
    Variant[] elements = new Variant[length];
    for (int i = 0; i < length; i++) {
      // readTyped honours a "#t" wrapper when one is present and otherwise reads the element as
      // native JSON, for example 3 as an integer.
      elements[i] = Variant.toVariant(JsonConverter.readTyped(JsonArray.get(json, i), jsonContext));
    }
    return elements;
  }

  @Override
  Object toJson0(PortableDatatype datatype, Object value, JsonContext jsonContext) {
    Object array = JsonArray.newJsonArray();
    int length = Array.getLength(value);
    for (int i = 0; i < length; i++) {
      Object element = Array.get(value, i);
      // A null element is added as null as it stands; any other element becomes a Value and is
      // written with its own type, so with typed output every element is a "#t"/"#v" object.
      JsonArray.add(array, element == null ? null : JsonConverter.writeTyped(JsonConverter.asValue(element), jsonContext));
    }
    return array;
  }
}
