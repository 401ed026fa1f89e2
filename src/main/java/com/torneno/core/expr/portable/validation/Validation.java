package com.torneno.core.expr.portable.validation;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.Value;

/**
 * Checks, and where needed fixes, a value made by a type constructor before it is used.
 */
public interface Validation {
  /**
   * The value to use in place of the given one; throws when it cannot be made valid.
   */
  Value validate(Value unfixed, TalsatraScriptContext context, EvalPath path, Object valueParameter);
}
