package com.torneno.type.json;

import com.torneno.type.ExtendedDataTypeProvider;

/**
 * Creates the JSON context the app reads and writes typed values with.
 */
public final class JsonContextCreator {
  private JsonContextCreator() {
  }

  public static JsonContext create(ExtendedDataTypeProvider datatypeProvider) {
    return new JsonContext(datatypeProvider);
  }
}
