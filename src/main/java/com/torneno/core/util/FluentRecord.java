package com.torneno.core.util;

import com.torneno.core.data.Record;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Builds a record of a type field by field; fields not set stay null.
 */
public final class FluentRecord {

  private final Type type;
  private final Object[] fields;

  private FluentRecord(Type type) {
    this.type = type;
    this.fields = new Object[type.getKeyLength()];
  }

  public static FluentRecord create(Type type) {
    return new FluentRecord(type);
  }

  /** Sets the named field (case-insensitively) to a value or to storage of the field's type. */
  public FluentRecord put(String field, Object value) {
    int index = type.getKeyIndexCaseInsensitiveOr(field, -1);
    if (index < 0) {
      throw new IllegalArgumentException("Type " + type + " has no field " + field);
    }
    fields[index] = value instanceof Value ? type.getKeyType(index).castStorage((Value) value, null) : value;
    return this;
  }

  public Record toRecord() {
    return new Record(type, fields.clone());
  }
}
