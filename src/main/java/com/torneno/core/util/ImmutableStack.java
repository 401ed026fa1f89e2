package com.torneno.core.util;

import java.io.Serializable;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A persistent stack: pushing and popping make new stacks that share their tail with the old one.
 * Iteration runs from the top down.
 */
public final class ImmutableStack<T> implements Iterable<T>, Serializable {

  private static final long serialVersionUID = 1L;

  private final T top;
  private final ImmutableStack<T> rest;
  private final int size;

  private ImmutableStack(T top, ImmutableStack<T> rest) {
    this.top = top;
    this.rest = rest;
    this.size = rest == null ? 1 : rest.size + 1;
  }

  /** The stack with value on top; a null stack counts as empty. */
  public static <T> ImmutableStack<T> append(ImmutableStack<T> stack, T value) {
    return new ImmutableStack<>(value, stack);
  }

  /**
   * As {@link #append(ImmutableStack, Object)}, for a stack read from an untyped map (null or an
   * ImmutableStack; anything else throws ClassCastException).
   */
  @SuppressWarnings("unchecked")
  public static <T> ImmutableStack<T> append(Object stack, T value) {
    return new ImmutableStack<>(value, (ImmutableStack<T>) stack);
  }

  /** A stack with bottom at the bottom, then the elements pushed in order: the last one on top. */
  @SafeVarargs
  public static <T> ImmutableStack<T> of(T bottom, T... elements) {
    ImmutableStack<T> stack = new ImmutableStack<>(bottom, null);
    for (T element : elements) {
      stack = new ImmutableStack<>(element, stack);
    }
    return stack;
  }

  public T peek() {
    return top;
  }

  /** The stack below the top; null once the last element is popped. */
  public ImmutableStack<T> pop() {
    return rest;
  }

  public int size() {
    return size;
  }

  @Override
  public Iterator<T> iterator() {
    return new Iterator<T>() {
      private ImmutableStack<T> next = ImmutableStack.this;

      @Override
      public boolean hasNext() {
        return next != null;
      }

      @Override
      public T next() {
        if (next == null) {
          throw new NoSuchElementException();
        }
        T value = next.top;
        next = next.rest;
        return value;
      }
    };
  }
}
