/*
 * Wraps a ConcurrentHashMap and replaces null keys and values with a private sentinel on the way
 * in, turning it back into null on the way out. Each read and write goes through mask and unmask,
 * so the backing map never holds a null. The entry set is a live view: its iterator walks the
 * backing map, and both iterator removal and an entry's setValue write through to it.
 */
package com.torneno.core.expr;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A thread-safe map that, unlike ConcurrentHashMap, accepts null keys and null values (a null
 * value is kept, so a cached miss can be told apart from an absent entry with containsKey).
 */
public class ConcurrentHashMapSupportingNull<K, V> extends AbstractMap<K, V> {
  /**
   * A fresh private object, so no caller's key or value can ever be equal to it.
   */
  private static final Object NULL = new Object();

  private final ConcurrentHashMap<Object, Object> map = new ConcurrentHashMap<>();

  private static Object mask(Object o) {
    return o == null ? NULL : o;
  }

  @SuppressWarnings("unchecked")
  private static <T> T unmask(Object o) {
    return o == NULL ? null : (T) o;
  }

  @Override
  public V get(Object key) {
    // A missing key and a key stored with a null value both return null here; containsKey tells
    // them apart.
    return unmask(map.get(mask(key)));
  }

  @Override
  public boolean containsKey(Object key) {
    return map.containsKey(mask(key));
  }

  @Override
  public V put(K key, V value) {
    return unmask(map.put(mask(key), mask(value)));
  }

  @Override
  public V remove(Object key) {
    return unmask(map.remove(mask(key)));
  }

  @Override
  public void clear() {
    map.clear();
  }

  @Override
  public int size() {
    return map.size();
  }

  @Override
  public Set<Entry<K, V>> entrySet() {
    return new AbstractSet<Entry<K, V>>() {
      @Override
      public Iterator<Entry<K, V>> iterator() {
        Iterator<Map.Entry<Object, Object>> it = map.entrySet().iterator();
        return new Iterator<Entry<K, V>>() {
          @Override
          public boolean hasNext() {
            return it.hasNext();
          }

          @Override
          public Entry<K, V> next() {
            Map.Entry<Object, Object> e = it.next();
            return new SimpleEntry<K, V>(ConcurrentHashMapSupportingNull.<K>unmask(e.getKey()),
                ConcurrentHashMapSupportingNull.<V>unmask(e.getValue())) {
              private static final long serialVersionUID = 1L;

              @Override
              public V setValue(V value) {
                // Writes the masked value under the still-masked backing key, then updates this
                // entry copy so that getValue agrees.
                map.put(e.getKey(), mask(value));
                return super.setValue(value);
              }
            };
          }

          @Override
          public void remove() {
            it.remove();
          }
        };
      }

      @Override
      public int size() {
        return map.size();
      }
    };
  }
}
