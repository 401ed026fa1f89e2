package com.torneno.exceptions;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * An evaluation used more time or memory than it is allowed and was stopped.
 */
public class InsufficientResourceException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  /** What every node returns once its evaluation has been stopped. */
  public static final Value DEFAULT_ERROR_VALUE = Type.NULL.getNull();

  public InsufficientResourceException() {
    super("The evaluation was stopped because it used too many resources");
  }
}
