package com.torneno.core.expr.portable.validation;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.Value;

/**
 * The validation of environments without interface components: values made by type constructors
 * need no fixing there and are used as they are.
 */
public final class MinimalValidation implements Validation {
  @Override
  public Value validate(Value unfixed, TalsatraScriptContext context, EvalPath path, Object valueParameter) {
    return unfixed;
  }
}
