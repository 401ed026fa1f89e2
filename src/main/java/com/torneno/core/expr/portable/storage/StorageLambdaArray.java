/*
 * Array storage for lambdas: a value is a LambdaEvaluable[], while element handling goes to
 * StorageLambda through getComponentStorage, the storage whose getArrayStorage returns this
 * instance.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.LambdaEvaluable;

/**
 * Singleton array storage whose elements are handled by StorageLambda.
 */
@SuppressWarnings("serial")
public final class StorageLambdaArray extends StorageArray<LambdaEvaluable> {
  private static final long serialVersionUID = 1L;

  private static final StorageLambdaArray INSTANCE = new StorageLambdaArray();

  private StorageLambdaArray() {
  }

  public static StorageLambdaArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageLambda getComponentStorage() {
    return StorageLambda.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return LambdaEvaluable[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    // The runtime array type is checked, so an Object[] that happens to hold only lambdas does not
    // match.
    return obj instanceof LambdaEvaluable[];
  }

  @Override
  public LambdaEvaluable[][] newArray(int size) {
    // Slots start as null; a size of zero still allocates, unlike the element storage's shared
    // empty array.
    return new LambdaEvaluable[size][];
  }
}
