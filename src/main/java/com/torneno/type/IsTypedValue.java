package com.torneno.type;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.TypedValue;

/**
 * Something that can be read as a typed value: a datatype and the internal value of that type.
 */
public interface IsTypedValue {
  Datatype datatype();

  Object toTypedValue_Value();

  /** The internal value, as toTypedValue_Value gives it. */
  default Object value() {
    return toTypedValue_Value();
  }

  default TypedValue toTypedValue() {
    return new TypedValue(datatype().getId(), toTypedValue_Value());
  }
}
