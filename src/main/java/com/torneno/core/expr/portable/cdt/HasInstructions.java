package com.torneno.core.expr.portable.cdt;

/**
 * Implemented by the models that have a instructions.
 */
public interface HasInstructions {
  String getInstructions();
}
