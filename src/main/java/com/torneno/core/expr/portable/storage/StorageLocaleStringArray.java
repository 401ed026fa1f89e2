/*
 * Array storage for per-locale texts: a value is a LocaleString[], and element handling goes to
 * StorageLocaleString, whose getArrayStorage returns this instance.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.suiteapi.common.LocaleString;

/**
 * Singleton array storage whose elements are handled by StorageLocaleString.
 */
@SuppressWarnings("serial")
public final class StorageLocaleStringArray extends StorageArray<LocaleString> {
  private static final long serialVersionUID = 1L;

  private static final StorageLocaleStringArray INSTANCE = new StorageLocaleStringArray();

  private StorageLocaleStringArray() {
  }

  public static StorageLocaleStringArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageLocaleString getComponentStorage() {
    return StorageLocaleString.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return LocaleString[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    // The runtime array type is checked, so an Object[] holding only LocaleString values does not
    // match.
    return obj instanceof LocaleString[];
  }

  @Override
  public LocaleString[][] newArray(int size) {
    // Slots start as null; a size of zero still allocates a new array, unlike the element
    // storage's shared empty array.
    return new LocaleString[size][];
  }
}
