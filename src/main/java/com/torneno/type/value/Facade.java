package com.torneno.type.value;

/**
 * Uniform access to the parts of a value: the elements of a list, the entries of a dictionary,
 * the fields of a record.
 *
 * @param <T> the form values are given and returned in
 */
public interface Facade<T> {
  /** The number of elements, entries or fields. */
  int count();

  /** A facade on the element at the given index of a list. */
  Facade<T> nth(int index);

  /** Sets the dictionary entry or record field with the given name. */
  Facade<T> set(String key, T value);

  /** The value this facade is on. */
  T wrapped();
}
