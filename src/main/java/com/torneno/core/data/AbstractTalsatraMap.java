/*
 * Provides the shared base for an immutable string-keyed map of Value objects, with keys in a
 * KeysOptimized list and values in a parallel array whose position i belongs to key i. Subclasses
 * supply storage access, key lookup and a create factory, while the base builds changed copies
 * through setAll and delete instead of mutating. The java.util.Map mutators all throw. The plain
 * and structural hash codes are computed lazily and cached, which relies on keys and values
 * staying unchanged after construction. Plain equality matches values by key through getIndex,
 * whereas structural equality, the assertion check and ordering walk keys and values position by
 * position.
 */
package com.torneno.core.data;

import com.torneno.core.expr.monitoring.IllegalStateMetric;
import com.torneno.core.expr.portable.AssertEquals;
import com.torneno.core.expr.portable.AssertionException;
import com.torneno.core.expr.portable.CaseSensitivity;
import com.torneno.core.expr.portable.KeysOptimized;
import com.torneno.core.expr.portable.OrderSensitivity;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Immutable Map implementation keyed by strings.
 */
public abstract class AbstractTalsatraMap<T extends Value> implements Map<String, T>, Nullable, Cloneable, Serializable, AssertEquals, Comparable<AbstractTalsatraMap<T>> {
  static final long serialVersionUID = 1L;
  private static final Logger LOG = LoggerFactory.getLogger(AbstractTalsatraMap.class);

  /**
   * Parallel to values: values[i] belongs to keys.get(i), and size() is taken from keys, so both
   * must have the same length.
   */
  protected final KeysOptimized keys;
  protected final T[] values;

  /**
   * Built on the first entrySet call and reused afterwards.
   */
  private Set<Entry<String, T>> entrySet;
  private int hashCode;
  private int structuralHashCode;
  /**
   * Separate flags are needed because 0 is a legitimate hash, for example the one computeHashCode
   * returns for a null map.
   */
  private boolean hashCodeComputed = false;
  private boolean structuralHashCodeComputed = false;

  /**
   * A null array counts as zero keys.
   */
  protected static int lengthOfKeys(final String[] inputKeys) {
    return inputKeys != null ? inputKeys.length : 0;
  }

  protected AbstractTalsatraMap(KeysOptimized keys, T[] values) {
    // A null keys argument becomes an empty KeysOptimized, so size() and lookups never see null;
    // values may still be null, which marks a null map.
    this.keys = keys == null ? KeysOptimized.of() : keys;
    this.values = values;
  }

  /**
   * The supplied hash is trusted and never recomputed; it must match what computeHashCode would
   * give, because checkEquality rejects maps whose hashes differ.
   */
  protected AbstractTalsatraMap(KeysOptimized keys, T[] values, int hashcode) {
    this.keys = keys == null ? KeysOptimized.of() : keys;
    this.values = values;
    this.hashCode = hashcode;
    this.hashCodeComputed = true;
  }

  protected T cloneValue(T value) {
    return value != null ? (T) value.clone() : null;
  }

  /**
   * Builds a fresh array sized by the key count, with each element passed through cloneValue;
   * returns null for a null map.
   */
  public T[] getFieldStorageValuesAsArray() {
    if (isValuesNull()) { return null; }
    int length = size();
    T[] ret = newValuesArray(length);
    for (int i = 0; i < length; i++) {
      ret[i] = cloneValue(getValue(i));
    }
    return ret;
  }

  public List<Value> getFieldsAsList() {
    if (isValuesNull()) { return null; }
    return EvaluationEnvironment.getThunk().newImmutableList(getFieldStorageValuesAsArray());
  }

  public String[] getKeys() {
    return this.keys.getKeys();
  }

  public String getFieldKey(int i) {
    return this.keys.get(i);
  }

  /**
   * Returns the KeysOptimized itself as the list, without making a copy.
   */
  public List<String> getFieldKeys() {
    return this.keys;
  }

  public KeysOptimized keys() {
    return this.keys;
  }

  public List<T> getFieldStorageValues() {
    return EvaluationEnvironment.getThunk().newImmutableList(getFieldStorageValuesAsArray());
  }

  @Override
  public boolean isNull() {
    // A map counts as null exactly when the subclass reports its values as null.
    return isValuesNull();
  }

  public abstract T getValueAtIndex(int index);

  public abstract <T> T getAtKey(final String key);

  public abstract int getIndex(String key);

  public abstract Type getType(int index);

  protected abstract T runtimeValueOf(Value value);

  protected abstract T[] getValues();

  protected abstract boolean isValuesNull();

  protected abstract int getValuesLength();

  protected abstract T[] newValuesArray(int size);

  protected abstract T getValue(int index);

  protected abstract AbstractTalsatraMap<T> create(T[] values, String[] keys);

  /**
   * A non-negative indices[i] overwrites that existing position, and a negative one appends
   * setValues[i] under setKeys[i]. For example, with map {a, b}, indices [1, -1], values [x, y]
   * and keys [b, c], the result is {a, b=x, c=y} with length 3.
   */
  protected AbstractTalsatraMap<T> setAll(final int[] indices, final Value[] setValues, final String[] setKeys) {
    if (indices == null) { throw new NullPointerException("indices"); }
    if (setValues == null) { throw new NullPointerException("setValues"); }
    if (indices.length != setValues.length) {
      throw new IllegalArgumentException("setKeys [" + indices.length + "] and setValues [" + setValues.length
          + "] must be same length");
    }

    int len = setValues.length;
    int numAdditional = 0;
    // This first pass counts the appends so the new arrays can be sized exactly once.
    for (int i = 0; i < len; i++) {
      if (indices[i] < 0) {
        numAdditional++;
      }
    }

    int existingLength = keys.size();
    int newLength = existingLength + numAdditional;

    String[] newKeys = new String[newLength];
    keys.copyInto(newKeys, 0);

    T[] newValues = newValuesArray(newLength);

    // Existing values are copied as they are; only the values being set pass through
    // runtimeValueOf.
    System.arraycopy(getValues(), 0, newValues, 0, existingLength);

    for (int i = 0; i < len; i++) {
      int index = indices[i];
      if (index >= 0) {
        newValues[index] = runtimeValueOf(setValues[i]);
      } else {
        // Keys are needed only for appends, so setKeys may be null when every index is
        // non-negative.
        if (setKeys == null) {
          throw new IllegalArgumentException("Cannot set value at unspecified index without specifying key");
        }
        // existingLength doubles as the next free slot, so appended entries keep their input
        // order.
        newValues[existingLength] = runtimeValueOf(setValues[i]);
        newKeys[existingLength] = setKeys[i];
        existingLength += 1;
      }
    }

    return create(newValues, newKeys);
  }

  /**
   * Each key is resolved through getIndex, and a negative result makes that entry an append. If a
   * key already in the map repeats in the input, the later value wins because the writes run in
   * order.
   */
  public AbstractTalsatraMap<T> setAll(final String[] inputKeys, final Value[] inputValues) {
    if (inputKeys == null) { throw new NullPointerException("keys"); }
    if (inputValues == null) { throw new NullPointerException("values"); }
    if (inputKeys.length != inputValues.length) {
      throw new IllegalArgumentException("keys [" + inputKeys.length + "] and values ["
          + inputValues.length + "] must be same length");
    }

    int[] indices = new int[inputKeys.length];
    for (int i = 0; i < indices.length; i++) {
      indices[i] = getIndex(inputKeys[i]);
    }

    return setAll(indices, inputValues, inputKeys);
  }

  /**
   * Returns a map without the entries at the given indices, or the input map if none are removed.
   */
  protected AbstractTalsatraMap<T> delete(AbstractTalsatraMap<T> inputFieldMap, int[] indices) {
    // The keys and values are read from inputFieldMap rather than from this map, but the result is
    // built through this map's create.
    KeysOptimized inputKeys = inputFieldMap.keys;
    // Copy keys and values from the prior value, sans those that were removed.
    int origLength = inputKeys.size();
    boolean[] remove = new boolean[origLength];
    // An index of -1 is skipped, and a repeated index marks the same slot only once. Any other
    // negative index, or one at or past the size, throws ArrayIndexOutOfBoundsException.
    for (int index : indices) {
      // If index == -1, then key wasn't found in in original map
      if (index != -1) {
        remove[index] = true;
      }
    }
    int numRemoved = 0;
    int newLength = 0;
    for (int i = 0; i < origLength; i++) {
      if (remove[i]) {
        numRemoved++;
      } else {
        newLength++;
      }
    }

    // When nothing is removed, the same instance is returned without copying.
    if (numRemoved == 0) {
      return inputFieldMap;
    }

    T[] newValues = newValuesArray(newLength);
    String[] newKeys = new String[newLength];

    // offset counts the removals seen so far, so a kept entry at i moves to i - offset. For
    // example, with 4 entries and index 1 removed, entries 2 and 3 land at 1 and 2.
    int offset = 0;
    for (int i = 0; i < origLength; i++) {
      if (remove[i]) {
        offset++;
      } else {
        newValues[i - offset] = inputFieldMap.getValue(i);
        newKeys[i - offset] = inputKeys.get(i);
      }
    }

    return create(newValues, newKeys);
  }

  protected static String[] keysOf(Value keysValue) {
    Type keyType = keysValue.getType();
    // Only the two string-list types are accepted, and their storage value is cast directly to
    // String[]; any other type throws.
    if (Type.LIST_OF_STRING.isType(keyType) || Type.LIST_OF_CHARSTRING.isType(keyType)) {
      return (String[]) keysValue.getValue();
    } else {
      throw new IllegalArgumentException("Cannot create ImmutableDictionary using " + keyType + " for keys");
    }
  }

  /* Implements java.util.Map */

  /**
   * Returns a copy of idl values from getFieldStorageValuesAsArray() You should be leveraging
   * getFieldStorageValuesAsArray to avoid unnecessary copy
   */
  @Override
  public Collection<T> values() {
    // Each call builds a new list of copies, so repeated calls repeat the copying.
    return EvaluationEnvironment.getThunk().newImmutableList(getFieldStorageValuesAsArray());
  }

  @Override
  public int size() {
    return keys.size();
  }

  @Override
  public boolean isEmpty() {
    return size() == 0;
  }

  public boolean isNotEmpty() {
    return !isEmpty();
  }

  @Override
  public KeysOptimized keySet() {
    return keys;
  }

  @Override
  public abstract T get(Object key);

  @Override
  public boolean containsKey(Object key) {
    if (!(key instanceof String)) {
      return false;
    }
    String keyStr = (String) key;
    // The key is found case-insensitively, and any non-String key gives false.
    return keys.getKeyIndexCaseInsensitiveOr(keyStr, -1) != -1;
  }

  @Override
  public boolean containsValue(Object value) {
    if (!(value instanceof Value)) {
      return false;
    }
    // A linear scan using the argument's equals, so the cost grows with size and only Value
    // arguments can match.
    for (int i = 0, len = size(); i < len; i++) {
      if (value.equals(getValue(i))) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final Set<Entry<String, T>> entrySet() {
    // The set is unmodifiable and backed by a LinkedHashSet, so iteration follows key order. Its
    // entries read values through getValueAtIndex at the time they are accessed.
    Set<Entry<String, T>> set = entrySet;
    if (set == null) {
      set = new LinkedHashSet<>();
      int length = size();
      for (int i = 0; i < length; i++) {
        set.add(new ImmutableEntry(this, i));
      }
      set = Collections.unmodifiableSet(set);
      entrySet = set;
    }
    return set;
  }

  @Override
  public final T put(String key, T value) {
    // All Map mutators throw, which keeps instances immutable; changed copies come from setAll and
    // delete.
    throw new UnsupportedOperationException("AbstractTalsatraMap doesn't support put method. Use set instead");
  }

  @Override
  public final void putAll(final Map<? extends String, ? extends T> map) {
    throw new UnsupportedOperationException("AbstractTalsatraMap doesn't support putAll method. Use set instead");
  }

  @Override
  public final T remove(Object key) {
    throw new UnsupportedOperationException("AbstractTalsatraMap doesn't support Map's remove method. Use delete instead");
  }

  @Override
  public final void clear() {
    throw new UnsupportedOperationException("AbstractTalsatraMap doesn't support Map's clear method. Use delete instead");
  }

  /* Java methods */

  @Override
  public String toString() {
    return toString(DefaultSession.getDefaultSession());
  }

  public abstract String toString(Session session);

  @SuppressWarnings("unchecked")
  @Override
  public AbstractTalsatraMap<T> clone() {
    // When cloning is disabled, the same instance is returned. Otherwise Object.clone makes a
    // shallow copy that shares keys, the values array and the cached hashes and entry set.
    if (!Value.isCloningEnabled()) {
      return this;
    }
    try {
      return (AbstractTalsatraMap<T>) super.clone();
    } catch (CloneNotSupportedException e) {
      // This can only happen if the class stopped implementing Cloneable.
      throw new InternalError("AbstractTalsatraMap must be cloneable");
    }
  }

  /** Sets the structural hash code and pre-computes the hash code to return for testing. */
  void setHashCodesForTesting(int structuralHashCode) {
    // cache the structural hashcode
    this.structuralHashCode = structuralHashCode;
    structuralHashCodeComputed = true;
    // set the basic hashCode to the structural hashcode
    this.hashCode = structuralHashCode;
    hashCodeComputed = true;
  }

  @Override
  public final int hashCode() {
    if (!hashCodeComputed) {
      hashCode = computeHashCode();
      hashCodeComputed = true;
    }
    return hashCode;
  }

  /**
   * Internal implementation used to compute hashCode on demand
   */
  protected int computeHashCode() {
    // XOR makes the hash independent of value order, and equal value hashes cancel out. For
    // example, keys hash K with value hashes 5 and 5 gives K ^ 5 ^ 5 = K.
    int hashVal = 0;
    try {
      if (this.values == null || isNull()) {
        return 0;
      }
      hashVal = this.keys.hashCode();
      for (int i = 0, len = getValuesLength(); i < len; i++) {
        T value = getValue(i);
        if (value != null) {
          hashVal = hashVal ^ value.hashCode();
        }
      }
    } catch (Exception e) {
      // On an exception the partial hashVal is returned, and hashCode() then caches it as final.
      EvaluationEnvironment.getExpressionsMonitor()
        .getIllegalStatesMetricsObserver()
        .observe(IllegalStateMetric.GENERIC_ILLEGAL_STATE, e,
          "Unexpected error in AbstractTalsatraMap.computeHashCode");
    }
    return hashVal;
  }

  public final int structuralHashCode() {
    if (!structuralHashCodeComputed) {
      structuralHashCode = computeStructuralHashCode();
      structuralHashCodeComputed = true;
    }
    return structuralHashCode;
  }

  /**
   * Internal implementation used to compute the structural hash code on demand; depends on key case
   * and order as well as on each value's structural hash code.
   */
  protected int computeStructuralHashCode() {
    // Starts from a key hash that depends on case and order. Folding each value with 31 * h + v
    // also makes value position matter, so values with structural hashes 1 then 2 give 961h + 33,
    // and 2 then 1 give 961h + 63.
    int hashVal = keys.caseOrderDependentHashCode();
    // For a null map only the keys contribute to the hash.
    if (this.values != null && !isNull()) {
      try {
        for (int i = 0, len = getValuesLength(); i < len; i++) {
          T value = getValue(i);
          hashVal = 31 * hashVal + (value == null ? 0 : value.structuralHashCode());
        }
      } catch (Exception e) {
        EvaluationEnvironment.getExpressionsMonitor()
          .getIllegalStatesMetricsObserver()
          .observe(IllegalStateMetric.GENERIC_ILLEGAL_STATE, e,
            "Unexpected error in AbstractTalsatraMap.computeStructuralHashCode");
      }
    }
    return hashVal;
  }

  /**
   * @return The additional hidden attributes of this map. Implemented by default as an empty
   *         ImmutableDictionary.
   */
  public ImmutableDictionary getHiddenAttributes() {
    return ImmutableDictionary.empty();
  }


  /**
   * Sums the weights of the non-null values; keys add nothing, and a null map weighs 0.
   */
  public long getMemoryWeight() {
    long totalWeight = 0L;

    if (!isValuesNull()) {
      for (Value value : getValues()) {
        if (value != null) {
          totalWeight += value.getMemoryWeight();
        }
      }
    }

    return totalWeight;
  }

  /**
   * True if obj is null or not of exactly the same class as this map.
   */
  private boolean isNotExactClassMatch(final Object obj) {
    // Requiring the exact class means a subclass instance never equals a parent-class instance,
    // which keeps equals symmetric.
    return obj == null || !this.getClass().equals(obj.getClass());
  }

  /**
   * A null argument equals this map only if this map is null; otherwise the argument must be of
   * exactly the same class.
   */
  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    try {
      if (obj == null) {
        // A null argument equals this map only when this map is itself null.
        return isNull();
      }
      // if they're not the exact same class type then they aren't equal
      if (isNotExactClassMatch(obj)) {
        return false;
      }
      // The cast holds because the class matched above; any exception is reported to the monitor
      // and yields false.
      return checkEquality((AbstractTalsatraMap<T>) obj);
    } catch (Exception e) {
      EvaluationEnvironment.getExpressionsMonitor()
        .getIllegalStatesMetricsObserver()
        .observe(IllegalStateMetric.GENERIC_ILLEGAL_STATE, e,
          "Unexpected error in AbstractTalsatraMap.equals");
    }
    return false;
  }

  /**
   * Subclasses will override to perform additional equality checks. This will ALWAYS be a map, so you
   * can cast it.
   */
  protected boolean checkEquality(AbstractTalsatraMap<T> afm) {
    // Comparing the cached hashes first rejects most unequal maps without walking the values.
    final int thisHash = hashCode(), thatHash = afm.hashCode();

    if (thisHash != thatHash) {
      return false;
    }

    // Two null maps both hash to 0, so they reach this point and compare equal.
    if (isNull()) {
      return afm.isNull();
    }

    if (!keys.equals(afm.keys)) {
      return false;
    }
    // Values are paired by key through afm.getIndex rather than by position.
    for (int i = 0, len = size(); i < len; i++) {
      String key = keys.get(i);
      int afmIndex = afm.getIndex(key);
      if (afmIndex < 0) {
        return false;
      }
      if (!equalsElement(getValue(i), afm.getValue(afmIndex))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Unlike equals, a null argument always gives false here.
   */
  public final boolean equalsStructurally(final Object obj) {
    if (obj == this) {
      return true;
    }
    try {
      if (isNotExactClassMatch(obj)) {
        return false;
      }
      return checkStructuralEquality((AbstractTalsatraMap<T>) obj);
    } catch (Exception e) {
      EvaluationEnvironment.getExpressionsMonitor()
        .getIllegalStatesMetricsObserver()
        .observe(IllegalStateMetric.GENERIC_ILLEGAL_STATE, e,
          "Unexpected error in AbstractTalsatraMap.equalsStructurally");
    }

    return false;
  }

  /**
   * Subclasses will override to perform additional equality checks. This will ALWAYS be a map, so you
   * can cast it.
   */
  protected boolean checkStructuralEquality(AbstractTalsatraMap<T> afm) {

    final int thisHash = structuralHashCode(), thatHash = afm.structuralHashCode();

    if (thisHash != thatHash) {
      return false;
    }
    // After the structural hashes, the keys must also agree in their case- and order-dependent
    // hash, in the key-sharing flag, and in case- and order-sensitive equality.
    if (keys.caseOrderDependentHashCode() != afm.keys.caseOrderDependentHashCode()) {
      return false;
    }
    if (keys.isKeySharingAllowed() != afm.keys.isKeySharingAllowed()) {
      return false;
    }
    if (!keys.equalsKeys(afm.keys, CaseSensitivity.CASE_SENSITIVE, OrderSensitivity.ORDER_SENSITIVE)) {
      return false;
    }

    if (isNull()) {
      return afm.isNull();
    }

    // The keys are already proven identical and in the same order, so values can be paired by
    // position; the same reference or two nulls count as a match.
    for (int i = 0, len = size(); i < len; i++) {
      Value value1 = getValue(i);
      Value value2 = afm.getValue(i);
      if (value1 == value2) {
        continue;
      }
      if (value1 == null || value2 == null) {
        return false;
      }
      if (!value1.equalsStructurally(value2)) {
        return false;
      }
    }
    return true;
  }

  protected boolean equalsElement(Value value1, Value value2) {
    // Subclasses may override this to loosen or tighten value comparison in checkEquality.
    return Objects.equals(value1, value2);
  }

  @SuppressWarnings("rawtypes")
  @Override
  public void assertEquals(Object expObj, final String name) {
    // A null expectation passes only when this map is null.
    if (expObj == null) {
      if (!isNull()) {
        throw new AssertionException(this, null, name, toString(), "null",
            "Expected AbstractTalsatraMap, but received null");
      }
      return;
    }
    if (isNotExactClassMatch(expObj)) {
      throw new AssertionException(this, expObj, name, toString(), "null",
          "Expected AbstractTalsatraMap, but received non-AbstractTalsatraMap (" + expObj.getClass() + ")");
    }
    AbstractTalsatraMap expAfm = (AbstractTalsatraMap) expObj;
    if (isNull()) {
      if (!expAfm.isNull()) {
        throw new AssertionException(this, expObj, name, toString(), expAfm.toString(),
            "Expected null AbstractTalsatraMap, but received non-null AbstractTalsatraMap");
      }
      return;
    }
    // When both value arrays are null the check passes without comparing any keys.
    if (values == null && expAfm.values == null) { return; }
    if (values == null) {
      throw new AssertionException(this, expObj, name, toString(), expAfm.toString(),
          "Expected null values, received non-null values");
    }
    if (expAfm.values == null) {
      throw new AssertionException(this, expObj, name, toString(), expAfm.toString(),
          "Expected non-null values, received null values");
    }

    int length = keys.size();
    // Both value arrays must have exactly this map's key count, or the assertion fails and reports
    // both lengths.
    if (values.length != length || expAfm.values.length != length) {
      throw new AssertionException(this, expObj, name, toString(), expAfm.toString(), "Expected fields length "
        + values.length + ", received fields length " + expAfm.values.length);
    }
    // Each of this map's keys must exist in the argument. Null must pair with null, and non-null
    // values are compared by storage value and declared type.
    for (int i = 0; i < length; ++i) {
      String keyName = keys.get(i);
      int actIdx = expAfm.getIndex(keyName);
      if (actIdx < 0) {
        throw new AssertionException(this, expObj, name, toString(), expAfm.toString(),
            "Expected key " + keyName + ", received no such key");
      }
      Value expV = getValue(i);
      Value actV = expAfm.getValue(actIdx);
      if (expV == null || actV == null) {
        if (expV != actV) {
          throw new AssertionException(this, expObj, name, toString(), expAfm.toString(),
              "Expected " + (expV == null ? "null" : "non-null") + " value for key " + keyName
                  + ", received " + (actV == null ? "null" : "non-null") + " value");
        }
        continue;
      }
      Object expVal = expV.getValue();
      Object actVal = actV.getValue();
      // The reported path nests the key, so name "m" and key "a" give "m.a".
      Value.assertEqualsStorageValues(name + "." + keyName, expVal, getType(i), actVal, expAfm.getType(actIdx));
    }
  }

  /**
   * A view of one position. The key and value are read through the enclosing map, so they track
   * that map rather than copying its contents.
   */
  private class ImmutableEntry implements Entry<String, T> {
    private final AbstractTalsatraMap<T> parent;
    private final int index;

    public ImmutableEntry(AbstractTalsatraMap<T> parent, int index) {
      this.parent = parent;
      this.index = index;
    }

    @Override
    public String getKey() {
      return keys.get(index);
    }

    @Override
    public T getValue() {
      return getValueAtIndex(index);
    }

    @Override
    public Value setValue(Value value) {
      throw new UnsupportedOperationException("Cannot mutate a value of ImmutableDictionary");
    }

    @Override
    public int hashCode() {
      // Using the index as the hash keeps entries distinct within one map's set.
      return this.index;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == null) {
        return false;
      }
      try {
        // Two entries are equal only when they share the same map instance and index; any other
        // object type raises ClassCastException, which gives false.
        ImmutableEntry entry = (ImmutableEntry) obj;
        if (this.index != entry.index) {
          return false;
        }
        return this.parent == entry.parent;
      } catch (ClassCastException e) {
        return false;
      }
    }
  }

  @Override
  public int compareTo(AbstractTalsatraMap<T> map) {
    // Equal maps give 0. Otherwise a map with fewer keys sorts first, so {a} comes before {a, b}.
    // After that, keys are compared case-sensitively one by one, then the values at the same
    // position.
    if (equals(map)) {
      return 0;
    } else {
      String[] fields1 = this.getKeys();
      String[] fields2 = map.getKeys();

      int compareLength = Integer.compare(fields1.length, fields2.length);
      if (compareLength != 0) {
        return compareLength;
      }

      for (int i = 0; i < fields1.length; i++) {
        int compareKeys = fields1[i].compareTo(fields2[i]);
        if (compareKeys != 0) {
          return compareKeys;
        }

        int comparisonResult = this.values[i].compareTo(map.values[i]);
        if (comparisonResult != 0) {
          return comparisonResult;
        }
      }

      // This point is reached only when every key and value compared as 0 even though equals
      // returned false, and the result is still 0.
      return 0;
    }
  }
}
