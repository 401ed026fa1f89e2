/*
 * Supplies the single shared storage for DataPointer values, handled entirely through their string
 * value(). Bytes and JSON write that string, JSON reading wraps the next string in a
 * RawDataPointer, and memory weight is its UTF-8 byte length. Typed-value conversion passes null
 * and existing DataPointers through in both directions. fromTypedValueStorage also wraps a plain
 * String, and any other class makes toDataPointer throw IllegalStateException.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.dataprotocol.DataPointer;
import com.torneno.core.expr.portable.dataprotocol.RawDataPointer;
import com.torneno.core.util.ByteProcessingOutputStream;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Internal storage type for {@link DataPointer}.
 */
public final class StorageDataPointer extends StorageAtom<DataPointer> {
  private static final long serialVersionUID = 1L;
  private static final StorageDataPointer INSTANCE = new StorageDataPointer();
  /**
   * Shared zero-length array returned by newArray(0).
   */
  private static final DataPointer[] EMPTY_ARRAY = {};

  private StorageDataPointer() {
  }

  public static StorageDataPointer getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageDataPointerArray getArrayStorage() {
    return StorageDataPointerArray.getInstance();
  }

  @Override
  public Class<DataPointer> getStorageClass() {
    return DataPointer.class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof DataPointer;
  }

  @Override
  public DataPointer[] newArray(int size) {
    return (size != 0) ? new DataPointer[size] : EMPTY_ARRAY;
  }

  @Override
  public Object toTypedValueStorage(Type<DataPointer> portableType, Object storage) {
    return toDataPointer(storage);
  }

  @Override
  public Object fromTypedValueStorage(Type<DataPointer> portableType, Object storage) {
    // a String storage value is accepted and wrapped as a raw data pointer
    if (storage instanceof String) {
      return new RawDataPointer((String) storage);
    }
    return toDataPointer(storage);
  }

  /**
   * Shared by both conversion directions; null passes through unchanged.
   */
  private DataPointer toDataPointer(Object storage) {
    if (storage == null) {
      return null;
    }
    if (!(storage instanceof DataPointer)) {
      throw new IllegalStateException("Invalid class: " + storage.getClass());
    }
    return (DataPointer) storage;
  }

  /**
   * Weighs a pointer by the UTF-8 byte length of its value.
   */
  @Override
  public long getMemoryWeight(DataPointer obj) {
    if (obj == null) {
      return 0;
    }
    // For example, "abc" weighs 3 and "é" weighs 2, since it takes two bytes in UTF-8.
    final byte[] bytes = obj.value().getBytes(StandardCharsets.UTF_8);
    return bytes.length;
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream bpos,
      Type<DataPointer> elementType, DataPointer value) {
    // The value must be non-null, because value() is called on it directly.
    bpos.writeString(value.value());
  }

  @Override
  public void toJson(JsonContext jsonContext, Writer writer, DataPointer value, com.torneno.core.expr.portable.Type elementType) throws IOException {
    // There is no null check, so a null value throws NullPointerException; the string is written
    // through StorageString's JSON writer.
    StorageString.toJsonWriter(writer, value.value());
  }

  @Override
  public DataPointer fromJson(com.torneno.core.expr.portable.Type type, JsonReader reader) throws IOException {
    // The result is always a RawDataPointer, whatever DataPointer subclass was written.
    return new RawDataPointer(reader.nextString());
  }

  @Override
  public DataPointer deepCopyOf(DataPointer value) {
    return value;
  }
}
