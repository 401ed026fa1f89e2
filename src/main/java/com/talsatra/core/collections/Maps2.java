package com.talsatra.core.collections;

import static com.google.common.base.Preconditions.checkNotNull;

import com.talsatra.core.collections.Iterables2.Function3;
import com.google.common.base.Function;
import com.google.common.base.Functions;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMap.Builder;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/** Utility methods that augment Google's {@link com.google.common.collect.Maps} class.
 */
public final class Maps2 {

  /**
   * The class holds only static helpers and is never instantiated.
   */
  private Maps2() {
  }

  /** Create a new {@link ImmutableMap} using a custom key {@link Function}.  The values of the map are the objects themselves.
   * @param obs the objects to wrap in a {@link ImmutableMap}.
   * @param keyFunc a function that returns a key for an object.  Overrides any custom key mechanism on the object.
   * @see #newImmutableMap(Iterable, Function, Function)
   */
  public static <T, K> ImmutableMap<K, T> newImmutableMap(Iterable<T> obs, Function<? super T, K> keyFunc) {
    return Maps2.newImmutableMap(obs, keyFunc, Functions.<T>identity());
  }

  /** Create a new {@link ImmutableMap} from an array using a custom key {@link Function}. The values of the map are the objects themselves.
   * @param obs the array of objects to wrap in an {@link ImmutableMap}.
   * @param keyFunc a function that returns a key for an object.  Overrides any custom key mechanism on the object.
   * @see #newImmutableMap(Iterable, Function, Function)
   */
  public static <T, K> ImmutableMap<K, T> newImmutableMap(T[] obs, Function<? super T, K> keyFunc) {
    return Maps2.newImmutableMap(Maps2.asList(obs), keyFunc, Functions.<T>identity());
  }

  /** Create a new {@link ImmutableMap} from an array using a custom key {@link Function} and custom value {@link Function}. 
   * @param obs an array of objects to wrap in an {@link ImmutableMap}.
   * @param keyFunc a function that returns a key for an object.  Overrides any custom key mechanism on the object.
   * @param valFunc a function that returns a value for an object.
   * @see #newImmutableMap(Iterable, Function, Function)
   */
  public static <T, K, V> ImmutableMap<K, V> newImmutableMap(T[] obs, Function<? super T, K> keyFunc, Function<? super T, V> valFunc) {
    return Maps2.newImmutableMap(Maps2.asList(obs), keyFunc, valFunc);
  }

  /** Create a new {@link ImmutableMap} using a custom key {@link Function} and custom value {@link Function}.  
   * Duplicate keys and null keys or values are rejected by the {@link ImmutableMap} builder.
   * A null iterable yields an empty map.
   * @param obs an iterable of objects to wrap in an {@link ImmutableMap}.
   * @param keyFunc a function that returns a key for an object.  Overrides any custom key mechanism on the object.
   * @param valFunc a function that returns a value for an object.
   * @see com.google.common.collect.Maps#uniqueIndex(Iterable, Function).  Conceptually {@link #newImmutableMap(Iterable, Function, Function)} differs
   * by returning an {@link com.google.common.collect.ImmutableMap} and allowing a custom value lookup function.
   */
  public static <T, K, V> ImmutableMap<K, V> newImmutableMap(Iterable<T> obs, Function<? super T, K> keyFunc, Function<? super T, V> valFunc) {
    // The functions are checked before a null iterable is replaced, so a null function fails even
    // when there is nothing to map.
    checkNotNull(keyFunc);
    checkNotNull(valFunc);

    // A null iterable becomes an empty list, so the loop runs zero times and the map comes back
    // empty.
    obs = MoreObjects.firstNonNull(obs, ImmutableList.<T>of());
    Builder<K, V> builder = ImmutableMap.builder();
    for (T ob : obs) {
      // Each object gets its key and then its value computed exactly once, in iteration order. A
      // null key or value throws at this put, while a duplicate key fails only at build().
      builder.put(keyFunc.apply(ob), valFunc.apply(ob));
    }
    return builder.build();
  }

  /** Create a {@link ImmutableMap} from an {@link Iterable} of {@link Entry}.
   * Duplicate keys and null keys or values are rejected by the {@link ImmutableMap} builder.
   * A null iterable yields an empty map.
   * @param entries the {@link Iterable} of {@link Entry} to put into an {@link ImmutableMap}
   */
  public static <K, V> ImmutableMap<K, V> immutableMapFromEntries(Iterable<Entry<K, V>> entries) {
    if (entries == null) {
      return ImmutableMap.of();
    } 
    Builder<K, V> builder = ImmutableMap.builder();
    for (Entry<K, V> entry : entries) {
      // Only the iterable itself may be null; a null entry inside it throws on getKey.
      builder.put(entry.getKey(), entry.getValue());
    }
    return builder.build();
  }

  /** Create a new {@link LinkedHashMap} using a custom key {@link Function}.  The values of the map are the objects themselves.
   * <b>If multiple objects are mapped to the same key, then the last object wins.</b>
   * @param obs the array of objects to wrap in a {@link LinkedHashMap}.
   * @param keyFunc a function that returns a key for an object.  Overrides any custom key mechanism on the object.
   */
  public static <T, K> LinkedHashMap<K, T> newLinkedHashMap(T[] obs, Function<? super T, K> keyFunc) {
    return Maps2.newLinkedHashMap(Maps2.asList(obs), keyFunc, Functions.<T>identity());
  }

  /** Create a new {@link LinkedHashMap} using a custom key  {@link Function} and a custom value {@link Function}.
   * <b>If multiple objects are mapped to the same key, then the last object wins.</b>
   * @param obs the array of objects to wrap in a {@link LinkedHashMap}.
   * @param keyFunc a function that returns a key for an object.  Overrides any custom key mechanism on the object.
   * @param valFunc a function that returns a value for an object.
   */
  public static <T, K, V> LinkedHashMap<K, V> newLinkedHashMap(T[] obs, Function<? super T, K> keyFunc, Function<? super T, V> valFunc) {
    return Maps2.newLinkedHashMap(Maps2.asList(obs), keyFunc, valFunc);
  }

  /** Create a new {@link LinkedHashMap} using a custom key {@link Function}.  The values of the map are the objects themselves.
   * <b>If multiple objects are mapped to the same key, then the last object wins.</b>
   * @param obs the objects to wrap in a {@link LinkedHashMap}.
   * @param keyFunc a function that returns a key for an object.  Overrides any custom key mechanism on the object.
   */
  public static <T, K> LinkedHashMap<K, T> newLinkedHashMap(Iterable<? extends T> obs, Function<? super T, K> keyFunc) {
    return Maps2.newLinkedHashMap(obs, keyFunc, Functions.<T>identity());
  }

  /** Create a new {@link LinkedHashMap} using a custom key {@link Function} and a custom value {@link Function}.
   * <b>If multiple objects are mapped to the same key, then the last object wins.</b>
   * A null iterable yields an empty map.
   * @param obs the objects to wrap in a {@link LinkedHashMap}.
   * @param keyFunc a function that returns a key for an object.  Overrides any custom key mechanism on the object.
   * @param valFunc a function that returns a value for an object.
   */
  public static <T, K, V> LinkedHashMap<K, V> newLinkedHashMap(Iterable<? extends T> obs, Function<? super T, K> keyFunc, Function<? super T, V> valFunc) {
    checkNotNull(keyFunc);
    checkNotNull(valFunc);

    obs = MoreObjects.firstNonNull(obs, ImmutableList.<T>of());
    LinkedHashMap<K, V> map = Maps.newLinkedHashMap();
    for (T ob : obs) {
      // A repeated key replaces its value but keeps the position of its first occurrence. For
      // example, objects keyed a, b, a give the order a, b, with the second a's value under a.
      map.put(keyFunc.apply(ob), valFunc.apply(ob));
    }
    return map;
  }

  /** Create a new {@link HashMap} using a custom key {@link Function}.  
   * <b>If multiple objects are mapped to the same key, then the last object wins.</b>
   * @param obs the objects to wrap in a {@link HashMap}.
   * @param keyFunc a function that returns a key for an object.  Overrides any custom key mechanism on the object.
   */
  public static <T, K> HashMap<K, T> newHashMap(T[] obs, Function<? super T, K> keyFunc) {
    return newHashMap(asList(obs), keyFunc, Functions.<T>identity());
  }

  /** Create a new {@link HashMap} using a custom key {@link Function} and a custom value {@link Function}.
   * <b>If multiple objects are mapped to the same key, then the last object wins.</b>
   * @param obs the array of objects to wrap in a {@link HashMap}.
   * @param keyFunc a function that returns a key for an object.  Overrides any custom key mechanism on the object.
   * @param valFunc a function that returns a value for an object.
   */
  public static <T, K, V> HashMap<K, V> newHashMap(T[] obs, Function<? super T, K> keyFunc, Function<? super T, V> valFunc) {
    return newHashMap(asList(obs), keyFunc, valFunc);
  }

  /** Create a new {@link HashMap} using a custom key {@link Function}.  The values of the map are the objects themselves.
   * <b>If multiple objects are mapped to the same key, then the last object wins.</b>
   * @param obs the objects to wrap in a {@link HashMap}.
   * @param keyFunc a function that returns a key for an object.  Overrides any custom key mechanism on the object.
   */
  public static <T, K> HashMap<K, T> newHashMap(Iterable<? extends T> obs, Function<? super T, K> keyFunc) {
    return Maps2.newHashMap(obs, keyFunc, Functions.<T>identity());
  }

  /** Create a new {@link HashMap} using a custom key {@link Function} and a custom value {@link Function}.
   * <b>If multiple objects are mapped to the same key, then the last object wins.</b>
   * A null iterable yields an empty map.
   * @param obs the objects to wrap in a {@link HashMap}.
   * @param keyFunc a function that returns a key for an object.  Overrides any custom key mechanism on the object.
   * @param valFunc a function that returns a value for an object.
   */
  public static <T, K, V> HashMap<K, V> newHashMap(Iterable<? extends T> obs, Function<? super T, K> keyFunc, Function<? super T, V> valFunc) {
    checkNotNull(keyFunc);
    checkNotNull(valFunc);

    obs = MoreObjects.firstNonNull(obs, ImmutableList.<T>of());
    HashMap<K, V> map = Maps.newHashMap();
    for (T ob : obs) {
      // Unlike the ImmutableMap variants, a HashMap stores null keys and null values as they are.
      map.put(keyFunc.apply(ob), valFunc.apply(ob));
    }
    return map;
  }

  /** Merges two {@link Map}s key by key into an {@link ImmutableMap}.  Rules are as follows:
  * <ol>
  *   <li>For every key of the first Map, the merger gets the key, its value and the second Map's value for that key.</li>
  *   <li>For keys only in the second Map with a non-null value, the merger gets the key, null and that value.</li>
  *   <li>If the merger function returns a null value, it will be removed from the result.</li>
  * </ol>
  * A null Map is treated as empty.
  */
  public static <TKey, A, B, R> Map<TKey,R> merge(Map<TKey,A> ma, Map<TKey,B> mb, Function3<? super TKey,? super A,? super B,R> merger) {
    checkNotNull(merger);
    ma = MoreObjects.firstNonNull(ma, ImmutableMap.<TKey,A>of());
    mb = MoreObjects.firstNonNull(mb, ImmutableMap.<TKey,B>of());
    
    // The result iterates ma's keys first, in ma's order, then the keys found only in mb.
    Builder<TKey, R> result = ImmutableMap.builder();
    for (Entry<TKey, A> entry : ma.entrySet()) {
      TKey key = entry.getKey();
      A value = entry.getValue();
  
      // mb.get returns null both for a missing key and for a key mapped to null, so the merger
      // cannot tell them apart; keys of ma whose value is null still reach the merger.
      R merged = merger.apply(key, value, mb.get(key));
      // A null result drops the key, since the ImmutableMap builder would reject a null value.
      if (merged != null) {
        result.put(key, merged);
      }
    }
    for (Entry<TKey, B> entry : mb.entrySet()) {
      TKey key = entry.getKey();
      B bValue = entry.getValue();
      // Keys also in ma were already handled by the first loop, and skipping them keeps the
      // builder from seeing a key twice, which build() would reject. Null values of keys found
      // only in mb never reach the merger.
      if (bValue != null && !ma.containsKey(key)) {
        R merged = merger.apply(key, null, bValue);
        if (merged != null) {
          result.put(key, merged);
        }
      }
    }
    return result.build();
  }

  /** Returns the values of {@link #merge(Map, Map, Function3)} for the two {@link Map}s.
   */
  public static <TKey, A, B, R> Iterable<R> mergeValues(Map<TKey,A> ma, Map<TKey,B> mb, Function3<? super TKey,? super A,? super B,R> merger) {
    checkNotNull(merger);
    // The values come in the same order as the entries of the merged map.
    return Maps2.merge(ma, mb, merger).values();
  }

  private static <T> List<T> asList(T[] o) {
    // A null array becomes an empty list. Null elements inside the array are passed on to the key
    // and value functions.
    return o == null ? ImmutableList.<T>of() : Arrays.asList(o);
  }

  /**
   * The returned function reads the entry's value, so a null entry throws NullPointerException.
   */
  public static <TKey, TValue> Function<Entry<TKey, TValue>, TValue> asValue() {
    return new Function<Map.Entry<TKey,TValue>, TValue>() {
      @Override
      public TValue apply(final Entry<TKey, TValue> entry) {
        return entry.getValue();
      }
    };
  }
}
