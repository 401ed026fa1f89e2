/*
 * Holds any Java object as an external reference with a plain Java null as the storage null. Every
 * non-null value is accepted, and both memory weight and byte output come from the object's text
 * form.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of external references: any Java object, held as it is.
 */
public final class StorageObject extends StorageNullableAtom<Object> {
  private static final long serialVersionUID = 1L;
  private static final StorageObject INSTANCE = new StorageObject();
  static final Object[] EMPTY_ARRAY = {};

  private StorageObject() {
  }

  public static StorageObject getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageObjectArray getArrayStorage() {
    return StorageObjectArray.getInstance();
  }

  @Override
  public Class<Object> getStorageClass() {
    // Object.class, because any Java object may be stored.
    return Object.class;
  }

  @Override
  public boolean isInstance(Object value) {
    // Every non-null object matches whatever its class; null is left to isNull.
    return value != null;
  }

  @Override
  public Object[] newArray(int size) {
    // Zero gives the shared empty array, any other size a fresh array of nulls.
    return size != 0 ? new Object[size] : EMPTY_ARRAY;
  }

  @Override
  public long getMemoryWeight(Object value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<Object> type, Object value) {
    out.writeString(String.valueOf(value));
  }
}
