package com.torneno.core.expr.fn;

import com.torneno.core.expr.portable.Type;

/**
 * A one-parameter function from booleans to booleans (both stored as Integer 0/1), applied element
 * by element to lists.
 */
public abstract class UniformBoolean extends UniformFunction<Integer, Integer> {
  private static final long serialVersionUID = 1L;

  protected UniformBoolean() {
    super(true, Type.BOOLEAN, Type.LIST_OF_BOOLEAN, Type.BOOLEAN, Type.LIST_OF_BOOLEAN, null);
  }

  @Override
  public abstract Integer op(Integer value);
}
