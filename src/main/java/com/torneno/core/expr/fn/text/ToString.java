/*
 * Turns one argument into text. A null value, or a value with no type, yields empty text. A value
 * already typed as text is returned as is, and anything else goes through the text type's cast.
 * analyze reports a text result whatever the argument structures are.
 */
package com.torneno.core.expr.fn.text;

import com.torneno.core.Structure;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.structure.StructureTypes;

/**
 * Backs tostring(value): the value as one text, by the language's cast to Text; a missing
 * argument value gives the empty text.
 */
public class ToString extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    Value arg = args[0];
    if (arg == null || arg.getType() == null) {
      return Type.STRING.valueOf("");
    }
    // Returning the argument itself skips a cast when no conversion is needed.
    if (Type.STRING.equals(arg.getType())) {
      return arg;
    }
    // Without a script context, the cast receives a null session.
    return Type.STRING.cast(arg, asc == null ? null : asc.getSession());
  }

  @Override
  public Structure analyze(StructureBindings bindings, String[] argNames, Structure... argStructs) {
    return new StructureTypes(Type.STRING);
  }
}
