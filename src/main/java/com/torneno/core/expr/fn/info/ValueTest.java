package com.torneno.core.expr.fn.info;

import com.torneno.core.Structure;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.structure.StructureTypes;

/**
 * A one-parameter test of a value's kind or content (isnumber, istext, iseven, ...). A list is
 * tested element by element, giving a list of booleans, unless the test is about the whole value.
 */
abstract class ValueTest extends PublicFunction {
  private static final long serialVersionUID = 1L;

  /** The test of one value (an element of a list comes with its own type). */
  abstract boolean test(Value value);

  /** Whether a list is tested as one value rather than element by element. */
  boolean testsWholeValue() {
    return false;
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    Value value = args[0] == null ? Type.NULL.getNull() : args[0].dereference();
    Type type = value.getType();
    if (testsWholeValue() || type == null || !type.isListType() || value.isNull()) {
      return test(value) ? Value.TRUE : Value.FALSE;
    }
    int n = value.getLength();
    Integer[] results = new Integer[n];
    for (int i = 0; i < n; i++) {
      results[i] = test(elementAt(value, i)) ? Value.TRUE.getValue() : Value.FALSE.getValue();
    }
    return Type.LIST_OF_BOOLEAN.valueOf(results);
  }

  /** The element at the index as a value of its own type. */
  static Value elementAt(Value list, int index) {
    Object element = list.getElementAt(index);
    if (element instanceof Value) {
      return (Value) element;
    }
    return list.getType().typeOf().valueOf(element);
  }

  /** Whether the value is null, empty text or an empty list. */
  static boolean isNullOrEmpty(Value value) {
    if (Value.isNull(value)) {
      return true;
    }
    Object storage = value.getValue();
    if (storage instanceof String) {
      return ((String) storage).isEmpty();
    }
    return value.getType().isListType() && value.getLength() == 0;
  }

  @Override
  public Structure analyze(StructureBindings bindings, String[] argNames, Structure... argStructs) {
    return new StructureTypes(Type.BOOLEAN, Type.LIST_OF_BOOLEAN);
  }
}
