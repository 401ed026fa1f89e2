package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

import java.io.IOException;
import java.io.Writer;

/**
 * Storage of the null type (and of aliases and arrays that hold nothing): every value is null.
 */
public final class StorageObjectNull extends StorageNullableAtom<Object> {
  private static final long serialVersionUID = 1L;
  private static final StorageObjectNull INSTANCE = new StorageObjectNull();

  private StorageObjectNull() {
  }

  public static StorageObjectNull getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageObjectArray getArrayStorage() {
    return StorageObjectArray.getInstance();
  }

  @Override
  public Class<Object> getStorageClass() {
    return Object.class;
  }

  /**
   * Only null is a value of this storage.
   */
  @Override
  public boolean isInstance(Object value) {
    return value == null;
  }

  /**
   * Whatever is given, the stored value is null.
   */
  @Override
  public Object storageValueOf(Type t, Object value) {
    return null;
  }

  @Override
  public Object[] newArray(int size) {
    return new Object[size];
  }

  @Override
  public boolean isImmutable() {
    return true;
  }

  @Override
  public long getMemoryWeight(Object value) {
    return 0;
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<Object> type, Object value) {
    // A null writes no bytes.
  }

  @Override
  public void toJson(JsonContext context, Writer writer, Object value, Type type) throws IOException {
    writer.write("null");
  }

  @Override
  public Object fromJson(Type type, JsonReader reader) throws IOException {
    reader.expectKeyword(JsonReader.NULL);
    return null;
  }
}
