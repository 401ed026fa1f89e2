/*
 * Handles references to translation variables as nullable, immutable atoms: a value's weight and
 * its byte form both come from its text form, and lists of such references go to
 * StorageTranslationVariableReferenceArray, whose element storage is this class again.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.TranslationVariableReference;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of references to translation variables.
 */
public final class StorageTranslationVariableReference extends StorageNullableAtom<TranslationVariableReference> {
  private static final long serialVersionUID = 1L;
  private static final StorageTranslationVariableReference INSTANCE = new StorageTranslationVariableReference();
  /**
   * Returned by newArray for size zero; one zero-length array can be shared because there is
   * nothing in it to change.
   */
  static final TranslationVariableReference[] EMPTY_ARRAY = {};

  private StorageTranslationVariableReference() {
  }

  public static StorageTranslationVariableReference getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageTranslationVariableReferenceArray getArrayStorage() {
    return StorageTranslationVariableReferenceArray.getInstance();
  }

  @Override
  public Class<TranslationVariableReference> getStorageClass() {
    return TranslationVariableReference.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof TranslationVariableReference;
  }

  @Override
  public TranslationVariableReference[] newArray(int size) {
    // A negative size still reaches the array allocation and throws NegativeArraySizeException.
    return size != 0 ? new TranslationVariableReference[size] : EMPTY_ARRAY;
  }

  /**
   * Null weighs 0; a value whose text form has 20 characters weighs 20.
   */
  @Override
  public long getMemoryWeight(TranslationVariableReference value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<TranslationVariableReference> type, TranslationVariableReference value) {
    // A null value is written as the text null, since String.valueOf accepts null.
    out.writeString(String.valueOf(value));
  }

  @Override
  public boolean isImmutable() {
    return true;
  }
}
