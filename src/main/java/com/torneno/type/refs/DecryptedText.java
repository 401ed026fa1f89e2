/*
 * Holds decrypted text as a typed value of the DECRYPTED_TEXT datatype. The wrapped string is
 * returned as the value, compared in equals and printed by toString. A null value is allowed.
 */
package com.torneno.type.refs;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.type.IsTypedValue;
import com.torneno.type.TalsatraTypeLong;

import java.io.Serializable;
import java.util.Objects;

/**
 * Text that has been decrypted for use in this evaluation.
 */
public final class DecryptedText implements IsTypedValue, Serializable {
  private static final long serialVersionUID = 1L;

  private final String value;

  public DecryptedText(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public Datatype datatype() {
    Datatype datatype = new Datatype();
    // A fresh Datatype is created on every call, with only the id filled in.
    datatype.setId(TalsatraTypeLong.DECRYPTED_TEXT);
    return datatype;
  }

  @Override
  public Object toTypedValue_Value() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    // The class is final, so instanceof cannot admit subclasses. Null values compare equal.
    return o instanceof DecryptedText && Objects.equals(value, ((DecryptedText) o).value);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(value);
  }

  @Override
  public String toString() {
    // Prints the plain text itself, or "null".
    return String.valueOf(value);
  }
}
