package com.torneno.core.expr.tree;

import java.util.Set;

/**
 * Decides which names may be registered as functions in the fn (and default) domain.
 */
public interface FunctionNameValidator {
  /** Whether the (lower-case) function name may be registered. */
  boolean isValid(String functionName);

  /** The names allowed, or an empty set when any name is. */
  Set<String> getAllowedFunctionNames();
}
