/*
 * Accepts any non-null, non-empty name, and reports an empty set of allowed names, which isValid
 * never consults.
 */
package com.torneno.core.expr.tree;

import java.util.Collections;
import java.util.Set;

/**
 * Allows every function name.
 */
public class UnlimitedFunctionNameValidator implements FunctionNameValidator {
  @Override
  public boolean isValid(String functionName) {
    return functionName != null && !functionName.isEmpty();
  }

  @Override
  public Set<String> getAllowedFunctionNames() {
    return Collections.emptySet();
  }
}
