/*
 * Finds 1-based positions of values in a list by runtime equality. When nothing matches, it
 * returns a fallback chosen by the caller, or -1. A list of sought values is searched item by item
 * through the same indexOf. elementAt is shared with other functions in the package to read list
 * items as values.
 */
package com.torneno.core.expr.fn.convert;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.LiteralFunction;
import com.torneno.core.expr.fn.info.RuntimeEqualsTalsatraInternal;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs lookup(list, value[, default]) (also lookupindex): the position (from 1) of the first item
 * of the list equal to the value, or the default (-1 when not given) when none is; a list of values
 * gives a list of positions.
 */
public class Lookup extends LiteralFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 2, 3);
    Value list = args[0] == null ? Type.NULL.getNull() : args[0].dereference();
    Value wanted = args[1] == null ? Type.NULL.getNull() : args[1].dereference();
    int notFound = args.length > 2 && !Value.isNull(args[2]) ? args[2].dereference().intValue() : -1;
    if (wanted.getType() != null && wanted.getType().isListType() && !wanted.isNull()) {
      Integer[] positions = new Integer[wanted.getLength()];
      for (int i = 0; i < positions.length; i++) {
        // Example: lookup({"a", "b"}, {"b", "z"}) gives {2, -1}.
        positions[i] = indexOf(list, elementAt(wanted, i), notFound, asc);
      }
      return Type.LIST_OF_INTEGER.valueOf(positions);
    }
    return Type.INTEGER.valueOf(indexOf(list, wanted, notFound, asc));
  }

  private static int indexOf(Value list, Value wanted, int notFound, TalsatraScriptContext asc) {
    if (Value.isNull(list)) {
      return notFound;
    }
    // A single non-list value acts as a one-item list, giving position 1 when it is equal.
    if (!list.getType().isListType()) {
      return RuntimeEqualsTalsatraInternal.isRuntimeEquals(list, wanted, asc) ? 1 : notFound;
    }
    for (int i = 0; i < list.getLength(); i++) {
      if (RuntimeEqualsTalsatraInternal.isRuntimeEquals(elementAt(list, i), wanted, asc)) {
        return i + 1;
      }
    }
    return notFound;
  }

  static Value elementAt(Value list, int index) {
    Object element = list.getElementAt(index);
    // Items stored as raw objects are wrapped in the list's item type, so callers always receive a
    // Value.
    return element instanceof Value ? (Value) element : list.getType().typeOf().valueOf(element);
  }
}
