package com.torneno.suiteapi.expression;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.util.FluentDictionary;

/**
 * Stands in for a function a test mocks (@mock-add): instead of doing the function's work it
 * returns what it was called with, as a dictionary of the arguments by position ("1", "2"...).
 */
public class ReturnDictionaryFunction extends PublicFunction {

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    FluentDictionary arguments = FluentDictionary.create();
    for (int i = 0; i < args.length; i++) {
      arguments.put(String.valueOf(i + 1), args[i]);
    }
    return arguments.toValue();
  }
}
