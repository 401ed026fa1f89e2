package com.torneno.core.data;

/**
 * Stored data that can stand for the null of its type.
 */
public interface Nullable {

  boolean isNull();
}
