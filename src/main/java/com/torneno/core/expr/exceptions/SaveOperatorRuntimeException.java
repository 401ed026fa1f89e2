package com.torneno.core.expr.exceptions;

import java.util.Locale;

/**
 * A save operator could not run. Wraps the error a save command may trap and show.
 */
public class SaveOperatorRuntimeException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  private final UnwrappedExpressionExceptionDelegate delegate;
  private final boolean retryable;

  public SaveOperatorRuntimeException(UnwrappedExpressionExceptionDelegate delegate, boolean retryable) {
    super(delegate.getMessage());
    this.delegate = delegate;
    this.retryable = retryable;
  }

  public UnwrappedExpressionExceptionDelegate getDelegate() {
    return delegate;
  }

  public boolean isRetryable() {
    return retryable;
  }

  public String getLocalizedMessage(Locale locale) {
    return delegate.getLocalizedMessage(locale);
  }
}
