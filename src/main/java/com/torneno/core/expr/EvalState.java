/*
 * Keeps an unmodifiable map from keys to values and casts on read to the key's type. Every write
 * copies the map into a HashMap, changes the copy, then wraps it through of, which gives back
 * EMPTY when the copy is empty. No entry ever holds null, because put removes the key and the map
 * form of modify strips null values. So an empty Optional from get always means the key is absent.
 * Equality and hash go by map contents only, so states built by different steps compare equal.
 */
package com.torneno.core.expr;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Immutable state attached to an {@link EvalPath}. Every change returns a new instance, or this one
 * when nothing changed. Storing null removes a key.
 */
public final class EvalState implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Shared empty state; of returns this same instance whenever a change leaves no entries.
   */
  public static final EvalState EMPTY = new EvalState(Collections.emptyMap());

  /**
   * Key of a state entry. Keys made by {@link #generateKey} are distinct objects; keys made by
   * {@link #generateNameKey} are equal when their names are, so a state set by name can be read by name.
   */
  public static final class Key<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String name;
    private final boolean byName;

    private Key(String name, boolean byName) {
      this.name = name;
      this.byName = byName;
    }

    public String getName() {
      return name;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      // Generated keys equal only themselves, and a name key never equals a generated key, even
      // one with the same name.
      return byName && o instanceof Key && ((Key<?>) o).byName && name.equals(((Key<?>) o).name);
    }

    @Override
    public int hashCode() {
      // Identity hashing for generated keys matches their identity equality; name keys hash by
      // name so equal keys meet in one bucket.
      return byName ? name.hashCode() : System.identityHashCode(this);
    }

    @Override
    public String toString() {
      return name;
    }
  }

  public static <T> Key<T> generateKey(String description) {
    return new Key<>(description, false);
  }

  public static <T> Key<T> generateNameKey(String name) {
    return new Key<>(name, true);
  }

  private final Map<Key<?>, Object> state;

  private EvalState(Map<Key<?>, Object> state) {
    this.state = state;
  }

  private static EvalState of(Map<Key<?>, Object> map) {
    // Emptied results collapse to EMPTY, so removing the last key gives a state that is == EMPTY.
    return map.isEmpty() ? EMPTY : new EvalState(Collections.unmodifiableMap(map));
  }

  @SuppressWarnings("unchecked")
  public <T> Optional<T> get(Key<T> key) {
    return Optional.ofNullable((T) state.get(key));
  }

  @SuppressWarnings("unchecked")
  public <T> T getOrNull(Key<T> key) {
    return (T) state.get(key);
  }

  public boolean checkFlag(Key<Boolean> key) {
    return Boolean.TRUE.equals(state.get(key));
  }

  public EvalState setFlag(Key<Boolean> key) {
    return put(key, Boolean.TRUE);
  }

  public <T> EvalState put(Key<T> key, T value) {
    Object old = state.get(key);
    // Returns this when nothing would change. For example, with k bound to "a", put(k, "a")
    // returns this, and put(k, null) with k absent also returns this because old is null and
    // containsKey is false.
    if (Objects.equals(old, value) && (value != null || !state.containsKey(key))) {
      return this;
    }
    Map<Key<?>, Object> copy = new HashMap<>(state);
    if (value == null) {
      copy.remove(key);
    } else {
      copy.put(key, value);
    }
    return of(copy);
  }

  public EvalState remove(Key<?>... keys) {
    // The copy is made only when a key is actually present, so removing absent keys allocates
    // nothing and returns this.
    Map<Key<?>, Object> copy = null;
    for (Key<?> key : keys) {
      if (state.containsKey(key)) {
        if (copy == null) {
          copy = new HashMap<>(state);
        }
        copy.remove(key);
      }
    }
    return copy == null ? this : of(copy);
  }

  public EvalState modify(Consumer<Map<Key<?>, Object>> modifier) {
    Map<Key<?>, Object> copy = new HashMap<>(state);
    modifier.accept(copy);
    // The consumer may have stored nulls; dropping them keeps the no-null rule, and comparing with
    // state returns this when the consumer made no net change.
    copy.values().removeIf(Objects::isNull);
    return copy.equals(state) ? this : of(copy);
  }

  public <T> EvalState modify(Key<T> key, Function<T, T> fn) {
    return put(key, fn.apply(getOrNull(key)));
  }

  public <T> EvalState modify(Key<T> key, T defaultValue, Function<T, T> fn) {
    T current = getOrNull(key);
    // The default is used only when the key is absent; a null result from fn removes the key.
    return put(key, fn.apply(current == null ? defaultValue : current));
  }

  /** Takes the given keys' entries (or their absence) from other. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public EvalState copy(EvalState other, Key<?>... keys) {
    EvalState result = this;
    for (Key key : keys) {
      // An absent key in other reads as null, so put removes it here too.
      result = result.put(key, other.getOrNull(key));
    }
    return result;
  }

  public int size() {
    return state.size();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof EvalState && state.equals(((EvalState) o).state);
  }

  @Override
  public int hashCode() {
    return state.hashCode();
  }

  @Override
  public String toString() {
    return state.toString();
  }
}
