/*
 * Treats references to translation strings as nullable, immutable atoms whose weight and byte form
 * both come from their text form, and delegates lists of them to
 * StorageTranslationStringReferenceArray, which points back here for its elements.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.TranslationStringReference;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of references to translation strings.
 */
public final class StorageTranslationStringReference extends StorageNullableAtom<TranslationStringReference> {
  private static final long serialVersionUID = 1L;
  private static final StorageTranslationStringReference INSTANCE = new StorageTranslationStringReference();
  /**
   * Shared zero-length result of newArray; sharing it does no harm because an empty array has no
   * slots that could be changed.
   */
  static final TranslationStringReference[] EMPTY_ARRAY = {};

  private StorageTranslationStringReference() {
  }

  public static StorageTranslationStringReference getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageTranslationStringReferenceArray getArrayStorage() {
    return StorageTranslationStringReferenceArray.getInstance();
  }

  @Override
  public Class<TranslationStringReference> getStorageClass() {
    return TranslationStringReference.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof TranslationStringReference;
  }

  @Override
  public TranslationStringReference[] newArray(int size) {
    // Only size zero takes the shared EMPTY_ARRAY, so every empty request gets the same object and
    // any other size gets a fresh array of null slots.
    return size != 0 ? new TranslationStringReference[size] : EMPTY_ARRAY;
  }

  /**
   * A null value weighs 0; otherwise a reference whose text form is 12 characters long weighs 12.
   */
  @Override
  public long getMemoryWeight(TranslationStringReference value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<TranslationStringReference> type, TranslationStringReference value) {
    // String.valueOf turns a null value into the text null instead of failing, so null goes out as
    // those four characters.
    out.writeString(String.valueOf(value));
  }

  @Override
  public boolean isImmutable() {
    return true;
  }
}
