/*
 * Handles references to record types as nullable atoms reported immutable. Memory weight and byte
 * output both come from the reference's text form, so two references with equal text write the
 * same bytes. Arrays of them go to StorageRecordTypeReferenceArray.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.RecordTypeReference;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of references to record types.
 */
public final class StorageRecordTypeReference extends StorageNullableAtom<RecordTypeReference> {
  private static final long serialVersionUID = 1L;
  private static final StorageRecordTypeReference INSTANCE = new StorageRecordTypeReference();
  static final RecordTypeReference[] EMPTY_ARRAY = {};

  private StorageRecordTypeReference() {
  }

  public static StorageRecordTypeReference getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageRecordTypeReferenceArray getArrayStorage() {
    return StorageRecordTypeReferenceArray.getInstance();
  }

  @Override
  public Class<RecordTypeReference> getStorageClass() {
    return RecordTypeReference.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof RecordTypeReference;
  }

  @Override
  public RecordTypeReference[] newArray(int size) {
    // Size zero returns the shared EMPTY_ARRAY; other sizes get size null slots.
    return size != 0 ? new RecordTypeReference[size] : EMPTY_ARRAY;
  }

  /**
   * For example, a reference whose text form has 12 characters weighs 12; null weighs 0.
   */
  @Override
  public long getMemoryWeight(RecordTypeReference value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<RecordTypeReference> type, RecordTypeReference value) {
    // String.valueOf writes a null reference as the text "null" instead of failing.
    out.writeString(String.valueOf(value));
  }

  @Override
  public boolean isImmutable() {
    return true;
  }
}
