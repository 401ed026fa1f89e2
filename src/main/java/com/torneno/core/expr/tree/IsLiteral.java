package com.torneno.core.expr.tree;

/**
 * Marks trees that are literal values.
 */
public interface IsLiteral {
}
