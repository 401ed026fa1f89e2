package com.torneno.core.expr.fn.convert;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;

/**
 * Backs a!castAssign(type, value), the call the parser makes for a typed assignment: the value
 * converted to the type, as cast(type, value).
 */
public class CastAssign extends Cast {
  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "castAssign";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);
}
