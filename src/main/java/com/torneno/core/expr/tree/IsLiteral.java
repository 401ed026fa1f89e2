package com.torneno.core.expr.tree;

import com.torneno.core.expr.portable.Value;

/**
 * Marks trees that are literal values.
 */
public interface IsLiteral {
  /** The literal's value. */
  Value getValue();
}
