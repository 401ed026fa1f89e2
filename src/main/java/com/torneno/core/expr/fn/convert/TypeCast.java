package com.torneno.core.expr.fn.convert;

/**
 * Backs typecast(type, value): the same conversion as cast(type, value).
 */
public class TypeCast extends Cast {
  private static final long serialVersionUID = 1L;
}
