package com.torneno.core.expr.fn.convert;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.Condense;
import com.torneno.core.expr.fn.LiteralFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs displayvalue(value, inList, replacementList, default): the item of the replacement list at
 * the position where the value stands in the first list, or the default when it stands nowhere (or
 * the replacement list is shorter); a list of values gives a list.
 */
public class DisplayValue extends LiteralFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 4, 4);
    Value value = args[0] == null ? Type.NULL.getNull() : args[0].dereference();
    Value in = args[1] == null ? Type.NULL.getNull() : args[1].dereference();
    Value replacements = args[2] == null ? Type.NULL.getNull() : args[2].dereference();
    Value fallback = args[3];
    if (value.getType() != null && value.getType().isListType() && !value.isNull()) {
      Value[] results = new Value[value.getLength()];
      for (int i = 0; i < results.length; i++) {
        results[i] = replace(Lookup.elementAt(value, i), in, replacements, fallback, asc);
      }
      return Condense.condenseList(results, asc == null ? null : asc.getSession());
    }
    return replace(value, in, replacements, fallback, asc);
  }

  private static Value replace(Value value, Value in, Value replacements, Value fallback, TalsatraScriptContext asc) {
    Value lookup = new Lookup().eval(null, new Value[] {in, value, Type.INTEGER.valueOf(-1)}, asc);
    int position = lookup.intValue();
    if (position < 1 || Value.isNull(replacements)) {
      return fallback;
    }
    if (!replacements.getType().isListType()) {
      return position == 1 ? replacements : fallback;
    }
    return position <= replacements.getLength() ? Lookup.elementAt(replacements, position - 1) : fallback;
  }
}
