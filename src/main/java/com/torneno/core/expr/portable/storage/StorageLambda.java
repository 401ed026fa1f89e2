/*
 * Keeps lambda values as LambdaEvaluable objects with a plain Java null. Unlike the keyword and
 * locale text storages it leaves isImmutable to the base class, and it reports any non-null value
 * as containing only lambdas. Memory weight and byte output both come from the value's text form.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.LambdaEvaluable;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of lambdas: functions passed as values (Java-only).
 */
public final class StorageLambda extends StorageNullableAtom<LambdaEvaluable> {
  private static final long serialVersionUID = 1L;
  private static final StorageLambda INSTANCE = new StorageLambda();
  /**
   * Shared by every zero-length request, so empty arrays are not allocated again; having no slots,
   * it cannot be changed.
   */
  static final LambdaEvaluable[] EMPTY_ARRAY = {};

  private StorageLambda() {
  }

  public static StorageLambda getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageLambdaArray getArrayStorage() {
    return StorageLambdaArray.getInstance();
  }

  @Override
  public Class<LambdaEvaluable> getStorageClass() {
    return LambdaEvaluable.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof LambdaEvaluable;
  }

  @Override
  public LambdaEvaluable[] newArray(int size) {
    return size != 0 ? new LambdaEvaluable[size] : EMPTY_ARRAY;
  }

  @Override
  public long getMemoryWeight(LambdaEvaluable value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<LambdaEvaluable> type, LambdaEvaluable value) {
    // String.valueOf writes the text "null" for a null value instead of throwing.
    out.writeString(String.valueOf(value));
  }

  @Override
  public boolean containsOnlyLambdas(LambdaEvaluable value) {
    // A null holds no lambda and gives false; any non-null value is itself a single lambda and
    // gives true.
    return value != null;
  }
}
