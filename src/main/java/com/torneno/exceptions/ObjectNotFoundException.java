package com.torneno.exceptions;

import com.torneno.suiteapi.common.exceptions.ErrorCode;

/**
 * An object looked up by its id does not exist, or the caller may not see it.
 */
public class ObjectNotFoundException extends Exception {

  private static final long serialVersionUID = 1L;

  private final Object id;
  private final ErrorCode errorCode;

  public ObjectNotFoundException(Object id, ErrorCode errorCode, Object... params) {
    super(errorCode + ": object not found: " + id + (params == null || params.length == 0 ? "" : " " + java.util.Arrays.toString(params)));
    this.id = id;
    this.errorCode = errorCode;
  }

  public Object getId() {
    return id;
  }

  public ErrorCode getErrorCode() {
    return errorCode;
  }
}
