package com.torneno.core.util;

/**
 * Holds an object and keeps it alive.
 */
public final class StrongObjectContainer<T> implements ObjectContainer<T> {

  private final T object;

  public StrongObjectContainer(T object) {
    this.object = object;
  }

  @Override
  public T get() {
    return object;
  }
}
