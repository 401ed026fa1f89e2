package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Objects;

/**
 * Backs runtimeequals_talsatra_internal(a, b): whether two values are equal as the evaluator
 * compares them at run time: both null; the same type and equal stored values; numbers equal in
 * value whatever their number type; otherwise the second value cast to the first's type and
 * compared (values that cannot be cast are not equal).
 */
public class RuntimeEqualsTalsatraInternal extends PublicFunction {
  private static final long serialVersionUID = 1L;

  public static boolean isRuntimeEquals(Value a, Value b, TalsatraScriptContext context) {
    Value x = a == null ? null : a.dereference();
    Value y = b == null ? null : b.dereference();
    boolean xNull = Value.isNull(x);
    boolean yNull = Value.isNull(y);
    if (xNull || yNull) {
      return xNull && yNull;
    }
    Object xv = x.getValue();
    Object yv = y.getValue();
    if (x.getType().equals(y.getType())) {
      return Objects.deepEquals(xv, yv);
    }
    if (xv instanceof Number && yv instanceof Number) {
      return ((Number) xv).doubleValue() == ((Number) yv).doubleValue();
    }
    try {
      Value yCast = x.getType().cast(y, context == null ? null : context.getSession());
      return Objects.deepEquals(xv, yCast.getValue());
    } catch (RuntimeException e) {
      return false;
    }
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 2, 2);
    return Type.BOOLEAN.valueOf(Integer.valueOf(isRuntimeEquals(args[0], args[1], asc) ? 1 : 0));
  }
}
