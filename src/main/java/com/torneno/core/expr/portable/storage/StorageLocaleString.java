/*
 * Holds texts given per locale as LocaleString objects whose plain Java null is the storage null,
 * and marks them immutable. Arrays come from StorageLocaleStringArray, and both the memory weight
 * and the written bytes use the value's String.valueOf text.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;
import com.torneno.suiteapi.common.LocaleString;

/**
 * Storage of texts given per locale.
 */
public final class StorageLocaleString extends StorageNullableAtom<LocaleString> {
  private static final long serialVersionUID = 1L;
  private static final StorageLocaleString INSTANCE = new StorageLocaleString();
  /**
   * Returned for every zero-length request so no new empty array is made; with no slots it cannot
   * be changed.
   */
  static final LocaleString[] EMPTY_ARRAY = {};

  private StorageLocaleString() {
  }

  public static StorageLocaleString getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageLocaleStringArray getArrayStorage() {
    return StorageLocaleStringArray.getInstance();
  }

  @Override
  public Class<LocaleString> getStorageClass() {
    return LocaleString.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof LocaleString;
  }

  @Override
  public LocaleString[] newArray(int size) {
    // Zero gives the shared empty array, any other size a fresh array of nulls; a negative size
    // throws NegativeArraySizeException.
    return size != 0 ? new LocaleString[size] : EMPTY_ARRAY;
  }

  @Override
  public long getMemoryWeight(LocaleString value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<LocaleString> type, LocaleString value) {
    // A null value is written as the text "null", since String.valueOf maps null to that.
    out.writeString(String.valueOf(value));
  }

  @Override
  public boolean isImmutable() {
    return true;
  }
}
