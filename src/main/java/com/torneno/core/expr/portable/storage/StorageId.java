/*
 * Treats identifiers as immutable nullable atoms held by one shared instance, with StorageIdArray
 * for lists; an identifier's memory weight is the length of its text form and its bytes are that
 * text.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.Id;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of identifiers (names of rules, functions and variables).
 */
public final class StorageId extends StorageNullableAtom<Id> {
  private static final long serialVersionUID = 1L;
  private static final StorageId INSTANCE = new StorageId();
  static final Id[] EMPTY_ARRAY = {};

  private StorageId() {
  }

  public static StorageId getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageIdArray getArrayStorage() {
    return StorageIdArray.getInstance();
  }

  @Override
  public Class<Id> getStorageClass() {
    return Id.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof Id;
  }

  @Override
  public Id[] newArray(int size) {
    return size != 0 ? new Id[size] : EMPTY_ARRAY;
  }

  /**
   * An Id whose text form is 8 characters long weighs 8; a null Id weighs 0.
   */
  @Override
  public long getMemoryWeight(Id value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  /**
   * A null Id is written as the text null, through String.valueOf.
   */
  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<Id> type, Id value) {
    out.writeString(String.valueOf(value));
  }

  @Override
  public boolean isImmutable() {
    return true;
  }
}
