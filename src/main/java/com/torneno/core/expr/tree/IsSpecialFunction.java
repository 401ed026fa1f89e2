package com.torneno.core.expr.tree;

/**
 * Marks trees that are special forms: calls that evaluate their own arguments.
 */
public interface IsSpecialFunction {
}
