package com.torneno.core.expr;

/**
 * Maps the namespaces of types written in an expression to the datatypes they stand for, for a
 * {@link TypeTransformer} that rewrites type names.
 */
public interface DatatypeMapper {
}
