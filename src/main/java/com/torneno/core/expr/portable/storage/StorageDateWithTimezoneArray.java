/*
 * List storage for dates with time zones, held as DateWithTimezone[]; the shared instance names
 * StorageDateWithTimezone as its element storage.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.DateWithTimezone;

/**
 * Singleton array storage whose elements are handled by StorageDateWithTimezone.
 */
@SuppressWarnings("serial")
public final class StorageDateWithTimezoneArray extends StorageArray<DateWithTimezone> {
  private static final long serialVersionUID = 1L;

  private static final StorageDateWithTimezoneArray INSTANCE = new StorageDateWithTimezoneArray();

  private StorageDateWithTimezoneArray() {
  }

  public static StorageDateWithTimezoneArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageDateWithTimezone getComponentStorage() {
    return StorageDateWithTimezone.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return DateWithTimezone[].class;
  }

  /**
   * Arrays of DateWithTimezone subtypes also pass, since Java arrays are covariant; null fails.
   */
  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof DateWithTimezone[];
  }

  /**
   * Slots of the outer array start null until each holds one list.
   */
  @Override
  public DateWithTimezone[][] newArray(int size) {
    return new DateWithTimezone[size][];
  }
}
