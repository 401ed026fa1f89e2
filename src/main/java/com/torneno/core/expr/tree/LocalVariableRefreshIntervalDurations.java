/*
 * Serves a fixed list of nine refresh intervals, in minutes from 0.5 to 60, at evaluation time and
 * during structure analysis, so both see the same constant value.
 */
package com.torneno.core.expr.tree;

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
 * Backs a!localVariableRefreshIntervalDurations(): the refresh intervals, in minutes, that a
 * local variable's refreshInterval (see {@link RefreshVariable}) offers to designers.
 */
public class LocalVariableRefreshIntervalDurations extends LiteralFunction {
  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "localVariableRefreshIntervalDurations";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  private static final Value DURATIONS =
      Type.LIST_OF_DOUBLE.valueOf(new Double[] {0.5, 1.0, 2.0, 3.0, 4.0, 5.0, 10.0, 30.0, 60.0});

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    // The function takes no arguments; check rejects any call outside the 0-to-0 range before the
    // shared constant is returned.
    check(args, 0, 0);
    return DURATIONS;
  }

  @Override
  public Structure analyze(StructureBindings bindings, String[] arguments, Structure... inputStructures) {
    // Analysis returns the constant list itself, so its result is known without evaluating.
    return new StructureValue(DURATIONS);
  }
}
