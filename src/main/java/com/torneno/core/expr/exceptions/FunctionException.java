package com.torneno.core.expr.exceptions;

import com.torneno.core.expr.Id;

/**
 * A function failed on its arguments.
 */
public class FunctionException extends ExpressionRuntimeException {

  private static final long serialVersionUID = 1L;

  public FunctionException(String message) {
    super(message);
  }

  public FunctionException(String message, Throwable cause) {
    super(message, cause);
  }

  public FunctionException(Throwable cause) {
    super(cause);
  }

  /**
   * A failure of the function with the id: the message names the function, and the error is
   * located in it.
   */
  public static FunctionException create(Id functionId, String message, Throwable cause) {
    String text = "Expression evaluation error at function " + (functionId == null ? "?" : functionId.toString())
        + (message == null || message.isEmpty() ? "" : ": " + message);
    FunctionException e = cause == null ? new FunctionException(text) : new FunctionException(text, cause);
    return functionId == null ? e : (FunctionException) e.inFunction(functionId);
  }
}
