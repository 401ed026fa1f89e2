package com.torneno.core.data;

import com.torneno.core.Data;
import com.torneno.core.HasType;
import com.torneno.core.expr.monitoring.IllegalStateMetric;
import com.torneno.core.expr.portable.AssertEquals;
import com.torneno.core.expr.portable.AssertionException;
import com.torneno.core.expr.portable.KeysOptimized;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.WithImmutabilityValidation;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.util.PortableHashCodeBuilder;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Representation of a Record type value
 */
public class Record extends AbstractMap<String, Object> implements HasType, FieldAddressable, Nullable, CoreData, Cloneable, Serializable, AssertEquals, Comparable<Record> {
  /**
   * The data attributes record.
   */
  public static final String AT_ATTRIBUTES = "@attributes";

  /**
   * The data attributes record's nil key
   */
  public static final String AT_NIL = "@nil";

  /**
   * Changing this makes records serialized with the current value fail to deserialize.
   */
  static final long serialVersionUID = 2L;

  private static final Logger LOG = LoggerFactory.getLogger(Record.class);

  private static Object[] EMPTY_ARRAY = new Object[] {};

  private int hashCode, structuralHashCode;

  private boolean hashCodeComputed, structuralHashCodeComputed;

  private final Type type;

  private final Object[] fields;

  /**
   * Cached result of isNull(). It is set to true when the record is built
   * without fields; otherwise it is computed on first use from the
   * @attributes/@nil field and kept for the life of this object.
   */
  private Boolean nil;

  /**
   * Instantiate using a single object or array as the fields
   *
   * @param type The data type being referenced
   * @param fields the fields of the record, as an Object[], an array of
   *        primitives, or a single object
   */
  public Record(Type type, Object fields) {
    this(type, objectArrayOf(fields));
  }

  /**
   * Instantiate using an object array as the fields
   *
   * @param type The data type this instance will represent
   * @param fields the objects of the record, they should match the length of the fields of the type
   */
  public Record(Type type, Object... fields) {
    if (type == null) {
      throw new NullPointerException("Record constructor type");
    }
    this.type = type;
    if (fields == null) {
      this.fields = null;

      /**
       * Note that we initialize nil to true in this case to avoid expensive
       * checking as if a null object is constructed, then the object is
       * null for sure
       */
      this.nil = true;
    } else {
      int len = fields.length;
      // For example, a type with 3 keys given 2 values throws here. A single non-array object
      // passed to the other constructor fits only a type with one key.
      if (len != type.getKeyLength()) {
        throw new IllegalArgumentException("Type " + type + " constructor passed " + len + " fields, but expected " + type.getKeyLength() + " fields");
      }
      //store the values in their storage form
      Object[] storageFields = new Object[len];
      for (int i = 0; i < len; i++) {
        // We do this to enforce type safety in storage.
        storageFields[i] = type.getKeyType(i).storageValueOf(fields[i]);
      }
      this.fields = storageFields;
    }
  }

  /** Make a new Record based on an existing one */
  private Record(Record existing, int[] indexesToUpdate, Object[] newStorageValues) {
    final int length = indexesToUpdate.length;
    final int size = existing.size();
    final Object[] newFields;
    Object[] existingFields = existing.getStorageValues();
    // A null record's fields are rebuilt as an array of nulls of the type's key length, so any
    // update turns it into a non-null record.
    if (existingFields != null) {
      // Perf: Clone retains array type; e.g. Integer[]
      newFields = existingFields.clone();
    } else {
      newFields = new Object[size];
    }

    for (int i = 0; i < length; i++) {
      int index = indexesToUpdate[i];
      // Out-of-range indexes are skipped without error. Other values must fit the cloned array's
      // component type: an Integer[] throws ArrayStoreException for a non-Integer.
      if (index < 0 || index >= size) continue;
      newFields[index] = newStorageValues[i];
    }

    // nil and the hash caches start unset, so they are computed from the new fields on first use.
    this.type = existing.type;
    this.fields = newFields;
  }

  /**
   * Return a copy of this record whose fields are cloned
   * Override of clone() to define a type safe alternative
   */
  @Override
  public Record clone() {
    // With cloning disabled, callers get this same instance and must not rely on getting a
    // separate copy.
    if (!Value.isCloningEnabled()) {
      return this;
    }

    try {
      Record r = isStorageValuesNull() ? (Record) super.clone() : new Record(this, new int[0], new Object[0]);
      cloneFieldsOntoExcept(r.fields);
      return r;
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Record must be cloneable");
    }
  }

  @Override
  public ImmutableDictionary getHiddenAttributes() {
    return ImmutableDictionary.empty();
  }

  /**
   * Clones the field values in this record into fieldsHolder, replacing the
   * references copied there by the shallow clone.
   */
  private void cloneFieldsOntoExcept(Object[] fieldsHolder) {
    if (isStorageValuesNull()) {
      return;
    }
    int tmpLen = getStorageValuesLength();
    for (int i = 0; i < tmpLen; i++) {
      fieldsHolder[i] = getType(i).clone(getStorageValue(i));
    }
  }

  /**
   * Make an array of the same length and type as fields. As an optimization
   * if fields is Integer[] or Double[] we return an array of that type.
   *
   * @return a new array of the same type as fields, of length fields.length
   */
  protected Object[] blankFieldsOf() {
    // Keeping Integer[] or Double[] means callers writing into the result must use values of that
    // same class, or the array throws ArrayStoreException.
    if (fields instanceof Integer[]) return new Integer[fields.length];
    if (fields instanceof Double[]) return new Double[fields.length];
    if (fields != null) return new Object[fields.length];
    return new Object[0];
  }

  /**
   * Boxes object into an Object array. if object is an array of primitives,
   * it will be an array of the boxed primitives
   */
  public static Object[] objectArrayOf(Object object) {
    if (object == null) {
      return null;
    }

    // Object arrays are returned as they are, not copied. The constructor copies them into new
    // storage anyway.
    if (object instanceof Object[]) {
      return (Object[]) object;
    }

    // Primitive arrays are boxed element by element, e.g. int[]{1, 2} becomes Integer[]{1, 2}. A
    // Record cannot hold a primitive array directly as its fields.
    if (object instanceof int[]) {
      int[] ints = (int[]) object;
      int numInts = ints.length;
      Integer[] values = new Integer[numInts];
      for (int i = 0; i < numInts; i++) {
        values[i] = ints[i];
      }
      return values;
    }

    if (object instanceof double[]) {
      double[] doubles = (double[]) object;
      int numDoubles = doubles.length;
      Double[] values = new Double[numDoubles];
      for (int i = 0; i < numDoubles; i++) {
        values[i] = doubles[i];
      }
      return values;
    }

    if (object instanceof long[]) {
      long[] longs = (long[]) object;
      int numLongs = longs.length;
      Long[] values = new Long[numLongs];
      for (int i = 0; i < numLongs; i++) {
        values[i] = longs[i];
      }
      return values;
    }

    if (object instanceof byte[]) {
      byte[] bytes = (byte[]) object;
      int numBytes = bytes.length;
      Byte[] values = new Byte[numBytes];
      for (int i = 0; i < numBytes; i++) {
        values[i] = bytes[i];
      }
      return values;
    }

    if (object instanceof short[]) {
      short[] shorts = (short[]) object;
      int numShorts = shorts.length;
      Short[] values = new Short[numShorts];
      for (int i = 0; i < numShorts; i++) {
        values[i] = shorts[i];
      }
      return values;
    }

    if (object instanceof float[]) {
      float[] floats = (float[]) object;
      int numFloats = floats.length;
      Float[] values = new Float[numFloats];
      for (int i = 0; i < numFloats; i++) {
        values[i] = floats[i];
      }
      return values;
    }

    if (object instanceof boolean[]) {
      boolean[] booleans = (boolean[]) object;
      int numBooleans = booleans.length;
      Boolean[] values = new Boolean[numBooleans];
      for (int i = 0; i < numBooleans; i++) {
        values[i] = booleans[i];
      }
      return values;
    }

    // Any other object, including a String, becomes a one-element array.
    return new Object[] { object };
  }

  /**
   * Return this object as a "parameter" to the evaluator: an array holding
   * the parameter form of each field, or null if there are no fields.
   */
  @Override
  public Object asParameter() {
    if (fields == null) {
      return null;
    }

    int size = fields.length;
    Object[] result = new Object[size];
    for (int i = 0; i < size; i++) {
      result[i] = getValueAtIndex(i).asParameter();
    }

    return result;
  }

  // Returns a clone of the dereferenced field so callers cannot corrupt the record
  private Object getFieldStorageValue(int i){
    // Every read clones the dereferenced field, so each call pays for a copy and changes to the
    // result never reach this record.
    return getType(i).clone(nth(i));
  }
  
  @Override
  public Object[] getFieldStorageValuesAsArray() {
    Object[] results;
    if (isStorageValuesNull()) {
      // The shared empty array has length zero, so no caller can change its contents.
      results = EMPTY_ARRAY;
    } else {
      int length = getStorageValuesLength();
      results = new Object[length];
      for(int i=0; i<length; i++) {
        results[i] = getFieldStorageValue(i);
      }
    }
    return results;
  }


  //begin Map implementation

  /**
   * Override of get() to define a type safe alternative
   * Only key names (String) are supported; any other key returns null.
   */
  @Override
  public Object get(Object key) {
    final int index;
    if (key instanceof String) {
      index = getIndex((String) key);
    } else {
      index = -1;
    }
    return getAtIndex(index);
  }

  @Override
  public Value getValue(String key) {
    return getValue(key, WithImmutabilityValidation.ENABLED);
  }

  @Override
  public Value getValue(String key, WithImmutabilityValidation validateImmutability) {
    if (key == null) {
      return Type.NULL.valueOf(null);
    }
    final int index = getIndex(key);
    // Unknown keys give a NULL-typed value, never null. The lookup ignores case.
    if (index < 0) return Type.NULL.valueOf(null);
    return getType(index).valueOf(getAtIndex(index), validateImmutability);
  }

  public boolean isNull(Object key) {
    // The only key type is String, so null key is just not a case
    if (!(key instanceof String)) {
      // Non-String keys, and keys that are not in the type, count as null.
      return true;
    }

    return Value.isNull(getValue((String) key));
  }
  //end Map implementation

  /**
   * Returns the Type of the Record
   */
  @Override
  public Type getType() {
    return type;
  }

  /**
   * Returns the fields of this record as typed values, each built from a
   * clone of the field, or null if there are no fields.
   */
  public Value[] getFields() {
    if (isStorageValuesNull()) {
      return null;
    }
    int size = getStorageValuesLength();
    Value[] values = new Value[size];
    for (int i = 0; i < size; i++) {
      values[i] = getType(i).valueOf(getFieldStorageValue(i));
    }
    return values;
  }

  @Override
  public List<Value> getFieldsAsList() {
    return isStorageValuesNull() ? null : EvaluationEnvironment.getThunk().newImmutableList(getFields());
  }

  /** Get the type of the field at index <code>index</code> */
  @Override
  public Type getType(int index) {
    return type.getKeyType(index);
  }

  /**
   * Get the field of index <code>index</code>.
   * If the index does not exist or there are no contents, return null.
   */
  @Override
  public Object getAtIndex(int index){
    // Indexes outside the fields, and every index of a null record, give null instead of throwing.
    if(isStorageValuesNull() || index < 0 || index >= getStorageValuesLength()){
      return null;
    } else {
      return getFieldStorageValue(index);
    }
  }

  /** Get the dereferenced storage value of the field at index <code>index</code> */
  private Object nth(int index){
    return dereference(getStorageValue(index));
  }

  /** Dereference value and return the storage value of the result */
  private static Object dereference(Object value){
    // Only values whose type is an lvalue context reference type are resolved; any other Value is
    // returned unchanged.
    if (value instanceof Value) {
      Value val = ((Value)value);
      if(val.getType().isLValueContextReferenceType()){
        return val.dereference().getValue();
      }
    }
    return value;
  }

  @Override
  public Value getValueAtIndex(int index) {
    // The field is cloned inside getAtIndex before it is wrapped as a Value.
    if (isStorageValuesNull() || index < 0 || index >= getStorageValuesLength()) return Type.NULL.valueOf(null);
    return getType(index).valueOf(getAtIndex(index));
  }

  @Override
  public Record set(Session session, String key, Value value) {
    return setAll(session, new String[] { key }, new Value[] { value });
  }

  public Record set(String key, Value value) {
    return setAll(DefaultSession.getDefaultSession(), new String[] { key }, new Value[] { value });
  }

  @Override
  public Record set(Session session, int index, Value value){
    return setAll(session, new int[] { index }, new Value[] { value });
  }

  /**
   * Returns a new record with the field at index replaced by the given storage
   * value. The value is stored as is; it is neither cast nor type checked.
   * An index out of range returns this record unchanged.
   *
   * WARNING! USE THIS METHOD CAREFULLY AS CORRUPTING THE RECORD STATE CAN HAVE
   * DRASTIC CONSEQUENCES.
   */
  public Record setStorage(int index, Object storageValue) {
    // Out-of-range indexes, including the -1 returned for an unknown key, return this record.
    if(index>=0 && index < size()){
      return new Record(this, new int[]{index}, new Object[]{storageValue});
    }
    return this;
  }

  /**
   * See setStorage(int, Object). This method replaces a value rather than
   * add.
   */
  public Record setStorage(String key, Object storageValue) {
  return setStorage(getIndex(key), storageValue);
  }

  /** Return a new Record with all the given key, value pairs. */
  public Record setAll(String[] keys, Value[] values){
    return setAll(DefaultSession.getDefaultSession(), keys, values);
  }

  @Override
  public Record setAll(Session session, String[] keys, Value[] values){
    int count = checkKeysValues(keys, values);
    int[] indexes = new int[count];
    for(int i=0; i<count; i++) {
      // Unknown keys become -1 and are dropped later by setAll(Session, int[], Value[]).
      indexes[i] = getIndex(keys[i]);
    }
    return setAll(session, indexes, values);
  }

  @Override
  public Record setAll(Session session, int[] indexes, Value[] values){

    // Validate input
    int count = checkKeysValues(indexes, values);
    // An empty update returns this same instance rather than a copy.
    if(count == 0) return this;

    final int size = size();

    // Determine which indexes will be updated
    boolean[] alreadyUpdated = new boolean[size];
    boolean[] updating = new boolean[count];
    int numUpdates = 0;
    int numInvalidIndexes = 0;
    for(int i=0; i<count; i++) {
      int index = indexes[i];
      // The first occurrence of an index wins. Later duplicates and out-of-range indexes count as
      // invalid, so for a 5-field record, indexes {2, 2, 7} update only field 2, once.
      if(index < 0 || index >= size || alreadyUpdated[index]) {
        numInvalidIndexes++;
      } else {
        alreadyUpdated[index] = true;
        updating[i] = true;
        numUpdates++;
      }
    }
    // When no index is valid, this same instance is returned.
    if(numUpdates == 0) {
      return this;
    }

    // Allocate data for new record
    Object[] newValues;
    // Invalid entries are compacted out so that indexes[j] and newValues[j] stay paired. The
    // private constructor applies pairs in order, so a leftover duplicate would overwrite the
    // first value.
    if(numInvalidIndexes > 0) {
      int[] newIndexes = new int[numUpdates];
      newValues = new Object[numUpdates];
      int j=0;
      for(int i=0; i<count; i++) {
        if(updating[i]) {
          newIndexes[j] = indexes[i];
          Type type = this.type.getKeyType(indexes[i]);
          newValues[j] = type.castStorage(values[i], session);
          j++;
        }
      }
      // Reassigning the parameter only changes the local array; the caller's array is not
      // modified.
      indexes = newIndexes;
    } else {
      newValues = new Object[numUpdates];
      for(int i=0; i<count; i++) {
        Type type = this.type.getKeyType(indexes[i]);
        newValues[i] = type.castStorage(values[i], session);
      }
    }

    return new Record(this, indexes, newValues);
  }

  @Override
  public int getIndex(String key){
    return type.getKeyIndexCaseInsensitiveOr(key, -1);
  }

  public int getKeyIndexCaseSensitive(String key) {
    return type.getKeyIndexCaseSensitiveOr(key, -1);
  }

  private String getKey(int index){
    return type.getKey(index);
  }

  /**
   * Check to see if the record is null.
   * A record built without fields is null. Otherwise the record is null only
   * if it has an @attributes record whose @nil value is true. The result is
   * cached.
   */
  @Override
  public final boolean isNull() {
    if (this.nil != null) return this.nil;

    // Set before the lookup, so any re-entrant call during it reads false instead of starting the
    // computation again.
    nil = false;

    // The record must have an @attributes field to be nil.
    Integer attributesIndex = type.getKeyIndexCaseSensitive(AT_ATTRIBUTES);
    // A type without an @attributes key can never be nil; the key lookup here is case-sensitive.
    if (attributesIndex != null) {
      try {
        Record attributes = (Record) dereference(getStorageValue(attributesIndex));
        if (attributes == null) {
          nil = false;
        } else {
          Value nilValue = attributes.getValue(AT_NIL);
          if (nilValue == null) {
            nil = false;
          } else {
            nil = nilValue.booleanValue();
          }
        }
      } catch (Exception e) {
        // An unreadable @attributes structure is treated as not null.
        nil = false;
      }
    } else {
      nil = false;
    }

    return nil;
  }

  /**
   * Returns the number of fields in this record.
   */
  @Override
  public int size() {
    // Counts the type's keys even when the record has no fields, so a null record still reports
    // the full size and its entries all have null values.
    return type.getKeyLength();
  }

  /**
   * Do not use this method!
   * Intended to implement java.util.* Collections, but the API conflicts with
   * the Talsatra Data Structural Invariants. I.E. records can not be modified
   * after instantiation, so modifications to values are not permitted.
   */
  @Override
  public Set<Map.Entry<String, Object>> entrySet() {
    return new AbstractSet<Map.Entry<String, Object>>() {
      @Override
      public Iterator<Map.Entry<String, Object>> iterator() {
        return new Iterator<Map.Entry<String,Object>>() {
          private int i=0;

          @Override
          public boolean hasNext() {
            // Entries read the record on each getValue call, so each read returns a fresh clone.
            return i < size();
          }

          @Override
          public Entry<String, Object> next() {
            if(!hasNext()) throw new NoSuchElementException("Only "+size()+" elements.");
            final int j = i++;
            return new Map.Entry<String, Object>() {
              @Override
              public String getKey() {
                return Record.this.getKey(j);
              }
              @Override
              public Object getValue() {
                return Record.this.getAtIndex(j);
              }
              @Override
              public Object setValue(Object value) {
                throw new UnsupportedOperationException("Entry is read only value="+value);
              }
              @Override public int hashCode(){
                return PortableHashCodeBuilder.hash(getKey(), getValue());
              }
              @Override public boolean equals(Object obj){
                return obj==this || (obj instanceof Entry && equals0((Entry<?,?>)obj));
              }
              private boolean equals0(Entry<?,?> otherE) {
                return Objects.equals(getKey(), otherE.getKey())
                    && Objects.equals(getValue(), otherE.getValue());
              }
              @Override public String toString(){
                return getKey()+"="+getValue();
              }
            };
          }

          @Override
          public void remove() {
            throw new UnsupportedOperationException();
          }

          @Override
          public String toString() {
            return Record.this.toString();
          }
        };
      }

      @Override
      public int size() {
        return Record.this.size();
      }

      @Override
      public String toString() {
        return Record.this.toString();
      }
    };
  }

  /**
   * Do not use this method!
   * Intended to implement java.util.* Collections, but the API conflicts with
   * the Talsatra Data Structural Invariants. I.E. records can not be modified
   * after instantiation, so modifications to values are not permitted.
   */
  @Override
  public Object put(String key, Object value) {
    throw new UnsupportedOperationException();
  }

  /**
   * Do not use this method!
   * Intended to implement java.util.* Collections, but the API conflicts with
   * the Talsatra Data Structural Invariants. I.E. records can not be modified
   * after instantiation, so modifications to values are not permitted.
   */
  @Override
  public Object remove(Object key) {
    throw new UnsupportedOperationException();
  }

  @Override
  public String toString() {
    return toString(DefaultSession.getDefaultSession());
  }

  public String toString(Session session) {
    return Data.toString(type, this, session);
  }

  private int determineHashCode() {
    try {
      // Every null record hashes to 0 whatever its type, because equals treats any two null
      // records as equal.
      if (isNull()) {
        return 0;
      } else {
        // Field hashes are added, not combined by position, so swapping equal-typed values between
        // fields gives the same hash. equals still compares each field in place.
        int h = type.hashCode();
        if (!isStorageValuesNull()) {
          for (int i = 0,n=getStorageValuesLength(); i < n; i++) {
            //don't hash on the storage value of a value reference because that doesn't reflect the value
            h += Value.hc(type.getKeyType(i), nth(i));
          }
        }
        return h;
      }
    } catch (Exception e ) {
      // After the failure is reported, 0 is returned so that hashCode never throws.
      EvaluationEnvironment.getExpressionsMonitor().getIllegalStatesMetricsObserver()
      .observe(IllegalStateMetric.GENERIC_ILLEGAL_STATE, e, "Unexpected error in Record.determineHashCode");

      return 0;
    }
  }

  @Override
  public int hashCode() {
    // A separate flag is needed because 0 is a valid cached hash, for example for every null
    // record.
    if(hashCodeComputed) return hashCode;
    hashCode = determineHashCode();
    hashCodeComputed = true;
    return hashCode;
  }

  public int structuralHashCode() {
    if(structuralHashCodeComputed) return structuralHashCode;

    // The type hash is included even for null records, so two null records of the same type get
    // equal structural hashes. Fields are combined in order, multiplied by 31.
    int h = type.hashCode();
    if (!(isNull() || isStorageValuesNull())) {
      try {
        for (int i = 0, n=getStorageValuesLength(); i < n; i++) {
          h = h * 31 + Value.structuralhc(type.getKeyType(i), nth(i));
        }
      } catch (Exception e ) {
        EvaluationEnvironment.getExpressionsMonitor().getIllegalStatesMetricsObserver()
        .observe(IllegalStateMetric.GENERIC_ILLEGAL_STATE, e, "Unexpected error in Record.structuralHashCode");

        LOG.error("Unexpected error computing structural hash code", e);
      }
    }

    structuralHashCode = h;
    structuralHashCodeComputed = true;
    return h;
  }

  @Override
  public boolean equals(Object thatObject) {
    if (this == thatObject) return true;
    try {
      if (thatObject == null) {
        // A null argument equals this record only when this record is null.
        return isNull();
      }

      if (!(thatObject instanceof Record)) {
        return false;
      }

      Record that = (Record) thatObject;
      // The hash check runs before the null check; it stays consistent only because all null
      // records hash to 0.
      if(hashCode() != that.hashCode()) return false;

      if (this.isNull()) {
        return that.isNull();
      } else {
        if (!type.equals(that.type)) return false;

        // The same fields array means the same values, so the per-field comparison is skipped.
        if (this.fields == that.fields) return true;

        final int n = getStorageValuesLength();
        if (n != that.getStorageValuesLength()) return false;
        for (int i = 0; i < n; i++) {
          Type tI = type.getKeyType(i);
          if(!Value.eq(nth(i), tI, that.nth(i), tI)) {
            return false;
          }
        }
        return true;
      }
    } catch (Exception e ) {
      // Any exception during comparison is reported and treated as not equal.
      EvaluationEnvironment.getExpressionsMonitor().getIllegalStatesMetricsObserver()
      .observe(IllegalStateMetric.GENERIC_ILLEGAL_STATE, e, "Unexpected error in Record.equals");
      return false;
    }
  }

  /**
   * Redundent to equals() but uses Type.getStorage().equalStructurally(x,y)
   * instead of Value.eq(x,type,y,type), which makes it more exact/lossless
   * at the expense of being fragile.
   */
  public boolean equalsStructurally(Object thatObject) {
    if (this == thatObject) {
      return true;
    }

    if (!(thatObject instanceof Record)) {
      return false;
    }

    try {
      Record that = (Record) thatObject;
      if (!type.equals(that.type)) {
        return false;
      }

      if (this.fields == that.fields) {
        return true;
      }

      // The identical-array shortcut above runs before this, so records that share an array skip
      // the hash computation.
      if(this.structuralHashCode() != that.structuralHashCode()) {
        return false;
      }

      if (this.isNull()) {
        return that.isNull();
      }

      final int n = getStorageValuesLength();
      if (n != that.getStorageValuesLength()) return false;
      for (int i = 0; i < n; i++) {
        Type tI = type.getKeyType(i);
        if(!tI.getStorage().equalStructurally(nth(i), that.nth(i))) {
          return false;
        }
      }

    } catch (Exception e ) {
      EvaluationEnvironment.getExpressionsMonitor().getIllegalStatesMetricsObserver()
      .observe(IllegalStateMetric.GENERIC_ILLEGAL_STATE, e, "Unexpected error in Record.equalsStructurally");
      return false;
    }

    return true;
  }

  /**
   * Compare the types, and if they are equal, compare the records on length
   * and then, field by field, on
   * valueOf(formerValueDeref).compareTo(valueOf(latterValueDeref)).
   * Two null records compare as equal.
   */
  @Override
  public int compareTo(Record that) {
    if (that != null && !that.isNull() || !this.isNull()) {
      int c = Type.TYPE_BY_ID_COMPARATOR.compare(type,that.type);
      if(c != 0) return c;
      return compare(this, that);
    }
    return 0;
  }

  private static int compare(Record focus, Record that) {
    if(focus == that) return 0;
    if (focus.isStorageValuesNull()) {
      return -1;
    } else if (that.isStorageValuesNull()) {
      return 1;
    }

    int i = focus.getStorageValuesLength(),
        j = focus.getStorageValuesLength(),
        m = Integer.compare(i, j);
    if (m != 0) return m;
    // With no fields there is nothing left to compare, so the records are equal.
    if(i==0) return 0;

    Type type = focus.getType();
    for (int n = 0; n < i; n++) {
      Type keyType = type.getKeyType(n);
      Object ftemp = focus.getStorageValue(n);
      Object otemp = that.getStorageValue(n);
      // Each side is dereferenced and wrapped as the key's type before comparing, so references
      // compare by the values they point to.
      int c = keyType.valueOf(dereference(ftemp)).compareTo(keyType.valueOf(dereference(otemp)));
      if (c != 0) return c;
    }
    return 0;
  }

  @Override
  public KeysOptimized keys() {
    return type.keys();
  }

  /**
   * this is a Map implementation method defined to satisfy AbstractMap
   */
  @Override
  public KeysOptimized keySet() {
    return keys();
  }

  @Override
  public void assertEquals(Object obj, String path) {
    if (obj == null) {
      if (!isNull()) {
        throw new AssertionException(this, null, path, toString(), "null", "Expected Record, but received null");
      }
      return;
    }

    if (!(obj instanceof Record)) {
      throw new AssertionException(this, obj, path, toString(), "null", "Expected Record, but received non-Record (" + obj.getClass() + ")");
    }

    Record that = (Record) obj;
    if (isNull()) {
      if (!that.isNull()) {
        throw new AssertionException(this, obj, path, toString(), that.toString(), "Expected null Record, but received non-null Record");
      }
      return;
    }

    if (!type.equals(that.type)) {
      throw new AssertionException(this, obj, path, type.toString(), that.type.toString(), "Expected type " + type + " Record, but received type " + that.type + " Record");
    }

    if (fields == that.fields) {
      return;
    }
    if (fields == null) {
      throw new AssertionException(this, obj, path, toString(), that.toString(), "Expected null fields, received non-null fields");
    }
    if (that.fields == null) {
      throw new AssertionException(this, obj, path, toString(), that.toString(), "Expected non-null fields, received null fields");
    }

    final int n = getStorageValuesLength();
    if (n != that.getStorageValuesLength()) {
      throw new AssertionException(this, obj, path, toString(), that.toString(), "Expected fields length " + n + ", received fields length " + that.getStorageValuesLength());
    }

    if (n == 0) {
      return;
    }

    for (int i = 0; i < n; i++) {
      Type tA = type.getKeyType(i);
      // The path grows by the field key, e.g. "root" with key "name" becomes "root.name".
      Value.assertEqualsStorageValues(path + "." + type.getKey(i), nth(i), tA, that.nth(i), tA);
    }
  }

  @Override
  public Value getKeysAsValue() {
    return Type.LIST_OF_STRING.valueOf(keys().getKeys());
  }

  /**
   * Are the storage values null?
   * @return true if storage values are null
   */
  @SuppressWarnings("javadoc")
  public boolean isStorageValuesNull() {
    return this.fields == null;
  }

  /**
   * Returns either an array of storage() values
   * @return array of storage values.
   */
  @SuppressWarnings("javadoc")
  protected Object[] getStorageValues() {
    return this.fields;
  }

  /**
   * The number of storage values
   * @return count of storage values
   */
  @SuppressWarnings("javadoc")
  protected int getStorageValuesLength() {
    return fields != null ? fields.length : 0;
  }

  /**
   * Protected method to get a storage value of the field at position i.
   * The value is not dereferenced, so it may be a Value reference.
   * @param i index of field
   * @return either an value or an object of the same type as the values[i] storage form
   */
  protected Object getStorageValue(int i) {
    // There is no null or bounds check here; callers check isStorageValuesNull and the length
    // first.
    return fields[i];
  }

    /**
   * Check the keys and values. If they are valid, return the length. If the
   * keys are null or the lengths differ then throw an NPE or IAE, resp.
   */
  protected static int checkKeysValues(Object[] keys, Object[] values) {
    checkKeys(keys);
    checkValues(values);
    return checkKeysValues(keys.length, values.length);
  }

  /**
   * Check the keys and values. If they are valid, return the length. If the
   * keys are null or the lengths differ then throw an NPE or IAE, resp.
   */
  protected static int checkKeysValues(int[] keys, Object[] values) {
    checkKeys(keys);
    checkValues(values);
    return checkKeysValues(keys.length, values.length);
  }

  protected static int checkKeysValues(int ke, int va) {
    // For example, 2 keys with 3 values throws here, and nothing is updated.
    if (ke != va) {
      throw new IllegalArgumentException("keys [" + ke + "] and values [" + va + "] must be same length");
    }
    return ke;
  }

  protected static void checkKeys(Object keys) {
    if (keys == null) {
      throw new NullPointerException("keys");
    }
  }

  protected static void checkValues(Object values) {
    if (values == null) {
      throw new NullPointerException("values");
    }
  }

  public long getMemoryWeight() {
    if (fields == null || fields.length == 0){
      return 0l;
    }
    long memoryWeight = 0l;
    for (int i=0; i < fields.length; i++) {
      // Weighs the raw storage values without dereferencing them. A null or empty record weighs 0.
      memoryWeight += this.getType(i).getStorage().getMemoryWeight(fields[i]);
    }
    return memoryWeight;
  }


}
