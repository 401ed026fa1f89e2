/*
 * Implements identity(value), giving back its one argument untouched and passing the input's
 * structure through during analysis.
 */
package com.torneno.core.expr.fn.info;

import com.torneno.core.Structure;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.fn.LiteralFunction;
import com.torneno.core.expr.portable.Value;

/**
 * Backs identity(value): the value itself, unchanged.
 */
public class Identity extends LiteralFunction {
  private static final long serialVersionUID = 1L;

  /**
   * The same function is registered under two ids, in the function domain and the default domain.
   */
  public static final String FN_NAME = "identity";
  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);
  public static final Id FN_ALTERNATIVE_ID = new Id(Domain.DEFAULT, FN_NAME);

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    // The argument is returned as received, without dereferencing.
    return args[0];
  }

  @Override
  public Structure analyze(StructureBindings bindings, String[] arguments, Structure... inputStructures) {
    // With exactly one input structure it is passed on; any other count gives an unknown
    // structure.
    return inputStructures != null && inputStructures.length == 1 ? inputStructures[0] : Structure.unknown();
  }
}
