package com.torneno.core.expr;

/**
 * An annotation is repeated in a list, or not one the annotated element accepts.
 */
public class InvalidAnnotationRuntimeException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public InvalidAnnotationRuntimeException(String message) {
    super(message);
  }
}
