/*
 * Keeps each value read whole in a list in reading order, so a reference's index finds the value
 * the serializer numbered in the same order.
 */
package com.torneno.core.expr.bind.serialization;

import com.torneno.core.expr.portable.Value;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads what {@link DedupingValueSerializer} writes, resolving its references.
 */
public class DedupingValueDeserializer extends ValueDeserializer {
  private final List<Value> readValues = new ArrayList<>();

  public DedupingValueDeserializer(InputStream inputStream) throws DeserializationException {
    super(inputStream);
  }

  @Override
  protected Value findRead(int index) throws DeserializationException {
    // An index not yet read, or negative, is an error rather than a null value.
    if (index < 0 || index >= readValues.size()) {
      throw new DeserializationException("Reference to value " + index + " before it was read");
    }
    return readValues.get(index);
  }

  @Override
  protected void read(Value value) {
    readValues.add(value);
  }
}
