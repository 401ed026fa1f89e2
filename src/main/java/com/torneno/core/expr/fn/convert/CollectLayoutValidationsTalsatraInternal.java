package com.torneno.core.expr.fn.convert;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs collectLayoutValidations_talsatra_internal(layout): the validation messages of a layout
 * and of every component in it, in the order they are shown, as a list of text. A form uses it to
 * tell whether anything on it still fails validation.
 */
public class CollectLayoutValidationsTalsatraInternal extends Function {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    List<String> messages = new ArrayList<>();
    ValidationCollector.addAllMessages(Traverse.deref(args[0]), messages);
    return Type.LIST_OF_STRING.valueOf(messages.toArray(new String[0]));
  }
}
