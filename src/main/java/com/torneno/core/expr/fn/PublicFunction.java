package com.torneno.core.expr.fn;

import com.torneno.core.expr.EvaluationEnvironmentType;

import java.util.Set;

/**
 * A built-in function that expressions may call by name (as opposed to one reserved for the
 * platform's own use). Public functions are evaluated the same everywhere unless a subclass
 * narrows the environments.
 */
public abstract class PublicFunction<T> extends Function<T> {
  private static final long serialVersionUID = 1L;

  protected PublicFunction() {
  }

  protected PublicFunction(String name) {
    super(name);
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
