/*
 * Handles references to site pages as nullable atoms reported immutable. Memory weight and byte
 * output both come from the reference's text form. Arrays of them go to
 * StorageSitePageReferenceArray.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.SitePageReference;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of references to site pages.
 */
public final class StorageSitePageReference extends StorageNullableAtom<SitePageReference> {
  private static final long serialVersionUID = 1L;
  private static final StorageSitePageReference INSTANCE = new StorageSitePageReference();
  static final SitePageReference[] EMPTY_ARRAY = {};

  private StorageSitePageReference() {
  }

  public static StorageSitePageReference getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageSitePageReferenceArray getArrayStorage() {
    return StorageSitePageReferenceArray.getInstance();
  }

  @Override
  public Class<SitePageReference> getStorageClass() {
    return SitePageReference.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof SitePageReference;
  }

  @Override
  public SitePageReference[] newArray(int size) {
    // Size zero returns the shared EMPTY_ARRAY; other sizes get size null slots.
    return size != 0 ? new SitePageReference[size] : EMPTY_ARRAY;
  }

  /**
   * For example, a reference whose text form has 20 characters weighs 20; null weighs 0.
   */
  @Override
  public long getMemoryWeight(SitePageReference value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<SitePageReference> type, SitePageReference value) {
    // String.valueOf writes a null reference as the text "null" instead of failing.
    out.writeString(String.valueOf(value));
  }

  @Override
  public boolean isImmutable() {
    return true;
  }
}
