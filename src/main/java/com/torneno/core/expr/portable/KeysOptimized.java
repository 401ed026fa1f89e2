/*
 * Stores the keys in an array and builds two hash indexes when constructed: one by exact string
 * and one by lowercased form, each keeping the first position found. Lookups go through these
 * indexes. addKey, addAllKeys and deleteKey return plain arrays from which the caller builds a new
 * instance. equalsKeys compares two key sets under the chosen case and order rules. No keys with
 * the default config gives the shared empty instance.
 */
package com.torneno.core.expr.portable;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.RandomAccess;
import java.util.Set;
import java.util.Spliterator;
import java.util.Spliterators;

/**
 * The ordered, duplicate-free keys of a dictionary, map or record type, with index lookups by exact
 * and by case-insensitive match. It is both a list (keys by position) and a set (no repeats). Instances are immutable; the methods that add or delete keys give
 * new key arrays. Where several keys differ only in case, the case-insensitive lookup finds the
 * first.
 */
public final class KeysOptimized extends AbstractList<String> implements Set<String>, RandomAccess {
  /**
   * The default allows the empty key, makes keys case-sensitive and leaves sharing enabled.
   */
  private static final KeysConfig DEFAULT_CONFIG = new KeysConfig(KeysConfig.KeysConfigAttr.CASE_SENSITIVE,
      KeysConfig.KeysConfigAttr.ALLOW_EMPTY);
  private static final KeysOptimized EMPTY = new KeysOptimized(new String[0], DEFAULT_CONFIG);

  private final String[] keys;
  private final KeysConfig config;
  private final Map<String, Integer> exactIndex;
  private final Map<String, Integer> foldedIndex;

  private KeysOptimized(String[] keys, KeysConfig config) {
    this.keys = keys;
    this.config = config;
    // A capacity of twice the key count keeps each map under its load factor while it is filled.
    this.exactIndex = new HashMap<>(keys.length * 2);
    this.foldedIndex = new HashMap<>(keys.length * 2);
    for (int i = 0; i < keys.length; i++) {
      String key = keys[i];
      // The position in the message is one-based, so a null third key reports position 3.
      if (key == null || (key.isEmpty() && !config.isEmptyAllowed())) {
        throw new IllegalArgumentException("Invalid key at position " + (i + 1) + ": " + (key == null ? "null" : "empty"));
      }
      // putIfAbsent returns the earlier index when a key repeats, and that is how exact duplicates
      // are caught. Keys that differ only in case are both accepted.
      if (exactIndex.putIfAbsent(key, i) != null) {
        throw new IllegalArgumentException("Duplicate key: " + key);
      }
      // Only the first key for each lowercased form is kept. For keys "Name" then "NAME", both
      // fold to "name", which maps to 0.
      foldedIndex.putIfAbsent(fold(key), i);
    }
  }

  public static KeysOptimized of() {
    return EMPTY;
  }

  public static KeysOptimized of(String... keys) {
    return of(keys, DEFAULT_CONFIG);
  }

  public static KeysOptimized of(String[] keys, KeysConfig config) {
    // The array is cloned so that later changes by the caller cannot alter the keys or put them
    // out of step with the indexes. An empty array with any other config gets a new instance, so
    // that config is kept.
    return keys.length == 0 && DEFAULT_CONFIG.equals(config) ? EMPTY : new KeysOptimized(keys.clone(), config);
  }

  public static KeysOptimized of(List<String> keys) {
    return of(keys, DEFAULT_CONFIG);
  }

  public static KeysOptimized of(List<String> keys, KeysConfig config) {
    return of(keys.toArray(new String[0]), config);
  }

  private static String fold(String key) {
    // Locale.ROOT keeps folding the same whatever the default locale is.
    return key.toLowerCase(Locale.ROOT);
  }

  public KeysConfig getKeysConfig() {
    return config;
  }

  public boolean isKeySharingAllowed() {
    return config.isKeySharingAllowed();
  }

  @Override
  public int size() {
    return keys.length;
  }

  public String get(int i) {
    return keys[i];
  }

  /**
   * A copy of the keys in order.
   */
  public String[] getKeys() {
    return keys.clone();
  }

  public void copyInto(String[] target, int offset) {
    System.arraycopy(keys, 0, target, offset, keys.length);
  }

  @Override
  public boolean contains(Object key) {
    // Membership is tested by exact string whatever the config says.
    return key instanceof String && exactIndex.containsKey(key);
  }

  public int indexOf(String key) {
    return getKeyIndexCaseSensitiveOr(key, -1);
  }

  public Integer getKeyIndexCaseSensitive(String key) {
    return key == null ? null : exactIndex.get(key);
  }

  public int getKeyIndexCaseSensitiveOr(String key, int fallback) {
    Integer i = getKeyIndexCaseSensitive(key);
    return i == null ? fallback : i;
  }

  /**
   * The exact match if there is one, otherwise the first key equal to it ignoring case.
   */
  public Integer getKeyIndexCaseInsensitive(String key) {
    if (key == null) {
      return null;
    }
    Integer i = exactIndex.get(key);
    // For keys ["id", "Name"], "Name" is found in exactIndex at 1. "NAME" misses there, folds to
    // "name" and is also found at 1.
    return i != null ? i : foldedIndex.get(fold(key));
  }

  public int getKeyIndexCaseInsensitiveOr(String key, int fallback) {
    Integer i = getKeyIndexCaseInsensitive(key);
    return i == null ? fallback : i;
  }

  public int[] getKeyIndicesCaseInsensitiveOr(String[] keysToFind, int fallback) {
    int[] indices = new int[keysToFind.length];
    for (int i = 0; i < keysToFind.length; i++) {
      // A null key, or one with no match, gets the fallback at its position.
      indices[i] = getKeyIndexCaseInsensitiveOr(keysToFind[i], fallback);
    }
    return indices;
  }

  /**
   * The keys with the given key appended.
   */
  public String[] addKey(String key) {
    // Duplicates are not checked here. Building a KeysOptimized from the result is what rejects
    // them.
    String[] added = Arrays.copyOf(keys, keys.length + 1);
    added[keys.length] = key;
    return added;
  }

  public String[] addAllKeys(String[] more) {
    String[] added = Arrays.copyOf(keys, keys.length + more.length);
    System.arraycopy(more, 0, added, keys.length, more.length);
    return added;
  }

  /**
   * The keys without the key at the index.
   */
  public String[] deleteKey(int index) {
    // An index outside 0 to size-1 throws. For [a, b, c] and index 1, the two copies give [a] and
    // then [c], which makes [a, c].
    String[] left = new String[keys.length - 1];
    System.arraycopy(keys, 0, left, 0, index);
    System.arraycopy(keys, index + 1, left, index, keys.length - index - 1);
    return left;
  }

  public boolean equalsKeys(KeysOptimized other, CaseSensitivity caseSensitivity, OrderSensitivity orderSensitivity) {
    if (other == this) {
      return true;
    }
    // Key lists of different lengths never match in any mode.
    if (other == null || other.keys.length != keys.length) {
      return false;
    }
    boolean exact = caseSensitivity == CaseSensitivity.CASE_SENSITIVE;
    Map<String, Integer> unmatched = new HashMap<>();
    // In case-insensitive, order-free mode, the folded keys of the other set are counted first,
    // and then each key of this set takes one from its count. A count below zero means this set
    // has more of that key. For [A, b] against [B, a], the counts a=1 and b=1 both drop to 0, so
    // the sets are equal.
    if (!exact && orderSensitivity != OrderSensitivity.ORDER_SENSITIVE) {
      for (String key : other.keys) {
        unmatched.merge(fold(key), 1, Integer::sum);
      }
    }
    for (int i = 0; i < keys.length; i++) {
      if (orderSensitivity == OrderSensitivity.ORDER_SENSITIVE) {
        // In order-sensitive mode the keys are compared position by position.
        if (exact ? !keys[i].equals(other.keys[i]) : !keys[i].equalsIgnoreCase(other.keys[i])) {
          return false;
        }
      } else if (exact ? other.getKeyIndexCaseSensitive(keys[i]) == null : unmatched.merge(fold(keys[i]), -1, Integer::sum) < 0) {
        return false;
      }
    }
    return true;
  }

  /**
   * A hash of the keys that depends on their case and order.
   */
  public int caseOrderDependentHashCode() {
    // This hash matches equalsKeys only in the case- and order-sensitive mode. In the other modes,
    // keys that equalsKeys calls equal can hash differently.
    return Arrays.hashCode(keys);
  }

  @Override
  public Iterator<String> iterator() {
    return new Iterator<String>() {
      // The iterator reads the array directly. It does not override remove, so it inherits
      // Iterator's default remove.
      private int next;

      @Override
      public boolean hasNext() {
        return next < keys.length;
      }

      @Override
      public String next() {
        if (next >= keys.length) {
          throw new NoSuchElementException();
        }
        return keys[next++];
      }
    };
  }

  @Override
  public Object[] toArray() {
    return keys.clone();
  }

  @Override
  public Spliterator<String> spliterator() {
    // The declared characteristics hold because the keys are unique and the array is never changed
    // after construction.
    return Spliterators.spliterator(this, Spliterator.ORDERED | Spliterator.DISTINCT | Spliterator.IMMUTABLE);
  }
}
