/*
 * Holds a TalsatraRuntimeException built at construction from an error code and its parameters.
 * The message, the localized message and the error code are all read from it, so the error can be
 * carried and shown without the expression error that wraps it.
 */
package com.torneno.core.expr.exceptions;

import com.torneno.suiteapi.common.exceptions.ErrorCode;
import com.torneno.suiteapi.common.exceptions.TalsatraRuntimeException;

import java.io.Serializable;
import java.util.Locale;

/**
 * An error shown to the user as is, without the expression wrapping around it.
 */
public class UnwrappedExpressionExceptionDelegate implements Serializable {

  private static final long serialVersionUID = 1L;

  private final TalsatraRuntimeException error;

  public UnwrappedExpressionExceptionDelegate(ErrorCode errorCode, Object... params) {
    this.error = new TalsatraRuntimeException(errorCode, params);
  }

  public ErrorCode getErrorCode() {
    return (ErrorCode) error.getErrorCode();
  }

  public String getMessage() {
    return error.getMessage();
  }

  public String getLocalizedMessage(Locale locale) {
    return error.getLocalizedMessage(locale);
  }
}
