package com.torneno.core.util;

/**
 * Holds a reference, strongly or weakly, behind one interface.
 */
public interface ObjectContainer<T> {

  T get();
}
