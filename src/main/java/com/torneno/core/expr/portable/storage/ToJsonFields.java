package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.Type;

import java.io.IOException;
import java.io.Writer;

/**
 * A storage whose values can be written as the fields of an enclosing JSON object (without braces),
 * as flattened variants are.
 */
public interface ToJsonFields<T> {
  /**
   * Writes the fields, each preceded by a comma when needsComma is set or a field was written
   * before it.
   */
  void toJsonFields(boolean needsComma, JsonContext context, Writer writer, T value, Type type) throws IOException;
}
