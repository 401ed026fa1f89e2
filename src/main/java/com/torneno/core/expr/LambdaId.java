package com.torneno.core.expr;

/**
 * The id under which a lambda value is called: it carries the lambda, so resolving it needs no
 * lookup.
 */
public class LambdaId extends IdWithLambda {
  private static final long serialVersionUID = 1L;

  public LambdaId(LambdaEvaluable lambda) {
    super(lambda.getLetBinding() != null ? lambda.getLetBinding() : new Id(Domain.LOCAL, "lambda"), lambda);
  }
}
