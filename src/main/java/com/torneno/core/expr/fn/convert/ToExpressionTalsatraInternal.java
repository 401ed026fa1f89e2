package com.torneno.core.expr.fn.convert;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.ConvertToTalsatraExpression;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs toexpression_talsatra_internal(value[, flags]): the expression text that evaluates to the
 * value. The flags are the sum of the ConvertToTalsatraExpression.TO_EXPRESSION_* options (none by
 * default). A value that cannot be written as an expression fails.
 */
public class ToExpressionTalsatraInternal extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 2);
    Value value = args[0] == null ? Type.NULL.getNull() : args[0].dereference();
    int flags = args.length > 1 && !Value.isNull(args[1]) ? args[1].dereference().intValue() : 0;
    try {
      return Type.STRING.valueOf(ConvertToTalsatraExpression.of(value, flags, asc));
    } catch (IllegalArgumentException e) {
      throw new FunctionException("Expression evaluation error at function toexpression: " + e.getMessage(), e);
    }
  }
}
