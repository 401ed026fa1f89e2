/*
 * Describes arrays of timezone-aware timestamps to the storage layer through one shared instance,
 * and hands element-level work to StorageTimestampWithTimezone via getComponentStorage.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.TimestampWithTimezone;
import com.torneno.core.expr.portable.NumericClass;

/**
 * Singleton array storage whose elements are handled by StorageTimestampWithTimezone.
 */
@SuppressWarnings("serial")
public final class StorageTimestampWithTimezoneArray extends StorageArray<TimestampWithTimezone> {
  private static final long serialVersionUID = 1L;

  /**
   * Created eagerly at class load; the private constructor means getInstance always yields this
   * one object.
   */
  private static final StorageTimestampWithTimezoneArray INSTANCE = new StorageTimestampWithTimezoneArray();

  private StorageTimestampWithTimezoneArray() {
  }

  public static StorageTimestampWithTimezoneArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageTimestampWithTimezone getComponentStorage() {
    return StorageTimestampWithTimezone.getInstance();
  }

  @Override
  public NumericClass getNumericClass() {
    return NumericClass.DOUBLE;
  }

  @Override
  public Class getStorageClass() {
    return TimestampWithTimezone[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof TimestampWithTimezone[];
  }

  @Override
  public TimestampWithTimezone[][] newArray(int size) {
    // Allocates only the outer level: each of the size slots starts null, and a negative size
    // throws NegativeArraySizeException.
    return new TimestampWithTimezone[size][];
  }
}
