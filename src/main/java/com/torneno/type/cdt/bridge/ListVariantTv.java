package com.torneno.type.cdt.bridge;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.AbstractList;

/**
 * A List view on a list-typed value whose internal value is an Object[]. Elements are read in
 * their external form (see Bridge) and written back in their internal form. Adding or removing
 * replaces the array; the holder given as listener stores the new one.
 */
public final class ListVariantTv extends AbstractList<Object> implements IsTypedValue, ListResizeListener {
  private final ExtendedDataTypeProvider datatypeProvider;
  private final Datatype listDt;
  private final ListResizeListener listener;
  private final int index;
  private Object[] values;

  ListVariantTv(ExtendedDataTypeProvider datatypeProvider, Datatype listDt, Object[] values,
    ListResizeListener listener, int index) {
    this.datatypeProvider = datatypeProvider;
    this.listDt = listDt;
    this.values = values == null ? new Object[0] : values;
    this.listener = listener;
    this.index = index;
  }

  /** The element type, or null for a list of any type (its elements are kept as they are). */
  private Datatype elementType() {
    Long typeof = listDt.getTypeof();
    return typeof == null ? null : datatypeProvider.getType(typeof);
  }

  @Override
  public Object get(int i) {
    return Bridge.externalize(datatypeProvider, elementType(), values[i], this, i);
  }

  @Override
  public Object set(int i, Object value) {
    Object old = get(i);
    values[i] = Bridge.internalize(datatypeProvider, elementType(), value);
    return old;
  }

  @Override
  public void add(int i, Object value) {
    if (i < 0 || i > values.length) {
      throw new IndexOutOfBoundsException("Index: " + i + ", Size: " + values.length);
    }
    Object[] resized = new Object[values.length + 1];
    System.arraycopy(values, 0, resized, 0, i);
    resized[i] = Bridge.internalize(datatypeProvider, elementType(), value);
    System.arraycopy(values, i, resized, i + 1, values.length - i);
    replace(resized);
    modCount++;
  }

  @Override
  public Object remove(int i) {
    Object old = get(i);
    Object[] resized = new Object[values.length - 1];
    System.arraycopy(values, 0, resized, 0, i);
    System.arraycopy(values, i + 1, resized, i, values.length - i - 1);
    replace(resized);
    modCount++;
    return old;
  }

  private void replace(Object[] resized) {
    Object[] orig = values;
    values = resized;
    if (listener != null) {
      listener.onResize(index, orig, resized);
    }
  }

  @Override
  public int size() {
    return values.length;
  }

  @Override
  public void onResize(int i, Object[] orig, Object[] resized) {
    values[i] = resized;
  }

  @Override
  public Datatype datatype() {
    return listDt;
  }

  @Override
  public Object toTypedValue_Value() {
    return values;
  }
}
