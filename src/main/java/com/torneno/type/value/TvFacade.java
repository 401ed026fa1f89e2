/*
 * Reads and edits a TypedValue's parts in place. count looks only at the shape of the raw value,
 * while nth and set look up the value's datatype through the provider by its instance type each
 * time. nth wraps one list element in a new facade, and set writes into the dictionary Map or the
 * record's field array that the TypedValue already holds, so every facade over the same value sees
 * the change.
 */
package com.torneno.type.value;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.NamedTypedValue;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.TalsatraTypeLong;

import java.util.Map;

/**
 * A Facade on a TypedValue: lists hold an Object[] (of TypedValues when the element type is any
 * type), dictionaries a Map of TypedValues, records an Object[] of field values.
 */
public final class TvFacade implements Facade<TypedValue> {
  /**
   * The value this facade reads and edits; its inner array or Map is shared, not copied.
   */
  private final TypedValue typedValue;
  private final ExtendedDataTypeProvider datatypeProvider;

  private TvFacade(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    this.typedValue = typedValue;
    this.datatypeProvider = datatypeProvider;
  }

  /**
   * The only way to build a facade; the provider is kept for the datatype lookups of nth and set.
   */
  public static Facade<TypedValue> create(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    return new TvFacade(typedValue, datatypeProvider);
  }

  private Datatype datatype() {
    // Looked up on each call from the value's instance type rather than cached.
    return datatypeProvider.getType(typedValue.getInstanceType());
  }

  @Override
  public int count() {
    // The size comes from the raw value alone: an Object[] of 3 gives 3, a Map of 2 entries gives
    // 2, any other non-null value gives 1 and null gives 0.
    Object value = typedValue.getValue();
    if (value instanceof Object[]) {
      return ((Object[]) value).length;
    } else if (value instanceof Map) {
      return ((Map<?, ?>) value).size();
    }
    return value == null ? 0 : 1;
  }

  @Override
  public Facade<TypedValue> nth(int index) {
    Datatype datatype = datatype();
    if (!datatype.isListType()) {
      throw new IllegalStateException("Not a list: " + datatype);
    }
    // The list's value is read as an Object[]; an index outside 0 to count() - 1 throws
    // ArrayIndexOutOfBoundsException.
    Object element = ((Object[]) typedValue.getValue())[index];
    Long elementType = datatype.getTypeof();
    // An element that is already a TypedValue is used as it is when the list's element type is
    // unset or variant; otherwise the element is paired with the element type, so a list of type T
    // holding 7 gives TypedValue(T, 7).
    if (element instanceof TypedValue && (elementType == null || TalsatraTypeLong.VARIANT.equals(elementType))) {
      return new TvFacade((TypedValue) element, datatypeProvider);
    }
    return new TvFacade(new TypedValue(elementType, element), datatypeProvider);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Facade<TypedValue> set(String key, TypedValue value) {
    Object internal = typedValue.getValue();
    // A Map value is taken as a dictionary and written without a datatype lookup; an existing key
    // is replaced.
    if (internal instanceof Map) {
      ((Map<String, Object>) internal).put(key, value);
      return this;
    }
    Datatype datatype = datatype();
    int index = NamedTypedValue.findNtvIndexByName(datatype.getInstanceProperties(), key);
    // The field index is found first, but a value that is not a record is refused even when a
    // field of that name exists.
    if (!datatype.isRecordType() || index < 0) {
      throw new IllegalArgumentException("No field or entry \"" + key + "\" in " + datatype);
    }
    NamedTypedValue field = datatype.getInstanceProperties()[index];
    ((Object[]) internal)[index] = TalsatraTypeLong.VARIANT.equals(field.getInstanceType()) || value == null
      ? value : value.getValue();
    return this;
  }

  @Override
  public TypedValue wrapped() {
    return typedValue;
  }
}
