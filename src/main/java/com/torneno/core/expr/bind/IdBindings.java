package com.torneno.core.expr.bind;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.UndeclaredExceptionFactory;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.tree.Select;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * The variables of one scope, keyed by id. A name written without a domain is also found under the
 * scope's default domain. A value may be stored as a {@link Future} (a definition still being
 * evaluated); reading it waits for the value.
 */
public abstract class IdBindings<V> implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Map<Id, V> map;
  private final Domain defaultDomain;
  /** Whether query parameters bound here are kept as lists. */
  private final boolean wrapQueryParamsAsList;

  protected IdBindings() {
    this(null, null);
  }

  protected IdBindings(boolean wrapQueryParamsAsList) {
    this.map = new HashMap<>();
    this.defaultDomain = null;
    this.wrapQueryParamsAsList = wrapQueryParamsAsList;
  }

  protected IdBindings(Map<Id, V> map, Domain defaultDomain) {
    this.map = map != null ? map : new HashMap<>();
    this.defaultDomain = defaultDomain;
    this.wrapQueryParamsAsList = false;
  }

  /** Turns an arbitrary object into a bound value. */
  public abstract V valueOf(Object val);

  /** The part at the indices of the value bound to the key, or null. */
  public abstract V getValueAtIndices(Object key, boolean traverseParents, Select.SelectIndex[] indices,
      Session session, boolean throwIfNotCoherent);

  public Map<Id, V> getMap() {
    return map;
  }

  public Domain getDefaultDomain() {
    return defaultDomain;
  }

  /** Keys are ids, or strings parsed as ids. */
  protected Id checkKey(Object key) {
    if (key instanceof Id) {
      return (Id) key;
    }
    if (key instanceof String) {
      return new Id((String) key);
    }
    throw new IllegalArgumentException("Invalid binding key: " + key);
  }

  /**
   * The key the value of the given one is stored under here: the key itself, or for a name without
   * a domain, the name in this scope's or the context's default domain. Null when not bound here.
   */
  public Id getBoundKey(Id key, Domain contextDefaultDomain) {
    if (map.containsKey(key)) {
      return key;
    }
    if (key != null && key.isDefaultDomain()) {
      Domain d = defaultDomain != null ? defaultDomain : contextDefaultDomain;
      if (d != null) {
        Id withDomain = new Id(key, d);
        if (map.containsKey(withDomain)) {
          return withDomain;
        }
      }
    }
    return null;
  }

  public V get(Object key) {
    return getLocal(key, false);
  }

  public V get(String key) {
    return getLocal(key, false);
  }

  public V get(Id key, boolean traverseParents) {
    return getLocal(key, traverseParents);
  }

  /** The value bound to the key in this scope, waiting for it if it is still being evaluated. */
  protected V getLocal(Object key, boolean traverseParents) {
    Id id = checkKey(key);
    Id bound = getBoundKey(id, null);
    return bound == null ? null : resolve(map.get(bound));
  }

  @SuppressWarnings("unchecked")
  private V resolve(Object stored) {
    if (stored instanceof Future) {
      try {
        return (V) ((Future<?>) stored).get();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        throw new IllegalStateException("Interrupted while waiting for a binding", e);
      } catch (ExecutionException e) {
        throw UndeclaredExceptionFactory.throwPending(e.getCause());
      }
    }
    return (V) stored;
  }

  public V getOrDefault(Id key, V defaultValue) {
    V value = get(key);
    return value != null ? value : defaultValue;
  }

  public void set(Id key, V value) {
    map.put(checkKey(key), value);
  }

  public void set(String key, V value) {
    set(new Id(key), value);
  }

  public void set(Domain domain, String name, V value) {
    set(new Id(domain, name), value);
  }

  /** Binds the key unless it is bound here already, even to null. */
  public void setIfAbsent(Id key, V value) {
    if (!map.containsKey(key)) {
      set(key, value);
    }
  }

  public V put(Id key, V value) {
    return map.put(checkKey(key), value);
  }

  /** Replaces the value of a key bound here; returns the old value, or null when it was not bound. */
  public V replace(Id key, V value) {
    return map.containsKey(key) ? map.put(key, value) : null;
  }

  public V remove(Id key) {
    return map.remove(key);
  }

  public void removeWithoutReturningResult(Id key) {
    map.remove(key);
  }

  /** Whether the key, with the default domain applied, is bound here. */
  public boolean containsKey(Id key) {
    return getBoundKey(key, null) != null;
  }

  /** Whether exactly this key is bound here. */
  public boolean internallyContainsKey(Id key) {
    return map.containsKey(key);
  }

  public void putAll(IdBindings<V> other) {
    map.putAll(other.getMap());
  }

  public Set<Map.Entry<Id, V>> entrySet() {
    return map.entrySet();
  }

  /** The values bound here (not in parents), backed by the bindings. */
  public java.util.Collection<V> values() {
    return getMap().values();
  }

  public int size() {
    return map.size();
  }

  public void clear() {
    map.clear();
  }

  @Override
  public String toString() {
    return map.toString();
  }
}
