package com.torneno.exceptions;

import com.torneno.core.expr.portable.Type;

/**
 * An index does not address anything in a value of the given type.
 */
public class InvalidIndexException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  private final Object index;

  public InvalidIndexException(Object index, Type type) {
    super("Invalid index (" + index + ") for type " + (type == null ? null : type.getTypeName()));
    this.index = index;
  }

  public Object getIndex() {
    return index;
  }
}
