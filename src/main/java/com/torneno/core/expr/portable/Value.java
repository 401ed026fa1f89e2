/*
 * Wraps a storage object together with the Type that gives it meaning, and forwards most work
 * (selection, insertion, deletion, update, hashing, JSON output, piecemeal writes, numeric
 * conversion, ordering, memory weight) to that Type's Storage along with the value and its type.
 * The static helpers eq, exact and assertEqualsStorageValues define three levels of equality:
 * lenient, strict and asserting. They recurse into lists, and eq and assertEqualsStorageValues
 * treat empty strings, NaN and Integer.MIN_VALUE as null markers. valueOf turns arbitrary Java
 * objects into Values, recursing through maps, collections and arrays, and cast goes the other
 * way. Per-instance results (64-bit hash, memory weight, non-serializable, non-externalizable and
 * non-plugin types) are computed on first request and then reused. The nested Assignment subclass
 * reuses a boxed value's type and storage and adds an identifier, operator, indices and
 * annotations.
 */
package com.torneno.core.expr.portable;

import com.torneno.core.API;
import com.torneno.core.Constants;
import com.torneno.core.HasType;
import com.torneno.core.data.Complex;
import com.torneno.core.data.ContextReference;
import com.torneno.core.data.DateWithTimezone;
import com.torneno.core.data.DefaultSession;
import com.torneno.core.data.Dictionary;
import com.torneno.core.data.Fraction;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.Nullable;
import com.torneno.core.data.Range;
import com.torneno.core.data.Record;
import com.torneno.core.data.RecordMap;
import com.torneno.core.data.TimestampWithTimezone;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.Annotation;
import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.ImmutabilityValidationReferenceTracker;
import com.torneno.core.expr.Lex.Token;
import com.torneno.core.expr.UpdateMode;
import com.torneno.core.expr.annotations.ActorAnnotation;
import com.torneno.core.expr.calendar.PortableWorkingCalendar;
import com.torneno.core.expr.fn.datetime.DatetimeAddition;
import com.torneno.core.expr.monitoring.IllegalStateMetric;
import com.torneno.core.expr.portable.common.DateTimeUtils;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.common.Tolerance;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolKey;
import com.torneno.core.expr.portable.dataprotocol.KeyPrefs;
import com.torneno.core.expr.portable.dataprotocol.WriteDataProtocol;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.portable.storage.Storage;
import com.torneno.core.expr.portable.storage.UserUuidTransformer;
import com.torneno.core.expr.reaction.SaveTarget;
import com.torneno.core.expr.tree.AnnotationProvider;
import com.torneno.core.expr.tree.Select;
import com.torneno.core.type.Cast;
import com.torneno.core.util.ByteProcessingOutputStream;
import com.torneno.core.util.DigestingByteArrayOutputStream;
import com.torneno.suiteapi.common.DeepCloneable;
import com.torneno.suiteapi.common.exceptions.TalsatraRuntimeException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;
import com.torneno.util.ImmutableTimeZone;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Stream;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A Value pairs a Type with its storage value. The Type takes precedence over the Java type of the
 * underlying storage object.
 *
 * <p>Operations such as selection, insertion, update, hashing and serialization are delegated to the
 * Storage of the Type.
 */
@SuppressWarnings("unchecked")
@XmlJavaTypeAdapter(ValueXmlAdapter.class)
public class Value<T> extends Number
    implements HasType, Nullable, Comparable<Value>, DeepCloneable, Serializable,
        AssertEquals, ReadOnlyValue {

  /**
   * Reported by isCloningEnabled; clone() does not read this flag and returns the same instance
   * either way.
   */
  private static final boolean CLONING_ENABLED = false;

  /**
   * The value -1 indicates that this value has not yet been initialized.
   */
  private static final long NOT_INITIALIZED = -1;

  private static final Logger LOG = LoggerFactory.getLogger(Value.class);

  /**
   * Null until calculate64BitHash first runs. It is volatile so the unsynchronized first read in
   * calculate64BitHash sees a fully written result, and transient so a deserialized value starts
   * without a hash and recomputes it.
   */
  private transient volatile Long hash64 = null;

  /**
   * The memoryWeight -1 indicates that this value has not yet been calculated.
   */
  private long memoryWeight = NOT_INITIALIZED;

  /**
   * These three caches use null to mean "not yet asked" and an empty Optional to mean "asked, none
   * found", so a computed answer is not recomputed. They are transient, so a deserialized value
   * asks its storage again.
   */
  private transient volatile Optional<Type> nonSerializableType;
  private transient volatile Optional<Type> nonExternalizableType;
  private transient volatile Optional<Type> nonPluginType;

  private static final ImmutabilityValidationReferenceTracker immutabilityValidationReferenceTracker = null;

  static final long serialVersionUID = 1L;

  /**
   * Selects how calendarDateOf adjusts the time of day after the date has been converted to a
   * Calendar in the working calendar's time zone.
   */
  public enum CalendarPosition {
    EXACT,
    MIDNIGHT,
    ONE_MINUTE_BEFORE_MIDNIGHT
  };

  /**
   * Booleans are stored as the integer constants BOOLEAN_TRUE and BOOLEAN_FALSE under the BOOLEAN
   * type; valueOf maps java.lang.Boolean onto the same two constants.
   */
  public static final Value<Integer> TRUE = Type.BOOLEAN.valueOf(Constants.BOOLEAN_TRUE);
  public static final Value<Integer> FALSE = Type.BOOLEAN.valueOf(Constants.BOOLEAN_FALSE);

  /**
   * Shared by the no-argument toJson(); the Writer overload passes its top-level context on to the
   * storage.
   */
  private static final JsonContext DEFAULT_JSON_CONTEXT = new JsonContext();
  /**
   * In the shown code, type and value are assigned only by the constructor and by default
   * deserialization; every delegating method reads them from here.
   */
  private Type<T> type;
  private T value;

  /**
   * When mightBeNonSerializable is set, the value is marked as serializable up front so that the
   * storage does not have to be inspected.
   */
  protected Value(Type<T> type, T value, WithImmutabilityValidation immutabilityValidation, boolean mightBeNonSerializable) {

    // When the flag is set, the non-serializable cache is preset to Storage.SERIALIZABLE, so
    // getNonSerializableType returns that value without asking the storage. When it is clear, the
    // cache stays null and is filled on first request.
    this.type = type;
    this.value = value;
    if (mightBeNonSerializable) {
      this.nonSerializableType = Storage.SERIALIZABLE;
    }
  }

  protected Value(Type<T> type, T value) {
    // Both shorter constructors pass false, so the non-serializable type is computed lazily from
    // the storage.
    this(type, value, WithImmutabilityValidation.ENABLED, false);
  }

  protected Value(Type<T> type, T value, boolean mightBeNonSerializable) {
    this(type, value, WithImmutabilityValidation.ENABLED, mightBeNonSerializable);
  }

  /**
   * Copies the type and value of another Value.
   */
  private Value(Value<T> source) {
    // The new instance refers to the same storage object as the source, because getValue returns
    // the field itself. None of the source's cached hash, weight or type caches carry over.
    // Assignment builds on this constructor.
    this(source.getType(), source.getValue());
  }

  @SuppressWarnings("unused")
  private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
    // Default deserialization restores type, value and memoryWeight. The transient hash and
    // Optional caches come back null and are rebuilt on demand.
    ois.defaultReadObject();
  }

  /**
   * Inserts the given value at the given indices.
   *
   * <p>Returns a new object; this instance is not modified.
   */
  public Value insert(Value[] indices, Value value, Session sc) throws InvalidTypeException {
    // Uses NullExpansion.EMPTY_LIST as the default way to expand missing containers along the
    // index path.
    return insert(indices, value, sc, NullExpansion.EMPTY_LIST);
  }

  public Value insert(Value[] indices, Value value, Session sc, NullExpansion nullExpansionRequested) throws InvalidTypeException {
    // The Storage receives this Value as the target and returns the result, so how indices, nulls
    // and list growth are handled depends entirely on the type's storage.
    return getType().getStorage().insert(this, indices, value, sc, nullExpansionRequested);
  }

  /** Straightforward selection with no default value. */
  public Value select(Value[] indices, Session sc) throws InvalidTypeException {
    // Plain Value indices are first converted into SelectIndex entries, then selected with no
    // default value and without null-safe traversal.
    return select(Select.indicesFrom_synthetic(indices), sc);
  }

  public Value select(Value[] indices, Value defaultValueRequested, Session session)
      throws InvalidTypeException {
    // Unlike the two-argument overload, this one passes a caller-supplied default for missing
    // elements. Null-safe traversal stays off.
    return select(Select.indicesFrom_synthetic(indices), defaultValueRequested, session, false);
  }

  public Value select(Select.SelectIndex[] indices, Session sc) throws InvalidTypeException {
    // All select overloads end in the four-argument form; this one fixes the default to null and
    // nullSafe to false.
    return select(indices, null, sc, false);
  }

  /**
   * @param defaultValueRequested value to use when the selected element is missing.
   * @param nullSafeRequested for indexing through containers with missing values
   */
  public Value select(
      Select.SelectIndex[] indices, Value defaultValueRequested, Session sc, boolean nullSafeRequested)
      throws InvalidTypeException {
    // The storage applies the indices in order; defaultValueRequested and nullSafeRequested are
    // passed through untouched.
    return getType().getStorage().select(this, indices, defaultValueRequested, sc, nullSafeRequested);
  }

  public Dictionary selectAnyAttributeDictionary() {
    return getType().getStorage().selectAnyAttributeDictionary(this);
  }

  /**
   * @param indices Array containing elements that are attribute names.
   * @return a Value that does not include the selected element(s).
   */
  public Value delete(Value[] indices, Session sc) throws InvalidTypeException {
    // Returns the storage's result as a new Value; the receiver is not changed by this call
    // itself.
    return getType().getStorage().delete(this, indices, sc);
  }

  public T cloneStorageValue() {
    // The private static helper returns its argument unchanged, so the result is the same object
    // that getValue returns, not a copy.
    return cloneStorageValue(type, value);
  }

  /**
   * Returns the internal storage object of this value.
   */
  protected T getStorageValue() {
    return value;
  }

  @Override // required by HasType
  public Type<T> getType() {
    return type;
  }

  /**
   * Convenience method to return just the Integer type, if any.
   *
   * <p>Returns null if type is null.
   */
  public Integer getIntegerType() {
    Type<T> type = getType();

    // The Long type id is narrowed with an int cast, so ids outside the int range wrap: an id of
    // 4294967301 (2^32 + 5) becomes 5.
    return type != null ? Integer.valueOf((int) type.getTypeId().longValue()) : null;
  }

  /**
   * Convenience method to return just the Long type, if any. <br>
   * Returns null if type is null.
   */
  public Long getLongType() {
    Type<T> type = getType();

    // Returns the type id as stored in the Type, with no narrowing.
    return type != null ? type.getTypeId() : null;
  }

  public T getValue() {
    return value;
  }

  /**
   * Return the number of elements in the value according to the underlying storage.
   */
  public int getLength() {
    // The storage decides what counts as an element; for list types it is the list length, which
    // isEmptyList and head rely on.
    return type.getStorage().getLength(value);
  }

  public Object getElementAt(int index) {
    return type.getStorage().getElementAt(value, index);
  }

  /** Returns true if the type is null, the value is null, or the type considers the value null. */
  @Override
  public boolean isNull() {
    Type<T> type = getType();

    // A Value without a type cannot be interpreted at all, so it counts as null before the storage
    // value is looked at.
    if (type == null) {
      return true;
    }

    T value = getValue();

    // A Java null is null for every type. Otherwise the type decides, so an in-band marker such as
    // a NaN double can count as null without being a Java null.
    return (value == null || type.isNull(value));
  }

  public static boolean isNull(Value value) {
    // Static form that also accepts a null reference; writeBytes and isEmptyList use it so that
    // callers need no separate null check.
    return value == null || value.isNull();
  }

  public static boolean isEmptyList(Value value) {
    // The isNull check comes first, so a list-typed value whose storage the type considers null
    // returns false here, not true. Only a non-null list with getLength() == 0 qualifies.
    return !isNull(value) && value.getType().isListType() && value.getLength() == 0;
  }

  /**
   * Returns a 64-bit hash of the type and value as a hexadecimal string. The hash is calculated
   * lazily and cached.
   */
  public String get64BitHash() {
    // Long.toHexString treats the hash as unsigned: 255 becomes "ff" and -1 becomes
    // "ffffffffffffffff". Leading zeros are not added, so the string length varies.
    return Long.toHexString(calculate64BitHash());
  }

  /**
   * Like {@link #get64BitHash}, but returns a long instead of a string representation.
   */
  public long calculate64BitHash() {
    // Fast path without locking; safe to read because hash64 is volatile and is written only once,
    // already complete.
    if (hash64 != null) {
      return hash64;
    }

    // The second check inside the lock keeps two threads that both missed the fast path from
    // digesting the same value twice. The lock is the Value's own monitor.
    synchronized (this) {
      // double-checked locking
      if (hash64 != null) {
        return hash64;
      }
      // actually calculate
      hash64 = recalculate64BitHash();
    }
    return hash64;
  }

  /**
   * Like {@link #calculate64BitHash()} but calculates without looking at the memoized value of the
   * instance field {@link #hash64}.
   */
  public long recalculate64BitHash() {
    // The type bytes and the storage bytes are streamed into a digesting buffer, and its digest
    // becomes the hash. try-with-resources closes the stream even if writing throws.
    try (DigestingByteArrayOutputStream bufStr = new DigestingByteArrayOutputStream()) {
      writeBytes(bufStr, this);
      return bufStr.getDigest();
    }
  }

  /**
   * Writes the bytes of the type and the value; a null value is written as the NULL type.
   */
  public static <T> void writeBytes(ByteProcessingOutputStream os, Value<T> value) {
    // A null reference, a typeless Value and a Value whose type reports its content as null all
    // write the bytes of Type.NULL, so they all produce the same digest.
    if (isNull(value)) {
      Type.NULL.writeBytes(os);
    } else {
      value.writeBytes(os);
    }
  }

  /**
   * Convert a list of records into separate values.
   */
  public static Value[] valuesFromListOfValues(Value value) {
    // Only list types are accepted, and only Record[] storage is converted. Each record is wrapped
    // in the list's element type. A scalar throws IllegalArgumentException, and any other list
    // storage throws RuntimeException naming the storage class.
    Type type = value.getType();
    if (!type.isListType()) {
      throw new IllegalArgumentException(
          "Expected list of values when creating Value[], received scalar");
    }

    final Type typeOf = type.typeOf();
    final Object objectValue = value.getValue();

    if (objectValue instanceof Record[]) {
      Record[] recordValues = (Record[]) objectValue;
      Value[] vals = new Value[recordValues.length];
      for (int i = 0; i < vals.length; i++) {
        vals[i] = typeOf.valueOf(recordValues[i]);
      }

      return vals;
    }

    throw new RuntimeException("Unexpected type of values: " + objectValue.getClass());
  }

  /**
   * This methods gather all the objects of the type specified in the variable objectType and it puts
   * in the collection received as parameter(objects).
   *
   * @param objects the collection where it's going to add the found objects
   * @param objectType the filter
   */
  public void gatherValuesOf(Set objects, Type objectType) {
    // Does nothing when either this value's type or the filter type is null. Otherwise the storage
    // walks the value and adds matches to the caller's set.
    if (getType() != null && objectType != null) {
      getType()
          .getStorage()
          .gatherValuesOf(value, type, objects, objectType);
    }
  }

  public Value usernameUuidTransformation(UserUuidTransformer transformer) {
    Type type = getType();
    if (type != null) {
      // The storage rewrites the content and the result is wrapped in the same type. A typeless
      // Value is returned as it is.
      return type.valueOf(type.getStorage().usernameUuidTransformation(value, type, transformer));
    }
    return this;
  }

  private void writeBytes(ByteProcessingOutputStream os) {
    Type<T> type = getType();

    // Guards direct calls. The static writeBytes already sends typeless values to the Type.NULL
    // branch through isNull.
    if (type == null) {
      return;
    }

    T value = getValue();

    // The type is written before the storage bytes, so identical storage under two different types
    // yields different digests. Changing this order changes every 64-bit hash.
    type.writeBytes(os);
    type.getStorage().writeBytesOfValue(os, type, value);
  }

  public String toJson() {
    // Equivalent to toJson(DEFAULT_JSON_CONTEXT).
    return toJson(DEFAULT_JSON_CONTEXT);
  }

  public String toJson(JsonContext jsonContext) {
    try {
      StringWriter writer = new StringWriter();
      // A StringWriter collects the output in memory. Any IOException from the storage is rethrown
      // unchecked as a JsonRuntimeException.
      toJson(jsonContext, writer);
      return writer.toString();
    } catch (IOException ex) {
      throw JsonRuntimeException.wrap(ex);
    }
  }

  public void toJson(JsonContext jsonContext, Writer writer) throws IOException {
    // The storage receives the context's top-level form, the open writer, and the value with its
    // own type.
    getType().getStorage().toJson(jsonContext.getTopLevelContext(), writer, value, type);
  }

  public void insertPiecemeal(WriteDataProtocol protocol, DataProtocolKey key) {
    // The insertPiecemeal overloads fill in defaults (DEFAULT_KEY_PREFS, this value's own type,
    // empty annotations) and end in a call on this value's Type.
    insertPiecemeal(protocol, key, KeyPrefs.DEFAULT_KEY_PREFS, getType(), AnnotationList.valueOf());
  }

  public void insertPiecemeal(WriteDataProtocol protocol, DataProtocolKey key, Type<?> type) {
    insertPiecemeal(protocol, key, KeyPrefs.DEFAULT_KEY_PREFS, type, AnnotationList.valueOf());
  }

  public void insertPiecemeal(
      WriteDataProtocol protocol, DataProtocolKey key, AnnotationList incompleteAnnotations) {
    insertPiecemeal(protocol, key, KeyPrefs.DEFAULT_KEY_PREFS, getType(), incompleteAnnotations);
  }

  public void insertPiecemeal(
      WriteDataProtocol protocol,
      DataProtocolKey key,
      Type<?> type,
      AnnotationList incompleteAnnotations) {
    insertPiecemeal(protocol, key, KeyPrefs.DEFAULT_KEY_PREFS, type, incompleteAnnotations);
  }

  public void insertPiecemeal(
      WriteDataProtocol protocol,
      DataProtocolKey key,
      KeyPrefs keyPrefs,
      AnnotationList incompleteAnnotations) {
    // Passes getType() both as the receiver and as the target type, so the keyPrefs overload
    // cannot write under a different type.
    getType()
        .insertPiecemeal(
            protocol, keyPrefs, key, getType(), value, incompleteAnnotations);
  }

  public void insertPiecemeal(
      WriteDataProtocol protocol,
      DataProtocolKey key,
      KeyPrefs keyPrefs,
      Type<?> type,
      AnnotationList incompleteAnnotations) {
    // The receiver is this value's own Type, while the type argument travels separately as the
    // type to write under; the two may differ.
    getType()
        .insertPiecemeal(protocol, keyPrefs, key, type, value, incompleteAnnotations);
  }

  public void updatePiecemeal(WriteDataProtocol protocol, DataProtocolKey key) {
    // The updatePiecemeal overloads fill in defaults the same way as insertPiecemeal, and most
    // also end with Token.ASSIGN and the default session.
    updatePiecemeal(
        protocol, key, KeyPrefs.DEFAULT_KEY_PREFS, getType(), AnnotationList.valueOf());
  }

  public void updatePiecemeal(WriteDataProtocol protocol, DataProtocolKey key, Type<?> type) {
    updatePiecemeal(protocol, key, KeyPrefs.DEFAULT_KEY_PREFS, type, AnnotationList.valueOf());
  }

  public void updatePiecemeal(
      WriteDataProtocol protocol, DataProtocolKey key, AnnotationList incompleteAnnotations) {
    updatePiecemeal(
        protocol, key, KeyPrefs.DEFAULT_KEY_PREFS, getType(), incompleteAnnotations);
  }

  public void updatePiecemeal(
      WriteDataProtocol protocol,
      DataProtocolKey key,
      Type<?> type,
      AnnotationList incompleteAnnotations) {
    updatePiecemeal(
        protocol, key, KeyPrefs.DEFAULT_KEY_PREFS, type, incompleteAnnotations);
  }

  public void updatePiecemeal(
      WriteDataProtocol protocol,
      DataProtocolKey key,
      KeyPrefs keyPrefs,
      AnnotationList incompleteAnnotations) {
    updatePiecemeal(protocol, key, keyPrefs, getType(), incompleteAnnotations);
  }

  public void updatePiecemeal(
      WriteDataProtocol protocol,
      DataProtocolKey key,
      KeyPrefs keyPrefs,
      Type<?> type,
      AnnotationList incompleteAnnotations) {
    // Supplies plain assignment as the operator and DefaultSession as the session, so callers that
    // do not pass an operator get an overwrite.
    updatePiecemeal(
        protocol,
        key,
        keyPrefs,
        type,
        incompleteAnnotations,
        Token.ASSIGN,
        DefaultSession.getDefaultSession());
  }

  public void updatePiecemeal(
      WriteDataProtocol protocol,
      DataProtocolKey key,
      Type<?> type,
      Token specifiedOperator,
          Session sc) {
    // Keeps the caller's operator and session but uses default key preferences and empty
    // annotations.
    updatePiecemeal(
        protocol,
        key,
        KeyPrefs.DEFAULT_KEY_PREFS,
        type,
        AnnotationList.valueOf(),
        specifiedOperator,
            sc);
  }

  public void updatePiecemeal(
      WriteDataProtocol protocol,
      DataProtocolKey key,
      KeyPrefs keyPrefs,
      Type<?> type,
      AnnotationList incompleteAnnotations,
      Token specifiedOperator,
          Session sc) {
    // Every updatePiecemeal overload ends here. This value's own Type does the write, with the
    // chosen target type, operator and session.
    getType()
        .updatePiecemeal(
            protocol,
            keyPrefs,
            key,
            type,
            value,
            incompleteAnnotations,
            specifiedOperator,
                sc);
  }

  @Override
  public String toString() {
    // Uses the default session; toString(Session) contains the conversion and error handling.
    return toString(DefaultSession.getDefaultSession());
  }

  public String toString(Session sc) {
    try {
      // The text is produced by casting to STRING. If the cast fails, the result is either an
      // empty string or a short diagnostic, depending on a settings flag.
      return Type.STRING.castStorage(this, sc);
    } catch (InvalidTypeException e) {
      // When the settings ask to hide expression errors, failed conversions read as "" and no
      // diagnostic is produced.
      if (EvaluationEnvironment.getSettingsProvider().getToStringExpressionHidesError()) {
        return "";

      } else if (type == null) {
        return "String has invalid type (null)";
      }

      try {
        // Reading the type name can itself fail, so it sits in its own try and falls back to
        // "unknown".
        return "String has invalid type (" + type.getTypeName() + ")";

      } catch (Exception noTypeNameE) {
        return "String has invalid type (unknown)";
      }
    } catch (Exception e) {
      // Errors other than InvalidTypeException return their localized message, which can be null,
      // unless errors are hidden.
      if (EvaluationEnvironment.getSettingsProvider().getToStringExpressionHidesError()) {
        return "";
      } else {
        return e.getLocalizedMessage();
      }
    }
  }

  @Override
  public boolean equals(Object o) {
    // Equality is decided by the static eq, so it is lenient: STRING equals CHARSTRING with the
    // same text, and times, timestamps and doubles match within tolerance.
    Type<T> type = getType();
    T value = getValue();

    if (o == null) {
      return false;
    }

    try {
      if (!(o instanceof Value)) {
        return false;
      }

      Value<Object> other = ((Value) o);

      return eq(value, type, other.value, other.getType());
    } catch (Exception nnpe) {
      // Unexpected exceptions during comparison are reported to the illegal-state metrics and
      // treated as "not equal" rather than thrown.
      EvaluationEnvironment.getExpressionsMonitor().getIllegalStatesMetricsObserver().observe(IllegalStateMetric.GENERIC_ILLEGAL_STATE, nnpe, "Unexpected error in Value.equals");
      return false;
    }
  }

  /** For use primarily in testing. */
  public void assertEquals(Object expected) {
    assertEquals(expected, "");
  }

  /**
   * For use in testing.
   */
  @Override
  public void assertEquals(Object expected, String message) {
    // Fails with an AssertionException for null or non-Value expectations before any storage
    // comparison.
    if (expected == null) {
      throw new AssertionException(
          this, null, message, this.toString(), "null", "Compared Value against null");
    }

    if (!(expected instanceof Value)) {
      throw new AssertionException(
          this,
          null,
          message,
          this.toString(),
          expected.toString(),
          "Compared Value against non-Value");
    }

    Value<Object> expectedValue = ((Value) expected);
    // This value is passed as the received side and the argument as the expected side, matching
    // assertEqualsStorageValues' parameter order.
    assertEqualsStorageValues(message, this.value, type, expectedValue.value, expectedValue.getType());
  }

  /**
   * Tests whether two Values are equal, requiring the same type and allowing only the tolerance of
   * time, timestamp and double values.
   */
  public boolean exact(Object o) {
    // Uses the static exact, which requires equal types and a matching null state; eq's null
    // markers do not apply.
    Type<T> type = getType();
    T value = getValue();

    if (o == null) {
      return false;
    }

    try {
      if (!(o instanceof Value)) {
        return false;
      }

      Value<T> other = ((Value) o);

      return exact(value, type, other.value, other.getType());
    } catch (Exception nnpe) {
      EvaluationEnvironment.getExpressionsMonitor().getIllegalStatesMetricsObserver().observe(IllegalStateMetric.GENERIC_ILLEGAL_STATE, nnpe,
          "Unexpected error in Value.exact");
      return false;
    }
  }

  /**
   * Implement structural equality test for value objects
   *
   * @param obj object to compare
   * @return true if the argument represents a Value structurally identical to this one
   */
  public boolean equalsStructurally(Object obj) {
      // Checks in order: the same instance, a Value instance, equal types, the same storage
      // reference, and finally the storage's structural comparison. Only that last step is guarded
      // against exceptions.
      if (obj == this) return true;
      if (!(obj instanceof Value)) return false;
      Value<?> other = (Value<?>) obj;
      Type<T> thisType = getType();
      T thisValue = getValue();
      if (!thisType.equals(other.getType())) return false;
      if (thisValue == other.getValue()) return true;
      try {
         return getType().getStorage().equalStructurally(thisValue, other.getValue());
      } catch (Exception nnpe) {
        EvaluationEnvironment.getExpressionsMonitor().getIllegalStatesMetricsObserver().observe(IllegalStateMetric.GENERIC_ILLEGAL_STATE, nnpe,
            "Unexpected error in Value.equalsStructurally");
        return false;
      }
  }

  /**
   * Compute hashCode suitable for structural equality test is computed, consistent with
   * equalStructurally(Object) method
   *
   * @return a hash code value suitable for structural equality test
   */
  public int structuralHashCode() {
    // Pairs with equalsStructurally; a typeless Value hashes to 0.
    return structuralhc(getType(), getValue());
  }

  public static int structuralhc(Type type, Object object) {
    if (type == null) {
      return 0;
    }

    // The storage computes the hash, so it agrees with equalStructurally only as far as the
    // storage keeps the two consistent.
    return type.getStorage().structuralHash(type, object);
  }

  /**
   * Compares two storage values with their types. CHARSTRING is comparable with STRING, null
   * markers (empty string, NaN, Integer.MIN_VALUE) equal null, and times, timestamps and doubles
   * are compared within a tolerance.
   */
  public static boolean eq(Object left, Type leftType, Object right, Type rightType) {
    // True when the types are equal. Otherwise only the CHARSTRING/STRING pair and its list form
    // may go on; every other type mismatch returns false straight away.
    boolean doNotForceDiscardReference = equals(leftType, rightType);
    if (!doNotForceDiscardReference) { // types differ
      if (Type.CHARSTRING.equals(leftType)) {
        if (Type.STRING.equals(rightType)) {
          // CHARSTRING and STRING are comparable
        } else {
          return false;
        }
      } else if (Type.CHARSTRING.equals(rightType)) {
        if (Type.STRING.equals(leftType)) {
          // see above
        } else {
          return false;
        }
      } else if (Type.LIST_OF_CHARSTRING.equals(leftType)) {
        if (Type.LIST_OF_STRING.equals(rightType)) {
          // same for lists
        } else {
          return false;
        }
      } else if (Type.LIST_OF_CHARSTRING.equals(rightType)) {
        if (Type.LIST_OF_STRING.equals(leftType)) {
          // same for lists
        } else {
          return false;
        }
      } else {
        return false;
      }
    }

    // Reached only with compatible types; the same storage reference, including two Java nulls, is
    // equal.
    if (left == right) {
      return true; // same reference
    }

    // List values: two nulls are equal, and one null side is equal only if the other list's type
    // considers its content null.
    if (leftType.isListType()) {
      if ((left == null) && (right == null)) {
        return true;
      } else if (left == null) {
        return rightType.isNull(right);
      } else if (right == null) {
        return leftType.isNull(left);
      }

      Type<?> leftOfType = leftType.typeOf();
      Type<?> rightOfType = rightType.typeOf();

      // Object arrays and mixed arrays are compared element by element with the element types.

      if ((left instanceof Object[]) && (right instanceof Object[])) {
        // Reference arrays are compared element by element through eq with the element types, so
        // per-element leniency (string pairs, null markers, tolerance) still applies.
        Object[] leftValues = (Object[]) left;
        Object[] rightValues = (Object[]) right;

        int elementCount = leftValues.length;
        if (elementCount != rightValues.length) {
          return false;
        }

        for (int i = 0; i < elementCount; i++) {
          if (!eq(leftValues[i], leftOfType, rightValues[i], rightOfType)) return false;
        }

        return true;
      } else if ((left instanceof byte[]) && (right instanceof byte[])) {
        // Matching primitive arrays use Arrays.equals, which compares exactly. Double arrays {0.1
        // + 0.2} and {0.3} differ here, even though scalar doubles would be compared within
        // tolerance.
        return Arrays.equals((byte[]) left, (byte[]) right);
      } else if ((left instanceof short[]) && (right instanceof short[])) {
        return Arrays.equals((short[]) left, (short[]) right);
      } else if ((left instanceof int[]) && (right instanceof int[])) {
        return Arrays.equals((int[]) left, (int[]) right);
      } else if ((left instanceof long[]) && (right instanceof long[])) {
        return Arrays.equals((long[]) left, (long[]) right);
      } else if ((left instanceof boolean[]) && (right instanceof boolean[])) {
        return Arrays.equals((boolean[]) left, (boolean[]) right);
      } else if ((left instanceof float[]) && (right instanceof float[])) {
        return Arrays.equals((float[]) left, (float[]) right);
      } else if ((left instanceof double[]) && (right instanceof double[])) {
        return Arrays.equals((double[]) left, (double[]) right);
      } else if ((left instanceof int[]) && (right instanceof Object[])) {
        // A primitive int list stored against a boxed list is compared by boxing each int and
        // recursing. A length mismatch fails first.
        int[] leftInts = (int[]) left;
        Object[] rightRef = (Object[]) right;
        int elementCount = leftInts.length;
        if (elementCount != rightRef.length) {
          return false;
        }

        for (int i = 0; i < elementCount; i++) {
          if (!eq(leftInts[i], leftOfType, rightRef[i], rightOfType)) return false;
        }

        return true;
      } else if ((left instanceof Object[]) && (right instanceof int[])) {
        Object[] leftRef = (Object[]) left;
        int[] rightInts = (int[]) right;
        int elementCount = leftRef.length;
        if (elementCount != rightInts.length) {
          return false;
        }

        for (int i = 0; i < elementCount; i++) {
          if (!eq(leftRef[i], leftOfType, rightInts[i], rightOfType)) return false;
        }

        return true;
      } else if ((left instanceof double[]) && (right instanceof Object[])) {
        // The double-against-Object pairing works the same way: lengths first, then each double is
        // boxed and compared with tolerance through eq.
        double[] leftDoubles = (double[]) left;
        Object[] rightRef = (Object[]) right;
        int elementCount = leftDoubles.length;
        if (elementCount != rightRef.length) {
          return false;
        }

        for (int i = 0; i < elementCount; i++) {
          if (!eq(leftDoubles[i], leftOfType, rightRef[i], rightOfType)) return false;
        }

        return true;
      } else if ((left instanceof Object[]) && (right instanceof double[])) {
        Object[] leftRef = (Object[]) left;
        double[] rightDoubles = (double[]) right;
        int elementCount = leftRef.length;
        if (elementCount != rightDoubles.length) {
          return false;
        }

        for (int i = 0; i < elementCount; i++) {
          if (!eq(leftRef[i], leftOfType, rightDoubles[i], rightOfType)) return false;
        }

        return true;
      } else {
        // fall back to plain equality
        return equals(left, right);
      }
    }

    // The private equals also compares Object[] and byte[] contents, so scalars stored as arrays
    // can match here.
    if (equals(left, right)) {
      return true;
    }

    // An empty string equals null
    if ("".equals(left)) {
      // An empty string on one side equals a Java null on the other: eq("", t, null, t) is true,
      // while eq("", t, "x", t) goes on to the later checks.
      if (right == null) {
        return true;
      }
    } else if ("".equals(right)) {
      if (left == null) {
        return true;
      }
    }

    // NaN and Integer.MIN_VALUE stand for null
    if ((left instanceof Double) && ((Double) left).isNaN()) {
      // Equal NaNs already matched through Double.equals above. Here a NaN side equals only a Java
      // null: NaN against 1.0 is false.
      return right == null;
    } else if ((right instanceof Double) && ((Double) right).isNaN()) {
      return left == null;
    }

    // Integer.MIN_VALUE acts as the integer null marker and matches only a Java null on the other
    // side.
    if ((left instanceof Integer) && (((Integer) left).intValue() == Integer.MIN_VALUE)) {
      return right == null;
    } else if ((right instanceof Integer) && (((Integer) right).intValue() == Integer.MIN_VALUE)) {
      return left == null;
    }

    // TIME storage is an Integer and TIMESTAMP storage a Double; both are compared with Tolerance,
    // not exactly.
    if (Type.TIME.equals(leftType)) {
      return Tolerance.timeEquals((Integer) left, (Integer) right);
    } else if (Type.TIMESTAMP.equals(leftType)) {
      return Tolerance.timestampEquals((Double) left, (Double) right);
    } else if (Type.TIMESTAMP_WITH_TZ.equals(leftType)) {
      TimestampWithTimezone leftTimestamp = (TimestampWithTimezone) left;
      TimestampWithTimezone rightTimestamp = (TimestampWithTimezone) right;
      // A null timestamp-with-zone is turned into NaN, so the comparison is left to
      // Tolerance.timestampEquals.
      double l = leftTimestamp == null ? Double.NaN : leftTimestamp.getTimestamp();
      double r = rightTimestamp == null ? Double.NaN : rightTimestamp.getTimestamp();
      return Tolerance.timestampEquals(l, r);
    } else if ((left instanceof Double) && (right instanceof Double)) {
      // Any other pair of Doubles is compared with Tolerance.doubleEquals.
      return Tolerance.doubleEquals((Double) left, (Double) right);
    }
    // All remaining unequal pairs, such as two different strings, are not equal.
    return false;
  }

  /**
   * Returns a single-element array containing this value, if this value does not represent an array.
   * Returns this value directly if it represents an array already.
   */
  public Value<T[]> enlist() {
    // Lists are returned as they are, so the result can be this same instance.
    Type<T> type = getType();
    if (type.isListType()) {
      return (Value<T[]>) this;
    } else {
      // A scalar is placed into a one-element array created by its storage and wrapped in the
      // matching list type. The element itself is not copied.
      T[] dest = type.getStorage().newArray(1);
      dest[0] = value;
      Type<T[]> arrayType = type.listOf();
      return arrayType.valueOf(dest);
    }
  }

  /**
   * Returns this value if it represents a scalar. If this value represents an array, returns the
   * first value in that array.
   *
   * @param defaultValue The return value for an empty array.
   */
  public Value head(Value defaultValue) {
    // Scalars are their own head.
    Type<T> type = getType();
    if (!type.isListType()) {
      return this;
    }
    // An empty list yields the caller's default, which may be null.
    if (getLength() < 1) {
      return defaultValue;
    }
    Type arrayOfType = type.typeOf();
    Object element = getElementAt(0);
    // The first element is wrapped in the list's element type.
    return arrayOfType.valueOf(element);
  }

  /**
   * Asserts that two storage values with their types are equal, using the same rules as
   * {@link #eq}, and throws an AssertionException describing the first difference found.
   */
  public static void assertEqualsStorageValues(
          String message, Object expect, Type expectType, Object received, Type receivedType) {
    // Follows the same type-compatibility rules as eq, but throws an AssertionException naming
    // both types instead of returning false.
    boolean doNotForceDiscardReference = equals(expectType, receivedType);
    if (!doNotForceDiscardReference) { // types differ
      if (Type.CHARSTRING.equals(expectType)) {
        if (Type.STRING.equals(receivedType)) {
          // CHARSTRING and STRING are comparable
        } else {
          throw new AssertionException(
                  expect,
                  received,
                  message,
                  expect.toString(),
                  received.toString(),
                  "Type mismatch: " + expectType + " against " + receivedType);
        }
      } else if (Type.CHARSTRING.equals(receivedType)) {
        if (Type.STRING.equals(expectType)) {
          // see above
        } else {
          throw new AssertionException(
                  expect,
                  received,
                  message,
                  expect.toString(),
                  received.toString(),
                  "Type mismatch: " + expectType + " against " + receivedType);
        }
      } else if (Type.LIST_OF_CHARSTRING.equals(expectType)) {
        if (Type.LIST_OF_STRING.equals(receivedType)) {
          // same for lists
        } else {
          throw new AssertionException(
                  expect,
                  received,
                  message,
                  expect.toString(),
                  received.toString(),
                  "Type mismatch: " + expectType + " against " + receivedType);
        }
      } else if (Type.LIST_OF_CHARSTRING.equals(receivedType)) {
        if (Type.LIST_OF_STRING.equals(expectType)) {
          // same for lists
        } else {
          throw new AssertionException(
                  expect,
                  received,
                  message,
                  expect.toString(),
                  received.toString(),
                  "Type mismatch: " + expectType + " against " + receivedType);
        }
      } else {
        // Unlike the branches above, this branch guards against null values when building the
        // message strings.
        throw new AssertionException(
                expect,
                received,
                message,
                expect == null ? "null" : expect.toString(),
                received == null ? "null" : received.toString(),
                "Type mismatch: " + expectType + " against " + receivedType);
      }
    }

    // For lists, one null side passes only if the other side's type considers its content null;
    // otherwise the failure names the non-null side.
    if (expectType.isListType()) {
      if ((expect == null) && (received == null)) {
        return;
      } else if (expect == null) {
        if (!receivedType.isNull(received)) {
          throw new AssertionException(
                  null,
                  received,
                  message,
                  "null",
                  received.toString(),
                  "Expect null, received " + received);
        }

        return;
      } else if (received == null) {
        if (!expectType.isNull(expect)) {
          throw new AssertionException(
                  expect,
                  null,
                  message,
                  expect.toString(),
                  "null",
                  "Expect " + expect + ", received null");
        }

        return;
      }

      Type<?> expectValueType = expectType.typeOf();
      Type<?> receivedValueType = receivedType.typeOf();

      // Object arrays and mixed arrays are compared element by element with the element types.

      if ((expect instanceof Object[]) && (received instanceof Object[])) {
        Object[] expectRefs = (Object[]) expect;
        Object[] receivedRefs = (Object[]) received;

        int elementCount = expectRefs.length;
        if (elementCount != receivedRefs.length) {
          throw new AssertionException(
                  expect,
                  received,
                  message,
                  expect.toString(),
                  received.toString(),
                  "Expect length " + elementCount + ", received " + receivedRefs.length);
        }

        for (int i = 0; i < elementCount; i++) {
          // Elements are named with 1-based positions appended to the message, so the second
          // element inside the first element of a list named "x" reports as "x[1][2]".
          String elementMessage = message + "[" + (i + 1) + "]";
          assertEqualsStorageValues(
              elementMessage, expectRefs[i], expectValueType, receivedRefs[i], receivedValueType);
        }

        return;
      } else if ((expect instanceof byte[]) && (received instanceof byte[])) {
        // Primitive arrays of the same kind must match exactly through Arrays.equals; no tolerance
        // applies.
        if (!Arrays.equals((byte[]) expect, (byte[]) received)) {
          throw new AssertionException(
                  expect,
                  received,
                  message,
                  expect.toString(),
                  received.toString(),
                  "byte[] not equal");
        }

        return;
      } else if ((expect instanceof short[]) && (received instanceof short[])) {
        if (!Arrays.equals((short[]) expect, (short[]) received)) {
          throw new AssertionException(
                  expect,
                  received,
                  message,
                  expect.toString(),
                  received.toString(),
                  "short[] not equal");
        }

        return;
      } else if ((expect instanceof int[]) && (received instanceof int[])) {
        if (!Arrays.equals((int[]) expect, (int[]) received)) {
          throw new AssertionException(
                  expect,
                  received,
                  message,
                  expect.toString(),
                  received.toString(),
                  "int[] not equal");
        }

        return;
      } else if ((expect instanceof long[]) && (received instanceof long[])) {
        if (!Arrays.equals((long[]) expect, (long[]) received)) {
          throw new AssertionException(
                  expect,
                  received,
                  message,
                  expect.toString(),
                  received.toString(),
                  "long[] not equal");
        }

        return;
      } else if ((expect instanceof boolean[]) && (received instanceof boolean[])) {
        if (!Arrays.equals((boolean[]) expect, (boolean[]) received)) {
          throw new AssertionException(
                  expect,
                  received,
                  message,
                  expect.toString(),
                  received.toString(),
                  "boolean[] not equal");
        }

        return;
      } else if ((expect instanceof float[]) && (received instanceof float[])) {
        if (!Arrays.equals((float[]) expect, (float[]) received)) {
          throw new AssertionException(
                  expect,
                  received,
                  message,
                  expect.toString(),
                  received.toString(),
                  "float[] not equal");
        }

        return;
      } else if ((expect instanceof double[]) && (received instanceof double[])) {
        if (!Arrays.equals((double[]) expect, (double[]) received)) {
          throw new AssertionException(
                  expect,
                  received,
                  message,
                  expect.toString(),
                  received.toString(),
                  "double[] not equal");
        }

        return;
      } else if ((expect instanceof int[]) && (received instanceof Object[])) {
        // An int list checked against a boxed list is compared element by element with the element
        // types, after the lengths match.
        int[] expectDoubles = (int[]) expect;
        Object[] receivedRefs = (Object[]) received;
        int elementCount = expectDoubles.length;
        if (elementCount != receivedRefs.length) {
          throw new AssertionException(
                  expect,
                  received,
                  message,
                  expect.toString(),
                  received.toString(),
                  "Expect length " + elementCount + ", received " + receivedRefs.length);
        }

        for (int i = 0; i < elementCount; i++) {
          String elementMessage = message + "[" + (i + 1) + "]";
          assertEqualsStorageValues(
              elementMessage,
              expectDoubles[i],
              expectValueType,
              receivedRefs[i],
              receivedValueType);
        }

        return;
      } else if ((expect instanceof Object[]) && (received instanceof int[])) {
        Object[] expectRef = (Object[]) expect;
        int[] receivedDoubles = (int[]) received;
        int elementCount = expectRef.length;
        if (elementCount != receivedDoubles.length) {
          throw new AssertionException(
                  expect,
                  received,
                  message,
                  expect.toString(),
                  received.toString(),
                  "Expect length " + elementCount + ", received " + receivedDoubles.length);
        }

        for (int i = 0; i < elementCount; i++) {
          String elementMessage = message + "[" + (i + 1) + "]";
          assertEqualsStorageValues(
              elementMessage,
              expectRef[i],
              expectValueType,
              receivedDoubles[i],
              receivedValueType);
        }

        return;
      } else if ((expect instanceof double[]) && (received instanceof Object[])) {
        // The double/Object pairings also recurse per element, so each element gets the scalar
        // tolerance rules.
        double[] expectDoubles = (double[]) expect;
        Object[] receivedRefs = (Object[]) received;
        int elementCount = expectDoubles.length;
        if (elementCount != receivedRefs.length) {
          throw new AssertionException(
                  expect,
                  received,
                  message,
                  expect.toString(),
                  received.toString(),
                  "Expect length " + elementCount + ", received " + receivedRefs.length);
        }

        for (int i = 0; i < elementCount; i++) {
          String elementMessage = message + "[" + (i + 1) + "]";
          assertEqualsStorageValues(
              elementMessage,
              expectDoubles[i],
              expectValueType,
              receivedRefs[i],
              receivedValueType);
        }

        return;
      } else if ((expect instanceof Object[]) && (received instanceof double[])) {
        Object[] expectRef = (Object[]) expect;
        double[] receivedDoubles = (double[]) received;
        int elementCount = expectRef.length;
        if (elementCount != receivedDoubles.length) {
          throw new AssertionException(
                  expect,
                  received,
                  message,
                  expect.toString(),
                  received.toString(),
                  "Expect length " + elementCount + ", received " + receivedDoubles.length);
        }

        for (int i = 0; i < elementCount; i++) {
          String elementMessage = message + "[" + (i + 1) + "]";
          assertEqualsStorageValues(
              elementMessage,
              expectRef[i],
              expectValueType,
              receivedDoubles[i],
              receivedValueType);
        }

        return;
      } else {
        // unsupported combination of array kinds
        throw new AssertionException();
      }
    }

    // RecordMap expectations skip the plain-equality shortcut and go on to the later checks,
    // including the AssertEquals delegation.
    if (!(expect instanceof RecordMap) && equals(expect, received)) {
      return;
    }

    // An empty string equals null
    if ("".equals(expect)) {
      // As in eq, an expected empty string matches a received Java null, but any other received
      // value fails with a message naming it.
      if (received == null) {
        return;
      } else {
        throw new AssertionException(
                expect, received, message, expect.toString(), received.toString(), "Expect empty String, received " + received);
      }
    } else if ("".equals(received)) {
      if (expect == null) {
        return;
      } else {
        throw new AssertionException(
                expect, received, message,  expect.toString(), received.toString(), "Expect " + expect + ", received empty String");
      }
    }

    // NaN and Integer.MIN_VALUE stand for null
    if ((expect instanceof Double) && ((Double) expect).isNaN()) {
      // A NaN expectation matches only a received Java null.
      if (received == null) {
        return;
      } else {
        throw new AssertionException(
                expect, received, message, expect.toString(), received.toString(), "Expect Double.NaN, received " + received);
      }
    } else if ((received instanceof Double) && ((Double) received).isNaN()) {
      if (expect == null) {
        return;
      } else {
        throw new AssertionException(
                expect, received, message,  expect.toString(), received.toString(), "Expect " + expect + ", received Double.NaN");
      }
    }

    // The integer null marker matches only a Java null; the message calls it INTEGER_NULL.
    if ((expect instanceof Integer) && (((Integer) expect).intValue() == Integer.MIN_VALUE)) {
      if (received == null) {
        return;
      } else {
        throw new AssertionException(
                expect, received, message,  expect.toString(), received.toString(), "Expect INTEGER_NULL, received " + received);
      }
    } else if ((received instanceof Integer)
            && (((Integer) received).intValue() == Integer.MIN_VALUE)) {
      if (expect == null) {
        return;
      } else {
        throw new AssertionException(
                expect, received, message,  expect.toString(), received.toString(), "Expect " + expect + ", received INTEGER_NULL");
      }
    }

    // TIME, TIMESTAMP, TIMESTAMP_WITH_TZ and Double pairs pass within Tolerance and fail with a
    // "not within tolerance" message otherwise.
    if (Type.TIME.equals(expectType)) {
      if (!Tolerance.timeEquals((Integer) expect, (Integer) received)) {
        throw new AssertionException(
                expect,
                received,
                message,
                String.valueOf(expect),
                String.valueOf(received),
                "Time not within tolerance");
      }

      return;
    } else if (Type.TIMESTAMP.equals(expectType)) {
      if (!Tolerance.timestampEquals((Double) expect, (Double) received)) {
        throw new AssertionException(
                expect,
                received,
                message,
                String.valueOf(expect),
                String.valueOf(received),
                "Timestamp not within tolerance");
      }

      return;
    } else if (Type.TIMESTAMP_WITH_TZ.equals(expectType)) {
      TimestampWithTimezone expectTimestamp = (TimestampWithTimezone) expect;
      TimestampWithTimezone receivedTimestamp = (TimestampWithTimezone) received;
      // Null timestamps become NaN before the tolerance check, and the message builders guard
      // against nulls.
      double l = expectTimestamp == null ? Double.NaN : expectTimestamp.getTimestamp();
      double r = receivedTimestamp == null ? Double.NaN : receivedTimestamp.getTimestamp();
      if (!Tolerance.timestampEquals(l, r)) {
        throw new AssertionException(
                expect,
                received,
                message,
                expect != null ? expect.toString() : null,
                received != null ? received.toString() : null,
                "Timestamp with timezone not within tolerance");
      }

      return;
    } else if ((expect instanceof Double) && (received instanceof Double)) {
      if (!Tolerance.doubleEquals((Double) expect, (Double) received)) {
        throw new AssertionException(
                expect, received, message, expect.toString(), received.toString(), "Doubles not within tolerance");
      }

      return;
    }

    // Let the expected object compare itself
    if (expect instanceof AssertEquals) {
      ((AssertEquals) expect).assertEquals(received, message);
      return;
    }

    // Like JUnit "expected" first, "actual" second
    String expectString = expect == null ? "null" : expect.toString();
    // Before failing, the message shows expected first and received second; a null side prints as
    // "null".
    String receivedString = received == null ? "null" : received.toString();

    throw new AssertionException(
            expect,
            received,
            message,
            expectString,
            receivedString,
            "Comparison failed " + expectString + " " + receivedString);
  }

  /**
   * Stricter than eq: any type mismatch fails, including CHARSTRING against STRING, and the
   * empty-string, NaN and MIN_VALUE null markers get no special treatment.
   */
  public static boolean exact(Object left, Type leftType, Object right, Type rightType) {
    boolean doNotForceDiscardReference = equals(leftType, rightType);
    if (!doNotForceDiscardReference) { // types differ
      return false;
    }

    // For lists, two nulls are equal and one null is not, whatever the other side's type thinks of
    // its content.
    if (leftType.isListType()) {
      if (left == null && right == null) {
        return true;
      } else if (left == null || right == null) {
        return false; // only one side is null
      }

      Type<?> leftOfType = leftType.typeOf();
      Type<?> rightOfType = rightType.typeOf();

      // Object arrays are compared element by element with the element types.

      if ((left instanceof Object[]) && (right instanceof Object[])) {
        // Reference arrays recurse through exact with the element types.
        Object[] leftRefs = (Object[]) left;
        Object[] rightRefs = (Object[]) right;

        int elementCount = leftRefs.length;
        if (elementCount != rightRefs.length) {
          return false;
        }

        for (int i = 0; i < elementCount; i++) {
          if (!exact(leftRefs[i], leftOfType, rightRefs[i], rightOfType)) {
            return false;
          }
        }

        return true;
      } else if ((left instanceof byte[]) && (right instanceof byte[])) {
        return Arrays.equals((byte[]) left, (byte[]) right);
      } else if ((left instanceof short[]) && (right instanceof short[])) {
        return Arrays.equals((short[]) left, (short[]) right);
      } else if ((left instanceof int[]) && (right instanceof int[])) {
        return Arrays.equals((int[]) left, (int[]) right);
      } else if ((left instanceof long[]) && (right instanceof long[])) {
        return Arrays.equals((long[]) left, (long[]) right);
      } else if ((left instanceof boolean[]) && (right instanceof boolean[])) {
        return Arrays.equals((boolean[]) left, (boolean[]) right);
      } else if ((left instanceof float[]) && (right instanceof float[])) {
        return Arrays.equals((float[]) left, (float[]) right);
      } else if ((left instanceof double[]) && (right instanceof double[])) {
        // Mixed primitive/reference pairs, which eq allows, fall through to false here.
        return Arrays.equals((double[]) left, (double[]) right);
      } else {
        // mixed array kinds are never exactly equal
        return false;
      }
    }

    // Plain equality first; scalar tolerance is still applied below, so exactness is about types
    // and nulls, not about the last bits of time or double values.
    if (equals(left, right)) {
      return true;
    }

    if (Type.TIME.equals(leftType)) {
      return Tolerance.timeEquals((Integer) left, (Integer) right);
    } else if (Type.TIMESTAMP.equals(leftType)) {
      return Tolerance.timestampEquals((Double) left, (Double) right);
    } else if (Type.TIMESTAMP_WITH_TZ.equals(leftType)) {
      TimestampWithTimezone leftTimestamp = (TimestampWithTimezone) left;
      TimestampWithTimezone rightTimestamp = (TimestampWithTimezone) right;
      double l = leftTimestamp == null ? Double.NaN : leftTimestamp.getTimestamp();
      double r = rightTimestamp == null ? Double.NaN : rightTimestamp.getTimestamp();
      return Tolerance.timestampEquals(l, r);
    } else if ((left instanceof Double) && (right instanceof Double)) {
      return Tolerance.doubleEquals((Double) left, (Double) right);
    }
    return false;
  }

  /**
   * Shared by the three comparators. Arrays.equals on Object[] compares elements with equals, so
   * nested arrays inside are compared by reference.
   */
  private static boolean equals(Object x, Object y) {
    // null handling
    if (x == y) {
      return true;
    }

    if (x == null) {
      return false;
    }

    // arrays handling
    if ((x instanceof Object[]) && (y instanceof Object[])) {
      return Arrays.equals((Object[]) x, (Object[]) y);
    } else if ((x instanceof byte[]) && (y instanceof byte[])) {
      return Arrays.equals((byte[]) x, (byte[]) y);
    }

    // Default equals method
    return x.equals(y);
  }

  /**
   * Hash code delegated to the storage of the type.
   *
   * @see #equals
   */
  @Override
  public int hashCode() {
    // Delegates to the storage's hash. A typeless value hashes to 0, as in structuralhc.
    return hc(getType(), getValue());
  }

  public static int hc(Type type, Object object) {
    if (type == null) {
      return 0;
    }

    return type.getStorage().hash(type, object);
  }

  @Override
  public double doubleValue() {
    // The numeric accessors required by Number are answered by the storage, which interprets the
    // value according to its type.
    return type.getStorage().doubleValue(value, type);
  }

  @Override
  public float floatValue() {
    // Derived from doubleValue by narrowing, so large doubles can round or become infinite as
    // floats.
    return (float) doubleValue();
  }

  @Override
  public int intValue() {
    return type.getStorage().intValue(value, type);
  }

  @Override
  public long longValue() {
    return type.getStorage().longValue(value, type);
  }

  public boolean booleanValue() {
    return type.getStorage().booleanValue(value, type);
  }

  private Date dateValue(Integer kValue) {
    // DATE storage is an Integer day count, converted through Cast.
    return Cast.toJavaDate(kValue);
  }

  private Date dateValue(Double kValue) {
    // Timestamp storage is a Double, converted through DateTimeUtils.
    return DateTimeUtils.toJavaTimestamp(kValue);
  }

  public <O> Value<O> update(Session sc, Value targetValues, Value[] indices)
      throws InvalidTypeException {
    // With no indices the update is a whole replacement, so targetValues is returned and this
    // value is not consulted.
    if (indices == null) {
      return targetValues;
    }

    // Indexed updates use UpdateMode.DEFAULT and pass the updating value to the storage.
    return update(indices, targetValues, UpdateMode.DEFAULT, sc);
  }

  public Value update(
      Value[] indices, Value updatingValues, UpdateMode updateMode, Session sc) {
    return getType().getStorage().update(this, indices, updatingValues, updateMode, sc);
  }

  /**
   * Upper bound on dereference hops before dereference gives up with
   * CANNOT_DEREFERENCE_TOO_MANY_LEVELS.
   */
  public static final int MAX_DEREFERENCE_COUNT = 100000;

  /** Follows context references until a non-reference value or a save target is reached. */
  public Value dereference() {
    // Both public forms start from this value and differ only in the ContextReference call used at
    // each hop.
    return dereference(this, true);
  }

  public Value dereferenceNoNullCast() {
    return dereference(this, false);
  }

  /**
   * Starts from the given value and replaces it hop by hop, stopping at a null, at a non-reference
   * type or at a SaveTarget.
   */
  private static Value dereference(Value value, boolean isNullCast) {
    Value result = value;
    ContextReference lastReferent = null;
    int iteration = 0;
    while (result != null && Type.CONTEXT_REFERENCE.equals(result.getType())) {
      ContextReference cr = (ContextReference) result.getValue();

      // Only immediate repeats are caught: a reference that resolves to itself throws at once. A
      // two-step cycle A→B→A alternates, so lastReferent never equals cr, and it runs until the
      // hop limit.
      if (cr == lastReferent) {
        throw new TalsatraRuntimeException(ErrorCode.CANNOT_DEREFERENCE_SELF_REFERENCE);
      }

      // A SaveTarget is returned still wrapped as a reference, so callers can write through it.
      if (cr instanceof SaveTarget) {
        // acceptable endpoint
        return result;
      }

      if (isNullCast) {
        result = cr.dereference();
      } else {
        result = cr.dereferenceNoNullCast();
      }

      iteration++;
      // The count is checked after each hop, so at most MAX_DEREFERENCE_COUNT hops are performed
      // before the exception.
      if (iteration >= MAX_DEREFERENCE_COUNT) {
        throw new TalsatraRuntimeException(ErrorCode.CANNOT_DEREFERENCE_TOO_MANY_LEVELS, String.valueOf(MAX_DEREFERENCE_COUNT));
      }

      lastReferent = cr;
    }

    return result;
  }

  /**
   * Create a new value from a Java object using the default session.
   */
  @Deprecated
  public static Value valueOf(Object object) {
    // Equivalent to valueOf(DefaultSession.getDefaultSession(), object).
    return valueOf(DefaultSession.getDefaultSession(), object);
  }

  /**
   * Create a new value from a Java object, mapping Java types to their corresponding Types.
   * Collections and arrays are converted element by element and condensed into a list.
   */
  public static Value valueOf(Session session, Object object) {
    // Null maps to the shared NULL singleton, and an existing Value is returned unchanged, without
    // a copy.
    if (object == null) {
      return getNull();
    }
    if (object instanceof Value) {
      return (Value) object;
    } else if (object instanceof String) {
      return Type.STRING.valueOf((String) object);
    } else if (object instanceof Number) {
      // Specific Number subclasses are checked before the generic fallback. Anything else becomes
      // a DOUBLE through doubleValue, so Long 5L becomes 5.0, and longs beyond 2^53 lose
      // precision.
      if (object instanceof Double) {
        return Type.DOUBLE.valueOf((Double) object);
      } else if (object instanceof Integer) {
        return Type.INTEGER.valueOf((Integer) object);
      } else if (object instanceof Complex) {
        return Type.COMPLEX.valueOf((Complex) object);
      } else if (object instanceof Fraction) {
        return Type.FRACTION.valueOf((Fraction) object);
      } else if (object instanceof DateWithTimezone) {
        return Type.DATE_WITH_TZ.valueOf((DateWithTimezone) object);
      } else if (object instanceof TimestampWithTimezone) {
        return Type.TIMESTAMP_WITH_TZ.valueOf((TimestampWithTimezone) object);
      } else {
        return Type.DOUBLE.valueOf(((Number) object).doubleValue());
      }
    } else if (object instanceof Date) {
      if (object instanceof java.sql.Date) {
        // java.sql.Date is checked before java.util.Date because it is a subclass. Its
        // milliseconds are turned into a whole-day DATE through toKDate.
        int k = toKDate(((java.sql.Date) object).getTime());
        return Type.DATE.valueOf(k);
      } else if (object instanceof java.sql.Time) {
        int k = toKTime(((java.sql.Time) object));
        return Type.TIME.valueOf(k);
      } else {
        // Other subclasses of Date (e.g. Timestamp) use the basic timestamp type, ignoring other
        // data in the subclasses.
        double k = toKTimestamp(((Date) object).getTime());
        return Type.TIMESTAMP.valueOf(k);
      }
    } else if (object instanceof Variant) {
      return Type.VARIANT.valueOf((Variant) object);
    } else if (object instanceof Record) { // Takes the type from the record.
      // A Record supplies its own type instead of a fixed one.
      return ((Record) object).getType().valueOf(object);
    } else if (object instanceof Dictionary) {
      return Type.DICTIONARY.valueOf((Dictionary) object);
    } else if (object instanceof ImmutableDictionary) {
      return Type.MAP.valueOf((ImmutableDictionary) object);
    } else if (object instanceof Range) {
      return Type.RANGE.valueOf((Range) object);
    } else if (object instanceof Map) {
      // Any other Map becomes a DICTIONARY. Keys become strings through toString, with null kept
      // as null, and each value is converted recursively and wrapped in a Variant. Entry order
      // follows the map's iteration order.
      Map<Object, Object> map = (Map) object;
      Set<Map.Entry<Object, Object>> entrySet = map.entrySet();
      int entrySize = entrySet.size();
      List<String> keys = new ArrayList<>(entrySize);
      List<Variant> values = new ArrayList<>(entrySize);
      for (Map.Entry<Object, Object> entry : entrySet) {
        Object key = entry.getKey();
        keys.add(key != null ? key.toString() : null);
        values.add(new Variant(Value.valueOf(session, entry.getValue())));
      }
      return Type.DICTIONARY.valueOf(
          new Dictionary(keys.toArray(new String[0]), values.toArray(new Variant[0])));
    }

    // From here on a null session is replaced by the default one, so list condensing below always
    // receives a session.
    if (session == null) {
      session = DefaultSession.getDefaultSession();
    }

    // Elements are converted one by one in iteration order, and the converted values are passed to
    // Condense.condenseList together with the session.
    if (object instanceof Collection) {
      Collection<Object> objects = (Collection) object;
      Iterator<Object> iterator = objects.iterator();
      List<Value> values = new ArrayList<>();
      while (iterator.hasNext()) {
        Object obj = iterator.next();
        values.add(Value.valueOf(session, obj));
      }

      return Condense.condenseList(values.toArray(new Value[0]), session);
    } else if (object instanceof Object[]) {
      Object[] objects = (Object[]) object;
      int length = objects.length;
      List<Value> values = new ArrayList<>(length);

      for (int i = 0; i < length; i++) {
        values.add(Value.valueOf(session, objects[i]));
      }

      return Condense.condenseList(values.toArray(new Value[0]), session);
    } else if (object instanceof byte[]) {
      // Primitive arrays are boxed element by element and sent back through valueOf. Byte, Short,
      // Long and Float reach the generic Number case, so byte 3 becomes DOUBLE 3.0, while int
      // stays INTEGER and boolean becomes BOOLEAN.
      byte[] objects = (byte[]) object;
      int length = objects.length;
      List<Value> values = new ArrayList<>(length);

      for (int i = 0; i < length; i++) {
        values.add(Value.valueOf(session, objects[i]));
      }

      return Condense.condenseList(values.toArray(new Value[0]), session);
    } else if (object instanceof short[]) {
      short[] objects = (short[]) object;
      int length = objects.length;
      List<Value> values = new ArrayList<>(length);

      for (int i = 0; i < length; i++) {
        values.add(Value.valueOf(session, objects[i]));
      }

      return Condense.condenseList(values.toArray(new Value[0]), session);
    } else if (object instanceof int[]) {
      int[] objects = (int[]) object;
      int length = objects.length;
      List<Value> values = new ArrayList<>(length);

      for (int i = 0; i < length; i++) {
        values.add(Value.valueOf(session, objects[i]));
      }

      return Condense.condenseList(values.toArray(new Value[0]), session);
    } else if (object instanceof long[]) {
      long[] objects = (long[]) object;
      int length = objects.length;
      List<Value> values = new ArrayList<>(length);

      for (int i = 0; i < length; i++) {
        values.add(Value.valueOf(session, objects[i]));
      }

      return Condense.condenseList(values.toArray(new Value[0]), session);
    } else if (object instanceof boolean[]) {
      boolean[] objects = (boolean[]) object;
      int length = objects.length;
      List<Value> values = new ArrayList<Value>(length);

      for (int i = 0; i < length; i++) {
        values.add(Value.valueOf(session, objects[i]));
      }

      return Condense.condenseList(values.toArray(new Value[0]), session);
    } else if (object instanceof float[]) {
      float[] objects = (float[]) object;
      int length = objects.length;
      List<Value> values = new ArrayList<Value>(length);

      for (int i = 0; i < length; i++) {
        values.add(Value.valueOf(session, objects[i]));
      }

      return Condense.condenseList(values.toArray(new Value[0]), session);
    } else if (object instanceof double[]) {
      double[] objects = (double[]) object;
      int length = objects.length;
      List<Value> values = new ArrayList<Value>(length);

      for (int i = 0; i < length; i++) {
        values.add(Value.valueOf(session, objects[i]));
      }

      return Condense.condenseList(values.toArray(new Value[0]), session);
    } else if (object instanceof Type) {
      // A Type object becomes a value of the TYPE type.
      return Type.TYPE.valueOf((Type) object);
    }

    else if (object instanceof PortableTypedValue) {
      // PortableTypedValue is converted through API.typedValueToValue.
      return API.typedValueToValue((PortableTypedValue) object);
    }

    if (object instanceof Boolean) {
      // Maps the Java boolean onto the same integer constants used by TRUE and FALSE.
      return Type.BOOLEAN.valueOf(((Boolean) object).booleanValue() ? Constants.BOOLEAN_TRUE : Constants.BOOLEAN_FALSE);
    }

    if (object instanceof Enum) {
      // Enums become their constant name as a STRING, not their toString text.
      return Type.STRING.valueOf(((Enum) object).name());
    }

    // Objects not matched above are handed to the environment's value-object converter.
    return EvaluationEnvironment.getValueObject().valueFromObject(session, object);
  }

  /**
   * Casts this value, after unwrapping any Variants, to the given Java class. Null values map to the
   * null markers of the primitive classes or to null.
   *
   * @return the casted value.
   * @throws ValueObjectRuntimeException when the cast cannot be performed.
   */
  public <T> T cast(Session sc, Class<T> type) throws ValueObjectRuntimeException {
    // Eliminate the embedded Variants.
    Value value = this;
    // Variant storage holds another Value, so nested Variants are peeled off until a non-Variant
    // storage is reached.
    while (value.getValue() instanceof Variant) {
      value = (Variant) value.getValue();
    }

    // For null values, primitive classes get null markers (INTEGER_NULL_OBJECT,
    // DOUBLE_NULL_OBJECT, false, and MIN_VALUE for byte, short and long), and every other class
    // gets null. So cast(sc, int.class) yields a marker while cast(sc, Integer.class) yields null.
    if (value.isNull()) {
      if (type == int.class) {
        return (T) Constants.INTEGER_NULL_OBJECT;
      }

      if (type == double.class) {
        return (T) Constants.DOUBLE_NULL_OBJECT;
      }

      if (type == boolean.class) {
        return (T) Boolean.valueOf(false);
      }

      if (type == byte.class) {
        return (T) Byte.valueOf(Byte.MIN_VALUE);
      }

      if (type == short.class) {
        return (T) Short.valueOf(Short.MIN_VALUE);
      }

      if (type == long.class) {
        return (T) Long.valueOf(Long.MIN_VALUE);
      }

      return null;
    }

    if (type == String.class) {
      return (T) Type.STRING.castStorage(value, sc);
    } else if (type == Integer.class) {
      return (T) Type.INTEGER.castStorage(value, sc);
    } else if (type == Long.class) {
      // Long goes through DOUBLE and longValue, which truncates toward zero: 2.9 becomes 2, and
      // -2.9 becomes -2.
      return (T) (Long) Type.DOUBLE.castStorage(value, sc).longValue();
    } else if (type == Short.class) {
      // Short and Byte go through INTEGER and narrow with wrap-around: 40000 becomes short -25536
      // and 200 becomes byte -56.
      return (T) (Short) Type.INTEGER.castStorage(value, sc).shortValue();
    } else if (type == Byte.class) {
      return (T) (Byte) Type.INTEGER.castStorage(value, sc).byteValue();
    } else if (type == Character.class) {
      String s = Type.STRING.castStorage(value, sc);
      // An empty string becomes the character with code 0; otherwise only the first character is
      // kept.
      return (T) Character.valueOf(s.length() == 0 ? 0 : s.charAt(0));
    } else if (type == Range.class) {
      return (T) Type.RANGE.castStorage(value, sc);
    } else if (type == Complex.class) {
      return (T) Type.COMPLEX.castStorage(value, sc);
    } else if (type == Fraction.class) {
      return (T) Type.FRACTION.castStorage(value, sc);
    } else if (type == DateWithTimezone.class) {
      return (T) Type.DATE_WITH_TZ.castStorage(value, sc);
    } else if (type == TimestampWithTimezone.class) {
      return (T) Type.TIMESTAMP_WITH_TZ.castStorage(value, sc);
    } else {
      // Non-null requests for primitive classes such as int.class are not matched above and also
      // reach the environment's cast.
      return EvaluationEnvironment.getValueObject()
          .cast(sc, type, value);
    }
  }

  /**
   * @param timeMillis timeMillis
   * @return return "k" value corresponding to the given time in milliseconds
   */
  private static int toKDate(long timeMillis) {
    // floor, not an int cast, so negative day fractions round down: -23740.5 becomes -23741, where
    // truncation would give -23740.
    return (int) Math.floor(toKTimestamp(timeMillis));
  }

  private static int toKTime(Time time) {
    return toKTime(time.getTime());
  }

  private static int toKTime(long timeMillis) {
    // Time-of-day normalization is done by DateTimeUtils.normalizeTime.
    return DateTimeUtils.normalizeTime(timeMillis);
  }

  // Days since the epoch, shifted to the k-date origin
  private static double toKTimestamp(long timeMillis) {
    // 8.64E07 is the number of milliseconds in a day. With timeMillis 0 the result is -23741.0;
    // with 43,200,000 (half a day) it is -23740.5.
    return timeMillis / 8.64E07 - 23741.0;
  }

  /**
   * Values of the same type are compared by their storage; values of different types are ordered by
   * type id, and a null type sorts first.
   */
  @Override
  public int compareTo(Value other) {
    // Checked through the lenient equals first, so values equal within tolerance compare as 0
    // before the ordering by storage or type id.
    if (equals(other)) {
      return 0;
    }

    Type otherType = other.getType();
    Type<T> myType = this.getType();

    // A typeless value sorts before any typed one, and two typeless values compare as 0.
    if (otherType == null || myType == null) {
      if (otherType == myType) {
        return 0;
      } else if (myType == null) {
        return -1;
      } else {
        return 1;
      }
    } else if (otherType.equals(myType)) {
        // Same types: the storage orders the two storage values.
        return otherType.getStorage().compareToStorageValueSameType(this.getValue(), other.getValue());
    } else {
      // different types are ordered by type id
      return handleMismatchedTypes(myType.getTypeId(), otherType.getTypeId());
    }
  }

  /**
   * Same structure as compareTo; only same-type storage ordering is case-insensitive. Different
   * types are still ordered by type id.
   */
  public int compareToIgnoreCase(Value other) {
    if (equals(other)) {
      return 0;
    }

    Type otherType = other.getType();
    Type<T> myType = this.getType();

    if (otherType == null || myType == null) {
      if (otherType == myType) {
        return 0;
      } else if (myType == null) {
        return -1;
      } else {
        return 1;
      }
    } else if (otherType.equals(myType)) {
      return otherType.getStorage().compareToStorageValueSameTypeCaseInsensitive(this.getValue(), other.getValue());
    } else {
      // different types are ordered by type id
      return handleMismatchedTypes(myType.getTypeId(), otherType.getTypeId());
    }
  }

  public Assignment assign(Id identifier) {
    // The assign overloads wrap this value's type and storage in an Assignment. The shortest form
    // uses Token.ASSIGN with no indices.
    return new Assignment(this, identifier);
  }

  public Assignment assign(Id identifier, final Token token) {
    return new Assignment(this, identifier, token);
  }

  public Assignment assign(Id identifier, final Token token, Value... indices) {
    // Empty annotations are used when none are given; the indices are passed through unchanged.
    return new Assignment(this, AnnotationList.valueOf(), identifier, token, indices);
  }

  public Assignment assign(
      AnnotationList annotations, Id identifier, final Token token, Value... indices) {
    return new Assignment(this, annotations, identifier, token, indices);
  }

  /**
   * Assignment holds the boxed value's type and storage plus an identifier, an operator, optional
   * indices and annotations. equals and hashCode come from Value, so two Assignments with equal
   * values but different identifiers are equal.
   */
  public static class Assignment extends Value implements AnnotationProvider {
    private static final long serialVersionUID = -6202857550396331470L;
    private static final AnnotationList EMPTY_ANNOTATIONS = AnnotationList.valueOf();
    private final Id id;
    private final Token operator;
    private final Value[] indices;
    private final AnnotationList annotations;

    Assignment(Value boxed, Id identifier) {
      // Plain ASSIGN with no indices; the annotations list starts empty.
      this(boxed, AnnotationList.valueOf(), identifier, Token.ASSIGN, null);
    }

    Assignment(Value boxed, Id identifier, final Token token) {
      this(boxed, AnnotationList.valueOf(), identifier, token, null);
    }

    Assignment(Value boxed, Id identifier, final Token token, Value[] indices) {
      this(boxed, AnnotationList.valueOf(), identifier, token, indices);
    }

    Assignment(
        Value boxed,
        AnnotationList annotations,
        Id identifier,
        final Token token,
        Value[] indices) {
      // Shares the boxed value's type and storage reference through the private copy constructor;
      // nothing from the boxed instance's caches carries over.
      super(boxed);
      // null annotations corresponds to empty annotations
      this.annotations = annotations == null ? EMPTY_ANNOTATIONS : annotations;

      id = identifier;
      // With no identifier, operator and indices are dropped. With an identifier but a null
      // operator, indices are dropped. A non-assignment operator throws. For example, identifier
      // x, operator null and indices [1] keeps no indices.
      if (id != null) {
        operator = token;

        if (operator != null) {
          if (!token.isAssignment()) {
            throw new IllegalArgumentException("Operator must be assignment operator");
          }

          this.indices = indices;

        } else {
          // Identifier only
          this.indices = null;
        }

      } else {
        // Identifier null
        operator = null;
        this.indices = null;
      }
    }

    public boolean hasAnnotation(String annotationKey) {
      // Annotation lookups go to the AnnotationList, which is never null here because the
      // constructor replaces null with an empty list.
      return annotations.hasAnnotation(annotationKey);
    }

    public boolean hasAnnotation(ActorAnnotation annotation) {
      return annotations.hasAnnotation(annotation.getKey());
    }

    public Annotation getAnnotation(String annotationKey) {
      return annotations.getAnnotationOrNull(annotationKey);
    }

    public Annotation getAnnotation(ActorAnnotation annotation) {
      return annotations.getAnnotationOrNull(annotation);
    }

    public boolean hasIndices() {
      // Null and zero-length index arrays both count as "no indices".
      return indices != null && indices.length > 0;
    }

    public Id getId() {
      return id;
    }

    public Token getOperator() {
      return operator;
    }

    public Value[] getIndices() {
      return indices;
    }

    @Override
    public AnnotationList getAnnotations() {
      return annotations;
    }

    /**
     * Returns the original key of the identifier as a parameter keyword. Indices are not allowed.
     */
    @Override
    public String getKeyword() {
      // Throws when indices are present, because a parameter keyword must be a bare identifier;
      // otherwise returns the identifier's original key.
      if (operator != null && !operator.isAssignment()) {
        throw new IllegalArgumentException(
            "Operator must be assignment operator, found [" + operator + "]");
      }

      if (indices != null && indices.length > 0) {
        throw new IllegalArgumentException("Cannot specify indices for parameter keyword");
      }

      return id.getOriginalKey();
    }

    @Override
    public String toString() {
      // The text is built as identifier, then each index in brackets, then the operator's text,
      // then the value's own text. Index 1 and 2 on identifier x render as x[1][2], followed by
      // the operator and value.
      StringBuilder builder = new StringBuilder();
      if (id != null) {
        builder.append(id);

        if (indices != null) {
          int n = indices.length;
          for (int i = 0; i < n; ++i) {
            builder.append('[');
            builder.append(indices[i]);
            builder.append(']');
          }
        }

        if (operator != null) {
          builder.append(operator.getText());
        }
      }
      return builder.append(super.toString()).toString();
    }

    @Override
    public boolean equals(Object o) {
      // Overridden only to restate Value's behaviour; identifier, operator, indices and
      // annotations take no part in equality or hashing.
      return super.equals(o);
    }

    @Override
    public int hashCode() {
      return super.hashCode();
    }
  }

  /**
   * Return the total weight for memory accounting purposes. It is calculated on first use and
   * cached.
   */
  public long getMemoryWeight() {
    // Computed once per instance and, unlike the other caches, not transient, so a deserialized
    // value keeps its weight. A storage result equal to NOT_INITIALIZED cannot be told apart from
    // "not computed" and is requested again on the next call.
    if (memoryWeight == NOT_INITIALIZED) {
      memoryWeight = getType().getStorage().getMemoryWeight(getStorageValue());
    }
    
    return memoryWeight;
  }

  public static long getMemoryWeight(Value v) {
    // A null reference weighs 0.
    return v == null ? 0 : v.getMemoryWeight();
  }

  public boolean isComposablySerialized() {
    return type.getStorage().isComposablySerialized();
  }

  /**
   * Returns whether the storage considers this value to contain only lambdas.
   */
  public boolean containsOnlyLambdas() {
    return type.getStorage().containsOnlyLambdas(getValue());
  }

  /**
   * Returns whether this value contains a type that cannot be externalized.
   */
  public boolean containsNonExternalizableType() {
    // True when the storage reports a type that cannot be externalized; the answer is cached in
    // nonExternalizableType.
    return getNonExternalizableType().isPresent();
  }

  public Optional<Type> getNonExternalizableType() {
    if (nonExternalizableType == null) {
      // The storage scans the content once; the Optional result, empty or not, is kept for later
      // calls.
      nonExternalizableType = type.getStorage().getNonExternalizableType(getValue(), getType());
    }

    return nonExternalizableType;
  }

  public Optional<Type> getNonPluginType() {
    if (nonPluginType == null) {
      // Cached in the same null-versus-Optional pattern as the other type caches.
      nonPluginType = type.getStorage().getNonPluginType(getValue(), getType());
    }

    return nonPluginType;
  }

  /**
   * Create a Calendar object for use by portable working calendars.
   *
   * @param workingCalendar The calendar object that supplies the relevant time zone; GMT is used
   *     when it has none.
   * @param position Place to position the calendar: EXACT keeps the time, MIDNIGHT sets it to the
   *     beginning of the day and ONE_MINUTE_BEFORE_MIDNIGHT sets it to 23:59:00.
   * @return A Calendar object adjusted for the time zone, or null if this value is null.
   */
  public Calendar calendarDateOf(PortableWorkingCalendar workingCalendar, CalendarPosition position) {
    // A missing or empty time-zone id falls back to "GMT", and ImmutableTimeZone also falls back
    // to GMT for ids it cannot resolve.
    String timeZoneName = workingCalendar.getTimeZoneId();

    TimeZone timeZone = ImmutableTimeZone.getTimeZoneOrGMT(timeZoneName == null || "".equals(timeZoneName) ? "GMT" : timeZoneName);

    return calendarDateOf(workingCalendar, timeZone, position);
  }

  private Calendar calendarDateOf(
          PortableWorkingCalendar workingCalendar,
          TimeZone timeZone,
          CalendarPosition position) {
    // Null values have no calendar date.
    if (isNull()) {
      return null;
    }

    // DATE storage is read as an Integer, TIMESTAMP as a Double, and the two time-zone types
    // through their doubleValue. Any other type is read as a Double timestamp. The resulting Java
    // date is then placed in the requested time zone.
    Calendar dateCal =
        DatetimeAddition.addCalendar(
            Type.DATE.equals(getType())
                ? Cast.toJavaDate(((Integer) getValue()))
                : Type.TIMESTAMP.equals(getType())
                    ? Cast.toJavaTimestamp(((Double) getValue()))
                    : Type.DATE_WITH_TZ.equals(getType())
                        ? Cast.toJavaTimestamp(
                            Double.valueOf(((DateWithTimezone) getValue()).doubleValue()))
                        : Type.TIMESTAMP_WITH_TZ.equals(getType())
                            ? Cast.toJavaTimestamp(
                                Double.valueOf(((TimestampWithTimezone) getValue()).doubleValue()))
                            : Cast.toJavaTimestamp(((Double) getValue())),
                timeZone);

    // Set values for hours, minutes, seconds and mills.
    switch (position) {
      case MIDNIGHT:
        // MIDNIGHT clears the time to 00:00:00.000 in the calendar's time zone, keeping the day.
        dateCal.set(Calendar.HOUR_OF_DAY, 0);
        dateCal.set(Calendar.MINUTE, 0);
        dateCal.set(Calendar.SECOND, 0);
        dateCal.set(Calendar.MILLISECOND, 0);
        break;

      case ONE_MINUTE_BEFORE_MIDNIGHT:
        // ONE_MINUTE_BEFORE_MIDNIGHT sets 23:59:00.000 on the same day, so seconds and
        // milliseconds are zeroed too.
        dateCal.set(Calendar.HOUR_OF_DAY, 23);
        dateCal.set(Calendar.MINUTE, 59);
        dateCal.set(Calendar.SECOND, 0);
        dateCal.set(Calendar.MILLISECOND, 0);
        break;

      case EXACT:
      default:
        break;
    }

    return dateCal;
  }

  /**
   * Converts this value to its external form: NULL becomes an empty string, CHARSTRING becomes
   * STRING, values with time zones and deprecated user ids are cast to their plain types, other
   * types are cast to their external type, and null strings are normalized to empty strings.
   */
  public Value external(Session sc) {
    Type<T> type = getType();
    T object = getValue();

    // Exact type matches come first: NULL becomes an empty STRING, and CHARSTRING and its list
    // form are relabelled as STRING around the same storage object.
    if (Type.NULL.equals(type)) {
      return Type.STRING.valueOf("");
    } else if (Type.CHARSTRING.equals(type)) {
      return new Value(Type.STRING, object);
    } else if (Type.LIST_OF_CHARSTRING.equals(type)) {
      return new Value(Type.LIST_OF_STRING, object);
    }

    if (Type.TIMESTAMP_WITH_TZ.equals(type)) {
      try {
        // A failed cast is swallowed so the later steps, including the generic external-type cast,
        // still get a chance.
        return Type.TIMESTAMP.cast(this, sc);
      } catch (InvalidTypeException e) {
        // Continue trying to find an external type.
      }
    }

    if (Type.DATE_WITH_TZ.equals(type)) {
      try {
        return Type.DATE.cast(this, sc);
      } catch (InvalidTypeException e) {
        // Continue trying to find an external type.
      }
    }

    // Deprecated user ids become USERNAME values, scalar or list, when the cast succeeds.
    if (Type.DEPRECATED_USERID.equals(type)) {
      try {
        return Type.USERNAME.cast(this, sc);
      } catch (InvalidTypeException e) {
        // Continue trying to find an external type.
      }
    } else if (Type.LIST_OF_DEPRECATED_USERID.equals(type)) {
      try {
        return Type.LIST_OF_USERNAME.cast(this, sc);
      } catch (InvalidTypeException e) {
        // Continue trying to find an external type.
      }
    }

    // Cast to the external type if it differs from the type.
    Type<?> externalType = type.getExternalType();
    // If the type has a different external type, the value is cast to it and the result is
    // normalized; otherwise this value itself is normalized.
    if (!type.equals(externalType)) {
      Value converted = externalType.cast(this, sc);
      return converted.normalize();
    }

    // nothing required
    return normalize();
  }

  /**
   * Normalize null strings to empty strings.
   *
   * <p>A null STRING, CHARSTRING or USERNAME becomes ""; null elements of string lists become "" in
   * a copied array.
   */
  private Value normalize() {
    // Works copy-on-write: the original string array is never modified, and a copy is made on the
    // first null only, so ["a", null, null] produces one copy, ["a", "", ""].
    Type<T> type = this.getType();
    T object = this.getValue();

    try {
      if (object == null) {
        // convert null values into empty strings
        if (Type.isOneOf(type, Type.STRING, Type.CHARSTRING, Type.USERNAME)) {
          // A Java null scalar in a string-like type becomes an empty string of the same type.
          return type.valueOf((T) "");
        }
      } else {
        // convert null array elements into empty string array elements
        if (Type.isOneOf(
            type, Type.LIST_OF_STRING, Type.LIST_OF_CHARSTRING, Type.LIST_OF_USERNAME)) {
          // String[]
          String[] raw = ((String[]) object);
          boolean hasBeenCopied = false;

          for (int i = 0; i < raw.length; i++) {
            if (raw[i] == null) {
              if (!hasBeenCopied) {
                raw = cloneArray(raw);
                hasBeenCopied = true;
              }

              raw[i] = "";
            }
          }

          // Without nulls nothing is copied and the method falls through to return this.
          if (hasBeenCopied) {
            return type.valueOf((T) raw);
          }
        }
      }
    } catch (InvalidTypeException ite) {
      // ignore
    }

    // use original value
    return this;
  }

  private String[] cloneArray(String[] raw) {
    int n = raw.length;
    // Shallow copy; the String elements themselves are shared.
    String[] clone = new String[n];
    System.arraycopy(raw, 0, clone, 0, n);
    return clone;
  }

  public int identity() {
    // Number does not override hashCode, so this is Object's identity hash, independent of the
    // storage-based hashCode.
    return super.hashCode();
  }

  public <R> Value<R> getRuntimeValue() {
    // Unwraps while the type is VARIANT or the storage is a Variant. Each step treats the storage
    // as the inner Value, and a null storage at any level yields the NULL singleton.
    Value v = this;
    while (Type.VARIANT.equals(v.getType()) || v.getValue() instanceof Variant) {
      if (v.getValue() == null) {
        return getNull();
      }
      v = (Value) v.getValue();
    }

    return v;
  }

  public boolean isStorageImmutable() {
    return type.getStorage().isImmutable();
  }

  public boolean isVariant() {
    return getType().isVariant();
  }

  @Override
  public PortableTypedValue toTypedValue() {
    // Converted by the type, which knows how its storage maps to a typed value.
    return type.toTypedValue(value);
  }

  public static Value fromTypedValue(PortableTypedValue ptv) {
    // The reverse conversion goes through the evaluation environment's thunk, not through valueOf.
    return EvaluationEnvironment.getThunk().fromTypedValue(ptv);
  }

  public boolean allowsSerialization() {
    // True when no non-serializable type was found. A value built with mightBeNonSerializable has
    // this answer preset by its constructor.
    return !getNonSerializableType().isPresent();
  }

  public Optional<Type> getNonSerializableType() {
    // Computed once from the storage unless the constructor already preset it.
    if (nonSerializableType == null) {
      nonSerializableType = type.getStorage().getNonSerializableType(getValue(), getType());
    }

    return nonSerializableType;
  }

  /**
   * Returns the cached non-serializable type without calculating it.
   */
  public Optional<Type> getForTestingNonSerializableType() {
    // Reads the cache without filling it, so the result is null if nothing has asked yet.
    return nonSerializableType;
  }

  public Type getNonSerializableTypeOrNull() {
    // Same lookup as getNonSerializableType, returning null instead of an empty Optional.
    return getNonSerializableType().orElse(null);
  }

  public Object asParameterTuple() {
    return type.getStorage().asParameterTuple(type, value);
  }

  public Object asParameter() {
    return type.getStorage().asParameter(type, value);
  }

  public Object takeStorage(int requestedIndex) {
    // The storage decides what taking requestedIndex means for this value; the raw storage result
    // is returned.
    return type.getStorage().take(requestedIndex, value);
  }

  /**
   * Takes from the storage and wraps the result as a list value.
   */
  public Value take(int requestedIndex) {
    // List values keep their type. For scalars the storage result is treated as an array and
    // wrapped in the list type, so the result is always list-typed.
    Object obj = takeStorage(requestedIndex);
    if (type.isListType()) {
      return type.valueOf((T) obj);
    } else {
      return type.listOf().valueOf((T[]) obj);
    }
  }

  /** Plain values have no keyword. */
  public String getKeyword() {
    // Assignment overrides this to return its identifier's original key.
    return null;
  }

  public static Value getNull() {
    // The nested holder class is initialized on the first call, so the NULL singleton is created
    // lazily and only once, by the JVM's class-initialization guarantees.
    return NullValueHolder.INSTANCE;
  }

  public static Stream<Value> streamValuesAndDescendantValues(Collection<Value> values) {
    if (values == null) {
      throw new IllegalArgumentException("values parameter is null");
    }

    // Each value is followed by the descendants its storage streams for it, flattened in order. A
    // null collection throws, and null elements are not skipped.
    return values.stream().flatMap(t -> Stream.concat(Stream.of(t), t.getType().getStorage().streamDescendantValues(t)));
  }

  private static <C>  C cloneStorageValue(Type<C> type, C originalStorageValue) {
    // Returns the given storage object unchanged.
    return originalStorageValue;
  }

  /**
   * Orders values of different types by their type ids.
   *
   * @see #compareTo
   */
  private int handleMismatchedTypes(long myTypeId, long otherTypeId) {
    // Behaves like Long.compare: type ids 3 and 7 give -1, 7 and 3 give +1, and equal ids give 0.
    if (myTypeId < otherTypeId) {
      return -1;
    } else if (myTypeId > otherTypeId) {
      return +1;
    }

    return 0;
  }

  /**
   * Cloning is disabled; {@link #clone()} returns the same instance.
   */
  public static boolean isCloningEnabled() {
    return CLONING_ENABLED;
  }

  private static class NullValueHolder {
    /**
     * Holds the single NULL-typed value with null storage returned by getNull and used by
     * getRuntimeValue and valueOf.
     */
    private static final Value<Object> INSTANCE = Type.NULL.valueOf(null);
  }

  /** Returns this instance; no copy is made. */
  @Override
  public Value<T> clone() {
    // Values are shared instead of copied.
    return this;
  }

  /**
   * Plain values report false.
   */
  public boolean isDynamicValue() { return false; }
}
