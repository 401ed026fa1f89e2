package com.torneno.exceptions;

import com.torneno.suiteapi.common.exceptions.ErrorCode;
import com.torneno.suiteapi.common.exceptions.TalsatraRuntimeException;

/**
 * An operation reached a null where it needed a value (a broken index chain, an empty value).
 */
public class OperationNullException extends TalsatraRuntimeException {

  private static final long serialVersionUID = 1L;

  public OperationNullException(ErrorCode errorCode, Object... params) {
    super(errorCode, params);
  }
}
