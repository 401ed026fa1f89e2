/*
 * Signals a failed cast. Its message is built from both type names, with a null type shown as
 * "null", and it keeps the two types for callers.
 */
package com.torneno.core.type;

import com.torneno.core.expr.portable.Type;

/**
 * A value of one type cannot be cast to another.
 */
public class TypeCastException extends TypeException {
  private static final long serialVersionUID = 1L;

  /**
   * Transient, so after the exception is serialized and read back both getters return null.
   */
  private final transient Type toType;
  private final transient Type fromType;

  public TypeCastException(Type toType, Type fromType, String message) {
    super("Cannot cast from " + typeName(fromType) + " to " + typeName(toType) + ": " + message);
    this.toType = toType;
    this.fromType = fromType;
  }

  private static String typeName(Type type) {
    return type == null ? "null" : type.getTypeName();
  }

  public Type getToType() {
    return toType;
  }

  public Type getFromType() {
    return fromType;
  }
}
