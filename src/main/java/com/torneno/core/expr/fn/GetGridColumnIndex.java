/*
 * Returns the 1-based position of a name among a grid's column names, matched without regard to
 * case. It returns 0 when nothing matches or when either argument is null.
 */
package com.torneno.core.expr.fn;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.ref.Devariant;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * The position (from 1) of a grid column among the grid's column names (case does not matter), or
 * 0 when no column has the name.
 */
public class GetGridColumnIndex extends Function {
  private static final long serialVersionUID = 1L;

  public static final Id FN_ID = new Id(Domain.SYS, "getGridColumnIndex_talsatra_internal");

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 2, 2);
    if (Value.isNull(args[0]) || Value.isNull(args[1])) {
      return Type.INTEGER.valueOf(Integer.valueOf(0));
    }
    // The first argument is dereferenced and unwrapped from any variant before it is read as
    // strings.
    String[] columns = Type.LIST_OF_STRING.castStorage(Devariant.devariant(args[0].dereference()), asc);
    String name = String.valueOf(args[1].getValue());
    for (int i = 0; i < columns.length; i++) {
      // The first match wins: for columns Name, age, AGE and the name AGE the result is 2. A null
      // column never matches.
      if (name.equalsIgnoreCase(columns[i])) {
        return Type.INTEGER.valueOf(Integer.valueOf(i + 1));
      }
    }
    return Type.INTEGER.valueOf(Integer.valueOf(0));
  }
}
