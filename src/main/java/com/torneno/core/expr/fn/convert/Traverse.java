package com.torneno.core.expr.fn.convert;

import com.torneno.core.data.FieldAddressable;
import com.torneno.core.expr.DefaultEvaluable;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * The walk shared by traversefind, traverseapply and traversereduce: a value's parts are the
 * items of a list and the fields of a dictionary or map; the ui variants (uitraverseapply,
 * uitraversereduce) also enter records, which is how interface components nest.
 */
abstract class Traverse extends PublicFunction {
  private static final long serialVersionUID = 1L;

  private final boolean ui;

  Traverse(boolean ui) {
    this.ui = ui;
  }

  /** Whether the walk enters the parts of the value. */
  boolean hasParts(Value node) {
    if (Value.isNull(node)) {
      return false;
    }
    if (node.getType().isListType()) {
      return true;
    }
    return node.getValue() instanceof FieldAddressable && (ui || !node.getType().isRecordType());
  }

  /** The parts of a value for which {@link #hasParts} holds. */
  static Value[] parts(Value node) {
    if (node.getType().isListType()) {
      Value[] items = new Value[node.getLength()];
      for (int i = 0; i < items.length; i++) {
        items[i] = Lookup.elementAt(node, i);
      }
      return items;
    }
    FieldAddressable<?> fields = (FieldAddressable<?>) node.getValue();
    Value[] values = new Value[fields.size()];
    for (int i = 0; i < values.length; i++) {
      values[i] = fields.getValueAtIndex(i);
    }
    return values;
  }

  /** The function or rule passed as the argument, ready to call. */
  static Evaluable function(Value fn, String name, TalsatraScriptContext asc) {
    if (fn == null || !DefaultEvaluable.isEvaluable(fn)) {
      throw new FunctionException("Expression evaluation error at function " + name
          + ": the parameter is not a function or rule");
    }
    return DefaultEvaluable.resolve(fn, asc);
  }

  static Value call(Evaluable fn, EvalPath evalPath, TalsatraScriptContext asc, Value... args) throws ScriptException {
    return fn.eval(evalPath, null, args, asc);
  }

  static Value deref(Value value) {
    return value == null ? Type.NULL.getNull() : value.dereference();
  }
}
