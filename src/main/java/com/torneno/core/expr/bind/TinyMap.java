/*
 * Keeps a small map in two parallel arrays, the key and its value at the same index, with size
 * counting the used slots at the front. Lookup, put and remove all go through one linear search by
 * equals, so a null key is allowed and cost grows with the number of entries. The entry set is a
 * live view: its iterator reads the arrays directly, each entry's setValue writes back, and the
 * iterator's remove shifts later entries down, so insertion order is kept throughout.
 */
package com.torneno.core.expr.bind;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

/**
 * A map for the few entries of one scope's bindings (often a single one): entries are kept in
 * arrays in insertion order and found by a linear search.
 */
public class TinyMap<K, V> extends AbstractMap<K, V> implements Serializable {

  private static final long serialVersionUID = 1L;

  private Object[] keys;
  private Object[] values;
  private int size;

  public TinyMap() {
    // Room for two entries at first; the capacity is never zero, so the doubling in put always
    // grows it.
    keys = new Object[2];
    values = new Object[2];
  }

  public TinyMap(K key, V value) {
    this();
    put(key, value);
  }

  private int indexOf(Object key) {
    for (int i = 0; i < size; i++) {
      // Objects.equals matches a null key to a null key; keys are unique, so the first match is
      // the only one.
      if (Objects.equals(keys[i], key)) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public int size() {
    return size;
  }

  @Override
  public boolean containsKey(Object key) {
    return indexOf(key) >= 0;
  }

  @Override
  @SuppressWarnings("unchecked")
  public V get(Object key) {
    int i = indexOf(key);
    return i < 0 ? null : (V) values[i];
  }

  @Override
  @SuppressWarnings("unchecked")
  public V put(K key, V value) {
    int i = indexOf(key);
    if (i >= 0) {
      V old = (V) values[i];
      values[i] = value;
      return old;
    }
    // Full arrays double before the new entry is added: 2 slots, then 4, then 8.
    if (size == keys.length) {
      keys = Arrays.copyOf(keys, size * 2);
      values = Arrays.copyOf(values, size * 2);
    }
    keys[size] = key;
    values[size] = value;
    size++;
    return null;
  }

  @Override
  @SuppressWarnings("unchecked")
  public V remove(Object key) {
    int i = indexOf(key);
    if (i < 0) {
      return null;
    }
    V old = (V) values[i];
    removeAt(i);
    return old;
  }

  /**
   * Moves the entries after i down one place to keep insertion order, then nulls the freed last
   * slot so it holds no reference; removing index 0 of 3 entries copies 2 of them.
   */
  private void removeAt(int i) {
    System.arraycopy(keys, i + 1, keys, i, size - i - 1);
    System.arraycopy(values, i + 1, values, i, size - i - 1);
    size--;
    keys[size] = null;
    values[size] = null;
  }

  @Override
  public void clear() {
    // Only the used slots hold references; the arrays keep their grown length.
    Arrays.fill(keys, 0, size, null);
    Arrays.fill(values, 0, size, null);
    size = 0;
  }

  @Override
  public Set<Entry<K, V>> entrySet() {
    return new AbstractSet<Entry<K, V>>() {
      @Override
      public Iterator<Entry<K, V>> iterator() {
        return new Iterator<Entry<K, V>>() {
          private int next;
          private int last = -1;

          @Override
          public boolean hasNext() {
            return next < size;
          }

          @Override
          @SuppressWarnings("unchecked")
          public Entry<K, V> next() {
            if (next >= size) {
              throw new NoSuchElementException();
            }
            last = next++;
            final int index = last;
            // Each entry remembers its array index, and setValue updates both the array and the
            // entry's own copy.
            return new SimpleEntry<K, V>((K) keys[index], (V) values[index]) {
              private static final long serialVersionUID = 1L;

              @Override
              public V setValue(V value) {
                values[index] = value;
                return super.setValue(value);
              }
            };
          }

          @Override
          public void remove() {
            if (last < 0) {
              throw new IllegalStateException();
            }
            removeAt(last);
            // After removing at last, the following entry has moved into that slot, so next steps
            // back to it; resetting last makes a second remove without next() fail.
            next = last;
            last = -1;
          }
        };
      }

      @Override
      public int size() {
        return size;
      }
    };
  }
}
