/*
 * Rebuilds a value from the bottom up. The recursive apply first replaces every part with its own
 * result. It then reassembles the node: lists by condensing the parts, field containers by setting
 * each field by index. Finally it calls the function on the rebuilt node. Every call shares the
 * path at position 1, the function argument.
 */
package com.torneno.core.expr.fn.convert;

import com.torneno.core.data.FieldAddressable;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Condense;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs traverseapply(value, function) (and uitraverseapply): the value rebuilt from the bottom up,
 * each part replaced by the function's result on it once its own parts are replaced; gives the
 * function's result on the rebuilt value.
 */
public class TraverseApply extends Traverse {
  private static final long serialVersionUID = 1L;

  public TraverseApply(boolean ui) {
    super(ui);
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) throws ScriptException {
    check(args, 2, 2);
    Evaluable fn = function(args[1], "traverseapply", asc);
    return apply(deref(args[0]), fn, evalPath.addPosition(1), asc);
  }

  @SuppressWarnings("unchecked")
  private Value apply(Value node, Evaluable fn, EvalPath evalPath, TalsatraScriptContext asc) throws ScriptException {
    Value rebuilt = node;
    if (hasParts(node)) {
      Value[] parts = parts(node);
      for (int i = 0; i < parts.length; i++) {
        parts[i] = deref(apply(parts[i], fn, evalPath, asc));
      }
      if (node.getType().isListType()) {
        // An empty list is kept as it is rather than condensing zero items.
        rebuilt = parts.length == 0 ? node : Condense.condenseList(parts, asc == null ? null : asc.getSession());
      } else {
        FieldAddressable<?> fields = (FieldAddressable<?>) node.getValue();
        for (int i = 0; i < parts.length; i++) {
          // set returns the container to keep using, so the result is reassigned on each step.
          fields = fields.set(asc == null ? null : asc.getSession(), i, parts[i]);
        }
        rebuilt = node.getType().valueOf(fields);
      }
    }
    // Example: for {1, {2, 3}} the function runs on 1, 2, 3, then on the rebuilt {2, 3}, then on
    // the whole rebuilt list.
    return call(fn, evalPath, asc, rebuilt);
  }
}
