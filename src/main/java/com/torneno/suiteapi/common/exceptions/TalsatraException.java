package com.torneno.suiteapi.common.exceptions;

import com.torneno.exceptions.TalsatraErrorCode;

import java.util.Arrays;

/**
 * A checked error identified by an error code and the parameters its message is made from; the
 * checked counterpart of {@link TalsatraRuntimeException}.
 */
public class TalsatraException extends Exception {

  private static final long serialVersionUID = 1L;

  private final TalsatraErrorCode errorCode;
  private final Object[] parameters;

  public TalsatraException(TalsatraErrorCode errorCode, Object... parameters) {
    this.errorCode = errorCode;
    this.parameters = parameters == null ? new Object[0] : parameters;
  }

  public TalsatraErrorCode getErrorCode() {
    return errorCode;
  }

  /** The error code followed by the parameters, for example "APNX-1-4198-002: x". */
  @Override
  public String getMessage() {
    return parameters.length == 0 ? String.valueOf(errorCode)
        : errorCode + ": " + String.join(", ", Arrays.stream(parameters).map(String::valueOf).toArray(String[]::new));
  }
}
