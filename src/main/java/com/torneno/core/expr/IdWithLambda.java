package com.torneno.core.expr;

import java.util.Objects;

/**
 * An id that carries the lambda it names, so that looking it up gives the lambda directly (see
 * {@link Id#hasLambda()}). Two such ids are equal only when they carry the same lambda.
 */
public class IdWithLambda extends Id {
  private static final long serialVersionUID = 1L;

  private final transient LambdaEvaluable lambda;

  public IdWithLambda(Id id, LambdaEvaluable lambda) {
    super(id, id.getDomain());
    this.lambda = Objects.requireNonNull(lambda, "lambda");
  }

  public LambdaEvaluable getLambda() {
    return lambda;
  }

  @Override
  public boolean hasLambda() {
    return true;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof IdWithLambda && super.equals(o) && lambda == ((IdWithLambda) o).lambda;
  }

  @Override
  public int hashCode() {
    return super.hashCode() * 31 + System.identityHashCode(lambda);
  }
}
