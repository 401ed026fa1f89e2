/*
 * Stands for lists of translation variable references as a single shared storage that delegates
 * each element to StorageTranslationVariableReference.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.TranslationVariableReference;

/**
 * Singleton array storage whose elements are handled by StorageTranslationVariableReference.
 */
@SuppressWarnings("serial")
public final class StorageTranslationVariableReferenceArray extends StorageArray<TranslationVariableReference> {
  private static final long serialVersionUID = 1L;

  /**
   * Built once at class load; the private constructor keeps it the only instance that getInstance
   * can return.
   */
  private static final StorageTranslationVariableReferenceArray INSTANCE = new StorageTranslationVariableReferenceArray();

  private StorageTranslationVariableReferenceArray() {
  }

  public static StorageTranslationVariableReferenceArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageTranslationVariableReference getComponentStorage() {
    return StorageTranslationVariableReference.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return TranslationVariableReference[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof TranslationVariableReference[];
  }

  @Override
  public TranslationVariableReference[][] newArray(int size) {
    // Just the outer level: each of the size entries is null until an inner array is placed there.
    return new TranslationVariableReference[size][];
  }
}
