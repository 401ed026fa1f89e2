package com.torneno.core.expr.portable;

/**
 * Finds a type by id; Type::getType is the usual one.
 */
@FunctionalInterface
public interface TypeRetriever {
  Type getType(Long typeId);
}
