package com.torneno.core.expr.fn.convert;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.sail.UiSourceBindings;

/**
 * Backs uitransformrequired_talsatra_internal(required, validationGroup): whether a component's
 * required flag is in force. A component without a validation group is required whenever its flag
 * is set; one with a group only while that group is among flow!activeRequiredness, the groups of
 * the button that was pressed.
 */
public class UiTransformRequiredTalsatraInternal extends Function {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 2);
    Value required = Traverse.deref(args[0]);
    if (Value.isNull(required) || !required.booleanValue()) {
      return Value.FALSE;
    }
    Value group = args.length > 1 ? Traverse.deref(args[1]) : Type.NULL.getNull();
    if (Value.isNull(group) || String.valueOf(group.getValue()).isEmpty()) {
      return Value.TRUE;
    }
    Value active = asc == null ? null : asc.getBindings().get(UiSourceBindings.FLOW_ACTIVE_REQUIREDNESS, true);
    if (!Value.isNull(active)) {
      for (Value item : Traverse.parts(Traverse.deref(active))) {
        if (String.valueOf(group.getValue()).equals(String.valueOf(Traverse.deref(item).getValue()))) {
          return Value.TRUE;
        }
      }
    }
    return Value.FALSE;
  }
}
