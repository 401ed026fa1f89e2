/*
 * Holds portal page references as PortalPageReference objects with a plain Java null as the
 * storage null, and marks them immutable. Arrays come from StoragePortalPageReferenceArray, and
 * both the memory weight and the written bytes use the value's String.valueOf text, so two
 * references with the same text give the same bytes.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.PortalPageReference;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of references to portal pages.
 */
public final class StoragePortalPageReference extends StorageNullableAtom<PortalPageReference> {
  private static final long serialVersionUID = 1L;
  private static final StoragePortalPageReference INSTANCE = new StoragePortalPageReference();
  /**
   * Returned for every zero-length request so no new empty array is allocated; having no slots, it
   * cannot be changed.
   */
  static final PortalPageReference[] EMPTY_ARRAY = {};

  private StoragePortalPageReference() {
  }

  public static StoragePortalPageReference getInstance() {
    return INSTANCE;
  }

  @Override
  public StoragePortalPageReferenceArray getArrayStorage() {
    return StoragePortalPageReferenceArray.getInstance();
  }

  @Override
  public Class<PortalPageReference> getStorageClass() {
    return PortalPageReference.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof PortalPageReference;
  }

  @Override
  public PortalPageReference[] newArray(int size) {
    // Zero gives the shared empty array, any other size a fresh array of nulls; a negative size
    // throws NegativeArraySizeException.
    return size != 0 ? new PortalPageReference[size] : EMPTY_ARRAY;
  }

  @Override
  public long getMemoryWeight(PortalPageReference value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<PortalPageReference> type, PortalPageReference value) {
    // String.valueOf writes the text "null" for a null reference instead of throwing.
    out.writeString(String.valueOf(value));
  }

  @Override
  public boolean isImmutable() {
    return true;
  }
}
