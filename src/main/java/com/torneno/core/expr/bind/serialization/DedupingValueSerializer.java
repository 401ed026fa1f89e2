package com.torneno.core.expr.bind.serialization;

import com.torneno.core.expr.portable.Value;

import java.io.OutputStream;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Writes a value met again (the same instance) as a reference to its first writing.
 */
public class DedupingValueSerializer extends ValueSerializer {
  private final Map<Value, Integer> writtenIndices = new IdentityHashMap<>();

  public DedupingValueSerializer(OutputStream outputStream) throws SerializationException {
    super(outputStream);
  }

  @Override
  protected int findWritten(Value value) {
    Integer index = writtenIndices.get(value);
    return index == null ? -1 : index;
  }

  @Override
  protected void written(Value value) {
    writtenIndices.putIfAbsent(value, writtenIndices.size());
  }
}
