/*
 * Represents lists of translation string references as one shared storage object whose per-element
 * handling is StorageTranslationStringReference.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.TranslationStringReference;

/**
 * Singleton array storage whose elements are handled by StorageTranslationStringReference.
 */
@SuppressWarnings("serial")
public final class StorageTranslationStringReferenceArray extends StorageArray<TranslationStringReference> {
  private static final long serialVersionUID = 1L;

  /**
   * Eagerly built singleton; with the private constructor, getInstance and the element storage's
   * getArrayStorage both return this object.
   */
  private static final StorageTranslationStringReferenceArray INSTANCE = new StorageTranslationStringReferenceArray();

  private StorageTranslationStringReferenceArray() {
  }

  public static StorageTranslationStringReferenceArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageTranslationStringReference getComponentStorage() {
    return StorageTranslationStringReference.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return TranslationStringReference[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof TranslationStringReference[];
  }

  @Override
  public TranslationStringReference[][] newArray(int size) {
    // Only the outer array is created; its size entries stay null until inner arrays are stored in
    // them.
    return new TranslationStringReference[size][];
  }
}
