/*
 * Lets a plain TypedValue be passed where an IsTypedValue is needed, such as to a model
 * constructor or to create.
 */
package com.torneno.type.cdt;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

/**
 * Presents a TypedValue as an IsTypedValue, resolving its instance type through the provider.
 */
public final class IsTypedValueAdapter implements IsTypedValue {
  private final TypedValue typedValue;
  private final ExtendedDataTypeProvider datatypeProvider;

  public IsTypedValueAdapter(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    this.typedValue = typedValue;
    this.datatypeProvider = datatypeProvider;
  }

  @Override
  public Datatype datatype() {
    // Resolves the datatype through the provider on every call from the value's instance type;
    // nothing is cached.
    return datatypeProvider.getType(typedValue.getInstanceType());
  }

  @Override
  public Object toTypedValue_Value() {
    return typedValue.getValue();
  }

  @Override
  public TypedValue toTypedValue() {
    // Returns the wrapped instance itself, so changes made through it show in this adapter.
    return typedValue;
  }

  @Override
  public String toString() {
    // String.valueOf prints "null" for a null wrapped value instead of throwing.
    return String.valueOf(typedValue);
  }
}
