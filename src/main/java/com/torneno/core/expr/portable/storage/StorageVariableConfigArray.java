/*
 * Describes lists of variable configurations through one shared storage that hands each element to
 * StorageVariableConfig.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.tree.VariableConfig;

/**
 * Singleton array storage whose elements are handled by StorageVariableConfig.
 */
@SuppressWarnings("serial")
public final class StorageVariableConfigArray extends StorageArray<VariableConfig> {
  private static final long serialVersionUID = 1L;

  /**
   * Created once when the class loads; the private constructor prevents any other instance.
   */
  private static final StorageVariableConfigArray INSTANCE = new StorageVariableConfigArray();

  private StorageVariableConfigArray() {
  }

  public static StorageVariableConfigArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageVariableConfig getComponentStorage() {
    return StorageVariableConfig.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return VariableConfig[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof VariableConfig[];
  }

  @Override
  public VariableConfig[][] newArray(int size) {
    // Only the outer array is built; each of its size slots starts null, and a negative size
    // throws NegativeArraySizeException.
    return new VariableConfig[size][];
  }
}
