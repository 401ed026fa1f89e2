package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.DefaultSession;
import com.torneno.core.data.Dictionary;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.Lex;
import com.torneno.core.expr.Lex.Token;
import com.torneno.core.expr.UpdateMode;
import com.torneno.core.expr.bind.serialization.ValueDeserializer;
import com.torneno.core.expr.bind.serialization.ValueSerializer;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.fn.serialization.Externalize;
import com.torneno.core.expr.fn.serialization.Internalize;
import com.torneno.core.expr.monitoring.IllegalStateMetric;
import com.torneno.core.expr.portable.Condense;
import com.torneno.core.expr.portable.JsonConstants;
import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.JsonRuntimeException;
import com.torneno.core.expr.portable.KeysOptimized;
import com.torneno.core.expr.portable.NullExpansion;
import com.torneno.core.expr.portable.NumericClass;
import com.torneno.core.expr.portable.PropertyDescriptor;
import com.torneno.core.expr.portable.PropertyDescriptorValue;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.box.Box;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolKey;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolRuntimeException;
import com.torneno.core.expr.portable.dataprotocol.KeyPrefs;
import com.torneno.core.expr.portable.dataprotocol.ReadDataProtocol;
import com.torneno.core.expr.portable.dataprotocol.ReadDataProtocol.KeyStatus;
import com.torneno.core.expr.portable.dataprotocol.WriteDataProtocol;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.portable.storage.lens.Lens;
import com.torneno.core.expr.portable.storage.lens.LensLevel;
import com.torneno.core.expr.portable.storage.lens.LensLevelVector;
import com.torneno.core.expr.tree.Select.SelectIndex;
import com.torneno.core.op.TypeCast;
import com.torneno.core.type.TypeCastException;
import com.torneno.core.type.TypeException;
import com.torneno.core.util.ByteProcessingOutputStream;
import com.torneno.core.util.PortableArrayUtils;
import com.torneno.suiteapi.common.exceptions.ErrorCode;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Per-storage-class behaviour behind Value: positional and property insert, delete, select and
 * update, plus hashing, ordering, JSON and piecemeal data-protocol access. Subclasses supply the
 * level-specific steps.
 */
public abstract class Storage<T> implements Serializable {
  /**
   * The empty Optional means "no non-serializable type found" and is the default answer of
   * getNonSerializableType.
   */
  public static final Optional<Type> SERIALIZABLE = Optional.empty();

  private static final long serialVersionUID = 1L;

  /**
   * Inserts the indicated Value into the given Value 'parent' at the indexes specified in 'v'.
   *
   * @param parent
   * @param v
   * @param value
   * @return a new Value result
   * @throws InvalidTypeException
   */
  public final Value insert(Value parent, Value[] v, Value value, Session session, NullExpansion nullExpansion) throws InvalidTypeException {

    if (v == null) {
      throw new NullPointerException("Cannot insert at null index");
    }

    // if only one null index passed in, return the whole value
    if (v.length == 1 && v[0].isNull()) {
      // A single null index means "no position", so the parent is returned unchanged and nothing
      // is inserted.
      return parent;
    }
    // auto null empty list expansion is enabled and we can expand a null list
    if (NullExpansion.EMPTY_LIST.equals(nullExpansion) && parent.isNull() && !parent.getType().isRecordType()) {
      // the empty list takes the type of the inserted value
      Type valueType = value.getType();
      if (Type.NULL.equals(valueType)) {
        parent = Type.LIST_OF_NULL.valueOf(new Object[0]);
      } else if (valueType.isListType()) {
        parent = valueType.valueOf(valueType.typeOf().newArray(0));
      } else {
        parent = valueType.listOf().valueOf(valueType.newArray(0));
      }
      // only expand null to avoid potential recursive loop
      return parent.insert(v, value, session, nullExpansion);
    }

    return doInsert(parent, v, value, session);
  }

  /**
   * The meat of insert happens here.
   *
   * @param parent
   * @param v
   * @param value
   * @return a new value object
   */
  protected Value doInsert(Value<T> parent, Value[] v, Value value, Session session) {
    // An empty index path leaves the parent unchanged; the value is not inserted.
    if (v.length == 0) {
      return parent;
    }

    Value index = v[0];
    // A null index at the first of several levels also returns the parent unchanged.
    if (index.isNull()) {
      return parent;
    }

    Value[] sub = PortableArrayUtils.removeAtIndexInto(v, 0, new Value[v.length - 1]);

    // delegate to the next level
    return doInsertAt(parent, index, sub, value, session);
  }

  /**
   * Inserts the given Value 'value' into the indicated thing found in the given Value 'parent' at the index specified.
   *
   * @param parent
   * @param subscript
   * @param remainingIndexes
   * @param value
   * @return a new Value result
   */
  protected final Value doInsertAt(Value<T> parent, Value subscript, Value[] remainingIndexes, Value value, Session session) {

    Object sval = subscript.getValue();

    Type<T> valType = parent.getType();

    if (sval instanceof String) {
      return doInsertAt(parent, (String) sval, remainingIndexes, value, session);
    } else {
      try {
        // List subscripts are cast to a list of integers and scalar ones to an integer. A failed
        // cast is reported with both types in the message.
        subscript = ((subscript.getType().isListType()) ? Type.LIST_OF_INTEGER : Type.INTEGER).cast(subscript, session);
        sval = subscript.getValue();
      } catch (Exception e) {
        throw new IllegalArgumentException("Invalid index: Cannot index type " + subscript.getType() + " into type " + valType);
      }

      ExtractedIndex xidx = ExtractedIndex.extract(sval);
      return doInsertAt(parent, subscript, xidx, remainingIndexes, value, session);
    }
  }

  /**
   * Called to insert a value given an integer (scalar or list) index.
   *
   * @param parent
   * @param subscript
   * @param xidx
   * @param remainingIndexes
   * @param value
   * @return an inserted new Value
   */
  protected abstract Value doInsertAt(Value<T> parent, Value subscript, ExtractedIndex xidx, Value[] remainingIndexes, Value value, Session session);

  /**
   * Invoked when indexing into the given Value parent, using the String property p, using the remainingIndexes, to insert the indicated new Value value.
   *
   * @param parent
   * @param p
   * @param remainingIndexes
   * @param value
   * @return A new value with the given value inserted at the given String index.
   */
  protected Value doInsertAt(Value<T> parent, String p, Value[] remainingIndexes, Value value, Session session) {
    // By default, storages do not support property indexes; storages with named fields override
    // this.
    throw cannotIndexPropertyException(p, parent.getType());
  }

  /**
   * Returns a typical "cannot index property" exception.
   *
   * @param p
   * @param t
   * @return a cannot index property exception
   */
  protected final IllegalArgumentException cannotIndexPropertyException(String p, Type t) {
    return new IllegalArgumentException("Invalid index: Cannot index property '" + p + "' of type " + Type.STRING + " into type " + t);
  }

  /**
   * Return the NumericClass for this <T> Type.
   *
   * @return {@link NumericClass}
   */
  public NumericClass getNumericClass() {
    return NumericClass.NON;
  }

  public Stream<Value> streamDescendantValues(Value<T> value) {
    return Stream.empty();
  }

  /**
   * Return the hashcode for the indicated Type and value.
   *
   * @param t
   * @param value
   * @return hash value
   */
  public int hash(Type t, T value) {
    try {
      if (t == null || isNull(value)) {
        return 0;
      }
      // Null types and values that isNull reports as null hash to 0. Otherwise the type hash is
      // mixed with 21 times the value hash, wrapping on overflow. For example, a type hash of 5
      // and a value hash of 2 give 5 ^ 42 = 47.
      return t.hashCode() ^ (value.hashCode() * 21);
    } catch (Exception e) {
      // Any exception from a hashCode call is reported to the illegal-state metric and the hash
      // falls back to 0, so hash never throws.
      EvaluationEnvironment.getExpressionsMonitor()
          .getIllegalStatesMetricsObserver()
          .observe(IllegalStateMetric.GENERIC_ILLEGAL_STATE, e, "Unexpected error in Storage.hash");
    }
    return 0;
  }

  /**
   * Returns a <T> value object for the given Type and Object. Must be null or an instance of the <T> class.
   *
   * @param t
   * @param value
   * @return T
   */
  public T storageValueOf(Type t, Object value) {
    // Null passes through. Any non-null value must already be an instance of the storage class; it
    // is cast, never converted.
    if (value == null) {
      return null;
    } else if (!isInstance(value)) {
      throw storageValueOfError(t, value);
    }
    return (T) value;
  }

  /**
   * Validate the provided value as a <T> value object; numbers are converted when not strict.
   */
  public T validate(Object value, boolean strict) {
    T sValue;

    // Null passes through and instances of the storage class are returned as is. Non-numbers, or
    // any value in strict mode, are rejected. A lenient number goes to validateNumber, and a
    // NullPointerException raised there becomes null.
    if (value == null) {
      sValue = null;
    } else if (isInstance(value)) {
      sValue = (T) value;
    } else if (strict || !(value instanceof Number)) {
      throw new TypeException(": Cannot validate type (value in wrong format).  Expected " + getStorageClass() + ", but received " + value.getClass());
    } else {
      try {
        sValue = validateNumber((Number) value);
      } catch (NullPointerException e) {
        return null;
      }
    }
    return sValue;
  }

  /**
   * Returns an initial blank <T> value for t; defaults to the null value.
   *
   * @param t
   * @return a T value object
   */
  public T getBlank(Type t) {
    return getNull();
  }

  /**
   * Returns a "default" initial <T> object for this Type.
   *
   * @return a T value object
   */
  public T getDefault() {
    return getNull();
  }

  /**
   * Return a legacy null value
   *
   * @return a deprecated null value
   */
  public T getDeprecatedNull() {
    return getNull();
  }

  /**
   * Compares two storage values of the same type. Null sorts before non-null values; arrays of comparables are compared by length, then element by element.
   *
   * @param o1
   * @param o2
   * @return a negative, zero or positive value
   * @throws IllegalArgumentException
   *           if the values cannot be compared
   */
  public int compareToStorageValueSameType(Object o1, Object o2) {
    int val;
    // Identity check first, so two nulls compare as 0. Null sorts before any Comparable or
    // Comparable array. A pair matching none of these cases, for example two non-comparable
    // objects, throws.
    if (o1 == o2) {
      val = 0;
    } else if (o1 instanceof Comparable) {
      val = (o2 == null) ? 1 : ((Comparable) o1).compareTo(o2);
    } else if (o2 instanceof Comparable) {
      val = (o1 == null) ? -1 : -((Comparable) o2).compareTo(o1);
    } else if (o1 instanceof Comparable[] && o2 instanceof Comparable[]) {
      val = compare((Comparable[]) o1, (Comparable[]) o2);
    } else if (o1 instanceof Comparable[] && o2 == null) {
      val = 1;
    } else if (o2 instanceof Comparable[] && o1 == null) {
      val = -1;
    } else {
      throw new IllegalArgumentException("Cannot compare type " + o2);
    }
    return val;
  }

  private int compare(Comparable[] c1, Comparable[] c2) {
    // Arrays are ordered by length first, so a shorter array sorts first whatever its contents:
    // [9] before [1, 2]. Only equal-length arrays are compared element by element, and a null
    // element in c1 throws NullPointerException.
    int cmp = c1.length - c2.length;
    if (cmp != 0)
      return cmp;

    for (int i = 0; i < c1.length; i++) {
      cmp = c1[i].compareTo(c2[i]);
      if (cmp != 0)
        return cmp;
    }

    return 0;
  }

  /**
   * Compares two storage values case insensitively. Defaults to the regular comparison.
   *
   * @param o1
   *          left operand
   * @param o2
   *          right operand
   * @return same
   */
  public int compareToStorageValueSameTypeCaseInsensitive(Object o1, Object o2) {
    return compareToStorageValueSameType(o1, o2);
  }

  /**
   * Returns true if storage values are structurally equivalent.
   */
  public final boolean equalStructurally(Object o1, Object o2) {
    // Identity or double null is equal, and one null alone is unequal, so checkStructuralEquality
    // only ever receives two non-null objects.
    if (o1 == o2) {
      return true;
    } else if (o1 == null || o2 == null) {
      return false;
    }
    return checkStructuralEquality(o1, o2);
  }

  /**
   * Returns true if the storage values are structurally equivalent. Defaults to the equals() method of the values.
   */
  protected boolean checkStructuralEquality(Object o1, Object o2) {
    return o1.equals(o2);
  }

  /**
   * Return the structural hashcode for the indicated Type and value.
   *
   * @param t
   * @param object
   * @return int value
   */
  public final int structuralHash(Type t, Object object) {
    try {
      if (t == null || isNull(object)) {
        return 0;
      }
      // Same mixing as hash, using computeStructuralHashOfValue so that structurally equal values
      // hash alike when subclasses override both methods.
      return t.hashCode() ^ (computeStructuralHashOfValue(object) * 21);
    } catch (Exception e) {
      EvaluationEnvironment.getExpressionsMonitor()
          .getIllegalStatesMetricsObserver()
          .observe(IllegalStateMetric.GENERIC_ILLEGAL_STATE, e, "Unexpected error in Storage.structuralHash");
    }
    return 0;
  }

  /**
   * Computes the hash of a non-null value for structuralHash. Defaults to the value's own hash code.
   */
  protected int computeStructuralHashOfValue(Object object) {
    return object.hashCode();
  }

  protected IllegalArgumentException storageValueOfError(Type t, Object value) {
    // Building the type's name may itself fail, in which case the message falls back to the type
    // id. The value must be non-null because its class is named.
    String typeName = "";
    try {
      typeName = t.toString();
    } catch (Exception e) {
      typeName = "Type " + t.getTypeId();
    }
    return new IllegalArgumentException("Invalid class for Value of type " + typeName + ": expected " + getStorageClass() + ", received " + value.getClass().getName());
  }

  /**
   * By default, no number conversion exists, so a lenient validate still rejects numbers unless a
   * subclass overrides this.
   */
  protected T validateNumber(Number value) {
    throw new TypeException(": Cannot validate type (value in wrong format).  Expected " + getStorageClass() + ", but received " + value.getClass());
  }

  protected static Integer[] intArray(int[] value) {
    int n = value.length;
    Integer[] v = new Integer[n];
    for (int i = 0; i < n; i++) {
      v[i] = value[i];
    }
    return v;
  }

  protected static Double[] doubleArray(double[] value) {
    int n = value.length;
    Double[] v = new Double[n];
    for (int i = 0; i < n; i++) {
      v[i] = value[i];
    }
    return v;
  }

  protected static Long[] longArray(long[] value) {
    int n = value.length;
    Long[] v = new Long[n];
    for (int i = 0; i < n; i++) {
      v[i] = value[i];
    }
    return v;
  }

  protected static Byte[] byteArray(byte[] value) {
    int n = value.length;
    Byte[] v = new Byte[n];
    for (int i = 0; i < n; i++) {
      v[i] = value[i];
    }
    return v;
  }

  protected static Short[] shortArray(short[] value) {
    int n = value.length;
    Short[] v = new Short[n];
    for (int i = 0; i < n; i++) {
      v[i] = value[i];
    }
    return v;
  }

  protected static Float[] floatArray(float[] value) {
    int n = value.length;
    Float[] v = new Float[n];
    for (int i = 0; i < n; i++) {
      v[i] = value[i];
    }
    return v;
  }

  protected static Boolean[] booleanArray(boolean[] value) {
    int n = value.length;
    Boolean[] v = new Boolean[n];
    for (int i = 0; i < n; i++) {
      v[i] = value[i];
    }
    return v;
  }

  protected Object[] objectArrayOf(Type t, Object value) {
    // Object arrays are returned as the same array. Primitive arrays are boxed into a new array of
    // the same length. Anything else, char[] included, is rejected.
    if (value instanceof Object[]) {
      return (Object[]) value;
    } else if (value instanceof int[]) {
      return intArray((int[]) value);
    } else if (value instanceof double[]) {
      return doubleArray((double[]) value);
    } else if (value instanceof long[]) {
      return longArray((long[]) value);
    } else if (value instanceof byte[]) {
      return byteArray((byte[]) value);
    } else if (value instanceof short[]) {
      return shortArray((short[]) value);
    } else if (value instanceof float[]) {
      return floatArray((float[]) value);
    } else if (value instanceof boolean[]) {
      return booleanArray((boolean[]) value);
    } else {
      throw storageValueOfError(t, value);
    }
  }

  /**
   * Converts a single element from typed value storage. Defaults to <a>fromTypedValueStorage()</a>.
   */
  public Object fromTypedValueStorageElement(Type<T> t, Object rec) {
    return fromTypedValueStorage(t, rec);
  }

  /**
   * Returns a new array of the given length for typed value storage.
   *
   * @param t
   * @param length
   * @return
   */
  public Object newArrayTypedValueStorage(Type t, int length) {
    return newArray(length);
  }

  /**
   * Returns the asParameter() representation as an Object[] along with an Integer type id.
   *
   * @param t
   *          Type
   * @param value
   *          Object
   * @return Any
   */
  public Object asParameterTuple(Type t, Object value) {
    // Create an array of the asParameter Object and the TypeId Integer
    return new Object[] { asParameter(t, value), t.getTypeId().intValue() };
  }

  /**
   * Returns the asParameter() representation of a list element.
   *
   * @param t
   * @param value
   * @return
   */
  public Object asParameterElement(Type t, Object value) {
    return asParameter(t, value);
  }

  /**
   * Delete from value at indexes.
   *
   * @param value
   * @param indices
   * @return new parent value object
   */
  public final Value<T> delete(Value<T> value, Value[] indices, Session session) {
    if (indices == null) {
      throw new NullPointerException("Cannot delete from null index");
    }
    // An empty index array has no level to delete at, and a lone null index has no position, so
    // both are rejected before dispatch.
    if (indices.length == 0) {
      throw new IllegalArgumentException("Invalid delete: Cannot delete at given index level.");
    }

    Value index = indices[0];
    // A single null index is invalid
    if (1 == indices.length && index.isNull()) {
      throw new NullPointerException("Invalid delete: null index.");
    }
    return doDelete(value, indices, session);
  }

  protected Value<T> doDelete(Value<T> value, Value[] allIndices, Session session) {
    Value index = allIndices[0];

    Object indexValue = index.getValue();
    Value[] remainingIndexes = PortableArrayUtils.removeAtIndexInto(allIndices, 0, new Value[allIndices.length - 1]);
    // Strings go to the property delete and string lists to the list-of-string delete. Everything
    // else, including nulls inside multi-level paths, goes through the numeric path.
    if (indexValue instanceof String) {
      return doDelete_StringIndex(value, (String) indexValue, remainingIndexes, session);
    } else if (indexValue instanceof String[]) {
      return doDelete_StringListIndex(value, Arrays.asList(((String[]) indexValue)), index, remainingIndexes, session);
    } else {
      return doDelete_NumericalIndex(value, index, remainingIndexes, session);
    }
  }

  /**
   * All numerical index delete functionality is consolidated into this method.
   *
   * @param value
   * @param index
   * @param indexes
   * @return new parent value object
   */
  protected Value doDelete_NumericalIndex(Value<T> value, Value index, Value[] indexes, Session session) {
    Type<T> valType = value.getType();
    Object sval;
    try {
      // Same cast rule as insert: a list subscript becomes a list of integers and a scalar becomes
      // an integer.
      index = (index.getType().isListType() ? Type.LIST_OF_INTEGER : Type.INTEGER).cast(index, session);
      sval = index.getValue();
    } catch (Exception e) {
      throw new IllegalArgumentException("Invalid index: Cannot index type " + index.getType() + " into type " + valType);
    }
    ExtractedIndex xidx = ExtractedIndex.extract(sval);
    return doDeleteAt(valType, value.getValue(), index, xidx, indexes, session);
  }

  /**
   * Do delete but at the row level of xidx.
   *
   * @param valType
   * @param index
   * @param xidx
   * @param indexes
   * @return new parent value object
   */
  protected abstract Value doDeleteAt(Type<T> valType, T toDelete, Value index, ExtractedIndex xidx, Value[] indexes, Session session);

  /**
   * Do delete for string index
   *
   * @param value
   * @param p
   * @param indexes
   * @return new parent value object
   */
  protected Value doDelete_StringIndex(Value<T> value, String p, Value[] indexes, Session session) {
    throw new IllegalArgumentException("Invalid index: Cannot index property '" + p + "' of type " + Type.STRING + " into type " + value.getType());
  }

  /**
   * Do delete for string list index, convert list to numeric index so value is handled the same for scalar and list numeric indices
   *
   * @param value
   * @param p
   * @param index
   * @param indexes
   * @return new parent value object
   */
  protected Value doDelete_StringListIndex(Value<T> value, List<String> p, Value index, Value[] indexes, Session session) {
    // By default, a string list index is handed to the numeric path, which casts it to integers
    // like any other list index.
    return doDelete_NumericalIndex(value, index, indexes, session);
  }

  /**
   * Selects from value at the indexes, returning catchValue on failure when it is not null.
   *
   * @param value
   * @param indexes
   * @return Value
   * @throws InvalidTypeException
   */
  public final Value select(Value<T> value, SelectIndex[] indexes, Value catchValue, Session session, boolean optimizeLens) throws InvalidTypeException {
    // When a catch value is given, any exception from the select, including the FallbackToDefault
    // signal, is swallowed and the catch value is returned. With a null catch value the original
    // exception propagates.
    try {
      return _select(value, indexes, catchValue, session, optimizeLens);
    } catch (Exception e) {
      if (catchValue == null) {
        throw e;
      }
      return catchValue;
    }
  }

  private Value _select(Value<T> value, SelectIndex[] indexes, Value catchValue, Session session, boolean optimizeLens) throws InvalidTypeException {
    if (indexes == null) {
      // With a catch value present, this throws the shared stack-trace-free FallbackToDefault
      // before the descriptive exception is built. The outer select turns it into the catch value.
      FallbackToDefault.signalIfNotNull(catchValue);
      throw new NullPointerException("Cannot select from null index");
    } else if (indexes.length == 0) {
      // An empty index array selects the value itself.
      return value;
    }
    // Variant subscripts are unwrapped to their real type and the select is re-run, so no
    // storage-specific select code ever sees a variant index.
    Type indexType = indexes[0].getIndexValue().getType();
    if (indexType.isVariantOrListOfVariant()) {
      return doSelect_nonBulkVariantIndex(value, indexes, catchValue, session, optimizeLens);
    }
    return doSelect(value, indexes, catchValue, session, optimizeLens);
  }

  /**
   * The meat of doSelect happens here.
   *
   * @param value
   * @param indexes
   * @return Value
   */
  protected Value doSelect(Value<T> value, SelectIndex[] indexes, Value catchValue, Session session, boolean optimizeLens) {
    Type<T> valType = value.getType();
    SelectIndex index = indexes[0];

    SelectIndex[] remainingIndexes = PortableArrayUtils.removeAtIndexInto(indexes, 0, new SelectIndex[indexes.length - 1]);

    Object sval = index.getIndexValue().getValue();

    // ok if null sval
    if (sval instanceof String) {
      String p = (String) sval;

      // A null value indexed by a property falls back to the type's blank value, so properties can
      // still be read from a typed null. The select fails only when the blank is null as well.
      if (value.getValue() == null) {
        // Try to get the value from the prototype
        value = valType.valueOf(valType.blankOf());
        if (value.getValue() == null) {
          FallbackToDefault.signalIfNotNull(catchValue);
          throw new IllegalArgumentException("Invalid index: Cannot index property '" + p + "' of type Text into null value of type " + valType);
        }
      }

      return doSelect_stringIndex(value, p, remainingIndexes, catchValue, session, optimizeLens);
    } else if (value.getValue() == null) {
      FallbackToDefault.signalIfNotNull(catchValue);
      throw new IllegalArgumentException("Invalid index (" + index + ") for null value of type " + valType);
    } else {
      Value subscriptIndex = index.getIndexValue();
      // List subscripts are cast to integer-list storage. A cast that fails, or that yields null,
      // rejects the index.
      if (subscriptIndex.getType().isListType()) {
        try {
          sval = Type.LIST_OF_INTEGER.castStorage(subscriptIndex, session);
        } catch (Exception e) {
          FallbackToDefault.signalIfNotNull(catchValue);
          throw new IllegalArgumentException("Invalid index: Cannot index type " + index.getIndexValue().getType() + " into type " + value.getType());
        }
        if (sval == null) {
          FallbackToDefault.signalIfNotNull(catchValue);
          throw new NullPointerException("Invalid index: Cannot index using null of list type");
        }
      }
      ExtractedIndex xidx = ExtractedIndex.extract(sval);
      // Scalar indexes reach the implementation zero-based; list indexes are passed as extracted.
      if (xidx.isScalar()) {
        return doSelect_integerScalarIndex(value, xidx.getScalarIndexZeroBased(), remainingIndexes, catchValue, session, optimizeLens);
      } else {
        return doSelect_integerListIndex(value, xidx.getListIndex(), remainingIndexes, catchValue, session, optimizeLens);
      }
    }
  }

  private Value doSelect_nonBulkVariantIndex(Value<T> value, SelectIndex[] indexes, Value catchValue, Session session, boolean optimizeLens) throws InvalidTypeException {
    Value subscript = indexes[0].getIndexValue();
    SelectIndex[] remainingIndexes = PortableArrayUtils.removeAtIndexInto(indexes, 0, new SelectIndex[indexes.length - 1]);
    if (subscript.getType().isListType()) {
      return doSelect_nonBulkVariantIndex_list(value, indexes[0], catchValue, remainingIndexes, session, optimizeLens);
    }

    // A scalar variant subscript must hold a Variant. Its content replaces the first index, and
    // the full select, including catch-value handling, runs again on the rebuilt index array.
    Variant element = (Variant) subscript.getValue();

    SelectIndex index = new SelectIndex(indexes[0].getIndexType(), element);

    return select(value, PortableArrayUtils.appendElementIntoAt(remainingIndexes, index, new SelectIndex[remainingIndexes.length + 1], 0), catchValue, session, optimizeLens);

  }

  private Value doSelect_nonBulkVariantIndex_list(Value value, SelectIndex index, Value catchValue, SelectIndex[] indexes, Session session, boolean optimizeLens) {
    // A null value yields a null result whatever the variant list index is.
    if (value.isNull()) {
      return Type.NULL.valueOf(null);
    }

    Object indexObj = index.getIndexValue().getValue();

    // An index list that its own type reports as null is rejected. The message gives the valid
    // range, for example "1...3" for a three-element value, or "empty".
    if (index.getIndexValue().getType().isNull(indexObj)) {
      FallbackToDefault.signalIfNotNull(catchValue);
      int length = value.getLength();

      String rangeStr;
      if (length > 0) {
        rangeStr = "1..." + length;
      } else {
        rangeStr = "empty";
      }

      throw new ArrayIndexOutOfBoundsException("Invalid index null for list: valid range is " + rangeStr);
    } else if (indexObj == null || index.getIndexValue().getLength() == 0) {
      // a null or empty index list selects with the remaining indexes only
      return select(value, indexes, catchValue, session, optimizeLens);
    }

    Variant[] elements = (Variant[]) indexObj;

    int n = elements.length;
    // Element types are collected per Variant; null elements leave a null slot. The types are then
    // condensed to one common type used to cast the whole index list.
    Type[] itypes = new Type[n];
    for (int i = 0; i < n; i++) {
      Variant v = elements[i];
      if (v != null) {
        itypes[i] = v.getType();
      }
    }

    Type indexElementType = Condense.condenseType(itypes);

    SelectIndex varIndex;
    // If the elements condense only to a variant type, there is no single concrete index type, so
    // the index is rejected.
    if (indexElementType.isVariantOrListOfVariant()) {
      FallbackToDefault.signalIfNotNull(catchValue);
      throw new ExpressionRuntimeException(ErrorCode.INVALID_VARIANT_INDEX);
    } else if (indexElementType.isListType()) {
      varIndex = new SelectIndex(index.getIndexType(), indexElementType.cast(index.getIndexValue(), session));
    } else {
      Type indexListType = indexElementType.listOf();
      // A scalar element type without a list type cannot hold the cast index list.
      if (indexListType == null) {
        FallbackToDefault.signalIfNotNull(catchValue);
        throw new IllegalArgumentException("Cannot use type: " + indexElementType + ", no list type");
      }
      varIndex = new SelectIndex(index.getIndexType(), indexListType.cast(index.getIndexValue(), session));
    }

    // The cast index goes back in front of the remaining indexes, and select restarts on it.
    return select(value, PortableArrayUtils.appendElementIntoAt(indexes, varIndex, new SelectIndex[indexes.length + 1], 0), catchValue, session, optimizeLens);

  }

  /**
   * Does the select for the special properties.
   *
   * @param value
   * @param p
   * @param indexes
   * @param catchValue
   * @return Value Value
   */
  final Value doSelect_fromSpecialProperties(Value<T> value, String p, SelectIndex[] indexes, Value catchValue, Session session, boolean optimizeLens) {
    // The length check guards charAt(0) below, and an empty name falls through to the error.
    if (p.length() > 0) {
      ImmutableDictionary props = value.getType().getTypeProperties();

      // Declared type properties are checked first, so a type property whose name starts with '_'
      // hides the system property of the same name.
      if (props.containsKey(p)) {
        return props.getValue(p).select(indexes, catchValue, session, optimizeLens);
      } else if (p.charAt(0) == '_') {
        return selectSystemProperty(p, value, indexes, catchValue, session, optimizeLens);
      }
    }

    FallbackToDefault.signalIfNotNull(catchValue);
    throw new IllegalArgumentException("Invalid index: Cannot index property '" + p + "' of type " + Type.STRING + " into type " + value.getType());
  }

  /**
   * Selects a reserved system property (names starting with '_', case insensitive) of the value or its type.
   *
   * @param p
   *          the name of the property
   * @param value
   *          the value that may or may not have a value
   * @param indexes
   *          indexes remaining after the selecting into the system property
   * @param catchValue
   *          value used if the selection fails
   * @return the selected value
   * @throws InvalidTypeException
   */
  protected Value selectSystemProperty(String p, Value<T> value, SelectIndex[] indexes, Value catchValue, Session session, boolean optimizeLens) throws InvalidTypeException {

    // Lower-casing makes system property names case-insensitive. Each branch builds a derived
    // value and applies the remaining indexes to it.
    p = p.toLowerCase();

    Value result;
    Type<T> t = value.getType();

    if ("_type".equals(p)) {
      Value typeId = Type.INTEGER.valueOf(t.getTypeId().intValue());

      result = typeId.select(indexes, catchValue, session, optimizeLens);
    } else if ("_tprops".equals(p)) {
      PropertyDescriptorValue[] typeProps = t.getDatatype().getTypeProperties();

      String[] names = new String[typeProps.length];
      for (int i = 0; i < typeProps.length; i++) {
        names[i] = typeProps[i].getName();
      }

      Value keys = Type.LIST_OF_STRING.valueOf(names);

      result = keys.select(indexes, catchValue, session, optimizeLens);
    } else if ("_tpropstype".equals(p)) {
      PropertyDescriptorValue[] typeProps = t.getDatatype().getTypeProperties();

      Integer[] keys = new Integer[typeProps.length];
      for (int i = 0; i < typeProps.length; i++) {
        keys[i] = typeProps[i].getType().getTypeId().intValue();
      }

      Value keysTypeId = Type.LIST_OF_INTEGER.valueOf(keys);

      result = keysTypeId.select(indexes, catchValue, session, optimizeLens);
    } else if ("_iprops".equals(p)) {
      PropertyDescriptor[] instanceProps = Optional.ofNullable(t.getDatatype().getInstanceProperties()).orElse(new PropertyDescriptor[0]);

      String[] names = new String[instanceProps.length];
      for (int i = 0; i < instanceProps.length; i++) {
        names[i] = instanceProps[i].getName();
      }

      Value keys = Type.LIST_OF_STRING.valueOf(names);

      result = keys.select(indexes, catchValue, session, optimizeLens);
    } else if ("_ipropstype".equals(p)) {
      PropertyDescriptor[] instanceProps = t.getDatatype().getInstanceProperties();

      Integer[] keys;
      // A null instance-property array yields an empty list.
      if (instanceProps != null) {
        keys = new Integer[instanceProps.length];
        for (int i = 0; i < instanceProps.length; i++) {
          keys[i] = instanceProps[i].getType().getTypeId().intValue();
        }

      } else {
        keys = new Integer[0];
      }
      Value keysTypeId = Type.LIST_OF_INTEGER.valueOf(keys);

      result = keysTypeId.select(indexes, catchValue, session, optimizeLens);
    } else if ("_props".equals(p)) {
      PropertyDescriptorValue[] typeProps = t.getDatatype().getTypeProperties();
      PropertyDescriptor[] instanceProps = Optional.ofNullable(t.getDatatype().getInstanceProperties()).orElse(new PropertyDescriptor[0]);

      // Type properties come first and instance properties follow, so positions in _props line up
      // with _propstype. For example, 2 type properties and 3 instance properties give 5 entries,
      // with the instance ones at positions 3 to 5.
      int size = typeProps.length + instanceProps.length;

      PropertyDescriptor[] allProps = new PropertyDescriptor[size];

      System.arraycopy(typeProps, 0, allProps, 0, typeProps.length);
      System.arraycopy(instanceProps, 0, allProps, typeProps.length, instanceProps.length);

      String[] names = new String[size];
      for (int i = 0; i < size; i++) {
        names[i] = allProps[i].getName();
      }

      Value keys = Type.LIST_OF_STRING.valueOf(names);

      result = keys.select(indexes, catchValue, session, optimizeLens);
    } else if ("_propstype".equals(p)) {
      PropertyDescriptorValue[] typeProps = t.getDatatype().getTypeProperties();
      PropertyDescriptor[] instanceProps = Optional.ofNullable(t.getDatatype().getInstanceProperties()).orElse(new PropertyDescriptor[0]);

      int size = typeProps.length + instanceProps.length;

      PropertyDescriptor[] allProps = new PropertyDescriptor[size];

      System.arraycopy(typeProps, 0, allProps, 0, typeProps.length);
      System.arraycopy(instanceProps, 0, allProps, typeProps.length, instanceProps.length);

      Integer[] keys = new Integer[size];
      for (int i = 0; i < size; i++) {
        keys[i] = allProps[i].getType().getTypeId().intValue();
      }

      Value keysTypeId = Type.LIST_OF_INTEGER.valueOf(keys);

      result = keysTypeId.select(indexes, catchValue, session, optimizeLens);
    } else if ("_typename".equals(p)) {
      String name = t.getTypeName();
      Value typeName = Type.STRING.valueOf(name);

      result = typeName.select(indexes, catchValue, session, optimizeLens);
    } else if ("_typedescription".equals(p)) {
      String description = t.getDescription();
      Value typeDescription = Type.STRING.valueOf(description);

      result = typeDescription.select(indexes, catchValue, session, optimizeLens);
    } else if ("_mask".equals(p)) {
      String mask = t.getDatatype().getMask();
      Value maskValue = Type.STRING.valueOf(mask);

      result = maskValue.select(indexes, catchValue, session, optimizeLens);
    } else if ("_foundation".equals(p)) {
      Type foundation = t.getFoundation();
      Value foundationValue = Type.INTEGER.valueOf(foundation.getTypeId().intValue());

      result = foundationValue.select(indexes, catchValue, session, optimizeLens);
    } else if ("_base".equals(p)) {
      Type base = t.getBase();
      Value baseValue = Type.INTEGER.valueOf(base.getTypeId().intValue());

      result = baseValue.select(indexes, catchValue, session, optimizeLens);
    } else if ("_default".equals(p)) {
      result = t.getDefault().select(indexes, catchValue, session, optimizeLens);
    } else if ("_null".equals(p)) {
      result = t.valueOf(null).select(indexes, catchValue, session, optimizeLens);
    } else if ("_length".equals(p)) {
      int length;
      if (t.isListType()) {
        // For lists this is the element count, with a null list counting as 0. For scalars it is
        // the string length when the storage value is a String, and 0 otherwise.
        length = (value.getValue() == null) ? 0 : value.getLength();
      } else {
        T obj = value.getValue();
        length = (obj instanceof String) ? ((String) obj).length() : 0;
      }

      Value lengthValue = Type.INTEGER.valueOf(length);

      result = lengthValue.select(indexes, catchValue, session, optimizeLens);
    } else if ("_ktype".equals(p)) {
      int kt;

      T v = value.getValue();

      // Scalar Integer, Double and String map to 1, 2 and 3. Arrays of those map to the negated
      // codes, and anything else maps to 0.
      if (v instanceof Integer) {
        kt = 1;
      } else if (v instanceof Integer[]) {
        kt = -1;
      } else if (v instanceof Double) {
        kt = 2;
      } else if (v instanceof Double[]) {
        kt = -2;
      } else if (v instanceof String) {
        kt = 3;
      } else if (v instanceof String[]) {
        kt = -3;
      } else {
        kt = 0;
      }

      Value type = Type.INTEGER.valueOf(kt);

      result = type.select(indexes, catchValue, session, optimizeLens);
    } else if ("_kstring".equals(p)) {
      result = Type.STRING.valueOf(value.toString(session)).select(indexes, catchValue, session, optimizeLens);
    } else {
      // Any other name beginning with '_' is not a known system property.
      FallbackToDefault.signalIfNotNull(catchValue);
      throw new IllegalArgumentException("Invalid index: Cannot index reserved system property '" + p + "'.");
    }
    return result;
  }

  /**
   * Selects an integer list index from the value.
   */
  protected abstract Value doSelect_integerListIndex(Value<T> value, List<Integer> listIndex, SelectIndex[] remainingIndexes, Value catchValue, Session session,
      boolean optimizeLens);

  /**
   * Selects a zero-based scalar integer index from the value.
   */
  protected abstract Value doSelect_integerScalarIndex(Value<T> value, int scalarIndex, SelectIndex[] remainingIndexes, Value catchValue, Session session,
      boolean optimizeLens);

  /**
   * Selects a string (property) index from the value.
   */
  protected abstract Value doSelect_stringIndex(Value<T> value, String p, SelectIndex[] remainingIndexes, Value catchValue, Session session, boolean optimizeLens);

  public abstract Object take(int length, Object sval);

  /**
   * Returns the length of the memory footprint of the given value, including the size of the value itself.
   */
  public abstract long getMemoryWeight(T value);

  /**
   * Returns the length of the memory footprint of the given array of values, summing the weight of each value.
   */
  public long getMemoryWeightOfArray(T[] values) {
    long memoryWeight = 0;
    // An empty array weighs 0.
    for (T val : values) {
      memoryWeight += getMemoryWeight(val);
    }
    return memoryWeight;
  }

  /**
   * Returns the indicated value as a double, or Double.NaN if the cast yields null.
   *
   * @throws ClassCastException
   */
  public double doubleValue(T value, Type<T> sourceType) {
    try {
      // A cast yielding null maps to NaN; a cast failure surfaces as ClassCastException.
      Double cast = TypeCast.cast(Type.DOUBLE, sourceType, value, DefaultSession.getDefaultSession());
      return cast != null ? cast : Double.NaN;
    } catch (InvalidTypeException e) {
      throw new ClassCastException(e.toString());
    }
  }

  /**
   * Returns the indicated value as an int, or Integer.MIN_VALUE if the cast yields null.
   *
   * @throws ClassCastException
   */
  public int intValue(T value, Type<T> sourceType) {
    try {
      Integer cast = TypeCast.cast(Type.INTEGER, sourceType, value, DefaultSession.getDefaultSession());
      // Integer.MIN_VALUE stands for a null cast result.
      return cast != null ? cast : Integer.MIN_VALUE;
    } catch (InvalidTypeException e) {
      throw new ClassCastException(e.toString());
    }
  }

  /**
   * Returns the indicated value as a long, using the int value.
   *
   * @throws ClassCastException
   */
  public long longValue(T value, Type<T> sourceType) {
    // Goes through the int conversion, so the result is always within int range and a null maps to
    // Integer.MIN_VALUE.
    return intValue(value, sourceType);
  }

  /**
   * Returns the indicated value as a boolean, or false if it can't be cast to a non-zero int value.
   */
  public boolean booleanValue(T value, Type<T> sourceType) {
    try {
      // Boolean casts yield an Integer. Null, or the Integer.MIN_VALUE null marker, reads as
      // false, and a failed cast is also false rather than an error.
      Integer i = TypeCast.cast(Type.BOOLEAN, sourceType, value, DefaultSession.getDefaultSession());

      if (i == null || i == Integer.MIN_VALUE)
        return false;

      return i != 0;
    } catch (InvalidTypeException | TypeCastException e) {
      return false;
    }
  }

  /**
   * Returns an {@link Optional} that contains a {@link Type} if the instance of this storage is non-serializable. Otherwise, the returned {@link Optional} is
   * empty.
   *
   * @param value
   *          underlying associated with given {@link Storage} impl.
   * @param t
   *          a concrete {@link Type} that has Storage associated
   * @return an {@link Optional} containing the {@link Type} that is non-serializable, if any; otherwise, an empty {@link Optional}.
   */
  public Optional<Type> getNonSerializableType(T value, Type<T> t) {
    return SERIALIZABLE;
  }

  /**
   * Returns an {@link Optional} that contains a {@link Type} if the instance of this storage is non-externalizable. Otherwise, the returned {@link Optional} is
   * empty.
   *
   * @param value
   *          that is compatible with the provided <code>Type</code>
   * @param type
   *          a concrete {@link Type} that has Storage associated
   * @return an {@link Optional} containing the {@link Type} that is non-externalizable, if any; otherwise, an empty {@link Optional}.
   */
  public Optional<Type> getNonExternalizableType(T value, Type<T> type) {
    return Optional.empty();
  }

  /** Returns an {@link Optional} that contains a {@link Type} if the instance of this storage is not allowed for plugins. */
  public Optional<Type> getNonPluginType(T value, Type<T> type) {
    return Optional.empty();
  }

  public void serializeContents(ValueSerializer serializer, Value value) throws ValueSerializer.SerializationException {
    throw new UnsupportedOperationException("serializeContents not supported for " + getClass());
  }

  public T deserializeContents(ValueDeserializer deserializer, Type<T> type) throws ValueDeserializer.DeserializationException {
    throw new UnsupportedOperationException("deserialize not supported for " + getClass());

  }

  /**
   * Serialize Type and Value underlying storage for generic Json serialization.
   *
   * @param context
   * @param output
   * @param value
   * @param sourceType
   * @throws IOException
   */
  public void toJson(JsonContext context, Writer output, T value, Type sourceType) throws IOException {
    // A null value is written as JSON null. Otherwise the output is an object whose single key is
    // the kipc constant and whose string value is the externalized value; fromJson reads this same
    // shape back.
    if (value == null) {
      output.write("null");
    } else {
      output.write("{\"" + context.getJsonConstants().getKipc() + "\":\"");
      output.write(Externalize.externalize(sourceType.valueOf(value)));
      output.write("\"}");
    }
  }

  /**
   * Writes the JSON type for the provided type, followed by the value under its value key when the value is not null.
   *
   * @param precedingField
   *          <code>true</code> if a comma should be written before the value key, <code>false</code> otherwise
   * @param context
   * @param output
   * @param value
   * @param sourceType
   * @throws IOException
   */
  final void toJsonVariantValue(boolean precedingField, JsonContext context, Writer output, T value, Type<T> sourceType) throws IOException {
    JsonConstants constants = context.getJsonConstants();

    // The type is always written first, using the context's override or the ID_XSD_QNAME_LOCAL
    // form by default. The value key and value follow only for non-null values, preceded by a
    // comma when precedingField is set.
    TypeJsonEnum jsonRvt = context.getTypeJsonEnumOverride().orElse(TypeJsonEnum.ID_XSD_QNAME_LOCAL);
    jsonRvt.toJson(output, sourceType);

    if (value != null) {
      if (precedingField) {
        output.write(',');
      }

      output.write("\"");
      // The key and the value encoding come from the source type's storage, which may differ from
      // this one.
      output.write(sourceType.getStorage().getJsonValueKey(constants));
      output.write("\":");
      sourceType.getStorage().toJson(context, output, value, sourceType);
    }
  }

  /**
   * Create a JSON string for the provided type and value which is a top-level JSON structure.
   *
   * @param context
   * @param output
   * @param value
   * @param type
   * @throws IOException
   */
  public void toJsonTopLevel(JsonContext context, Writer output, T value, Type type) throws IOException {
    toJson(context.getTopLevelContext(), output, value, type);
  }

  /**
   * Create a JSON string for the provided type and value which is a member of a list.
   *
   * @param context
   * @param output
   * @param value
   * @param type
   * @throws IOException
   */
  public void toJsonArrayElement(JsonContext context, Writer output, T value, Type type) throws IOException {
    toJson(context, output, value, type);
  }

  /**
   * Create a JSON string for the provided type and value which is a member of a dictionary or object.
   *
   * @param shortcircuit
   * @param context
   * @param output
   * @param value
   * @param type
   * @param omitNulls
   * @throws IOException
   */
  public void toJsonFieldElement(boolean shortcircuit, JsonContext context, Writer output, T value, Type type, boolean omitNulls) throws IOException {
    // By default, shortcircuit and omitNulls are ignored and the value is written exactly as
    // toJson would write it.
    toJson(context, output, value, type);
  }

  /**
   * Adds the value to <code>set</code> if it is not null and <code>typeToGather</code> equals <code>type</code>.
   *
   * @param value
   * @param type
   * @param set
   * @param typeToGather
   */
  public void gatherValuesOf(T value, Type type, Set set, Type typeToGather) {
    // Only non-null values whose type equals the type to gather are collected.
    if (value != null && typeToGather.equals(type)) {
      set.add(value);
    }
  }

  /**
   * Key to write and then read when performing JSON serialization of the value.
   */
  public String getJsonValueKey(JsonConstants constants) {
    return constants.getValueKey();
  }

  /**
   * Extract a value from JSON in the given Type.
   *
   * @param type
   * @param reader
   * @return the deserialized storage value, or null
   * @throws IOException
   */
  public T fromJson(Type type, JsonReader reader) throws IOException {
    Value<T> value;

    Serializable token = reader.next();
    // A missing token or JSON null reads as null. Anything other than an opening brace is an
    // error, because only the kipc object shape is accepted.
    if (token == null || JsonReader.NULL.equals(token)) {
      value = null;
    } else if (JsonReader.OPEN_BRACE.equals(token)) {
      JsonConstants constants = reader.getJsonConstants();
      reader.expectString(constants.getKipc());
      reader.expectKeyword(JsonReader.COLON);
      String evalTreeStringCompressed = reader.nextString();
      reader.expectKeyword(JsonReader.CLOSE_BRACE);
      // A null string under the kipc key also yields a null storage value.
      if (evalTreeStringCompressed == null) {
        value = null;
      } else {
        value = Internalize.internalize(evalTreeStringCompressed);
      }
    } else {
      throw JsonRuntimeException.receivedButExpected(token, JsonReader.OPEN_BRACE);
    }
    return value == null ? null : value.getValue();
  }

  /**
   * Update the value at the index levels of parentValue using newValue.
   *
   * @param parentValue
   *          complex set of values of all levels
   * @param index
   *          index at all levels
   * @param newValue
   *          newValue used to set value at given index
   * @param mode
   *          the update mode
   * @return a modified value object
   * @throws InvalidTypeException
   */
  public final Value update(Value<T> parentValue, Value[] index, Value newValue, UpdateMode mode, Session session) throws InvalidTypeException {
    if (index == null) {
      throw new NullPointerException("Cannot update at null index");
    }

    Type t = parentValue.getType();
    if (t == null) {
      // A parent without a type yields a null value; nothing is updated.
      return Type.NULL.valueOf(null);
    }
    // A null parent that is not field-addressable is replaced by an empty list before updating.
    // This happens whenever indexes are given, or when the mode preserves variants. A list type
    // keeps its own type; a scalar type becomes its list type.
    if ((index.length > 0 || mode.shouldPreserveVariants()) && parentValue.isNull() && !t.isFieldAddressable()) {
      if (t.isListType()) {
        parentValue = t.valueOf(t.typeOf().newArray(0));
      } else {
        parentValue = t.listOf().valueOf(t.newArray(0));
      }
      return parentValue.update(index, newValue, mode, session);
    }
    return doUpdate(parentValue, index, newValue, mode, session);
  }

  /**
   * The meat of update happens here.
   *
   * @param parent
   *          complex set of values of all levels
   * @param indices
   *          index at all levels
   * @param value
   *          value used to set value at given index
   * @return a modified value object
   * @throws InvalidTypeException
   */
  protected Value doUpdate(Value<T> parent, Value[] indices, Value value, UpdateMode mode, Session session) throws InvalidTypeException {
    if (indices.length == 0) {
      // With no indexes left, the new value replaces the parent entirely.
      return value;
    }

    Value subscript = devariantIndex(indices[0], session);

    // A null subscript leaves the parent unchanged only at the last level. With more levels,
    // getValueIfIndexInvalid throws.
    if (subscript.isNull()) {
      return getValueIfIndexInvalid(parent, indices, value);
    }
    Value[] remainingIndices = PortableArrayUtils.removeAtIndexInto(indices, 0, new Value[indices.length - 1]);

    // Delegate to the next level.
    return doUpdateAt(parent, subscript, remainingIndices, value, mode, session);
  }

  protected final Value doUpdateAt(Value<T> parentValue, Value index, Value[] remainingIndices, Value value, UpdateMode mode, Session session) {
    Object indexObj = index.getValue();
    if (indexObj instanceof String) {
      return doUpdate_StringIndex(parentValue, (String) indexObj, remainingIndices, value, mode, session);
    } else if (indexObj instanceof String[]) {
      return doUpdate_StringListIndex(parentValue, (String[]) index.getValue(), remainingIndices, value, mode, session);
    } else if (indexObj instanceof Number || indexObj instanceof Number[]) {
      return updateNumberIndex(parentValue, indexObj, remainingIndices, value, mode, session);
    } else {
      // Subscripts that are neither strings nor numbers fall here. The current subscript is
      // dropped and the update retries on the parent converted to its list type, using the
      // remaining indices.
      return updateOnFormedList(parentValue, remainingIndices, value, mode, session);
    }
  }

  /**
   * Default string list index behavior; rejects the index.
   *
   * @param parent
   * @param indexObj
   * @param indices
   * @param value
   * @return a modified value object
   */
  protected Value doUpdate_StringListIndex(Value<T> parent, String[] indexObj, Value[] indices, Value value, UpdateMode mode, Session session) {
    throw new IllegalArgumentException("Invalid index: cannot index multiple indices of type " + Type.LIST_OF_STRING + " into type " + parent.getType());
  }

  /**
   * Updates the value at a string (property) index.
   */
  protected abstract Value doUpdate_StringIndex(Value<T> parent, String p, Value[] remainingIndices, Value value, UpdateMode mode, Session session)
      throws InvalidTypeException;

  /**
   * Updates the value at an integer list index.
   */
  protected abstract Value doUpdate_integerListIndex(Value parent, Integer[] listIndex, Value[] remainingIndices, Value value, UpdateMode mode, Session session);

  /**
   * Updates the value at a scalar integer index.
   */
  protected abstract Value doUpdate_integerScalarIndex(Value parent, ExtractedIndex xidx, Value[] remainingIndices, Value value, UpdateMode mode,
      Session session);

  protected Value getValueIfIndexInvalid(Value parent, Value[] indices, Value value) {
    // The count in the message includes the null index itself. For example, three indexes whose
    // first is null report "3 index level(s) too many".
    if (indices.length != 1) {
      // The case below is too many indexes.
      throw new IllegalArgumentException("Cannot use more indexes than levels of value (" + indices.length + " index level(s) too many)");
    }

    return parent;
  }

  protected static final Value devariantIndex(Value index, Session session) {
    Object indexVal = index.getValue();
    // Nested variants are peeled until the innermost non-variant content. That content is
    // re-wrapped with the innermost variant's type. A non-variant index skips the loop and is only
    // externalized.
    while (indexVal instanceof Variant) {
      Variant indexVariant = (Variant) indexVal;
      indexVal = indexVariant.getValue();
      if (!(indexVal instanceof Variant)) {
        index = indexVariant.getType().valueOf(indexVal);
        break;
      }
    }

    return index.external(session);
  }

  protected final Value updateOnFormedList(Value parent, Value[] indices, Value value, UpdateMode mode, Session session) {
    Type parentType = parent.getType();

    // An already-list parent cannot be re-formed into a list, so this path rejects it.
    if (parentType.isListType()) {
      throw new IllegalArgumentException("Invalid index: Cannot update integer index from type " + parentType);
    }

    Type updatingParentType = parentType.listOf();
    Value castParent = updatingParentType.cast(parent, session);
    return castParent.update(indices, value, mode, session);
  }

  protected final Value updateNumberIndex(Value parent, Object indexObj, Value[] indices, Value value, UpdateMode mode, Session session) throws InvalidTypeException {
    ExtractedIndex xidx = ExtractedIndex.extract(indexObj);
    return updateIntegerIndex(parent, xidx, indices, value, mode, session);
  }

  private Value updateIntegerIndex(Value parent, ExtractedIndex xidx, Value[] remainingIndices, Value value, UpdateMode mode, Session session)
      throws InvalidTypeException {
    if (xidx.isScalar()) {
      return doUpdate_integerScalarIndex(parent, xidx, remainingIndices, value, mode, session);
    } else {
      // The list index is passed to implementations as an Integer array.
      return doUpdate_integerListIndex(parent, xidx.getListIndex().toArray(new Integer[0]), remainingIndices, value, mode, session);
    }
  }

  /**
   * Converts a typed value storage representation to the interface value.
   *
   * @param t
   *          Type
   * @param value
   *          Object
   * @return Object
   */
  public abstract Object fromTypedValueStorage(Type<T> t, Object value);

  /**
   * Converts an interface value to its typed value storage representation.
   */
  public abstract Object toTypedValueStorage(Type<T> t, Object rec);

  /**
   * Returns true if the value equals the default value of the type.
   */
  protected boolean isDefaultValue(Type<T> type, T value) {
    // Objects.equals treats a null value as default when the type's default is also null.
    return Objects.equals(value, type.getDefault().getValue());
  }

  protected void upsertSparseElement(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey existingKey, Type<T> elementType, Type elementRvt,
      T storageValue, AnnotationList annotations, KeyStatus status, Token token, Session session) {
    // Assigning a type's default value to a plain key (no requested indices) removes the stored
    // entry instead of writing it, and does nothing if the key was absent. Sparse reads fall back
    // to the type default, so the deletion reads back as the same value.
    if (isDefaultValue(elementType, storageValue) && token == Lex.Token.ASSIGN && !existingKey.hasRequestedIndices()) {
      if (resolveKeyStatus(writeDataProtocol, existingKey, status).isContained()) {
        elementRvt.getStorage().deletePiecemeal(writeDataProtocol, keyPrefs, existingKey, elementType);
      }
    } else {
      upsertPiecemeal(writeDataProtocol, keyPrefs, existingKey, elementType, elementRvt, storageValue, annotations, status, token, session);
    }
  }

  protected void upsertSparseElement(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey existingKey, Type<T> elementType, Type elementRvt,
      T storageValue, AnnotationList annotations, Token token, Session session) {
    // A plain assignment has to look up whether the key exists. Every other token is treated as
    // operating on an existing key.
    if (token == Lex.Token.ASSIGN) {
      upsertSparseElement(writeDataProtocol, keyPrefs, existingKey, elementType, elementRvt, storageValue, annotations, KeyStatus.UNKNOWN, token, session);
    } else {
      upsertSparseElement(writeDataProtocol, keyPrefs, existingKey, elementType, elementRvt, storageValue, annotations, KeyStatus.CONTAINED, token, session);
    }
  }

  protected Value<T> selectSparseElement(ReadDataProtocol readDataProtocol, KeyPrefs keyPrefs, DataProtocolKey existingKey, Type<T> elementRvt, Session session,
      KeyStatus status) {
    // A missing key reads as the element type's default, which matches what upsertSparseElement
    // leaves behind after assigning a default.
    return elementRvt.valueOf(readDataProtocol.select(existingKey, elementRvt).openOrElse(elementRvt.getDefault().getValue()));
  }

  protected Value<T> selectSparseElement(ReadDataProtocol readDataProtocol, KeyPrefs keyPrefs, DataProtocolKey existingKey, Type<T> elementRvt, Session session) {
    return selectSparseElement(readDataProtocol, keyPrefs, existingKey, elementRvt, session, KeyStatus.UNKNOWN);
  }

  protected void deleteSparseElement(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey existingKey, Type<T> elementRvt) {
    deleteSparseElements(writeDataProtocol, keyPrefs, new DataProtocolKey[] { existingKey }, elementRvt);
  }

  /**
   * Bulk version of deleting sparse elements
   * 
   * @param writeDataProtocol
   * @param keyPrefs
   * @param existingKeys
   * @param elementRvt
   */
  protected void deleteSparseElements(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey[] existingKeys, Type<T> elementRvt) {
    // Statuses for all keys are resolved in one batch, then only the keys found present are
    // deleted. Absent keys are skipped without error.
    ReadDataProtocol.KeyStatus[] statuses = resolveKeyStatus(writeDataProtocol, existingKeys, KeyStatus.UNKNOWN);
    for (int i = 0; i < existingKeys.length; i++) {
      if (statuses[i].isContained()) {
        elementRvt.getStorage().deletePiecemeal(writeDataProtocol, keyPrefs, existingKeys[i], elementRvt);
      }
    }
  }

  /**
   * Bulk version of resolveKeyStatus that takes in an array of keys and an array of statuses.
   * 
   * @param readDataProtocol
   * @param from
   * @param carriers
   * @return
   */
  protected KeyStatus[] resolveKeyStatus(ReadDataProtocol readDataProtocol, DataProtocolKey[] from, KeyStatus[] carriers) {
    // Resolves only the UNKNOWN entries, in one batched containsKeys call. Entries that are
    // already NEW or CONTAINED are copied through unchanged. The carriers array is copied, so the
    // caller's array is never modified. `from` must be at least as long as `carriers`.
    List<DataProtocolKey> keys = new ArrayList<>();

    List<Integer> unknowns = new ArrayList<>();
    KeyStatus[] toReturn = Arrays.copyOf(carriers, carriers.length);

    Integer i = 0;
    for (KeyStatus keyStatus : carriers) {
      if (keyStatus.isUnknown()) {
        // Each unknown key is probed twice: once as the bare key with its requested indices
        // removed, and once as that key's "n" synthetic. When the key already has a synthetic, a
        // null takes the second slot, so the probe list always holds exactly two entries per
        // unknown.
        DataProtocolKey key = from[i].removeAllRequestedIndex();

        // These are the keys to see if they are in this data structure
        keys.add(key);
        // The two probes for the i-th unknown sit at positions 2i and 2i+1. For example, carriers
        // [CONTAINED, UNKNOWN, UNKNOWN] give four probe keys; entry 1 reads status[0] and
        // status[1], and entry 2 reads status[2] and status[3].
        keys.add(from[i].hasSynthetic() ? null : key.appendSynthetic("n"));

        // keep track of which statuses to update
        unknowns.add(i);
      }
      i += 1;
    }

    if (!unknowns.isEmpty()) {
      boolean[] status = readDataProtocol.containsKeys(keys.toArray(new DataProtocolKey[0]));
      i = 0;
      for (Integer update : unknowns) {

        // The key counts as NEW only when neither the bare key nor its "n" marker is present.
        // Either one alone makes it CONTAINED.
        if (!status[i * 2] && !status[i * 2 + 1]) {
          toReturn[update] = KeyStatus.NEW;
        } else {
          toReturn[update] = KeyStatus.CONTAINED;
        }
        i++;
      }
    }

    return toReturn;
  }

  /**
   * Resolves the status of each key, starting from the given status for all keys.
   * 
   * @param readDataProtocol
   * @param from
   * @param fill
   * @return
   */
  protected KeyStatus[] resolveKeyStatus(ReadDataProtocol readDataProtocol, DataProtocolKey[] from, KeyStatus fill) {
    KeyStatus[] carrier = new KeyStatus[from.length];
    Arrays.fill(carrier, fill);
    return resolveKeyStatus(readDataProtocol, from, carrier);
  }

  /**
   * Attempts to resolve the keystatus of a particular key by looking at the carrier KeyStatus
   *
   * @param readDataProtocol
   * @param from
   * @param carrier
   * @return KeyStatus
   */
  protected KeyStatus resolveKeyStatus(ReadDataProtocol readDataProtocol, DataProtocolKey from, KeyStatus carrier) {
    return resolveKeyStatus(readDataProtocol, new DataProtocolKey[] { from }, carrier)[0];
  }

  /**
   * This upserts, or updates a value into a dataprotocol, using the
   * {@link WriteDataProtocol#update(DataProtocolKey, KeyPrefs, Type, Type, Object, AnnotationList, Lex.Token, Session)} and
   * {@link WriteDataProtocol#upsert(DataProtocolKey, Type, Object, AnnotationList)} calls.
   *
   * @param writeDataProtocol
   * @param keyPrefs
   * @param where
   * @param parentRvt
   * @param childRvt
   * @param storageValue
   * @param annotations
   * @param token
   */
  public <P> void upsertPiecemeal(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey where, Type<P> parentRvt, Type childRvt, P storageValue,
      AnnotationList annotations, KeyStatus status, Token token, Session session) {

    // Tokens other than ASSIGN are compound operations on an existing value, so the key must
    // resolve to CONTAINED. Otherwise the write is rejected rather than creating a value.
    if (token != Lex.Token.ASSIGN) {
      if (resolveKeyStatus(writeDataProtocol, where, status) == KeyStatus.CONTAINED) {
        writeDataProtocol.update(where, keyPrefs, parentRvt, childRvt, storageValue, annotations, token, session);
      } else {
        throw new DataProtocolRuntimeException("Invalid operation, [" + where + "] requires existing value to operate on");
      }
    } else if (parentRvt.equals(childRvt)) {
      writeDataProtocol.upsert(where, parentRvt, storageValue, annotations);
    } else {
      // The types differ here. The value is cast to the child type using the default session, not
      // the passed session. The call then recurses with the child type as both parent and child,
      // so the next call takes the direct upsert branch. The resolved status is passed down so the
      // key is not probed again.
      KeyStatus kStatus = resolveKeyStatus(writeDataProtocol, where, status);
      Object castValue = childRvt.cast(parentRvt.valueOf(storageValue), DefaultSession.getDefaultSession()).getValue();
      childRvt.getStorage().upsertPiecemeal(writeDataProtocol, keyPrefs, where, childRvt, childRvt, castValue, annotations, kStatus, token, session);
    }
  }

  /**
   * This method inserts a value into the data write protocol.
   *
   * @param protocol
   * @param where
   * @param parentRvt
   * @param childRvt
   * @param value
   * @param annotations
   */
  public <P> void insertPiecemeal(WriteDataProtocol protocol, KeyPrefs keyPrefs, DataProtocolKey where, Type<P> parentRvt, Type childRvt, P value,
      AnnotationList annotations) {
    // Inserts always assign to a key assumed NEW, using the default session.
    upsertPiecemeal(protocol, keyPrefs, where, parentRvt, childRvt, value, annotations, KeyStatus.NEW, Lex.Token.ASSIGN, DefaultSession.getDefaultSession());
  }

  /**
   * This method updates a value in the data write protocol
   *
   * @param protocol
   * @param where
   * @param parentRvt
   * @param childRvt
   * @param value
   * @param annotations
   */
  public <P> void updatePiecemeal(WriteDataProtocol protocol, KeyPrefs keyPrefs, DataProtocolKey where, Type<P> parentRvt, Type childRvt, P value,
      AnnotationList annotations) {
    updatePiecemeal(protocol, keyPrefs, where, parentRvt, childRvt, value, annotations, Token.ASSIGN, DefaultSession.getDefaultSession());
  }

  /**
   * Used for update operations which can have Tokens attached.
   *
   * @param protocol
   * @param keyPrefs
   * @param where
   * @param parentRvt
   * @param childRvt
   * @param storageValue
   * @param annotations
   * @param token
   * @param session
   */
  public <P> void updatePiecemeal(WriteDataProtocol protocol, KeyPrefs keyPrefs, DataProtocolKey where, Type<P> parentRvt,
      Type childRvt, P storageValue, AnnotationList annotations, Token token, Session session) {
    // Updates assume the key is CONTAINED, so compound tokens skip the existence probe.
    upsertPiecemeal(protocol, keyPrefs, where, parentRvt, childRvt, storageValue, annotations, KeyStatus.CONTAINED, token, session);
  }

  /**
   * This method selects a value from the data protocol and returns a Value representation.
   *
   * @param protocol
   * @param where
   * @param type
   * @return a value represented by the data contained at the data protocol key.
   */
  public <P> Value selectPiecemealValue(ReadDataProtocol protocol, KeyPrefs keyPrefs, DataProtocolKey where, Type<P> type, Session session) {
    // A missing key gives the type's null value.
    return type.valueOf(protocol.select(where, type).openOrElse(null));
  }

  /**
   * Validates that an index lies within the given range.
   */
  private int validateIndexInternal(Integer value, int minIndex, int maxIndex) {
    if (value == null) {
      throw new DataProtocolRuntimeException("Invalid index [null]; valid range is [" + minIndex + " to " + maxIndex + "].");
    }

    int index = value.intValue();
    if (index < minIndex || index > maxIndex) {
      throw new DataProtocolRuntimeException("Invalid index [" + value + "]; valid range is [" + minIndex + " to " + maxIndex + "].");
    }
    return index;
  }

  /**
   * Validates a single index, including null values. Returns the int value if valid, otherwise throws a runtime exception.
   */
  protected int validateIndex(KeyPrefs keyPrefs, int size, Integer value) {
    // A single existing index must lie in base through size + base - 1, inclusive. For example,
    // base 1 and size 3 accept 1..3, and base 0 accepts 0..2. A null index is rejected.
    int base = keyPrefs.getIndexBase();
    int upperBound = size + base;
    return validateIndexInternal(value, base, upperBound - 1);
  }

  /**
   * Validates an array of indices, including null values and null arrays. Returns an equivalent array of ints if valid; otherwise throws a runtime exception.
   */
  protected int[] validateIndex(KeyPrefs keyPrefs, int size, Integer[] value) {
    int base = keyPrefs.getIndexBase();
    // Unlike the single-index overload, each element here may lie anywhere from base through size
    // + base, inclusive. With base 1 and size 3 that is 1..4. A null array or any null element is
    // rejected.
    int upperBound = size + base;
    if (value == null) {
      throw new DataProtocolRuntimeException("Invalid index [null array]; valid range is [" + base + " to " + upperBound + "].");
    }
    int newArray[] = new int[value.length];
    for (int i = 0; i < value.length; i++) {
      newArray[i] = validateIndexInternal(value[i], base, upperBound);
    }
    return newArray;
  }

  /**
   * Validates that the index is a valid insert index. It treats **null** as not a valid insert index. Returns the int value if valid, otherwise throws a
   * runtime exception.
   */
  private int validateInsertIndexInternal(Integer value, int minIndex) {
    // Insert positions must be at or past the current end, that is at least base + size. With base
    // 1 and size 3, only 4 or higher passes. Null is rejected.
    if (value == null || value < minIndex) {
      throw new DataProtocolRuntimeException("Invalid index [" + value + "]; valid insert index should be greater than " + (minIndex) + ".");
    }
    return value;
  }

  /**
   * Validates that a single index is a valid insert index.
   */
  protected int validateInsertIndex(KeyPrefs keyPrefs, int size, Integer value) {
    int base = keyPrefs.getIndexBase();
    int lowerBound = base + size;
    return validateInsertIndexInternal(value, lowerBound);
  }

  /**
   * Validates an array of indices for insert -- throws a runtime exception.
   */
  protected int[] validateInsertIndex(KeyPrefs keyPrefs, int size, Integer[] value) {
    int base = keyPrefs.getIndexBase();
    int lowerBound = base + size;
    if (value == null) {
      throw new DataProtocolRuntimeException("Invalid index [null array]; valid insert index should be greater than " + (lowerBound) + ".");
    }
    int newArray[] = new int[value.length];
    for (int i = 0; i < value.length; i++) {
      newArray[i] = validateInsertIndexInternal(value[i], lowerBound);
    }
    return newArray;
  }

  /**
   * Deletes the key of the given type from the data write protocol.
   */
  public <P> void deletePiecemeal(WriteDataProtocol protocol, KeyPrefs keyPrefs, DataProtocolKey where, Type<P> type) {
    protocol.deleteKeyOfType(where, type);
  }

  /**
   * Returns whether the boxed value is non-zero, or false if the box is empty.
   */
  protected static boolean evaluateNullBox(Box<Integer> condition) {
    return evaluateNullBox(condition, false);
  }

  /**
   * An empty box yields nullValue. Otherwise, any non-zero integer is true.
   */
  protected static boolean evaluateNullBox(Box<Integer> condition, boolean nullValue) {
    boolean value;
    if (!condition.isEmpty()) {
      value = (condition.openNonNullable() != 0);
    } else {
      value = nullValue;
    }
    return value;
  }

  /**
   * This method determines if the data protocol supports the indicated requested index.
   */
  protected boolean supportsRequestedIndex(ReadDataProtocol readDataProtocol, DataProtocolKey key, Type type, SelectIndex indexElement) {
    // Any missing piece means the index is unsupported. The two-type overload returns false by
    // default, so nothing is supported unless a subclass overrides it.
    if (type == null) {
      return false;
    }

    if (indexElement == null) {
      return false;
    }

    Value index = indexElement.getIndexValue();
    if (index == null) {
      return false;
    }

    Type indexType = index.getType();
    if (indexType == null) {
      return false;
    }

    return supportsRequestedIndex(type, indexType);
  }

  /**
   * Requires that the lens level at the provided key is not marked as null.
   */
  protected void requireLensLevelNotNull(ReadDataProtocol readDataProtocol, DataProtocolKey diveInto, Type type) {
    Box<Integer> isNull = readDataProtocol.select(diveInto.appendSynthetic("n"), Type.BOOLEAN);
    // A missing "n" marker counts as null here, so a lens needs the marker explicitly present and
    // zero.
    if (evaluateNullBox(isNull, true)) {
      throw new DataProtocolRuntimeException("Cannot lens into null variant type [" + type + "] for key [" + diveInto + "]");
    }
  }

  /**
   * Shared method between lensInto and lensAllInto.
   */
  protected Type lensLevelType(ReadDataProtocol readDataProtocol, DataProtocolKey diveInto) {
    // The level's type is read from the "t" synthetic key; an absent or null type stops the lens.
    Box typeBox = (readDataProtocol.select(diveInto.appendSynthetic("t"), Type.TYPE));
    if (typeBox.isNullOrEmpty()) {
      throw new DataProtocolRuntimeException("Cannot lens into missing type for key [" + diveInto + "]");
    }
    return (Type) typeBox.open();
  }

  /**
   * Shared method between lensInto and lensAllInto.
   */
  protected String[] lensKeys(ReadDataProtocol readDataProtocol, DataProtocolKey diveInto, Type type) {
    // Keys are read from the "k" synthetic key; missing or empty keys stop the lens.
    String[] keys = readDataProtocol.select(diveInto.appendSynthetic("k"), Type.LIST_OF_STRING).openOrElse(new String[0]);
    if (keys == null || keys.length == 0) {
      throw new DataProtocolRuntimeException("Cannot lens into empty type [" + type + "]");
    }
    return keys;
  }

  protected void lensValidateKey(KeysOptimized keysOptimized, String key, Type type) {
    if (keysOptimized.indexOf(key) == -1) {
      throw new DataProtocolRuntimeException("Invalid key [" + key + "] for type [" + type + "]");
    }
  }

  protected void lensValidateKey(KeysOptimized keysOptimized, String[] keys, Type type) {
    for (String key : keys) {
      if (keysOptimized.indexOf(key) == -1) {
        throw new DataProtocolRuntimeException("Invalid key [" + key + "] for dictionary type [" + type + "]");
      }
    }
  }

  protected boolean supportsRequestedIndex(Type type, Type indexType) {
    return false;
  }

  /**
   * Dereferences one level deeper into a data protocol key. The default implementation cannot focus and throws.
   */
  protected LensLevel lensInto(Lens lens, Type type, SelectIndex indexElement, DataProtocolKey diveInto) {
    // The default always throws; the message only tells whether requested indices were present.
    if (diveInto.hasRequestedIndices()) {
      throw new DataProtocolRuntimeException("No further indices supported; could not focus lens into data of type " + type);
    }

    throw new DataProtocolRuntimeException("Could not focus lens into data of type " + type);
  }

  /**
   * Returns a vector of all lens levels one level deeper. The default implementation cannot focus and throws.
   */
  protected LensLevelVector lensAllInto(Lens lens, Type type, DataProtocolKey diveInto) {
    if (diveInto.hasRequestedIndices()) {
      throw new DataProtocolRuntimeException("No further indices supported; could not focus lens all into data of type " + type);
    }

    throw new DataProtocolRuntimeException("Could not focus lens all into data of type " + type);
  }

  /**
   * True if a select into lens operation should traverse no further in a schema.
   *
   * @return boolean
   */
  protected boolean terminatesLens() {
    return false;
  }

  public abstract Storage getComponentStorage();

  /**
   * Returns the storage for arrays defined by this class
   *
   * @return
   */
  public abstract StorageArray getArrayStorage();

  public abstract Class<T> getStorageClass();

  /**
   * Returns the element at the given index; defaults to the value itself.
   */
  public Object getElementAt(T value, int index) {
    // Scalar storage behaves as a one-element list: the index is ignored and the length is 1.
    return value;
  }

  /**
   * Returns the length of the value; defaults to 1.
   */
  public int getLength(T value) {
    return 1;
  }

  /**
   * "Null <T>" object. Defaults to null.
   */
  public T getNull() {
    return null;
  }

  public T internedStorageValueOf(Type<T> t, Object value) {
    return null;
  }

  public T nullOf(T value) {
    return value;
  }

  /**
   * By default, only Java null counts as null; hash and structuralHash depend on this check.
   */
  public boolean isNull(Object value) {
    return value == null;
  }

  /**
   * Returns true if the indicated (array of) objects is an instance of T
   *
   * @param value
   * @return
   */
  public abstract boolean isInstance(Object value);

  /**
   * Used for array typed storage
   *
   * @param length
   * @return
   */
  public abstract T[] newArray(int length);

  /**
   * Returns a deep copy of the value.
   */
  public abstract T deepCopyOf(T value);

  /**
   * Whether values of this storage are evaluation errors.
   *
   * @return boolean
   */
  public boolean isEvaluationErrorType() {
    return false;
  }

  /**
   * This method determines if a value backed by this storage is an immutable object.
   *
   * @return a boolean indicating the immutable status of the storage.
   */
  public boolean isImmutable() {
    return false;
  }

  /**
   * Default false. Override with true for storage that wraps internable data types.
   *
   * @return boolean
   */
  public boolean isInternable() {
    return false;
  }

  /**
   * Default false.
   *
   * @return boolean
   */
  public boolean isComposablySerialized() {
    return false;
  }

  /**
   * Default false.
   *
   * @return boolean
   */
  public boolean isFieldAddressable() {
    return false;
  }

  /**
   * Whether this storage holds list values.
   *
   * @return boolean
   */
  public abstract boolean isList();

  public boolean isRecord() {
    return false;
  }

  public boolean isVariant() {
    return false;
  }

  public boolean isVariantOrListOfVariant() {
    return false;
  }

  /**
   * Default false.
   *
   * @return boolean
   */
  public boolean isLValueContextReferenceType() {
    return false;
  }

  /**
   * Default false.
   *
   * @return boolean
   */
  public boolean isLValueReactionTreeType() {
    return false;
  }

  /**
   * Returns the parameter representation of the value; defaults to the value itself.
   */
  public Object asParameter(Type type, Object o) {
    return o;
  }

  /**
   * If the storage contains only lambdas
   *
   * @returns boolean
   */
  public boolean containsOnlyLambdas(T value) {
    return false;
  }

  public Dictionary selectAnyAttributeDictionary(Value<T> value) {
    return null;
  }

  /**
   * Provides a way to transform a value of the current type from one form of user uuid to another (external uuid or internal uuid). Defaults to returning the
   * value unchanged.
   *
   * @param value
   * @param t
   * @param transformer
   * @return
   */
  public T usernameUuidTransformation(final T value, final Type t, final UserUuidTransformer transformer) {
    return value;
  }

  public abstract void writeBytesOfValue(ByteProcessingOutputStream output, Type<T> actualType, T value);

  /**
   * Special RuntimeException that we throw to abort select operations if catchValue is non-null.
   */
  protected static class FallbackToDefault extends RuntimeException {

    private static final FallbackToDefault fallbackToDefault = new FallbackToDefault();

    /**
     * Does nothing when there is no catch value, so the caller goes on to throw its own
     * descriptive exception.
     */
    static void signalIfNotNull(Object catchValue) {
      if (catchValue != null)
        signal();
    }

    static void signal() {
      throw fallbackToDefault;
    }

    /**
     * Skipping stack capture keeps the signal cheap. It also means the shared instance never
     * records the stack of whoever threw it.
     */
    @Override
    public synchronized Throwable fillInStackTrace() {
      // Just return myself without filling in a stack trace.
      return this;
    }
  }
}
