package com.torneno.core.expr.fn.security;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Registered under the sanitizer's id where an environment forgoes sanitizing (its views escape
 * or sanitize the HTML themselves): the text passes through as it is.
 */
public class NoOpSanitizeHtmlFunction extends Function {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    return Value.isNull(args[0]) ? Type.STRING.getNull() : Type.STRING.valueOf(String.valueOf(args[0].getValue()));
  }
}
