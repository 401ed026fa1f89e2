package com.torneno.core.expr.bind.serialization;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.google.common.io.CountingOutputStream;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Optional;

/**
 * Writes values to a binary stream that {@link ValueDeserializer} reads back. Each value is its
 * type id followed by its storage: composably serialized storages write their parts as values
 * (through {@code Storage.serializeContents}), the others are written as Java objects. Bindings are
 * written as name and value, and the stream ends with an end marker written by {@link #close()}.
 */
public abstract class ValueSerializer implements AutoCloseable {
  static final byte NULL = 0;
  static final byte VALUE = 1;
  static final byte REFERENCE = 2;
  static final byte BINDING = 3;
  static final byte END = 4;

  private final CountingOutputStream counter;
  final ObjectOutputStream out;
  private int bindings;
  private int values;
  private int references;

  protected ValueSerializer(OutputStream outputStream) throws SerializationException {
    this.counter = new CountingOutputStream(outputStream);
    try {
      this.out = new ObjectOutputStream(counter);
    } catch (IOException e) {
      throw new SerializationException("Cannot open the stream", e);
    }
  }

  /**
   * The index of a value written before that can stand for this one, or -1 to write it whole.
   */
  protected abstract int findWritten(Value value);

  /** Called once a value is written whole, in the order the reader sees them end. */
  protected abstract void written(Value value);

  public void serializeBinding(String name, Value value) throws SerializationException {
    try {
      out.writeByte(BINDING);
      out.writeUTF(name);
    } catch (IOException e) {
      throw new SerializationException("Cannot write binding " + name, e);
    }
    writeValue(value);
    bindings++;
  }

  public void writeMultipleValues(Value[] valuesToWrite) throws SerializationException {
    try {
      out.writeInt(valuesToWrite.length);
    } catch (IOException e) {
      throw new SerializationException("Cannot write values", e);
    }
    for (Value value : valuesToWrite) {
      writeValue(value);
    }
  }

  @SuppressWarnings("unchecked")
  public void writeValue(Value value) throws SerializationException {
    try {
      if (value == null) {
        out.writeByte(NULL);
        return;
      }
      int index = findWritten(value);
      if (index >= 0) {
        out.writeByte(REFERENCE);
        out.writeInt(index);
        references++;
        return;
      }
      Type type = value.getType();
      Optional<Type> nonSerializable = value.getNonSerializableType();
      if (nonSerializable.isPresent()) {
        throw new SerializationException("Values of type " + nonSerializable.get() + " cannot be serialized");
      }
      Long typeId = type.getTypeId();
      if (typeId == null) {
        throw new SerializationException("Values of type " + type + " have no type id and cannot be serialized");
      }
      out.writeByte(VALUE);
      out.writeLong(typeId);
      Object storage = value.getValue();
      boolean composable = storage != null && value.isComposablySerialized();
      out.writeBoolean(composable);
      if (composable) {
        type.getStorage().serializeContents(this, value);
      } else {
        out.writeObject(storage);
      }
      written(value);
      values++;
    } catch (IOException e) {
      throw new SerializationException("Cannot write a value of type " + value.getType(), e);
    }
  }

  public SerializationStatistics getStatistics() {
    return new SerializationStatistics(bindings, values, references, counter.getCount());
  }

  @Override
  public void close() throws SerializationException {
    try {
      out.writeByte(END);
      out.close();
    } catch (IOException e) {
      throw new SerializationException("Cannot close the stream", e);
    }
  }

  public static class SerializationException extends Exception {
    private static final long serialVersionUID = 1L;

    public SerializationException(String message) {
      super(message);
    }

    public SerializationException(String message, Throwable cause) {
      super(message, cause);
    }
  }

  /** Counts of a serialization or deserialization: bindings, whole values, references, bytes. */
  public static final class SerializationStatistics {
    private final int bindings;
    private final int values;
    private final int references;
    private final long bytes;

    public SerializationStatistics(int bindings, int values, int references, long bytes) {
      this.bindings = bindings;
      this.values = values;
      this.references = references;
      this.bytes = bytes;
    }

    public int getBindings() {
      return bindings;
    }

    public int getValues() {
      return values;
    }

    public int getReferences() {
      return references;
    }

    public long getBytes() {
      return bytes;
    }

    @Override
    public String toString() {
      return "bindings=" + bindings + ", values=" + values + ", references=" + references + ", bytes=" + bytes;
    }
  }
}
