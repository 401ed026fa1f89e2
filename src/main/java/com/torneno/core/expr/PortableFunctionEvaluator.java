package com.torneno.core.expr;

import com.torneno.core.expr.portable.Value;

import java.util.Set;

/**
 * Evaluates the functions that are not registered in the function repository ("external"
 * functions): functions the host provides, and customer plugin functions.
 */
public interface PortableFunctionEvaluator {
  /**
   * Evaluates the external function {@code name} (id {@code id}) on the evaluated arguments.
   * {@code keywords} is null for a positional call.
   */
  Value evaluate(EvalPath evalPath, Id id, String[] keywords, String name, Value[] args,
      TalsatraScriptContext context) throws Exception;

  /** The names of customer plugin functions this evaluator serves (traced and checked apart). */
  Set<String> getPortableFunctionEvaluatorCustomPluginFunctions();

  /** The key of the plugin that provides the function, or null when no plugin does. */
  default String getPluginKeyByFunctionName(String functionName) {
    return null;
  }

  /** The evaluable for the external function with this name, or null when there is none. */
  Evaluable resolve(String name) throws Exception;
}
