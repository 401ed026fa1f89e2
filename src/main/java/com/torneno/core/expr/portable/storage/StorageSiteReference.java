/*
 * Handles references to sites as nullable atoms reported immutable. Memory weight and byte output
 * both come from the reference's text form. Arrays of them go to StorageSiteReferenceArray.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.SiteReference;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of references to sites.
 */
public final class StorageSiteReference extends StorageNullableAtom<SiteReference> {
  private static final long serialVersionUID = 1L;
  private static final StorageSiteReference INSTANCE = new StorageSiteReference();
  static final SiteReference[] EMPTY_ARRAY = {};

  private StorageSiteReference() {
  }

  public static StorageSiteReference getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageSiteReferenceArray getArrayStorage() {
    return StorageSiteReferenceArray.getInstance();
  }

  @Override
  public Class<SiteReference> getStorageClass() {
    return SiteReference.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof SiteReference;
  }

  @Override
  public SiteReference[] newArray(int size) {
    // Size zero returns the shared EMPTY_ARRAY; other sizes get size null slots.
    return size != 0 ? new SiteReference[size] : EMPTY_ARRAY;
  }

  /**
   * For example, a reference whose text form has 8 characters weighs 8; null weighs 0.
   */
  @Override
  public long getMemoryWeight(SiteReference value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<SiteReference> type, SiteReference value) {
    // String.valueOf writes a null reference as the text "null" instead of failing.
    out.writeString(String.valueOf(value));
  }

  @Override
  public boolean isImmutable() {
    return true;
  }
}
