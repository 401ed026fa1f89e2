/*
 * Pairs a list of keys with a list of values to build a map value. Each argument is dereferenced
 * and counted: zero items when null, one when it is a single non-list value, or its length when it
 * is a list. The two counts must match. Items at equal positions are then put into an
 * insertion-ordered map, which is wrapped as an immutable dictionary.
 */
package com.torneno.core.expr.fn.info;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.LiteralFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import java.util.LinkedHashMap;

/**
 * Backs a!mapFromLists(keys, values): a map pairing each key (as text) with the value at the same
 * position. The lists must be of the same length; a null key fails; a repeated key keeps the last
 * value.
 */
public class MapFromLists extends LiteralFunction {
  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "mapFromLists";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 2, 2);
    Value keys = args[0] == null ? Type.NULL.getNull() : args[0].dereference();
    Value values = args[1] == null ? Type.NULL.getNull() : args[1].dereference();
    // Two null arguments both count 0 and give an empty map; a single text key with a one-item
    // value list counts 1 against 1 and passes.
    int n = Value.isNull(keys) ? 0 : (keys.getType().isListType() ? keys.getLength() : 1);
    int m = Value.isNull(values) ? 0 : (values.getType().isListType() ? values.getLength() : 1);
    if (n != m) {
      throw new FunctionException("Expression evaluation error at function a!mapFromLists: the lists of keys ("
          + n + ") and values (" + m + ") differ in length");
    }
    java.util.Map<String, Value> entries = new LinkedHashMap<>();
    for (int i = 0; i < n; i++) {
      Value key = keys.getType().isListType() ? ValueTest.elementAt(keys, i) : keys;
      if (Value.isNull(key)) {
        throw new FunctionException("Expression evaluation error at function a!mapFromLists: key " + (i + 1) + " is null");
      }
      Value value = values.getType().isListType() ? ValueTest.elementAt(values, i) : values;
      // Keys of any type become text, so the number 1 and the text "1" are the same key, and the
      // later one wins.
      String name = String.valueOf(key.getValue());
      // Removing before putting moves a repeated key to its last position as well as keeping its
      // last value.
      entries.remove(name);
      entries.put(name, value);
    }
    return Type.MAP.valueOf(ImmutableDictionary.of(entries));
  }
}
