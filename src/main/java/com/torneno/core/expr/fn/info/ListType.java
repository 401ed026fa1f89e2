package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs listtype(type id) and a!listType(type): the list type whose elements are of the type (a
 * list type is its own list type). listtype gives the type id, a!listType the type.
 */
public class ListType extends PublicFunction {
  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "listType";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  private final boolean returnsTypeId;

  public ListType(boolean returnsTypeId) {
    this.returnsTypeId = returnsTypeId;
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    Type type = TypeOf.typeFrom(args[0] == null ? null : args[0].dereference());
    if (type == null) {
      return returnsTypeId ? Type.INTEGER.getNull() : Type.TYPE.getNull();
    }
    Type listType = type.isListType() ? type : type.listOf();
    return returnsTypeId ? Type.INTEGER.valueOf(listType.getTypeId().intValue()) : Type.TYPE.valueOf(listType);
  }
}
