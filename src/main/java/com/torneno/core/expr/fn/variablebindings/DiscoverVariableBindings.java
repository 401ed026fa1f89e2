/*
 * Runs discovery in the default domain over an expression text and returns the name of every
 * variable it uses, as a sorted text list.
 */
package com.torneno.core.expr.fn.variablebindings;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.discovery.Discovery;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Set;

/** The variables an expression text uses, as a sorted list of their names with domain (local!x, ri!y). */
public class DiscoverVariableBindings extends Function {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    // A null argument is analyzed as empty text instead of failing on its value.
    String expression = Value.isNull(args[0]) ? "" : String.valueOf(args[0].getValue());
    Set<Id> variables = Discovery.discover(asc, Domain.DEFAULT, null, expression).getAllVariables();
    // Sorting the names gives a fixed order whatever order the discovered set iterates in.
    return Type.LIST_OF_STRING.valueOf(variables.stream().map(Id::toString).sorted().toArray(String[]::new));
  }
}
