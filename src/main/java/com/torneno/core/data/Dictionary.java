/*
 * Holds an ordered map from string keys to Variant values and adapts it to several calling styles.
 * The many constructors turn keys (arrays, lists, list values, parameter tuples) into a
 * KeysOptimized with a chosen KeysConfig. They turn values (Value arrays, one list value, Object
 * or primitive arrays) into a Variant array whose length must match the keys. Lookups go through
 * case-sensitive getIndex and then getAtValidIndex, which passes the stored Variant through
 * cloneValue. Updates and deletes are handed to the superclass, which builds results through
 * create. The contents can also be exported as a parameter tuple or as a map of typed values.
 */
package com.torneno.core.data;

import com.torneno.core.API;
import com.torneno.core.Data;
import com.torneno.core.expr.portable.AssertEquals;
import com.torneno.core.expr.portable.KeysConfig;
import com.torneno.core.expr.portable.KeysOptimized;
import com.torneno.core.expr.portable.PortableTypedValue;
import com.torneno.core.expr.portable.Thunk;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.WithImmutabilityValidation;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.type.CoreTypeLong;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;
import com.torneno.type.TalsatraTypeLong;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Dictionary extends AbstractTalsatraMap<Variant> implements Map<String, Variant>, FieldAddressable<Variant>, Nullable, CoreData,
    Cloneable, Serializable, AssertEquals {
  private static final Logger LOG = LoggerFactory.getLogger(Dictionary.class);

  /**
   * Serialization version of the stored form.
   */
  static final long serialVersionUID = 2;

  /**
   * Lazily built wrappers around EMPTY and EMPTY_LIST; empty() and emptyList() fill them on first
   * call and return the same instance afterwards.
   */
  private static Value<Dictionary> emptyValue = null;
  private static Value<Dictionary[]> emptyListValue = null;

  /**
   * Used by most constructors and by create: keys are case sensitive and empty keys are allowed.
   */
  public static final KeysConfig DEFAULT_KEY_CONFIG = new KeysConfig(KeysConfig.KeysConfigAttr.CASE_SENSITIVE,
      KeysConfig.KeysConfigAttr.ALLOW_EMPTY);

  /**
   * Same as the default config plus DISABLE_SHARING; used by createForSyncState and by the
   * keysOrNull overload when isVersionedEntity is false.
   */
  public static final KeysConfig SYNC_STATE_DICTIONARY_KEY_CONFIG = new KeysConfig(KeysConfig.KeysConfigAttr.CASE_SENSITIVE,
      KeysConfig.KeysConfigAttr.ALLOW_EMPTY, KeysConfig.KeysConfigAttr.DISABLE_SHARING);

  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", "Dictionary");
  public final static String LOCAL_PART = "Dictionary";

  /**
   * Zero keys and zero values, so it passes the key/value length check in
   * variantArrayOfValueArray.
   */
  public static final Dictionary EMPTY = new Dictionary(new String[0], new com.torneno.core.expr.portable.Value[0]);
  public static final Dictionary[] EMPTY_LIST = new Dictionary[0];

  /**
   * Keys go through toStringArray and then the String[]/Value[] constructor, so null keys end in
   * the NullPointerException from keysNotNull.
   */
  @Deprecated
  public Dictionary(Object[] keys, Value[] values) {
    this(toStringArray(keys), values);
  }

  /**
   * Values come first so this signature stays apart from the public String[]/Variant[] one; create
   * uses it, and it does no length check.
   */
  private Dictionary(Variant[] values, String[] keys) {
    super(KeysOptimized.of(keys, DEFAULT_KEY_CONFIG), values);
  }

  /**
   * Keys must not be null, and each non-null Value is wrapped in a Variant; a key/value count
   * mismatch throws IllegalArgumentException.
   */
  public Dictionary(String[] keys, Value[] values) {
    super(keysNotNull(keys), variantArrayOfValueArray(lengthOfKeys(keys), values));
  }

  /**
   * The number of values must equal keys.size(), which variantArrayOfValueArray checks.
   */
  public Dictionary(KeysOptimized keys, Value[] values) {
    super(keys, variantArrayOfValueArray(keys.size(), values));
  }

  public Dictionary(KeysOptimized keys, Variant[] values) {
    super(keys, values);
    // The check runs after the super call because Java requires super first; the message reads the
    // size from the stored keys.
    if (keys.size() != values.length) {
      throw new IllegalArgumentException("keys length (" + this.keys.size() + ") does not match values length (" + values.length + ")");
    }
  }

  public Dictionary(Value keysAsValue, Value valuesListValue, Session session) {
    // The keys list value is turned into a String[] by keysOf, and the values come from one list
    // value or one scalar.
    this(keysOf(keysAsValue, session), valuesListValue);
  }

  public Dictionary(String[] keys, Value valuesListValue) {
    // Null keys give an empty key set, so only an empty or scalar value source fits.
    super(keysOrNull(keys), valuesFromListOfValues(lengthOfKeys(keys), valuesListValue));
  }

  public Dictionary(Object[] params) throws InvalidTypeException {
    // The tuple is {keys, key type ids, values}; a null tuple gives empty keys and a null values
    // array.
    super(keysFromTuple(params), variantArrayOf(params != null ? params[2] : null));
  }

  @SuppressWarnings("rawtypes")
  @Deprecated
  public Dictionary(Object[] keys, Type[] unused, Object values) {
    // The Type array is ignored; keys are stringified and values converted by variantArrayOf.
    this(toStringArray(keys), values);
  }

  public Dictionary(String[] keys, Object values) {
    // Ends in the KeysOptimized/Variant[] constructor, so the number of converted values must
    // equal the number of keys.
    this(keysOrNull(keys), variantArrayOf(values));
  }

  public Dictionary(String[] keys, Object values, boolean isVersionedEntity) {
    // With isVersionedEntity true the keys use DEFAULT_KEY_CONFIG; with false they use
    // SYNC_STATE_DICTIONARY_KEY_CONFIG.
    this(keysOrNull(keys, isVersionedEntity), variantArrayOf(values));
  }

  public Dictionary(String[] keys, Variant[] values) {
    this(keysOrNull(keys), values);
  }

  public Dictionary(String[] keys, Variant[] values, boolean isVersionedEntity) {
    this(keysOrNull(keys, isVersionedEntity), values);
  }

  public Dictionary(List<String> keys, Object values) {
    // List keys get the same null handling as array keys: null yields an empty key set.
    this(keysOrNull(keys), variantArrayOf(values));
  }

  public Dictionary(String[] keys, Integer[] unused, Object values) throws InvalidTypeException {
    // The Integer array is ignored; the call routes through the deprecated Object[]/Type[]
    // overload.
    this((Object[]) toStringArray(keys), (Type[]) null, values);
  }

  public Dictionary(String[] keys, Long[] unused, Object values) throws InvalidTypeException {
    // The Long array is ignored.
    this(keys, values);
  }

  @Deprecated
  public Dictionary(Object[] keys, Integer[] unused, Object values) throws InvalidTypeException {
    this(toStringArray(keys), values);
  }

  @Deprecated
  public Dictionary(Object[] keys, Long[] unused, Object values) throws InvalidTypeException {
    this(toStringArray(keys), values);
  }

  @Override
  protected Dictionary create(Variant[] values, String[] keys) {
    return new Dictionary(values, keys);
  }

  public static Dictionary createForSyncState(String[] keys, Value[] values) {
    // Keys are built with sharing disabled; values are checked and wrapped like in the other
    // Value[] constructors.
    return new Dictionary(KeysOptimized.of(keys, SYNC_STATE_DICTIONARY_KEY_CONFIG), values);
  }

  public static Dictionary of(@SuppressWarnings("rawtypes") Map map, Session session) {
    // Uses DEFAULT_KEY_CONFIG.
    return of(map, session, DEFAULT_KEY_CONFIG);
  }

  public static Dictionary of(@SuppressWarnings("rawtypes") Map map, Session session, KeysConfig keysConfig) {
    // A null map throws at once, before any arrays are allocated.
    if (map == null) {
      throw new NullPointerException("Null Map for Dictionary");
    }
    @SuppressWarnings("unchecked")
    Set<Map.Entry<?, ?>> es = map.entrySet();
    // Both arrays are sized from the entry count, and the map's iteration order becomes the key
    // order.
    int len = es.size();
    String[] keys = new String[len];
    Variant[] values = new Variant[len];
    int index = 0;
    for (Map.Entry<?, ?> e : es) {
      Object keyValue = e.getKey();
      Object valueValue = e.getValue();
      Value keyVal = Value.valueOf(keyValue);
      Variant v = new Variant(Value.valueOf(session, valueValue));
      // The key's wrapped value must be a String, or this cast throws ClassCastException.
      String key = (String) keyVal.getValue();
      keys[index] = key;
      Variant staticTypedVariant = Type.VARIANT.castStorage(v, session);
      // preserve the static type of the variant type on this Dictionary
      values[index] = staticTypedVariant;
      index++;
    }

    //No need to clone Keys or Values when creating Dictionary
    return new Dictionary(KeysOptimized.of(keys, keysConfig), values);
  }

  public static com.torneno.core.expr.portable.Value<Dictionary> empty() {
    // Built once from EMPTY and shared by every later caller.
    if (emptyValue == null) {
      emptyValue = Type.DICTIONARY.valueOf(EMPTY);
    }
    return emptyValue;
  }

  public static com.torneno.core.expr.portable.Value<Dictionary[]> emptyList() {
    // Built once from EMPTY_LIST and shared by every later caller.
    if (emptyListValue == null) {
      emptyListValue = Type.LIST_OF_DICTIONARY.valueOf(EMPTY_LIST);
    }
    return emptyListValue;
  }

  private static Variant[] variantArrayOfValueArray(int size, final Value[] values) {
    final Variant[] variants = new Variant[size];
    // Checks the lengths before the loop, so extra or missing values throw
    // IllegalArgumentException rather than an index error; for example, 2 keys and 3 values give
    // "Cannot create dictionary with 2 keys and 3 values".
    checkKeysValueLength(size, values.length);
    for (int i = 0; i < size; i++) {
      Value value = values[i];
      // A null Value stays a null slot rather than a Variant that holds null.
      variants[i] = value != null ? new Variant(value) : null;
    }
    return variants;
  }

  private static Variant[] valuesFromListOfValues(int size, Value valuesList) {

    // A list value supplies one element per key, while any other value is copied into every slot.
    Type type = valuesList.getType();

    final Variant[] variants = new Variant[size];
    if (type.isListType()) {
      final Type componentType = type.typeOf();
      Object rawListObject = valuesList.getValue();
      // A null list counts as empty, so it only fits a dictionary with zero keys.
      if (null == rawListObject) {
        rawListObject = new Object[0];
      }
      if (rawListObject instanceof Object[]) {
        // List-of-variant elements are already Variants and are cast directly; other lists have
        // each element wrapped with the list's component type.
        final boolean isListOfVariant = Type.LIST_OF_VARIANT.equals(type);
        Object[] objArray = (Object[]) rawListObject;
        checkKeysValueLength(size, objArray.length);
        for (int i = 0; i < size; i++) {
          variants[i] = isListOfVariant ? (Variant) objArray[i] : new Variant(componentType.valueOf(objArray[i]));
        }
      } else if (rawListObject instanceof int[]) {
        int[] intArray = (int[]) rawListObject;
        checkKeysValueLength(size, intArray.length);
        for (int i = 0; i < size; i++) {
          variants[i] = new Variant(componentType.valueOf(intArray[i]));
        }
      } else if (rawListObject instanceof double[]) {
        double[] doubleArray = (double[]) rawListObject;
        checkKeysValueLength(size, doubleArray.length);
        for (int i = 0; i < size; i++) {
          variants[i] = new Variant(componentType.valueOf(doubleArray[i]));
        }
      } else {
        throw new RuntimeException("Unexpected type of dictionary values: " + rawListObject.getClass());
      }
    } else {
      // Example: 3 keys with a scalar 5 give three Variants, each around its own clone of 5; if
      // the scalar is itself a Variant, the clone is used as is.
      final boolean isVariant = Type.VARIANT.equals(type);
      for (int i = 0; i < size; i++) {
        variants[i] = isVariant ? (Variant) valuesList.clone() : new Variant(valuesList.clone());
      }
    }

    return variants;
  }

  private static KeysOptimized keysOrNull(String[] keys) {
    // Null keys give the empty key set from the no-argument of().
    return keys == null ? KeysOptimized.of() : KeysOptimized.of(keys, DEFAULT_KEY_CONFIG);
  }

  private static KeysOptimized keysOrNull(String[] keys, boolean isVersionedEntity) {
    if (isVersionedEntity) {
      return keysOrNull(keys);
    }
    // Null keys become an empty array here so that the sync-state config is still applied.
    return keys == null ? KeysOptimized.of(new String[0], SYNC_STATE_DICTIONARY_KEY_CONFIG)
        : KeysOptimized.of(keys, SYNC_STATE_DICTIONARY_KEY_CONFIG);
  }

  private static KeysOptimized keysOrNull(List<String> keys) {
    return keys == null ? KeysOptimized.of() : KeysOptimized.of(keys, DEFAULT_KEY_CONFIG);
  }

  private static KeysOptimized keysNotNull(String[] keys) {
    if (keys == null) {
      throw new NullPointerException("Cannot create dictionary with null indices");
    }
    return KeysOptimized.of(keys, DEFAULT_KEY_CONFIG);
  }

  private static KeysOptimized keysFromTuple(Object[] keysAndTypes) {
    // A null tuple gives empty keys, which matches the null values array that the tuple
    // constructor then passes.
    if (keysAndTypes == null) {
      return KeysOptimized.of();
    }
    if (keysAndTypes.length != 3) {
      throw new IllegalArgumentException("Cannot declare Dictionary with other than 3 parameters");
    }

    // Element 0 holds the keys and may contain non-strings, which are stringified; element 1 holds
    // the key type ids.
    Object[] keysArr = (Object[]) keysAndTypes[0];
    String[] keys = toStringArray(keysArr);
    Integer[] keyTypes = (Integer[]) keysAndTypes[1];
    // A null type array skips the check; otherwise every id must be 3 or the CHARSTRING id.
    if (keyTypes != null) {
      for (int pt : keyTypes) {
        // 3 is the string type id
        if ((3 != pt) && (CoreTypeLong.CHARSTRING.intValue() != pt)) {
          throw new IllegalArgumentException("Invalid key type for dictionary: " + Type.getType(pt));
        }
      }
    }
    return KeysOptimized.of(keys, DEFAULT_KEY_CONFIG);
  }

  private static String[] keysOf(Value keysListValue, Session session) {
    Object keysObj = keysListValue.getValue();

    // A String[] payload is returned without conversion; anything else is cast to a list of
    // strings through the session.
    if (keysObj instanceof String[]) {
      return (String[]) keysObj;
    }
    return Type.LIST_OF_STRING.castStorage(keysListValue, session);
  }

  private static void checkKeysValueLength(int keysLength, int valuesLength) {
    // Shared by every conversion that has a known key count.
    if (keysLength != valuesLength) {
      throw new IllegalArgumentException(
          "Cannot create dictionary with " + keysLength + " keys and " + valuesLength + " values");
    }
  }

  private static Variant[] variantArrayOf(Object values) {
    // Picks the conversion by runtime class. A null input stays null, a Variant[] is returned
    // without copying, and a lone Variant becomes a one-element array.
    if (values == null) {
      return null;
    } else if (values instanceof Variant[]) {
      return (Variant[]) values;
    } else if (values instanceof Object[]) {
      return variantArrayOfObjectArray((Object[]) values);
    } else if (values instanceof int[]) {
      return variantArrayOfIntegerArray((int[]) values);
    } else if (values instanceof double[]) {
      return variantArrayOfDoubleArray((double[]) values);
    } else if (values instanceof long[]) {
      return variantArrayOfLongArray((long[]) values);
    } else if (values instanceof byte[]) {
      return variantArrayOfByteArray((byte[]) values);
    } else if (values instanceof short[]) {
      return variantArrayOfShortArray((short[]) values);
    } else if (values instanceof float[]) {
      return variantArrayOfFloatArray((float[]) values);
    } else if (values instanceof boolean[]) {
      return variantArrayOfBooleanArray((boolean[]) values);
    } else if (values instanceof Variant) {
      return new Variant[] { (Variant) values };
    } else {
      // single raw Java objects other than a Variant are not supported
      throw new RuntimeException("Invalid class for Dictionary values: " + values.getClass());
    }
  }

  /**
   * Null elements stay null and Variants are reused; any other object is wrapped by Value.valueOf
   * and then put in a Variant.
   */
  private static Variant[] variantArrayOfObjectArray(Object[] values) {
    final int size = values.length;
    final Variant[] variants = new Variant[size];
    for (int i = 0; i < size; i++) {
      Object o = values[i];
      if (o == null) {
        variants[i] = null;
      } else if (o instanceof Variant) {
        variants[i] = (Variant) o;
      } else {
        variants[i] = staticRuntimeValueOf(Value.valueOf(o));
      }
    }
    return variants;
  }

  private static Variant[] variantArrayOfIntegerArray(int[] values) {
    final int size = values.length;
    final Variant[] variants = new Variant[size];
    for (int i = 0; i < size; i++) {
      variants[i] = new Variant(Type.INTEGER.valueOf(values[i]));
    }
    return variants;
  }

  private static Variant[] variantArrayOfDoubleArray(double[] values) {
    final int size = values.length;
    final Variant[] variants = new Variant[size];
    for (int i = 0; i < size; i++) {
      variants[i] = new Variant(Type.DOUBLE.valueOf(values[i]));
    }
    return variants;
  }

  private static Variant[] variantArrayOfLongArray(long[] values) {
    final int size = values.length;
    final Variant[] variants = new Variant[size];
    for (int i = 0; i < size; i++) {
      variants[i] = new Variant(Type.INTEGER.valueOf((int) values[i]));
    }
    return variants;
  }

  private static Variant[] variantArrayOfByteArray(byte[] values) {
    // Each byte is widened to an int and stored as an INTEGER value.
    final int size = values.length;
    final Variant[] variants = new Variant[size];
    for (int i = 0; i < size; i++) {
      variants[i] = new Variant(Type.INTEGER.valueOf(Integer.valueOf(values[i])));
    }
    return variants;
  }

  private static Variant[] variantArrayOfShortArray(short[] values) {
    // Each short is widened to an int and stored as an INTEGER value.
    final int size = values.length;
    final Variant[] variants = new Variant[size];
    for (int i = 0; i < size; i++) {
      variants[i] = new Variant(Type.INTEGER.valueOf(Integer.valueOf(values[i])));
    }
    return variants;
  }

  private static Variant[] variantArrayOfFloatArray(float[] values) {
    // Each float is widened to a double and stored as a DOUBLE value.
    final int size = values.length;
    final Variant[] variants = new Variant[size];
    for (int i = 0; i < size; i++) {
      variants[i] = new Variant(Type.DOUBLE.valueOf(Double.valueOf(values[i])));
    }
    return variants;
  }

  private static Variant[] variantArrayOfBooleanArray(boolean[] values) {
    final int size = values.length;
    final Variant[] variants = new Variant[size];
    for (int i = 0; i < size; i++) {
      // true is stored as 1 and false as 0 in a BOOLEAN value.
      variants[i] = new Variant(Type.BOOLEAN.valueOf(values[i] ? 1 : 0));
    }
    return variants;
  }

  private static Variant staticRuntimeValueOf(Value value) {
    // Keeps a Variant as it is rather than wrapping it a second time.
    return value instanceof Variant ? (Variant) value : new Variant(value);
  }

  private static String[] toStringArray(Object[] array) {
    // A null input gives null, and a String[] is returned as the same array; other arrays are
    // copied with String.valueOf. For example, {1, null, 'x'} becomes {"1", null, "x"}, with nulls
    // kept.
    if (array == null) {
      return null;
    } else if (array instanceof String[]) {
      return (String[]) array;
    }

    int size = array.length;
    String[] strings = new String[size];
    for (int i = 0; i < size; i++) {
      Object o = array[i];
      strings[i] = o != null ? String.valueOf(o) : null;
    }
    return strings;
  }

  @Override
  protected Variant runtimeValueOf(Value value) {
    // Values that are already Variants are stored unchanged; any other value is wrapped once.
    return value instanceof Variant ? (Variant) value : new Variant(value);
  }

  @Override
  public Dictionary clone() {
    // When cloning is turned off for Value, the same instance is returned.
    if (!Value.isCloningEnabled()) {
      return this;
    }
    Dictionary clone = (Dictionary) super.clone();

    // Each non-null slot in the copy is replaced by cloneValue of its Variant; null slots and a
    // null values array are left as they are.
    if (!isValuesNull()) {
      for (int i = 0, vLen = clone.getValuesLength(); i < vLen; i++) {
        Variant v = clone.getValue(i);
        if (v != null) {
          clone.values[i] = cloneValue(v);
        }
      }
    }

    return clone;
  }

  private Integer[] getKeyTypesInteger() {
    Integer[] keyTypes = new Integer[this.keys.size()];
    for (int i = 0; i < keyTypes.length; i++) {
      keyTypes[i] = 3;
    }
    return keyTypes;
  }

  @Override
  public Object asParameter() {
    // Every key is reported with type id 3, the string id named in keysFromTuple.
    int[] keyTypes = new int[keys.size()];
    Arrays.fill(keyTypes, 3);

    // A null dictionary hands back its raw values array; otherwise each Variant is converted
    // through its own asParameter, and null slots stay null.
    if (isNull()) {
      return new Object[] { getKeys(), keyTypes, getValues() };
    }

    int vLen = getValuesLength();
    Object[] vals = new Object[vLen];
    for (int i = 0; i < vLen; i++) {
      Variant v = getValue(i);
      vals[i] = (v != null ? v.asParameter() : null);
    }
    return new Object[] { getKeys(), keyTypes, vals };
  }

  /**
   * Returns the value of a dictionary entry (de-variated if it's a variant)
   * Useful for code implementing core functions to return the actual value rather than the variant wrapper, e.g. the index() function
   *
   * @param key referencing which key in the dictionary to fetch
   * @param <T> type parameter - used to cast the dictionary values to a java counterpart. try using this when you know the types
   * @return the de-variated value from the dictionary where possible
   */
  public <T> T getDevariantObject(String key) {
    // The cast is unchecked, so a wrong T only fails later, where the caller uses the result.
    Object devariant = getDevariantValue(key).getValue();
    return (T) devariant;
  }

  /**
   * Returns the Value of a dictionary entry (de-variated if it's a variant)
   * Useful for code implementing core functions to return the actual value rather than the variant wrapper, e.g. the index() function
   *
   * @param key referencing which key in the dictionary to fetch
   * @return the de-variated value from the dictionary where possible
   */
  public Value getDevariantValue(String key) {
    Value value = getValue(key);
    // Unwraps nested Variants until the inner value is not a Variant; for a missing key the NULL
    // value's null content ends the loop at once.
    while (value.getValue() instanceof Variant) {
      value = (Variant) value.getValue();
    }
    return value;
  }

  // ----------------------------------------------------------------
  // Map methods
  // ----------------------------------------------------------------

  @Override
  public Variant get(Object key) {
    // A non-String key maps to -1, so get returns null both for absent keys and for keys of
    // another type.
    int index = (key instanceof String) ? getIndex((String) key) : -1;
    return getAtIndex(index);
  }

  /**
   * Gets the raw {@link Value} referenced at the key, or if the key is not
   * found, gets the {@link Type#NULL} typed Value for null.
   *
   * @param key the Dictionary key
   * @return Value in dictionary referenced at key.
   */
  @Override
  public Value getValue(String key) {
    int index = getIndex(key);
    // Found entries come through getAtValidIndex and so through cloneValue.
    if (index >= 0) {
      return getAtValidIndex(index);
    } else {
      return Type.NULL.valueOf(null);
    }
  }

  @Override
  public Value getValue(String key, WithImmutabilityValidation withImmutabilityValidation) {
    // withImmutabilityValidation is ignored
    return getValue(key);
  }

  /**
   * @return {@link Type#VARIANT}, all values stored by a {@link Dictionary} are stored as {@link Variant}s
   */
  @Override
  public Type getType(int index) {
    // Any index in range reports VARIANT; an index out of range gives null.
    if (index >= 0 && index < keys.size()) {
      return Type.VARIANT;
    } else {
      return null;
    }
  }

  @Override
  public int getIndex(String k) {
    // Returns -1 when the key is absent.
    return keys.getKeyIndexCaseSensitiveOr(k, -1);
  }

  @Override
  public Variant getAtIndex(int index) {
    // Returns Java null when out of range, unlike getValueAtIndex, which returns a NULL-typed
    // Variant.
    if (isValuesNull() || index < 0 || index >= size()) {
      return null;
    }
    return getAtValidIndex(index);
  }

  @Override
  public Variant getValueAtIndex(int index) {
    // The bounds are checked against the values array here, not against size(); an empty slot also
    // becomes a NULL-typed Variant.
    if (isValuesNull() || index < 0 || index >= values.length) {
      return new Variant(Type.NULL.valueOf(null));
    }
    Variant value = getAtValidIndex(index);
    return value == null ? new Variant(Type.NULL.valueOf(null)) : value;
  }

  // ----------------------------------------------------------------
  // Set methods
  // ----------------------------------------------------------------
  public Dictionary set(String k, Value v) {
    // Wraps the single key and value in arrays so that all updates share the setAll path.
    return setAll(new String[] { k }, new Value[] { v });
  }

  public Dictionary set(int k, Value v) {
    return setAll(new int[] { k }, new Value[] { v });
  }

  @Override
  public Dictionary set(Session session, String k, Value v) {
    // The session is not used.
    return setAll(new String[] { k }, new Value[] { v });
  }

  @Override
  public Dictionary set(Session session, int k, Value v) {
    return setAll(new int[] { k }, new Value[] { v });
  }

  @Override
  public Dictionary setAll(Session session, String[] keys, Value[] values) {
    return setAll(keys, values);
  }

  @Override
  public Dictionary setAll(Session session, int[] indices, Value[] values) {
    return setAll(indices, values);
  }

  @Override
  public Dictionary setAll(String[] keys, Value[] values) {
    return (Dictionary) super.setAll(keys, values);
  }

  public Dictionary setAll(int[] indices, Value[] values) {
    // Passes null keys, so the protected overload works by position only.
    return setAll(indices, values, null);
  }

  @Override
  protected Dictionary setAll(int[] indices, Value[] values, String[] keys) {
    return (Dictionary) super.setAll(indices, values, keys);
  }

  // ----------------------------------------------------------------
  // Delete methods
  // ----------------------------------------------------------------
  public Dictionary delete(String key) {
    return deleteAll(new String[] { key });
  }

  public Dictionary deleteAll(String[] keys) {
    // A null or empty key array returns this dictionary unchanged.
    if (keys == null || keys.length == 0) {
      return this;
    }
    // Keys are matched case-sensitively here, like getIndex and get.
    int[] indices = new int[keys.length];
    for (int i = 0; i < keys.length; i++) {
      indices[i] = this.keys.getKeyIndexCaseSensitiveOr(keys[i], -1);
    }
    return (Dictionary) delete(this, indices);
  }

  @Override
  public String toString(Session session) {
    // Formats through Data.toString as a DICTIONARY.
    return Data.toString(Type.DICTIONARY, this, session);
  }

  @Override
  protected Variant[] newValuesArray(int size) {
    // The superclass uses this when it allocates value arrays, so they stay Variant[].
    return new Variant[size];
  }

  @Override
  protected boolean equalsElement(Value e1, Value e2) {
    // Both elements are compared as VARIANT, whatever their inner types.
    return Value.eq(e1, Type.VARIANT, e2, Type.VARIANT);
  }

  @Override
  public <T> T getAtKey(String key) {
    // A missing key yields the NULL-typed value, and the result is the raw object of its runtime
    // value.
    Value value = getValue(key);
    if (value != null) {
      return (T) value.getRuntimeValue().getValue();
    } else {
      return null;
    }
  }

  private Variant getAtValidIndex(int index) {
    // Every keyed or indexed read in this class passes through here, so callers get cloneValue's
    // result rather than the stored slot.
    return cloneValue(getValue(index));
  }

  public Map<PortableTypedValue, PortableTypedValue> toTypedValueStorage() {
    // A LinkedHashMap keeps the dictionary's key order in the output.
    return toTypedValueStorage(new LinkedHashMap<PortableTypedValue, PortableTypedValue>());
  }

  private Map<PortableTypedValue, PortableTypedValue> toTypedValueStorage(Map<PortableTypedValue, PortableTypedValue> map) {
    int len = keys.size();
    Thunk thunk = EvaluationEnvironment.getThunk();
    for (int i = 0; i < len; i++) {
      String key = keys.get(i); // caution : null is a valid key of a dictionary
      // Entries with a null key or a null stored value are skipped.
      if (key != null) {
        Value value = getValue(i);
        if (value != null) {
          try {
            // A Variant is unwrapped one level for conversion and then wrapped again as a VARIANT
            // typed value, so its variant nature survives.
            boolean isVariant = Type.VARIANT.equals(value.getType());
            if (isVariant) {
              value = (Value) value.getValue();
            }
            PortableTypedValue ptv = API.valueToTypedValue(adjustCharstringValue(value));
            if (isVariant) {
              ptv = thunk.newTypedValue(TalsatraTypeLong.VARIANT, ptv);
            }
            map.put(thunk.newTypedValue(TalsatraTypeLong.STRING, key), ptv);
          } catch (Exception e) {
            LOG.error("Could not set key [" + key + "] to value [" + value + ":" + (value != null ? value.getType() : null)
                + "] in Dictionary", e);
          }
        }
      }
    }
    return map;
  }

  // Converts Charstring values (single or list) to String values
  private Value adjustCharstringValue(Value value) {
    if (value == null) {
      return null;
    }

    Type type = value.getType();
    // A value with no type is returned unchanged.
    if (type == null) {
      return value;
    }

    // A single CHARSTRING value becomes a STRING value, and a list of CHARSTRING becomes a list of
    // STRING; other types pass through.
    if (Type.CHARSTRING.equals(type)) {
      return Type.STRING.valueOf((String) value.getValue());
    } else if (Type.LIST_OF_CHARSTRING.equals(type)) {
      return Type.LIST_OF_STRING.valueOf((String[]) value.getValue());
    }

    return value;
  }

  @Override
  public Value getKeysAsValue() {
    // Exposes the keys as a list-of-string value.
    return Type.LIST_OF_STRING.valueOf(getKeys());
  }

  @Override
  protected boolean isValuesNull() {
    return this.values == null;
  }

  @Override
  protected Variant[] getValues() {
    return this.values;
  }

  @Override
  protected int getValuesLength() {
    // Expects a non-null values array, so callers check isValuesNull first.
    return this.values.length;
  }

  @Override
  protected Variant getValue(int index) {
    // Returns the raw slot with no bounds check and no clone, unlike getAtValidIndex.
    return this.values[index];
  }
}
