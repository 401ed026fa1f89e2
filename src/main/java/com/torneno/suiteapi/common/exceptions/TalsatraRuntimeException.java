package com.torneno.suiteapi.common.exceptions;

import com.torneno.exceptions.TalsatraErrorCode;

import java.util.Arrays;
import java.util.Locale;

/**
 * An unchecked error identified by an error code and the parameters its message is made from.
 */
public class TalsatraRuntimeException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  private final TalsatraErrorCode errorCode;
  private final Object[] parameters;

  public TalsatraRuntimeException(TalsatraErrorCode errorCode, Object... parameters) {
    this(null, errorCode, parameters);
  }

  public TalsatraRuntimeException(Throwable cause, TalsatraErrorCode errorCode, Object... parameters) {
    super(cause);
    this.errorCode = errorCode;
    this.parameters = parameters == null ? new Object[0] : parameters;
  }

  public TalsatraRuntimeException(Throwable cause) {
    this(cause, ErrorCode.GENERIC_ERROR, cause == null ? null : cause.getMessage());
  }

  public TalsatraErrorCode getErrorCode() {
    return errorCode;
  }

  public Object[] getParameters() {
    return parameters.clone();
  }

  /** The error code followed by the parameters, for example "APNX-1-4198-001: x, y". */
  @Override
  public String getMessage() {
    StringBuilder sb = new StringBuilder(String.valueOf(errorCode));
    if (parameters.length > 0) {
      sb.append(": ");
      for (int i = 0; i < parameters.length; i++) {
        if (i > 0) {
          sb.append(", ");
        }
        Object p = parameters[i];
        sb.append(p instanceof Object[] ? Arrays.toString((Object[]) p) : String.valueOf(p));
      }
    }
    return sb.toString();
  }

  /** The message for the locale; codes carry no translated text, so it is the same in all. */
  public String getLocalizedMessage(Locale locale) {
    return getMessage();
  }
}
