package com.torneno.type.refs;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.IsTypedValue;
import com.torneno.type.TalsatraTypeLong;

import java.io.Serializable;
import java.util.Objects;

/**
 * A document or a folder: a typed value of the document or the folder type.
 */
public final class DocumentOrFolder implements IsTypedValue, Serializable {
  private static final long serialVersionUID = 1L;

  private final TypedValue value;

  public DocumentOrFolder(TypedValue value) {
    this.value = value;
  }

  public TypedValue getValue() {
    return value;
  }

  /** The type id of the referenced object, or null when unset. */
  public Long getInstanceType() {
    return value == null ? null : value.getInstanceType();
  }

  @Override
  public Datatype datatype() {
    Datatype datatype = new Datatype();
    datatype.setId(TalsatraTypeLong.DOCUMENT_OR_FOLDER);
    return datatype;
  }

  @Override
  public Object toTypedValue_Value() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DocumentOrFolder && Objects.equals(value, ((DocumentOrFolder) o).value);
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
