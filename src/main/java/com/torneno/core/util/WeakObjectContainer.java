package com.torneno.core.util;

import java.lang.ref.WeakReference;

/**
 * Holds an object without keeping it alive, for an object that refers to itself.
 */
public final class WeakObjectContainer<T> implements ObjectContainer<T> {

  private final WeakReference<T> reference;

  public WeakObjectContainer(T object) {
    this.reference = new WeakReference<>(object);
  }

  @Override
  public T get() {
    return reference.get();
  }
}
