/*
 * Treats unbound external keys as immutable nullable atoms held by one shared instance;
 * StorageExternalKeyUnboundArray handles lists of them, and a key's memory weight and written
 * bytes both derive from its text form.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.ExternalKeyUnbound;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of external keys not yet bound to a data source.
 */
public final class StorageExternalKeyUnbound extends StorageNullableAtom<ExternalKeyUnbound> {
  private static final long serialVersionUID = 1L;
  private static final StorageExternalKeyUnbound INSTANCE = new StorageExternalKeyUnbound();
  static final ExternalKeyUnbound[] EMPTY_ARRAY = {};

  private StorageExternalKeyUnbound() {
  }

  public static StorageExternalKeyUnbound getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageExternalKeyUnboundArray getArrayStorage() {
    return StorageExternalKeyUnboundArray.getInstance();
  }

  @Override
  public Class<ExternalKeyUnbound> getStorageClass() {
    return ExternalKeyUnbound.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof ExternalKeyUnbound;
  }

  @Override
  public ExternalKeyUnbound[] newArray(int size) {
    return size != 0 ? new ExternalKeyUnbound[size] : EMPTY_ARRAY;
  }

  /**
   * A key whose text form has 20 characters weighs 20; null weighs 0, not the length of the text
   * null.
   */
  @Override
  public long getMemoryWeight(ExternalKeyUnbound value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  /**
   * Unlike the weight, a null value is still written, as the text null produced by String.valueOf.
   */
  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<ExternalKeyUnbound> type, ExternalKeyUnbound value) {
    out.writeString(String.valueOf(value));
  }

  @Override
  public boolean isImmutable() {
    return true;
  }
}
