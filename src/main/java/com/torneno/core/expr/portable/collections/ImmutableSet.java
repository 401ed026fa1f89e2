package com.torneno.core.expr.portable.collections;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A set that cannot change after it is made, iterating in the order its elements were given.
 */
public final class ImmutableSet<E> extends AbstractSet<E> {
  private final Set<E> elements;

  private ImmutableSet(Set<E> elements) {
    this.elements = Collections.unmodifiableSet(elements);
  }

  /**
   * The set of the array's elements; repeats are kept once.
   */
  public static <E> ImmutableSet<E> ofArray(E[] elements) {
    return new ImmutableSet<>(new LinkedHashSet<>(Arrays.asList(elements)));
  }

  @Override
  public boolean contains(Object o) {
    return elements.contains(o);
  }

  @Override
  public Iterator<E> iterator() {
    return elements.iterator();
  }

  @Override
  public int size() {
    return elements.size();
  }
}
