/*
 * Stores a map of string keys to values that keep their own types, as a keys object plus a
 * parallel values array, and answers every write with a new instance instead of changing itself.
 * Reads turn a key into an index through a case-sensitive key lookup and then read the array. An
 * absent key gives Java null from get and getAtIndex, but the null-typed value from getValue and
 * getValueAtIndex. Writes go through the superclass's setAll and delete, which build their results
 * through create. The map can also be exported as a parameter array or as a map of typed values.
 */
package com.torneno.core.data;

import com.torneno.core.Data;
import com.torneno.core.expr.portable.AssertEquals;
import com.torneno.core.expr.portable.KeysConfig;
import com.torneno.core.expr.portable.KeysOptimized;
import com.torneno.core.expr.portable.PortableTypedValue;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.WithImmutabilityValidation;
import com.torneno.core.expr.portable.common.Session;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The storage of a map: string keys, each with a value that keeps its own type (unlike a
 * {@link Dictionary}, whose values are variants). Immutable; writes return a new map.
 */
public class ImmutableDictionary extends AbstractTalsatraMap<Value> implements Map<String, Value>,
    FieldAddressable, Nullable, CoreData, Cloneable, Serializable, AssertEquals {

  static final long serialVersionUID = 1L;

  public static final KeysConfig DEFAULT_KEY_CONFIG = Dictionary.DEFAULT_KEY_CONFIG;

  /**
   * One shared instance with zero keys and a zero-length values array, so that empty() and
   * emptyValue() do not allocate.
   */
  private static final ImmutableDictionary EMPTY = new ImmutableDictionary(new String[0], new Value[0]);

  public ImmutableDictionary(String[] keys, Value[] values) {
    // Keys built from a plain array use the same key configuration as Dictionary.
    this(KeysOptimized.of(keys, DEFAULT_KEY_CONFIG), values);
  }

  public ImmutableDictionary(KeysOptimized keys, Value[] values) {
    super(keys, values);
    // A null values array is accepted and skips the check; the read methods guard it with
    // isValuesNull. With 3 keys and 2 values, the constructor throws.
    if (values != null && this.keys.size() != values.length) {
      throw new IllegalArgumentException(
          "keys length (" + this.keys.size() + ") does not match values length (" + values.length + ")");
    }
  }

  public static ImmutableDictionary empty() {
    return EMPTY;
  }

  public static Value<ImmutableDictionary> emptyValue() {
    return Type.MAP.valueOf(EMPTY);
  }

  public static ImmutableDictionary of(KeysOptimized keys, Value[] values) {
    return new ImmutableDictionary(keys, values);
  }

  /** A map with the entries of the given map, in its iteration order. */
  public static ImmutableDictionary of(Map<String, ? extends Value> map) {
    // The arrays follow the map's iteration order, so a LinkedHashMap keeps its insertion order
    // and a HashMap gives no fixed order.
    String[] keys = new String[map.size()];
    Value[] values = new Value[map.size()];
    int i = 0;
    for (Map.Entry<String, ? extends Value> e : map.entrySet()) {
      keys[i] = e.getKey();
      values[i] = e.getValue();
      i++;
    }
    return new ImmutableDictionary(keys, values);
  }

  /** A map from alternating keys and values: key1, value1, key2, value2... */
  public static ImmutableDictionary of(Object... keysAndValues) {
    // An odd count has a key with no value; for example, 5 arguments throw here.
    if (keysAndValues.length % 2 != 0) {
      throw new IllegalArgumentException("Keys and values must come in pairs");
    }
    String[] keys = new String[keysAndValues.length / 2];
    Value[] values = new Value[keys.length];
    for (int i = 0; i < keys.length; i++) {
      // The casts throw ClassCastException when an even position is not a String or an odd
      // position is not a Value.
      keys[i] = (String) keysAndValues[2 * i];
      values[i] = (Value) keysAndValues[2 * i + 1];
    }
    return new ImmutableDictionary(keys, values);
  }

  @Override
  protected ImmutableDictionary create(Value[] values, String[] keys) {
    return new ImmutableDictionary(keys, values);
  }

  @Override
  protected Value runtimeValueOf(Value value) {
    return value;
  }

  @Override
  public Value get(Object key) {
    // A key that is not a String maps to -1, which getAtIndex turns into null rather than an
    // exception.
    int index = key instanceof String ? getIndex((String) key) : -1;
    return getAtIndex(index);
  }

  /** The value at the key, or the null value when the key is absent. */
  @Override
  public Value getValue(String key) {
    int index = getIndex(key);
    // This calls the int overload; an absent key and a stored null entry both end as the
    // null-typed value below.
    Value value = index >= 0 ? getValue(index) : null;
    return value == null ? Type.NULL.valueOf(null) : value;
  }

  @Override
  public Value getValue(String key, WithImmutabilityValidation withImmutabilityValidation) {
    return getValue(key);
  }

  @Override
  public Type getType(int index) {
    // Yields a null type for an out-of-range index, a missing values array or a null entry,
    // instead of throwing.
    Value value = index >= 0 && index < size() && !isValuesNull() ? getValue(index) : null;
    return value == null ? null : value.getType();
  }

  @Override
  public int getIndex(String key) {
    // The lookup is case-sensitive, so "Name" and "name" are different keys; an absent key gives
    // -1.
    return keys.getKeyIndexCaseSensitiveOr(key, -1);
  }

  @Override
  public Value getAtIndex(int index) {
    if (isValuesNull() || index < 0 || index >= size()) {
      return null;
    }
    return getValue(index);
  }

  @Override
  public Value getValueAtIndex(int index) {
    Value value = getAtIndex(index);
    return value == null ? Type.NULL.valueOf(null) : value;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getAtKey(String key) {
    // The cast is unchecked, so a wrong T fails only where the caller uses the result; an absent
    // key yields the null value's contents.
    return (T) getValue(key).getValue();
  }

  /** The dictionary with the key set to the value (added at the end when new). */
  public ImmutableDictionary set(String key, Value value) {
    // A single-entry form of setAll: an existing key is replaced in place, and a new key goes at
    // the end.
    return setAll(new String[] {key}, new Value[] {value});
  }

  @Override
  public ImmutableDictionary set(Session session, String key, Value value) {
    // The session is not used; this behaves the same as set(key, value).
    return setAll(new String[] {key}, new Value[] {value});
  }

  @Override
  public ImmutableDictionary set(Session session, int index, Value value) {
    return (ImmutableDictionary) setAll(new int[] {index}, new Value[] {value}, null);
  }

  @Override
  public ImmutableDictionary setAll(Session session, String[] keys, Value[] values) {
    return setAll(keys, values);
  }

  @Override
  public ImmutableDictionary setAll(Session session, int[] indices, Value[] values) {
    return (ImmutableDictionary) setAll(indices, values, null);
  }

  @Override
  public ImmutableDictionary setAll(String[] keys, Value[] values) {
    return (ImmutableDictionary) super.setAll(keys, values);
  }

  public ImmutableDictionary delete(String key) {
    // An absent key gives index -1, which is passed on to delete unchanged.
    int[] indices = new int[] {getIndex(key)};
    return (ImmutableDictionary) delete(this, indices);
  }

  @Override
  public Value getKeysAsValue() {
    return Type.LIST_OF_STRING.valueOf(getKeys());
  }

  public Object asParameter() {
    return asParameter(new Object[0]);
  }

  /** Keys, value type ids and values as parameters, followed by what a subclass adds. */
  protected Object asParameter(Object[] extra) {
    // Each of the three arrays has one slot per stored value. A null entry gets null in both the
    // type and the value array.
    int n = getValuesLength();
    Object[] vals = new Object[n];
    Long[] types = new Long[n];
    for (int i = 0; i < n; i++) {
      Value v = getValue(i);
      vals[i] = v == null ? null : v.asParameter();
      types[i] = v == null ? null : v.getType().getTypeId();
    }
    // Layout: keys, type ids, values, then the extras. Two entries and one extra give a result
    // array of length 4.
    Object[] result = new Object[3 + extra.length];
    result[0] = getKeys();
    result[1] = types;
    result[2] = vals;
    System.arraycopy(extra, 0, result, 3, extra.length);
    return result;
  }

  public Map<PortableTypedValue, PortableTypedValue> toTypedValueStorage() {
    return toTypedValueStorage(new LinkedHashMap<>());
  }

  /** Puts every entry with a key into the map as typed values, in key order. */
  protected Map<PortableTypedValue, PortableTypedValue> toTypedValueStorage(
      Map<PortableTypedValue, PortableTypedValue> map) {
    for (int i = 0; i < keys.size(); i++) {
      String key = keys.get(i);
      Value value = getValue(i);
      // Entries whose key or value is null are skipped, so the result can hold fewer entries than
      // the map.
      if (key != null && value != null) {
        map.put(Type.STRING.valueOf(key).toTypedValue(), value.toTypedValue());
      }
    }
    return map;
  }

  @Override
  public String toString(Session session) {
    return Data.toString(Type.MAP, this, session);
  }

  @Override
  protected Value[] newValuesArray(int size) {
    return new Value[size];
  }

  @Override
  protected Value[] getValues() {
    return values;
  }

  @Override
  protected boolean isValuesNull() {
    return values == null;
  }

  @Override
  protected int getValuesLength() {
    return values.length;
  }

  @Override
  protected Value getValue(int index) {
    return values[index];
  }
}
