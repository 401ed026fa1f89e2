/*
 * Keeps local variable configurations as nullable atoms: memory weight and byte output both rely
 * on the value's text form, and lists of them are handled by StorageVariableConfigArray.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.tree.VariableConfig;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of local variable configurations (Java-only values).
 */
public final class StorageVariableConfig extends StorageNullableAtom<VariableConfig> {
  private static final long serialVersionUID = 1L;
  private static final StorageVariableConfig INSTANCE = new StorageVariableConfig();
  static final VariableConfig[] EMPTY_ARRAY = {};

  private StorageVariableConfig() {
  }

  public static StorageVariableConfig getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageVariableConfigArray getArrayStorage() {
    return StorageVariableConfigArray.getInstance();
  }

  @Override
  public Class<VariableConfig> getStorageClass() {
    return VariableConfig.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof VariableConfig;
  }

  @Override
  public VariableConfig[] newArray(int size) {
    // For size zero the shared EMPTY_ARRAY is returned rather than a new array, so all empty
    // results are the same object.
    return size != 0 ? new VariableConfig[size] : EMPTY_ARRAY;
  }

  /**
   * Null weighs 0; a configuration whose text form runs to 40 characters weighs 40.
   */
  @Override
  public long getMemoryWeight(VariableConfig value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<VariableConfig> type, VariableConfig value) {
    // A null value is written as the text null, because String.valueOf accepts null.
    out.writeString(String.valueOf(value));
  }
}
