/*
 * Builds a dictionary value from named arguments. eval0 requires a keyword for each argument,
 * dereferences each value and stores a Java null argument as a null value. Entries are kept in a
 * LinkedHashMap so that key order is preserved. eval passes no keywords, so it succeeds only when
 * there are no arguments.
 */
package com.torneno.core.expr.fn.info;

import com.torneno.core.data.Dictionary;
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
 * Backs a!dictionary(key: value, ...): a dictionary whose keys are the keyword names, in the order
 * given, and whose values are the arguments. Every argument must be named; a repeated name keeps
 * the last value.
 */
public class DictionaryOf extends LiteralFunction {
  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "dictionary";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  @Override
  public Value eval0(EvalPath evalPath, String[] keywords, Value[] args, TalsatraScriptContext context) {
    // No arguments gives an empty dictionary.
    Value[] values = args == null ? new Value[0] : args;
    if (values.length > 0 && keywords == null) {
      throw new FunctionException("Expression evaluation error at function a!dictionary: every parameter must be named (key: value)");
    }
    java.util.Map<String, Value> entries = new LinkedHashMap<>();
    for (int i = 0; i < values.length; i++) {
      String key = keywords[i];
      if (key == null) {
        throw new FunctionException("Expression evaluation error at function a!dictionary: parameter " + (i + 1) + " has no name");
      }
      // Removing before putting moves a repeated key to its last position; a: 1, b: 2, a: 3 gives
      // b and then a, with a = 3.
      entries.remove(key);
      entries.put(key, values[i] == null ? Type.NULL.valueOf(null) : values[i].dereference());
    }
    // The keys and values arrays come from the same map, so index i in each forms one pair.
    return Type.DICTIONARY.valueOf(new Dictionary(entries.keySet().toArray(new String[0]), entries.values().toArray(new Value[0])));
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    return eval0(evalPath, null, args, asc);
  }

  @Override
  public boolean supportsKeywords() {
    return true;
  }

  @Override
  public boolean supportsDynamicKeywords() {
    return true;
  }
}
