package com.torneno.core.expr.fn.convert;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs uicollectvalidation_talsatra_internal(component): the validation messages a component
 * shows, as a list of text (empty when it shows none).
 */
public class UiCollectValidationTalsatraInternal extends Function {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    List<String> messages = new ArrayList<>();
    ValidationCollector.addOwnMessages(Traverse.deref(args[0]), messages);
    return Type.LIST_OF_STRING.valueOf(messages.toArray(new String[0]));
  }
}
