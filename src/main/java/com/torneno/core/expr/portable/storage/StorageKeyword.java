/*
 * Holds keyword arguments as KeywordData objects whose plain Java null is the storage null, and
 * marks them immutable. Arrays of them come from StorageKeywordArray, and both the memory weight
 * and the byte form use the text that String.valueOf gives for the value.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.KeywordData;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of keyword arguments.
 */
public final class StorageKeyword extends StorageNullableAtom<KeywordData> {
  private static final long serialVersionUID = 1L;
  private static final StorageKeyword INSTANCE = new StorageKeyword();
  /**
   * Returned for every zero-length request, so empty arrays are not allocated each time; having no
   * slots, it cannot be changed.
   */
  static final KeywordData[] EMPTY_ARRAY = {};

  private StorageKeyword() {
  }

  public static StorageKeyword getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageKeywordArray getArrayStorage() {
    return StorageKeywordArray.getInstance();
  }

  @Override
  public Class<KeywordData> getStorageClass() {
    return KeywordData.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof KeywordData;
  }

  @Override
  public KeywordData[] newArray(int size) {
    // A size of zero gives the shared empty array, any other size a fresh array of nulls; a
    // negative size throws NegativeArraySizeException.
    return size != 0 ? new KeywordData[size] : EMPTY_ARRAY;
  }

  @Override
  public long getMemoryWeight(KeywordData value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<KeywordData> type, KeywordData value) {
    // String.valueOf turns a null value into the text "null" instead of throwing.
    out.writeString(String.valueOf(value));
  }

  @Override
  public boolean isImmutable() {
    return true;
  }
}
