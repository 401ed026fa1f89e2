package com.torneno.core.expr.fn.convert;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs traversereduce(value, function, initial) (and uitraversereduce): the function applied to
 * the accumulator and each part of the value in turn (the value itself first, then its parts
 * depth first), starting from the initial value; gives the last accumulator.
 */
public class TraverseReduce extends Traverse {
  private static final long serialVersionUID = 1L;

  public TraverseReduce(boolean ui) {
    super(ui);
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) throws ScriptException {
    check(args, 3, 3);
    Evaluable fn = function(args[1], "traversereduce", asc);
    return reduce(deref(args[0]), fn, deref(args[2]), evalPath.addPosition(1), asc);
  }

  private Value reduce(Value node, Evaluable fn, Value accumulator, EvalPath evalPath, TalsatraScriptContext asc)
      throws ScriptException {
    Value result = call(fn, evalPath, asc, accumulator, node);
    if (hasParts(node)) {
      for (Value part : parts(node)) {
        result = reduce(part, fn, result, evalPath, asc);
      }
    }
    return result;
  }
}
