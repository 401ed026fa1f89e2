package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs loggedinuser() (also currentuser): the user name of whoever runs the evaluation; null
 * when no user is known.
 */
public class CurrentUser extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 0, 0);
    String username = asc == null ? null : asc.getEffectiveUsername();
    return username == null ? Type.USERNAME.getNull() : Type.USERNAME.valueOf(username);
  }
}
