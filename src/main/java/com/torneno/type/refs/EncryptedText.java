/*
 * Holds text in encrypted form as a typed value of the ENCRYPTED_TEXT datatype. The string is the
 * value, and it drives equals, hashCode and toString. A null string is accepted.
 */
package com.torneno.type.refs;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.type.IsTypedValue;
import com.torneno.type.TalsatraTypeLong;

import java.io.Serializable;
import java.util.Objects;

/**
 * Text in its encrypted form.
 */
public final class EncryptedText implements IsTypedValue, Serializable {
  private static final long serialVersionUID = 1L;

  private final String value;

  public EncryptedText(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public Datatype datatype() {
    // Builds a new Datatype on each call, with only the id set.
    Datatype datatype = new Datatype();
    datatype.setId(TalsatraTypeLong.ENCRYPTED_TEXT);
    return datatype;
  }

  @Override
  public Object toTypedValue_Value() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    // Since the class is final, instanceof is an exact-type test. Two null values are equal.
    return o instanceof EncryptedText && Objects.equals(value, ((EncryptedText) o).value);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(value);
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
