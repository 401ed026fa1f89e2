/*
 * Describes lists of unbound external keys as one shared instance: StorageExternalKeyUnbound
 * handles each element, and this class tests for and allocates ExternalKeyUnbound[] rows.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.ExternalKeyUnbound;

/**
 * Singleton array storage whose elements are handled by StorageExternalKeyUnbound.
 */
@SuppressWarnings("serial")
public final class StorageExternalKeyUnboundArray extends StorageArray<ExternalKeyUnbound> {
  private static final long serialVersionUID = 1L;

  private static final StorageExternalKeyUnboundArray INSTANCE = new StorageExternalKeyUnboundArray();

  private StorageExternalKeyUnboundArray() {
  }

  public static StorageExternalKeyUnboundArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageExternalKeyUnbound getComponentStorage() {
    return StorageExternalKeyUnbound.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return ExternalKeyUnbound[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof ExternalKeyUnbound[];
  }

  /**
   * Each of the size slots starts null until a row is stored.
   */
  @Override
  public ExternalKeyUnbound[][] newArray(int size) {
    return new ExternalKeyUnbound[size][];
  }
}
