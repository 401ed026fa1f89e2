/*
 * Provides the one shared storage for arrays of binary values, whose elements are byte arrays
 * handled by StoragePrimitiveByteArray. It reports byte[][] as its class and allocates outer
 * arrays.
 */
package com.torneno.core.expr.portable.storage;

/**
 * Singleton array storage whose elements are handled by StoragePrimitiveByteArray.
 */
@SuppressWarnings("serial")
public final class StoragePrimitiveByteArrayArray extends StorageArray<byte[]> {
  private static final long serialVersionUID = 1L;

  private static final StoragePrimitiveByteArrayArray INSTANCE = new StoragePrimitiveByteArrayArray();

  private StoragePrimitiveByteArrayArray() {
  }

  public static StoragePrimitiveByteArrayArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StoragePrimitiveByteArray getComponentStorage() {
    return StoragePrimitiveByteArray.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return byte[][].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof byte[][];
  }

  /**
   * Returns size null slots, each to hold one whole byte[][] value.
   */
  @Override
  public byte[][][] newArray(int size) {
    return new byte[size][][];
  }
}
