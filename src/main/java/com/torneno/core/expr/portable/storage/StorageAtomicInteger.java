package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Storage of unsafe counters (Java-only): mutable integers shared by the values that hold them.
 */
public final class StorageAtomicInteger extends StorageNullableAtom<AtomicInteger> {
  private static final long serialVersionUID = 1L;
  private static final StorageAtomicInteger INSTANCE = new StorageAtomicInteger();
  static final AtomicInteger[] EMPTY_ARRAY = {};

  private StorageAtomicInteger() {
  }

  public static StorageAtomicInteger getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageAtomicIntegerArray getArrayStorage() {
    return StorageAtomicIntegerArray.getInstance();
  }

  @Override
  public Class<AtomicInteger> getStorageClass() {
    return AtomicInteger.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof AtomicInteger;
  }

  @Override
  public AtomicInteger[] newArray(int size) {
    return size != 0 ? new AtomicInteger[size] : EMPTY_ARRAY;
  }

  @Override
  public long getMemoryWeight(AtomicInteger value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<AtomicInteger> type, AtomicInteger value) {
    out.writeString(String.valueOf(value));
  }

  /**
   * A copy shares the same counter as the original.
   */
  @Override
  public AtomicInteger deepCopyOf(AtomicInteger value) {
    return value;
  }
}
