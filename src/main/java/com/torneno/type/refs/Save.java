/*
 * Wraps any object, null included, as an unchangeable typed value of the SAVE type; the typed
 * value is that object unchanged, and equality and hashing defer to it.
 */
package com.torneno.type.refs;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.type.IsTypedValue;
import com.torneno.type.TalsatraTypeLong;

import java.io.Serializable;
import java.util.Objects;

/**
 * A save: the value that a save request writes.
 */
public final class Save implements IsTypedValue, Serializable {
  private static final long serialVersionUID = 1L;

  private final Object value;

  public Save(Object value) {
    this.value = value;
  }

  public Object getValue() {
    return value;
  }

  @Override
  public Datatype datatype() {
    Datatype datatype = new Datatype();
    datatype.setId(TalsatraTypeLong.SAVE);
    return datatype;
  }

  @Override
  public Object toTypedValue_Value() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    // Equality is the wrapped object's own equals, so two saves of distinct arrays with the same
    // contents are not equal.
    return o instanceof Save && Objects.equals(value, ((Save) o).value);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(value);
  }

  @Override
  public String toString() {
    // The wrapped object's toString, or "null" when there is none.
    return String.valueOf(value);
  }
}
