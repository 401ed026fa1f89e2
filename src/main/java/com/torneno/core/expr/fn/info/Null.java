/*
 * Supplies the null value as a function result. eval returns one shared value built once, and
 * analyze reports that same constant as the call's structure, so analysis can treat the call as a
 * known value. Two ids are published, one in the function domain and one in the default domain.
 */
package com.torneno.core.expr.fn.info;

import com.torneno.core.Structure;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.fn.LiteralFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.structure.StructureValue;

/**
 * Backs null() (also na()): the null value. Any arguments are ignored.
 */
public class Null extends LiteralFunction {
  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "null";
  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);
  public static final Id FN_ALTERNATIVE_ID = new Id(Domain.DEFAULT, FN_NAME);

  private static final Value VALUE = Type.NULL.valueOf(null);

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    return VALUE;
  }

  @Override
  public Structure analyze(StructureBindings bindings, String[] arguments, Structure... inputStructures) {
    return new StructureValue(VALUE);
  }
}
