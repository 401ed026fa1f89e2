/*
 * Implements isanynull(values...), scanning the arguments in order and stopping at the first null
 * found, either an argument itself or an element of a list argument.
 */
package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.LiteralFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs isanynull(values...) (also isanyna): whether any argument, or any element of a list
 * argument, is null.
 */
public class IsAnyNull extends LiteralFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    for (Value arg : args) {
      // A Java null argument is treated like a null value.
      Value value = arg == null ? null : arg.dereference();
      if (Value.isNull(value)) {
        return Value.TRUE;
      }
      // Only one level of list is scanned, through ValueTest.elementAt.
      if (value.getType().isListType()) {
        for (int i = 0; i < value.getLength(); i++) {
          if (Value.isNull(ValueTest.elementAt(value, i))) {
            return Value.TRUE;
          }
        }
      }
    }
    // Reached with no arguments too, so an empty call gives false.
    return Value.FALSE;
  }
}
