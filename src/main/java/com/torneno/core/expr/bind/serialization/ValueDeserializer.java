/*
 * Reads the tagged stream one tag byte at a time: null, a reference to an earlier whole value, or
 * a whole value given by a type id and its storage, which is read either as parts through the
 * type's storage or as one Java object. Subclasses keep the values read whole and find them again
 * by index, and the counters and the byte count feed the statistics.
 */
package com.torneno.core.expr.bind.serialization;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.google.common.io.CountingInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.function.BiConsumer;

/**
 * Reads what {@link ValueSerializer} writes.
 */
public abstract class ValueDeserializer implements AutoCloseable {
  private final CountingInputStream counter;
  final ObjectInputStream in;
  /**
   * Counts of bindings, whole values and references read so far, reported by getStatistics.
   */
  private int bindings;
  private int values;
  private int references;

  protected ValueDeserializer(InputStream inputStream) throws DeserializationException {
    this.counter = new CountingInputStream(inputStream);
    try {
      this.in = new ObjectInputStream(counter);
    } catch (IOException e) {
      throw new DeserializationException("Cannot open the stream", e);
    }
  }

  /** The value written whole at that index. */
  protected abstract Value findRead(int index) throws DeserializationException;

  /** Called once a value is read whole, in the order the writer wrote them. */
  protected abstract void read(Value value);

  /**
   * Hands each binding to the consumer until the end marker.
   */
  public void deserializeBindings(BiConsumer<String, Value> consumer) throws DeserializationException {
    try {
      while (true) {
        // Reads name and value pairs until the end tag that close() writes on the other side; any
        // other tag means the stream is out of step.
        byte tag = in.readByte();
        if (tag == ValueSerializer.END) {
          return;
        }
        if (tag != ValueSerializer.BINDING) {
          throw new DeserializationException("Expected a binding, found tag " + tag);
        }
        String name = in.readUTF();
        consumer.accept(name, deserializeValue());
        bindings++;
      }
    } catch (IOException e) {
      throw new DeserializationException("Cannot read bindings", e);
    }
  }

  public Value[] deserializeMultipleValues() throws DeserializationException {
    try {
      // The count comes first, then that many values; a count of zero gives an empty array.
      Value[] result = new Value[in.readInt()];
      for (int i = 0; i < result.length; i++) {
        result[i] = deserializeValue();
      }
      return result;
    } catch (IOException e) {
      throw new DeserializationException("Cannot read values", e);
    }
  }

  @SuppressWarnings("unchecked")
  public Value deserializeValue() throws DeserializationException {
    try {
      byte tag = in.readByte();
      switch (tag) {
        case ValueSerializer.NULL:
          return null;
        case ValueSerializer.REFERENCE:
          references++;
          return findRead(in.readInt());
        case ValueSerializer.VALUE:
          Type type = Type.getType(in.readLong());
          boolean composable = in.readBoolean();
          // The composable flag chooses the reading: the type's storage reads its contents back
          // through this deserializer, possibly calling deserializeValue for parts, while
          // otherwise one Java object follows.
          Object storage = composable ? type.getStorage().deserializeContents(this, type) : in.readObject();
          Value value = type.valueOf(storage);
          // Registered only after its storage is read whole, so values read inside it take earlier
          // indices; this matches the writer, which calls written only after serializeContents
          // returns.
          read(value);
          values++;
          return value;
        default:
          throw new DeserializationException("Unknown tag " + tag);
      }
    } catch (IOException | ClassNotFoundException e) {
      throw new DeserializationException("Cannot read a value", e);
    }
  }

  public ValueSerializer.SerializationStatistics getStatistics() {
    // The byte count includes everything read from the stream so far, the object stream header
    // among it.
    return new ValueSerializer.SerializationStatistics(bindings, values, references, counter.getCount());
  }

  @Override
  public void close() throws DeserializationException {
    try {
      // Closing the object stream also closes the stream it reads from.
      in.close();
    } catch (IOException e) {
      throw new DeserializationException("Cannot close the stream", e);
    }
  }

  public static class DeserializationException extends Exception {
    private static final long serialVersionUID = 1L;

    public DeserializationException(String message) {
      super(message);
    }

    public DeserializationException(String message, Throwable cause) {
      super(message, cause);
    }
  }
}
