/*
 * Implements exact(text1, text2), comparing the two arguments as text with case counted. Two
 * non-list values give one boolean, and a list gives a list of booleans, one per element.
 */
package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.LiteralFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs exact(text1, text2): whether the two texts are the same, case included; lists are
 * compared element by element.
 */
public class Exact extends LiteralFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 2, 2);
    // A missing argument becomes the null value so the type checks below never see a Java null.
    Value a = args[0] == null ? Type.NULL.getNull() : args[0].dereference();
    Value b = args[1] == null ? Type.NULL.getNull() : args[1].dereference();
    boolean aList = a.getType() != null && a.getType().isListType();
    boolean bList = b.getType() != null && b.getType().isListType();
    if (!aList && !bList) {
      return text(a).equals(text(b)) ? Value.TRUE : Value.FALSE;
    }
    // A scalar counts as endlessly long, so it is compared with every element and the shorter list
    // sets the length: exact({"a","B"}, "a") gives n = min(2, MAX) = 2 and {true, false}, while
    // lists of 3 and 2 elements give 2 results.
    int n = Math.min(aList ? a.getLength() : Integer.MAX_VALUE, bList ? b.getLength() : Integer.MAX_VALUE);
    Integer[] results = new Integer[n];
    for (int i = 0; i < n; i++) {
      String x = text(aList ? ValueTest.elementAt(a, i) : a);
      String y = text(bList ? ValueTest.elementAt(b, i) : b);
      results[i] = x.equals(y) ? Value.TRUE.getValue() : Value.FALSE.getValue();
    }
    return Type.LIST_OF_BOOLEAN.valueOf(results);
  }

  private static String text(Value value) {
    // Null compares as empty text, so a null equals "".
    return Value.isNull(value) ? "" : String.valueOf(value.getValue());
  }
}
