/*
 * Treats evaluation errors as nullable atoms: one shared instance recognises
 * ExpressionRuntimeException values, hands lists to StorageExpressionRuntimeExceptionArray, and
 * weighs and writes each error through its text form.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of evaluation errors kept as values (Java-only).
 */
public final class StorageExpressionRuntimeExceptionAtom extends StorageNullableAtom<ExpressionRuntimeException> {
  private static final long serialVersionUID = 1L;
  private static final StorageExpressionRuntimeExceptionAtom INSTANCE = new StorageExpressionRuntimeExceptionAtom();
  /**
   * Shared by newArray for every zero-length request; an empty array has no slots, so sharing it
   * cannot leak writes between callers.
   */
  static final ExpressionRuntimeException[] EMPTY_ARRAY = {};

  private StorageExpressionRuntimeExceptionAtom() {
  }

  public static StorageExpressionRuntimeExceptionAtom getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageExpressionRuntimeExceptionArray getArrayStorage() {
    return StorageExpressionRuntimeExceptionArray.getInstance();
  }

  @Override
  public Class<ExpressionRuntimeException> getStorageClass() {
    return ExpressionRuntimeException.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof ExpressionRuntimeException;
  }

  @Override
  public ExpressionRuntimeException[] newArray(int size) {
    return size != 0 ? new ExpressionRuntimeException[size] : EMPTY_ARRAY;
  }

  @Override
  public long getMemoryWeight(ExpressionRuntimeException value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  /**
   * Writes the text form only, so the exception's class and stack trace are not part of the bytes;
   * a null value goes through String.valueOf and is written as the text null.
   */
  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<ExpressionRuntimeException> type, ExpressionRuntimeException value) {
    out.writeString(String.valueOf(value));
  }

  @Override
  public boolean isEvaluationErrorType() {
    return true;
  }
}
