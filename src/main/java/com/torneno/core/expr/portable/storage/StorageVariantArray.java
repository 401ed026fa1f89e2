/*
 * Describes lists of variants as one shared storage, with StorageVariant for the elements, and
 * flags itself as a variant list.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.Variant;

/**
 * Singleton array storage whose elements are handled by StorageVariant: lists whose elements may
 * each be of any type.
 */
@SuppressWarnings("serial")
public class StorageVariantArray extends StorageArray<Variant> {
  private static final long serialVersionUID = 1L;

  private static final StorageVariantArray INSTANCE = new StorageVariantArray();

  /**
   * Protected rather than private so that StorageVariantLocalObjectArray can extend it; that
   * subclass inherits the storage class, instance check, allocation and variant-list flag,
   * changing only the element storage.
   */
  protected StorageVariantArray() {
  }

  public static StorageVariantArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageVariant getComponentStorage() {
    return StorageVariant.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return Variant[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof Variant[];
  }

  @Override
  public Variant[][] newArray(int size) {
    return new Variant[size][];
  }

  @Override
  public boolean isVariantOrListOfVariant() {
    return true;
  }
}
