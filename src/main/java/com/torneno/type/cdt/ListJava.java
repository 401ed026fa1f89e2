package com.torneno.type.cdt;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.type.IsTypedValue;
import com.torneno.type.TalsatraTypeLong;

import java.util.AbstractList;
import java.util.List;

/**
 * The list a CDT getter returns for a list field: a view on the field's list value in which
 * record elements come back as CDT objects (built by the owning CDT) and writes go to the field.
 */
final class ListJava<T> extends AbstractList<T> implements IsTypedValue {
  private final AbstractCdt owner;
  private final List<Object> list;

  @SuppressWarnings("unchecked")
  ListJava(AbstractCdt owner, Object list) {
    this.owner = owner;
    this.list = (List<Object>) list;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T get(int index) {
    Object element = list.get(index);
    if (element instanceof IsTypedValue) {
      Datatype dt = ((IsTypedValue) element).datatype();
      if (TalsatraTypeLong.RECORD.equals(dt.getFoundation()) && !dt.isListType()) {
        return owner.create((IsTypedValue) element);
      }
    }
    return (T) element;
  }

  @Override
  public T set(int index, T element) {
    T old = get(index);
    list.set(index, element);
    return old;
  }

  @Override
  public void add(int index, T element) {
    list.add(index, element);
    modCount++;
  }

  @Override
  public T remove(int index) {
    T old = get(index);
    list.remove(index);
    modCount++;
    return old;
  }

  @Override
  public int size() {
    return list.size();
  }

  @Override
  public Datatype datatype() {
    return ((IsTypedValue) list).datatype();
  }

  @Override
  public Object toTypedValue_Value() {
    return ((IsTypedValue) list).toTypedValue_Value();
  }
}
