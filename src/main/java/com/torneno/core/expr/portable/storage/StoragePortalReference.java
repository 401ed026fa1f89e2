/*
 * Holds portal references as PortalReference objects with a plain Java null as the storage null,
 * and marks them immutable. Arrays come from StoragePortalReferenceArray, and both the memory
 * weight and the written bytes use the value's String.valueOf text.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.PortalReference;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of references to portals.
 */
public final class StoragePortalReference extends StorageNullableAtom<PortalReference> {
  private static final long serialVersionUID = 1L;
  private static final StoragePortalReference INSTANCE = new StoragePortalReference();
  /**
   * Returned for every zero-length request so no new empty array is made; with no slots it cannot
   * be changed.
   */
  static final PortalReference[] EMPTY_ARRAY = {};

  private StoragePortalReference() {
  }

  public static StoragePortalReference getInstance() {
    return INSTANCE;
  }

  @Override
  public StoragePortalReferenceArray getArrayStorage() {
    return StoragePortalReferenceArray.getInstance();
  }

  @Override
  public Class<PortalReference> getStorageClass() {
    return PortalReference.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof PortalReference;
  }

  @Override
  public PortalReference[] newArray(int size) {
    // Zero gives the shared empty array, any other size a fresh array of nulls; a negative size
    // throws NegativeArraySizeException.
    return size != 0 ? new PortalReference[size] : EMPTY_ARRAY;
  }

  @Override
  public long getMemoryWeight(PortalReference value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<PortalReference> type, PortalReference value) {
    // A null reference is written as the text "null", since String.valueOf maps null to that.
    out.writeString(String.valueOf(value));
  }

  @Override
  public boolean isImmutable() {
    return true;
  }
}
