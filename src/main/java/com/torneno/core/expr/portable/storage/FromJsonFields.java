package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.Type;

import java.io.IOException;

/**
 * A storage whose values can be read from the fields of a JSON object that also holds other keys,
 * as flattened variants are. The reader is just after the opening brace.
 */
public interface FromJsonFields<T> {
  /**
   * Reads the object's fields up to and including the closing brace, leaving out the given key.
   */
  T fromJsonFields(Type type, JsonReader reader, String keyToExclude) throws IOException;
}
