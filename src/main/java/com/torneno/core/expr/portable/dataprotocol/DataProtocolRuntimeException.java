package com.torneno.core.expr.portable.dataprotocol;

/**
 * A read or write through a data protocol that the stored data or the key does not allow.
 */
public class DataProtocolRuntimeException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public DataProtocolRuntimeException(String message) {
    super(message);
  }

  public DataProtocolRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }
}
