/*
 * List storage for counters, held as AtomicInteger[] values. Its single shared instance names
 * StorageAtomicInteger as the element storage, and that storage names this one as its array
 * storage.
 */
package com.torneno.core.expr.portable.storage;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Singleton array storage whose elements are handled by StorageAtomicInteger.
 */
@SuppressWarnings("serial")
public final class StorageAtomicIntegerArray extends StorageArray<AtomicInteger> {
  private static final long serialVersionUID = 1L;

  private static final StorageAtomicIntegerArray INSTANCE = new StorageAtomicIntegerArray();

  private StorageAtomicIntegerArray() {
  }

  public static StorageAtomicIntegerArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageAtomicInteger getComponentStorage() {
    return StorageAtomicInteger.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return AtomicInteger[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof AtomicInteger[];
  }

  /**
   * Outer array for a list of counter lists; slots start null until each is filled with an
   * AtomicInteger[].
   */
  @Override
  public AtomicInteger[][] newArray(int size) {
    return new AtomicInteger[size][];
  }
}
