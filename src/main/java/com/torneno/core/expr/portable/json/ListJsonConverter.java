package com.torneno.core.expr.portable.json;

import com.torneno.core.expr.portable.json.api.JsonArray;
import com.torneno.core.type.PortableDatatype;

import java.lang.reflect.Array;

/**
 * Lists, as JSON arrays of their elements written as the element type writes them; a single JSON value is read as a one-element list.
 */
class ListJsonConverter extends JsonConverter {

  @Override
  Object fromJson0(PortableDatatype datatype, Object json, boolean lenient, JsonContext jsonContext) {
    PortableDatatype elementType = jsonContext.getDatatype(datatype.getTypeof());
    JsonConverter elementConverter = jsonContext.getJsonConverter(elementType.getId());
    boolean isArray = JsonArray.isArray(json);
    int length = isArray ? JsonArray.length(json) : 1;
    // a record is read in its typed value storage form, an array of its fields
    Object[] elements = elementConverter instanceof RecordJsonConverter ? new Object[length]
        : PortableTypeClassResolver.newArrayInstance(elementType.getId(), length, jsonContext.getJsonDatatypeProvider());
    for (int i = 0; i < length; i++) {
      elements[i] = elementConverter.fromJson(elementType, isArray ? JsonArray.get(json, i) : json, lenient, jsonContext);
    }
    return elements;
  }

  @Override
  Object toJson0(PortableDatatype datatype, Object value, JsonContext jsonContext) {
    PortableDatatype elementType = jsonContext.getDatatype(datatype.getTypeof());
    JsonConverter elementConverter = jsonContext.getJsonConverter(elementType.getId());
    Object array = JsonArray.newJsonArray();
    int length = Array.getLength(value);
    for (int i = 0; i < length; i++) {
      JsonArray.add(array, elementConverter.toJson(elementType, Array.get(value, i), jsonContext));
    }
    return array;
  }
}
