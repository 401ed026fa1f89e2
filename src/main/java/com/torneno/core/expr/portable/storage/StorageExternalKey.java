/*
 * Treats external keys as immutable nullable atoms held by one shared instance, with
 * StorageExternalKeyArray for lists; a key's memory weight and its written bytes both come from
 * its text form.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.ExternalKey;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of external keys, bound to their data source.
 */
public final class StorageExternalKey extends StorageNullableAtom<ExternalKey> {
  private static final long serialVersionUID = 1L;
  private static final StorageExternalKey INSTANCE = new StorageExternalKey();
  /**
   * Returned by newArray(0) instead of a fresh array; a zero-length array cannot be changed, so
   * one instance serves all callers.
   */
  static final ExternalKey[] EMPTY_ARRAY = {};

  private StorageExternalKey() {
  }

  public static StorageExternalKey getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageExternalKeyArray getArrayStorage() {
    return StorageExternalKeyArray.getInstance();
  }

  @Override
  public Class<ExternalKey> getStorageClass() {
    return ExternalKey.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof ExternalKey;
  }

  @Override
  public ExternalKey[] newArray(int size) {
    return size != 0 ? new ExternalKey[size] : EMPTY_ARRAY;
  }

  @Override
  public long getMemoryWeight(ExternalKey value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  /**
   * A null key reaches String.valueOf and is written as the four-character text null.
   */
  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<ExternalKey> type, ExternalKey value) {
    out.writeString(String.valueOf(value));
  }

  @Override
  public boolean isImmutable() {
    return true;
  }
}
