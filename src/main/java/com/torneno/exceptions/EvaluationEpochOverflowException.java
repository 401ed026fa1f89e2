package com.torneno.exceptions;

/**
 * The evaluation counter of a form ran past its largest value.
 */
public class EvaluationEpochOverflowException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public EvaluationEpochOverflowException(Throwable cause) {
    super("Evaluation epoch overflow", cause);
  }
}
