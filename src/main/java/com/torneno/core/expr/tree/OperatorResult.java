package com.torneno.core.expr.tree;

import com.torneno.core.expr.portable.Type;

/**
 * Both operands of a binary operator cast to the type they are computed in, with the type of the
 * result.
 */
public final class OperatorResult {

  private final Type returnType;
  private final Type objectType;
  private final Object x;
  private final Object y;

  public OperatorResult(Type returnType, Type objectType, Object x, Object y) {
    this.returnType = returnType;
    this.objectType = objectType;
    this.x = x;
    this.y = y;
  }

  public Type getReturnType() {
    return returnType;
  }

  /** The type both operands were cast to. */
  public Type getObjectType() {
    return objectType;
  }

  public Object getX() {
    return x;
  }

  public Object getY() {
    return y;
  }
}
