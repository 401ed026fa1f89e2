package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.LiteralFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs empty([type]): an empty list, of the given type's list type, else a list of variants.
 */
public class Empty extends LiteralFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 0, 1);
    Type type = args.length == 0 ? null : TypeOf.typeFrom(args[0].dereference());
    Type listType = type == null ? Type.LIST_OF_VARIANT : (type.isListType() ? type : type.listOf());
    return listType.getDefault();
  }
}
