package com.torneno.core.expr.tree;

/**
 * Marks trees that are lambdas: expressions passed as functions.
 */
public interface IsLambda {
}
