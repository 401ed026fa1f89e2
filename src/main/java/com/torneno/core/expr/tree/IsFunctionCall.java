package com.torneno.core.expr.tree;

/**
 * Marks trees that are calls of a function or rule by name.
 */
public interface IsFunctionCall {
}
