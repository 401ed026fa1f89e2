/*
 * Handles binary values held as byte arrays: copying, weighing, writing to a byte-processing
 * stream, and JSON conversion. JSON carries each value as a Base64 string and null as the literal
 * null, so toJson and fromJson are inverses for valid input. Arrays of these values are handled by
 * StoragePrimitiveByteArrayArray.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.JsonRuntimeException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

import java.io.IOException;
import java.io.Writer;
import java.util.Base64;

/**
 * Storage of binary values as byte arrays. JSON holds them as Base64 text.
 */
public final class StoragePrimitiveByteArray extends StorageNullableAtom<byte[]> {
  private static final long serialVersionUID = 1L;
  private static final StoragePrimitiveByteArray INSTANCE = new StoragePrimitiveByteArray();
  /**
   * Shared zero-length result of newArray(0), so an empty array is never allocated again.
   */
  static final byte[][] EMPTY_ARRAY = {};

  private StoragePrimitiveByteArray() {
  }

  public static StoragePrimitiveByteArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StoragePrimitiveByteArrayArray getArrayStorage() {
    return StoragePrimitiveByteArrayArray.getInstance();
  }

  @Override
  public Class<byte[]> getStorageClass() {
    return byte[].class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof byte[];
  }

  @Override
  public byte[][] newArray(int size) {
    return size != 0 ? new byte[size][] : EMPTY_ARRAY;
  }

  @Override
  public byte[] deepCopyOf(byte[] value) {
    // Clones so a copy and its original never share mutable bytes; null stays null.
    return value == null ? null : value.clone();
  }

  @Override
  public long getMemoryWeight(byte[] value) {
    // Weight is the byte count, e.g. a 16-byte value weighs 16; null weighs 0.
    return value == null ? 0 : value.length;
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<byte[]> type, byte[] value) {
    // The length is written before the bytes, so the boundary between values written back to back
    // stays clear, e.g. {1} then {2,3} differs from {1,2} then {3}.
    out.writeInt(value.length);
    for (byte b : value) {
      out.write(b);
    }
  }

  @Override
  public void toJson(JsonContext context, Writer writer, byte[] value, Type type) throws IOException {
    if (value == null) {
      writer.write("null");
    } else {
      StorageString.toJsonWriter(writer, Base64.getEncoder().encodeToString(value));
    }
  }

  @Override
  public byte[] fromJson(Type type, JsonReader reader) throws IOException {
    // When the reader yields null text the result is null; any other text must be valid Base64.
    String text = reader.nextString();
    try {
      return text == null ? null : Base64.getDecoder().decode(text);
    } catch (IllegalArgumentException e) {
      // Malformed Base64 surfaces as a JsonRuntimeException that keeps the decoder's error as its
      // cause.
      throw new JsonRuntimeException("Not Base64 text", e);
    }
  }
}
