/*
 * Describes lists of evaluation errors as one shared instance:
 * StorageExpressionRuntimeExceptionAtom handles each element, while this class recognises
 * ExpressionRuntimeException[] values and allocates arrays of them.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.exceptions.ExpressionRuntimeException;

/**
 * Singleton array storage whose elements are handled by StorageExpressionRuntimeExceptionAtom.
 */
@SuppressWarnings("serial")
public final class StorageExpressionRuntimeExceptionArray extends StorageArray<ExpressionRuntimeException> {
  private static final long serialVersionUID = 1L;

  private static final StorageExpressionRuntimeExceptionArray INSTANCE = new StorageExpressionRuntimeExceptionArray();

  private StorageExpressionRuntimeExceptionArray() {
  }

  public static StorageExpressionRuntimeExceptionArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageExpressionRuntimeExceptionAtom getComponentStorage() {
    return StorageExpressionRuntimeExceptionAtom.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return ExpressionRuntimeException[].class;
  }

  /**
   * Java array types are covariant, so arrays typed as a subclass of ExpressionRuntimeException
   * also match, while an Object[] that happens to hold errors does not.
   */
  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof ExpressionRuntimeException[];
  }

  @Override
  public ExpressionRuntimeException[][] newArray(int size) {
    return new ExpressionRuntimeException[size][];
  }
}
