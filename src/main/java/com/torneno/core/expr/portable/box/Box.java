package com.torneno.core.expr.portable.box;

import java.util.NoSuchElementException;

/**
 * The answer of a data protocol lookup: either empty (nothing stored under the key), or holding a
 * stored value, which may itself be null.
 */
public final class Box<T> {
  private static final Box<?> EMPTY = new Box<>(false, null);
  private static final Box<?> NULL = new Box<>(true, null);

  private final boolean present;
  private final T value;

  private Box(boolean present, T value) {
    this.present = present;
    this.value = value;
  }

  @SuppressWarnings("unchecked")
  public static <T> Box<T> of(T value) {
    return value == null ? (Box<T>) NULL : new Box<>(true, value);
  }

  @SuppressWarnings("unchecked")
  public static <T> Box<T> empty() {
    return (Box<T>) EMPTY;
  }

  /**
   * True when nothing is stored.
   */
  public boolean isEmpty() {
    return !present;
  }

  /**
   * True when a null is stored.
   */
  public boolean isNull() {
    return present && value == null;
  }

  public boolean isNullOrEmpty() {
    return value == null;
  }

  /**
   * The stored value, possibly null. Fails on an empty box.
   */
  public T open() {
    if (!present) {
      throw new NoSuchElementException("Empty box");
    }
    return value;
  }

  /**
   * The stored value. Fails on an empty box or a stored null.
   */
  public T openNonNullable() {
    if (value == null) {
      throw new NoSuchElementException(present ? "Box holds null" : "Empty box");
    }
    return value;
  }

  /**
   * The stored value, or the fallback when the box is empty or holds null. The caller names the
   * class it reads the value as.
   */
  @SuppressWarnings("unchecked")
  public <U> U openOrElse(U fallback) {
    return value != null ? (U) value : fallback;
  }

  @Override
  public String toString() {
    return present ? "Box[" + value + "]" : "Box[]";
  }
}
