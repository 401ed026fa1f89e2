package com.torneno.core.expr.portable.storage;

/**
 * A stored value that cannot be converted to or from its typed value storage form.
 */
public class StorageConversionException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public StorageConversionException(String message) {
    super(message);
  }

  public StorageConversionException(String message, Throwable cause) {
    super(message, cause);
  }
}
