package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of list-of-bean parameters of process activities: the whole Java list or array is held as one value, so there is no list of it.
 */
public final class StorageActivityClassPseudoArrayParameter extends StorageNullableAtom<Object> {
  private static final long serialVersionUID = 1L;
  private static final StorageActivityClassPseudoArrayParameter INSTANCE = new StorageActivityClassPseudoArrayParameter();
  static final Object[] EMPTY_ARRAY = {};

  private StorageActivityClassPseudoArrayParameter() {
  }

  public static StorageActivityClassPseudoArrayParameter getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageArray getArrayStorage() {
    return null;
  }

  @Override
  public Class<Object> getStorageClass() {
    return Object.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value != null;
  }

  @Override
  public Object[] newArray(int size) {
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
