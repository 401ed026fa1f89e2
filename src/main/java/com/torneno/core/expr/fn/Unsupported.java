package com.torneno.core.expr.fn;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.portable.Value;

import java.util.Collections;
import java.util.Set;

/**
 * A function that exists in the language but not in this environment: calling it fails with an
 * error naming it.
 */
public class Unsupported extends Function {
  private static final long serialVersionUID = 1L;

  private final String functionName;

  public Unsupported(String functionName) {
    super(functionName);
    this.functionName = functionName;
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    throw new FunctionException("The function " + functionName + " is not supported in this environment");
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return Collections.emptySet();
  }
}
