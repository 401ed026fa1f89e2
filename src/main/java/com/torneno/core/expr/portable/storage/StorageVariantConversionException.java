package com.torneno.core.expr.portable.storage;

/**
 * A variant's typed value storage that is not a typed value.
 */
public class StorageVariantConversionException extends StorageConversionException {
  private static final long serialVersionUID = 1L;

  public StorageVariantConversionException(String message) {
    super(message);
  }
}
