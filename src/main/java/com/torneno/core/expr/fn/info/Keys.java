package com.torneno.core.expr.fn.info;

/**
 * The a!keys function under the name the info module registers; the work is in
 * {@link com.torneno.core.expr.fn.keys.Keys}.
 */
public class Keys extends com.torneno.core.expr.fn.keys.Keys {
  private static final long serialVersionUID = 1L;
}
