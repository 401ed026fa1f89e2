/*
 * Converts records between field storage and JSON objects, one entry per instance property of the
 * datatype, in property order. Each field's datatype is looked up in the context, and that
 * datatype's own converter reads or writes the field, so nested records recurse through the
 * context. Reading yields an Object[] of field storage. Writing accepts a Record or such an array,
 * and an overwriter from the context, when set, may replace each field value before it is written.
 */
package com.torneno.core.expr.portable.json;

import com.torneno.core.data.Record;
import com.torneno.core.expr.portable.PropertyDescriptor;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.json.api.JsonObject;
import com.torneno.core.expr.portable.json.interfaces.CdtFieldValueOverwriter;
import com.torneno.core.type.PortableDatatype;

/**
 * Records of data types, as JSON objects with one entry per field, each written as the type of the field writes it; fields missing from the JSON are null.
 */
class RecordJsonConverter extends JsonConverter {
  /**
   * The typed value storage of a field, from a record or from its typed value storage form.
   */
  @SuppressWarnings("unchecked")
  private static Object fieldStorage(Object record, int index, Type fieldType) {
    // A Record holds Values, so each value is turned into typed value storage; both input forms
    // then hand the field converter the same kind of object. A missing or null Value gives null.
    if (record instanceof Record) {
      Value field = ((Record) record).getValueAtIndex(index);
      return field == null || field.isNull() ? null : fieldType.toTypedValueStorage(field.getValue());
    }
    // Any other record must already be an array of storage, such as fromJson0 returns, or the cast
    // fails. A short array leaves the trailing fields null: with length 2 and a three-field type,
    // index 2 gives null.
    Object[] fields = (Object[]) record;
    return index < fields.length ? fields[index] : null;
  }

  @Override
  Object fromJson0(PortableDatatype datatype, Object json, boolean lenient, JsonContext jsonContext) {
    if (!JsonObject.isObject(json)) {
      throw new IllegalArgumentException("Not a record: " + json);
    }
    PropertyDescriptor[] properties = datatype.getInstanceProperties();
    Object[] fields = new Object[properties.length];
    for (int i = 0; i < properties.length; i++) {
      String name = properties[i].getName();
      // An absent key is skipped, and its slot stays null because a new array starts filled with
      // nulls.
      if (!JsonObject.has(json, name)) {
        continue;
      }
      PortableDatatype fieldType = jsonContext.getDatatype(properties[i].getType().getTypeId());
      fields[i] = jsonContext.getJsonConverter(fieldType.getId()).fromJson(fieldType, JsonObject.get(json, name), lenient,
          jsonContext);
    }
    // The array is positional: slot i holds the field of property i, which is the layout
    // fieldStorage reads back.
    return fields;
  }

  @Override
  Object toJson0(PortableDatatype datatype, Object value, JsonContext jsonContext) {
    PropertyDescriptor[] properties = datatype.getInstanceProperties();
    CdtFieldValueOverwriter overwriter = jsonContext.getCdtFieldValueOverwriter();
    Object object = JsonObject.newJsonObject();
    for (int i = 0; i < properties.length; i++) {
      Type fieldType = properties[i].getType();
      Object field = fieldStorage(value, i, fieldType);
      // The overwriter sees the field in storage form, after any conversion from a Record, and its
      // result is what gets written.
      if (overwriter != null) {
        field = overwriter.overwrite(datatype, properties[i].getName(), field);
      }
      PortableDatatype fieldDatatype = jsonContext.getDatatype(fieldType.getTypeId());
      // Every property gets a put, null fields included; what a null becomes is left to the
      // field's converter and JsonObject.put.
      JsonObject.put(object, properties[i].getName(),
          jsonContext.getJsonConverter(fieldDatatype.getId()).toJson(fieldDatatype, field, jsonContext));
    }
    return object;
  }
}
