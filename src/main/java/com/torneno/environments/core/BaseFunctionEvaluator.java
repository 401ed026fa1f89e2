package com.torneno.environments.core;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.PortableFunctionEvaluator;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.portable.Value;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The external-function evaluator of an environment without a server: it knows only the
 * functions added to it with {@link #add}; any other external function is reported as invalid.
 */
public class BaseFunctionEvaluator implements PortableFunctionEvaluator {
  private final Map<String, Evaluable> functions = new ConcurrentHashMap<>();

  /** Makes an external function available under the (case-insensitive) name. */
  public BaseFunctionEvaluator add(String name, Evaluable evaluable) {
    functions.put(name.toLowerCase(), evaluable);
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Value evaluate(EvalPath evalPath, Id id, String[] keywords, String name, Value[] args,
      TalsatraScriptContext context) throws Exception {
    Evaluable fn = resolve(name);
    if (fn == null) {
      throw new ParseTreeException("Invalid function " + (id != null ? id.toString() : name));
    }
    return fn.eval(evalPath, keywords, args, context);
  }

  @Override
  public Set<String> getPortableFunctionEvaluatorCustomPluginFunctions() {
    return Collections.emptySet();
  }

  @Override
  public Evaluable resolve(String name) {
    return name == null ? null : functions.get(name.toLowerCase());
  }
}
