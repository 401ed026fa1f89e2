/*
 * Never returns a value: each call ends evaluation with a FunctionException whose message names
 * the object.
 */
package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs privilegenotfoundexception_talsatra_internal([object]): stops the evaluation with the error
 * that the user lacks the privileges to see the object.
 */
public class PrivilegeNotFoundExceptionTalsatraInternal extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 0, 1);
    // With no argument, or a null one, the message says "the object". Otherwise the dereferenced
    // value is used as text, so the number 42 ends the message with "access 42".
    String object = args.length == 0 || Value.isNull(args[0]) ? "the object" : String.valueOf(args[0].dereference().getValue());
    throw new FunctionException("Privileges not found: the user does not have sufficient privileges to access " + object);
  }
}
