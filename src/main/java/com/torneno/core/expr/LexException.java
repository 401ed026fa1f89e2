package com.torneno.core.expr;

/**
 * The text of an expression cannot be split into tokens.
 */
public class LexException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public LexException(String message) {
    super(message);
  }
}
