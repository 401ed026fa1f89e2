/*
 * Stores, rebuilds, persists and writes to JSON values whose concrete type is known only at
 * runtime, kept as Variant objects. Conversions accept a Variant, a plain Value, a two-element
 * {value, type id} array or a typed-value wrapper, and turn each into a Variant. Piecemeal storage
 * writes the variant's inner value under its key through the storage of its runtime type, and
 * keeps two synthetic keys beside it: "n" for the null flag and "t" for the runtime Type, which
 * selects, deletes and lenses read back to find the right storage. JSON output either writes
 * common scalars and lists bare (short-circuit) or wraps the value in an object carrying a type
 * key. readTypedValue reads both forms back.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.API;
import com.torneno.core.data.ContextReference;
import com.torneno.core.data.DefaultSession;
import com.torneno.core.data.Dictionary;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.Lex;
import com.torneno.core.expr.UpdateMode;
import com.torneno.core.expr.bind.serialization.ValueDeserializer;
import com.torneno.core.expr.bind.serialization.ValueSerializer;
import com.torneno.core.expr.fn.ref.Devariant;
import com.torneno.core.expr.portable.JsonConstants;
import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.JsonRuntimeException;
import com.torneno.core.expr.portable.NullExpansion;
import com.torneno.core.expr.portable.PortableTypedValue;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.box.Box;
import com.torneno.core.expr.portable.collections.ImmutableSet;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolKey;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolRuntimeException;
import com.torneno.core.expr.portable.dataprotocol.KeyPrefs;
import com.torneno.core.expr.portable.dataprotocol.ReadDataProtocol;
import com.torneno.core.expr.portable.dataprotocol.WriteDataProtocol;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.portable.storage.lens.Lens;
import com.torneno.core.expr.portable.storage.lens.LensLevel;
import com.torneno.core.expr.portable.storage.lens.LensLevelVector;
import com.torneno.core.expr.tree.Select;
import com.torneno.core.util.ByteProcessingOutputStream;
import com.torneno.core.util.PortableArrayUtils;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

public class StorageVariant extends StorageCompositeNullableAtom<Variant> {
  private static final long serialVersionUID = 1L;
  
  /**
   * Shared singleton handed out by getInstance; the constructor is protected, so other code
   * reaches the storage through this instance or a subclass.
   */
  private final static StorageVariant INSTANCE = new StorageVariant();

  /**
   * Lazily filled by initJsonVariantShortcircuitTypesIfNecessary. The validity checks below read
   * it directly, so isAllJsonVariantShortcircuitTypes must run the initializer before any of them.
   */
  private static ImmutableSet jsonVariantShortcircuitTypes;

  /**
   * Returned by newArray for length zero so that empty requests share one instance instead of
   * allocating.
   */
  static final Variant[] EMPTY_ARRAY = new Variant[0];

  /**
   * Bounds used by intValueExact to reject JSON integers that do not fit in an int before they are
   * narrowed.
   */
  private static final BigInteger MIN_INTEGER = BigInteger.valueOf(Integer.MIN_VALUE);
  private static final BigInteger MAX_INTEGER = BigInteger.valueOf(Integer.MAX_VALUE);

  private static final String[] EMPTY_STRING_ARRAY = new String[0];

  protected StorageVariant() {
    super();
  }

  public static StorageVariant getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageVariantArray getArrayStorage() {
    return StorageVariantArray.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return Variant.class;
  }

  @Override
  public boolean isInstance(Object d) {
    return (d instanceof Variant);
  }

  @Override
  public Variant[] newArray(int i) {
    return i == 0 ? EMPTY_ARRAY : new Variant[i];
  }

  @Override
  public long getMemoryWeight(Variant p) {
    // A null variant weighs 0; otherwise the weight is that of the wrapped runtime value, not of
    // the wrapper.
    return p == null ? 0 : p.getRuntimeValue().getMemoryWeight();
  }

  @Override
  public Object[] newArrayTypedValueStorage(Type type, int index) {
    // The index argument is passed on as the array length; the array comes from the evaluation
    // environment's thunk, not from this class.
    return EvaluationEnvironment.getThunk().newTypedValueArray(index);
  }

  /**
   * Decodes a {value, type id} pair. For example {5, id} becomes Type.getType(id).valueOf(5)
   * wrapped in a Variant; any other array length throws.
   */
  private Variant storageValueOfObjectArray(Type<Variant> type, Object[] array) {
    if (array.length != 2) {
      throw storageValueOfError(type, array);
    }
    Object typeId1 = array[1];
    // A missing type id, an id equal to Integer.MIN_VALUE or an id with no registered type all
    // give a null variant instead of failing.
    if (typeId1 == null) {
      return Variant.getNull();
    }

    if (typeId1.equals(Integer.MIN_VALUE)) {
      return Variant.getNull();
    }

    Type t = Type.getType((Integer) typeId1);
    // an unknown type id yields a null variant
    if (t == null) {
      return Variant.getNull();
    }
    return Variant.toVariant(t.valueOf(array[0]));
  }

  /**
   * Same layout as the Object[] form, but both the value and the type id are ints; array[0] is
   * boxed by valueOf of the looked-up type.
   */
  private Variant storageValueOfIntArray(Type<Variant> type, int[] array) {
    if (array.length != 2) {
      throw storageValueOfError(type, array);
    }
    int typeId = array[1];
    // Integer.MIN_VALUE as type id represents null
    if (typeId == Integer.MIN_VALUE) {
      return Variant.getNull();
    }
    Type t = Type.getType(typeId);
    if (t == null) {
      // an unknown type id yields a null variant
      return Variant.getNull();
    }
    return Variant.toVariant(t.valueOf(array[0]));
  }

  @Override
  public Variant storageValueOf(Type type, Object d) {
    // Checks run in order: null, an existing Variant (returned as is), any other Value (wrapped),
    // the two array encodings, and the empty string, which also maps to null; anything else throws
    // storageValueOfError.
    if (d == null) {
      return null;
    } else if (isInstance(d)) {
      return (Variant) d;
    } else if (d instanceof Value) {
      return Variant.toVariant((Value) d);
    } else if (d instanceof Object[]) {
      return storageValueOfObjectArray(type, (Object[]) d);
    } else if (d instanceof int[]) {
      return storageValueOfIntArray(type, (int[]) d);
    } else if (d instanceof String && "".equals(d)) {
      return null;
    } else {
      throw storageValueOfError(type, d);
    }
  }

  @Override
  public Variant getDeprecatedNull() {
    return Variant.getNull();
  }

  @Override
  public Variant nullOf(Variant t) {
    // A null input stays null; otherwise a clone is returned so that the caller does not share the
    // original variant.
    if (t == null) {
      return null;
    }
    return t.clone();
  }

  @Override
  public Variant fromTypedValueStorage(Type<Variant> type, Object value) {
    if (value == null) {
      return null;
    } else if (value instanceof Value) {
      // a field read from JSON already in value form
      return Variant.toVariant((Value) value);
    } else {
      // Any non-Value payload must be a PortableTypedValue; its instance type id picks the Type
      // whose storage decodes the inner payload before it is wrapped in a Variant.
      PortableTypedValue tv;
      try {
        tv = (PortableTypedValue) value;
      } catch (ClassCastException ex) {
        throw new StorageVariantConversionException("TypedValueStorage was not a TypedValue, but rather " + value.getClass());
      }
      Type t = Type.getType(tv.getInstanceType());
      return Variant.toVariant(t.valueOf(t.fromTypedValueStorage(tv.getValue())));
    }
  }

  @Override
  public Object toTypedValueStorage(Type<Variant> type, Object value) {
    if (value == null) {
      return null;
    }
    if (value instanceof Variant) {
      Variant v = (Variant) value;
      // A Variant is turned into a typed value through API.valueToTypedValue before the thunk
      // wraps it.
      return EvaluationEnvironment.getThunk().newTypedValue(API.valueToTypedValue(v));
    } else if ((value instanceof Object[]) && (((Object[]) value).length == 2)) {
      // Mirrors storageValueOf: slot 1 holds the type id, widened to Long, and slot 0 the value.
      // The cast to Number throws if slot 1 holds anything else.
      Object[] a = (Object[]) value;
      Number type1 = (Number) a[1];
      Object v = a[0];
      int i = type1.intValue();
      return EvaluationEnvironment.getThunk().newTypedValue(Long.valueOf(i), v);
    } else if ((value instanceof int[]) && (((int[]) value).length == 2)) {
      int[] a = (int[]) value;
      Integer v = Integer.valueOf(a[0]);
      int typeId = a[1];
      return EvaluationEnvironment.getThunk().newTypedValue(Long.valueOf(typeId), v);
    }
    // Reached for any other shape, including arrays whose length is not two.
    throw new StorageVariantConversionException("Value must be of length two for type " + type.getTypeId() + " whose foundation is Variant");
  }

  @Override
  public Object asParameter(Type type, Object d) {
    if (d == null) {
      return null;
    }
    // The caller must pass a Variant here; the cast fails for any other non-null object.
    return ((Variant) d).asParameter();
  }

  @Override
  public final Variant deepCopyOf(Variant t) {
    // Variants are copied by clone, so the copy can be changed without touching the original.
    return t != null ? t.clone() : null;
  }

  /**
   * NOTE THIS DEPENDS ON THE POSSIBILITY OF A SENTINEL AT THE FRONT OF A DRILLED INTO VARIANT/UNION
   * 
   * @return sentinels can appear at the front of the index for a drilled into variant/union.  remove them and return the rest.
   */
  protected Value[] handleSentinel(Value[] indices) {
    // The sentinel is matched by reference, so only the shared object returned by asValue is
    // stripped. Example: [sentinel, a, b] becomes [a, b]; [a, b] and an empty array come back
    // unchanged.
    if (indices.length > 0 && indices[0] == Sentinels.DRILL_INTO_VARIANT_OR_UNION.asValue()) {
      Value[] newValues = new Value[indices.length - 1];
      return PortableArrayUtils.removeAtIndexInto(indices, 0, newValues);
    }
    return indices;
  }

  /**
   * Special case behavior for prefixed values which updates the correct place in a variant.
   */
  private <P> void updatePiecemealWithRequestIndices(WriteDataProtocol dataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, P value,
      Type valueType, AnnotationList annotations, boolean insert, Lex.Token token, Session session) {
    // trying to update something we haven't initialized
    Box<Type> tb = dataProtocol.select(key.removeAllRequestedIndex().appendSynthetic("t"), Type.TYPE);
    // The runtime type is looked up at the key with all requested indices removed, because the "t"
    // synthetic is stored beside the whole variant, not beside an element inside it.
    if (tb.isNullOrEmpty()) {
      throw new DataProtocolRuntimeException("Type of the variant is missing, " + (insert ? "insert" : "update") + " failed");
    } else {
      // The work goes to the storage of the stored runtime type, with the variant's inner type and
      // value, so the change lands inside the existing content instead of replacing the variant.
      if (insert) {
        tb.open().getStorage().insertPiecemeal(dataProtocol, keyPrefs, key, ((Variant) value).getType(), valueType,
            ((Variant) value).getValue(), annotations);
      } else {
        tb.open().getStorage().updatePiecemeal(dataProtocol, keyPrefs, key, ((Variant) value).getType(), valueType,
            ((Variant) value).getValue(), annotations, token, session);
      }
    }
  }

  @Override
  public <P> void insertPiecemeal(WriteDataProtocol dataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type<P> type, Type valueType,
      P value, AnnotationList annotations) {

    // An insert is an upsert on a key treated as new, with plain assignment and the default
    // session.
    upsertPiecemeal(dataProtocol, keyPrefs, key, type, valueType, value, annotations, ReadDataProtocol.KeyStatus.NEW, Lex.Token.ASSIGN,
        DefaultSession.getDefaultSession());
  }

  @Override
  public <P> void upsertPiecemeal(WriteDataProtocol dataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type<P> type, Type valueType,
      P v, AnnotationList annotations, ReadDataProtocol.KeyStatus keyStatus, Lex.Token updateToken, Session session) {
    // The resolved status decides below whether old content and synthetics must be read and
    // cleared.
    keyStatus = resolveKeyStatus(dataProtocol, key, keyStatus);

    // Keys that point inside the variant are handled without touching the "n" and "t" synthetics.
    if (key.hasRequestedIndices()) {
      updatePiecemealWithRequestIndices(dataProtocol, keyPrefs, key, v, valueType, annotations, keyStatus.isNew(), updateToken, session);
      return;
    }

    // A null value only changes the null flag and clears old content; no runtime type is written.
    if (v == null) {
      nullUpdateCheck(dataProtocol, keyPrefs, key, annotations, keyStatus);
      return;
    }

    // special case for insert variant into a variant
    final Variant vValue = (Variant) v;
    // When the caller's value type is the declared variant type itself, the variant's runtime type
    // stands in for it, so the inner storage sees a concrete type.
    valueType = type.equals(valueType) ? vValue.getType() : valueType;

    // cases: no value exists, a value of a different type exists, or a value of the same type exists

    final boolean valueExists = keyStatus.isContained() && !evaluateNullBox(dataProtocol.select(key.appendSynthetic("n"), Type.BOOLEAN));
    final Box<Type> tb = valueExists ? dataProtocol.select(key.appendSynthetic("t"), Type.TYPE) : null;

    if (valueExists && tb != null && !tb.isNullOrEmpty()) {
      Type oldType = tb.openNonNullable();

      // A compound update such as += must combine with the old content, so it goes to the new
      // type's storage with the old type as value type and ends there.
      if (updateToken != Lex.Token.ASSIGN) {
        vValue.getType().getStorage().upsertPiecemeal(dataProtocol, keyPrefs, key, vValue.getType(), oldType, vValue.getValue(),
            annotations, ReadDataProtocol.KeyStatus.CONTAINED, updateToken, session);
        return;
      } else if (oldType.equals(vValue.getType())) {
        vValue.getType().getStorage().upsertPiecemeal(dataProtocol, keyPrefs, key, vValue.getType(), valueType, vValue.getValue(),
            annotations, ReadDataProtocol.KeyStatus.CONTAINED, updateToken, session);
        return;
      }

      // The runtime type changed, so the old type's content is removed first, because the new
      // type's storage may lay out its keys differently.
      oldType.getStorage().deletePiecemeal(dataProtocol, keyPrefs, key, oldType);
    }
    // drop the old type synthetic before the value is written as new
    if (keyStatus.isContained()) {
      dataProtocol.deleteKeyOfType(key.appendSynthetic("t"), Type.TYPE);
    }
    // The value is written as new because any old content has been removed above. Example: INTEGER
    // replaced by STRING deletes the integer content, deletes "t", writes the string, sets "n" to
    // 0 and "t" to STRING.
    vValue.getType().getStorage().upsertPiecemeal(dataProtocol, keyPrefs, key, vValue.getType(), valueType, vValue.getValue(), annotations,
        ReadDataProtocol.KeyStatus.NEW, updateToken, session);
    checkAndSetSynthetic(dataProtocol, key, "n", Type.BOOLEAN, 0, annotations);
    if (!keyStatus.isNew() || !key.hasRequestedIndices()) {
      checkAndSetSynthetic(dataProtocol, key, "t", Type.TYPE, vValue.getType(), annotations);
    }
  }

  private void nullUpdateCheck(WriteDataProtocol dataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, AnnotationList annotations,
      ReadDataProtocol.KeyStatus keyStatus) {
    // Null assignment: a value already flagged null needs no write; otherwise the null flag is set
    // to 1 and any earlier content is removed.
    final boolean valueExists = !keyStatus.isNew();

    if (!keyStatus.isNew()) {
      if (evaluateNullBox(dataProtocol.select(key.appendSynthetic("n"), Type.BOOLEAN))) {
        // yes exists && yes null, do nothing
        return;
      } else {
        dataProtocol.upsert(key.appendSynthetic("n"), Type.BOOLEAN, 1, annotations);
        // the value was not null before, so delete the old contents
      }
    } else {
      // it is null and it does not exist
      dataProtocol.upsert(key.appendSynthetic("n"), Type.BOOLEAN, 1, annotations);
    }
    if (valueExists) {
      // Old content is found through the stored runtime type and deleted with that type's storage,
      // then the type synthetic is dropped because a null variant has no runtime type.
      Box<Type> tb = dataProtocol.select(key.appendSynthetic("t"), Type.TYPE);
      if (!tb.isNullOrEmpty()) {
        Type oldType = tb.openNonNullable();
        oldType.getStorage().deletePiecemeal(dataProtocol, keyPrefs, key, oldType);
        if (dataProtocol.containsKey(key.appendSynthetic("t"))) {
          dataProtocol.deleteKeyOfType(key.appendSynthetic("t"), Type.TYPE);
        }
      } else if (dataProtocol.containsKey(key)) {
        dataProtocol.deleteKeyOfType(key, Type.TYPE);
      }
    }
  }

  @Override
  public <P> void updatePiecemeal(WriteDataProtocol dataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type<P> type, Type valueType,
      P value, AnnotationList annotations, Lex.Token updateToken, Session session) {
    upsertPiecemeal(dataProtocol, keyPrefs, key, type, valueType, value, annotations, ReadDataProtocol.KeyStatus.CONTAINED, updateToken, session);
  }

  /**
   * Inserts/Overwrites a synthetic like type/null if it doesn't exist. If it does exist and it does not match the new data, it overwrites it.
   * 
   * @return true if it inserted a synthetic
   */
  private <P> boolean checkAndSetSynthetic(WriteDataProtocol dataProtocol, DataProtocolKey key, String syntheticName, Type<P> type, P value,
      AnnotationList annotations) {
    // Writes only when the synthetic is missing or holds a different value, so repeated upserts of
    // the same type or null flag leave the key untouched.
    DataProtocolKey nKey = key.appendSynthetic(syntheticName);
    Box<P> synth = dataProtocol.select(nKey, type);
    if (synth.isNullOrEmpty() || !synth.openNonNullable().equals(value)) {
      dataProtocol.upsert(nKey, type, value, annotations);
      return true;
    } else {
      return false;
    }
  }

  @Override
  public <P> void deletePiecemeal(WriteDataProtocol dataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type<P> type) {
    // Content is deleted through the stored runtime type; with no stored type only the synthetics
    // are handled.
    final Box<Type> tb = dataProtocol.select(key.appendSynthetic("t"), Type.TYPE);
    if (!tb.isNullOrEmpty()) {
      Type type1 = tb.openNonNullable();
      type1.getStorage().deletePiecemeal(dataProtocol, keyPrefs, key, type1);
    }
    // Synthetics belong to the whole variant, so they are kept when the key addresses something
    // inside it.
    if (!key.hasRequestedIndices()) {
      dataProtocol.deleteKeyOfType(key.appendSynthetic("n"), Type.BOOLEAN);
      dataProtocol.deleteKeyOfType(key.appendSynthetic("t"), Type.TYPE);
    }
  }

  @Override
  public <P> Value selectPiecemealValue(ReadDataProtocol dataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type<P> type, Session session) {
    // The null flag and runtime type are both read before deciding, since either one alone may be
    // absent.
    final Box nb = dataProtocol.select(key.appendSynthetic("n"), Type.BOOLEAN);
    final Box<Type> tb = dataProtocol.select(key.appendSynthetic("t"), Type.TYPE);

    // A set null flag or a missing type yields a typed null of the requested type instead of an
    // attempt to read content.
    if (evaluateNullBox(nb) || tb.isNullOrEmpty()) {
      return type.valueOf((P) null);
    }
    Type type1 = tb.openNonNullable();
    // The same key is read with the runtime type's storage, and the result is wrapped in a new
    // Variant before the requested type turns it into a Value.
    final Value value = type1.getStorage().selectPiecemealValue(dataProtocol, keyPrefs, key, type1, session);
    return type.valueOf((P) new Variant(value));
  }

  @Override
  protected Value<Variant> doDelete(Value<Variant> base, Value[] indices, Session session) {
    // The delete runs on the wrapped value with any leading sentinel removed, and the result is
    // rewrapped with the base's type so the caller still holds a variant.
    return (base.getType().valueOf(Variant.toVariant(base.getValue().delete(handleSentinel(indices), session))));
  }

  @Override
  protected Value doInsert(Value<Variant> base, Value[] indices, Value newItem, Session session) {
    // Insert follows the same unwrap, operate and rewrap path as delete, with NullExpansion.NULL
    // passed to the inner insert.
    return base.getType().valueOf(Variant.toVariant(base.getValue().insert(handleSentinel(indices), newItem, session, NullExpansion.NULL)));
  }

  @Override
  protected Value doSelect(Value<Variant> base, Select.SelectIndex[] indices, Value defaultValue, Session session,
      boolean forceSparse) {
    Variant b = base.getValue();
    // Selecting from a null variant yields the null Value without looking at the indices.
    if (b == null) {
      return Value.getNull();
    } else {
      // remove the drill into sentinel when necessary
      if (indices.length > 0 && indices[0].getIndexValue() == Sentinels.DRILL_INTO_VARIANT_OR_UNION.asValue()) {
        // Same sentinel stripping as handleSentinel, but on select indices, where the sentinel is
        // compared through getIndexValue.
        Select.SelectIndex[] newIndices = new Select.SelectIndex[indices.length - 1];
        indices = PortableArrayUtils.removeAtIndexInto(indices, 0, newIndices);
      }

      // a single null index selects the whole variant
      if (1 == indices.length && indices[0].getIndexValue().isNull()) {
        return b;
      }

      return b.select(indices, defaultValue, session, forceSparse);
    }
  }

  @Override
  protected Value doUpdate(Value base, Value[] indices, Value valueToUpdate, UpdateMode updateMode, Session session)
      throws InvalidTypeException {
    // With indices, or when the update mode preserves variants, the change happens inside the
    // variant and is rewrapped; a whole-value replacement without preservation returns the new
    // value itself, unwrapped.
    if (updateMode.shouldPreserveVariants() || indices.length != 0) {
      return base.getType().valueOf(
          Variant.toVariant(((Value) base.getValue()).update(handleSentinel(indices), valueToUpdate, updateMode, session)));
    } else {
      return valueToUpdate;
    }
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream os, Type<Variant> type, Variant value) {
    // the byte format must depend on the type of the variant, not on the static type
    Value.writeBytes(os, value.getRuntimeValue());
  }

  @Override
  public void serializeContents(ValueSerializer serializer, Value value) throws ValueSerializer.SerializationException {
    // The variant itself is handed to the serializer, which writes it as a Value;
    // deserializeContents reads a Value back and wraps it.
    serializer.writeValue((Variant) value.getValue());
  }

  @Override
  public Variant deserializeContents(ValueDeserializer deserializer, Type<Variant> type) throws ValueDeserializer.DeserializationException {
    return Variant.toVariant(deserializer.deserializeValue());
  }

  @Override
  protected int computeStructuralHashOfValue(Object value) {
    // Hashing and equality are structural and delegated to Variant, so they follow the wrapped
    // content.
    return ((Variant) value).structuralHashCode();
  }

  @Override
  protected boolean checkStructuralEquality(Object value1, Object value2) {
    return ((Variant) value1).equalsStructurally(value2);
  }

  @Override
  public boolean containsOnlyLambdas(Variant value) {
    // A null variant never counts as containing only lambdas.
    return value == null ? false : value.getRuntimeValue().containsOnlyLambdas();
  }

  @Override
  public Optional<Type> getNonSerializableType(Variant value, Type<Variant> declaredType) {
    return getTypeThatApplies(value, declaredType, Value::getNonSerializableType);
  }

  @Override
  public Optional<Type> getNonExternalizableType(Variant value, Type declaredType) {
    return getTypeThatApplies(value, declaredType, Value::getNonExternalizableType);
  }

  @Override
  public Optional<Type> getNonPluginType(Variant value, Type<Variant> declaredType) {
    return getTypeThatApplies(value, declaredType, Value::getNonPluginType);
  }

  public Optional<Type> getTypeThatApplies(Variant value, Type declaredType, Function<Value, Optional<Type>> getTypeFromValue) {
    // A null variant reports no offending type; otherwise the given check runs on the runtime
    // value, so the declared type is not used.
    return value == null ? Optional.empty() : getTypeFromValue.apply(value.getRuntimeValue());
  }

  private static ImmutableSet initJsonVariantShortcircuitTypesIfNecessary() {
    // Filled on first use only; holds the scalar and scalar-list types whose variants may be
    // written as bare JSON inside a list.
    if (jsonVariantShortcircuitTypes == null) {
      jsonVariantShortcircuitTypes = ImmutableSet.ofArray(new Type[] { Type.INTEGER, Type.DOUBLE, Type.STRING, Type.BOOLEAN,
          Type.LIST_OF_INTEGER, Type.LIST_OF_DOUBLE, Type.LIST_OF_STRING, Type.LIST_OF_BOOLEAN });
    }
    return jsonVariantShortcircuitTypes;
  }

  /**
   * Writes the integer bare when it is not null and above -0x7fffffff; lower values and null
   * return false so the caller uses the typed-object form.
   */
  private static boolean toJsonShortcircuitsInteger(Writer writer, Integer value) throws IOException {
    if (value != null && value > -0x7fffffff) {
      StorageInteger.toJson(writer, value);
      return true;
    }
    return false;
  }

  private static boolean toJsonShortcircuitsDouble(Writer writer, Double value) throws IOException {
    // Null, infinite and NaN doubles fall back, since they have no plain JSON number form.
    if (value == null || isSpecialDouble(value)) {
      return false;
    }
    StorageDouble.toJson(writer, value);
    return true;
  }

  private static boolean toJsonShortcircuitsString(Writer writer, String value) throws IOException {
    if (value == null) {
      return false;
    }
    StorageString.toJsonWriter(writer, value);
    return true;
  }

  /**
   * Booleans are held as Integers here; the int-boolean storage writes the JSON form.
   */
  private static boolean toJsonShortcircuitsBoolean(Writer writer, Integer value) throws IOException {
    if (value == null) {
      return false;
    }
    StorageIntegerBoolean.toJson(writer, value);
    return true;
  }

  /**
   * Only an empty dictionary short-circuits, as "{}"; a non-empty one returns false. The caller
   * enables this only when the JSON constants say a short-circuited map is a dictionary, matching
   * readShortCircuitedMap.
   */
  private static boolean toJsonShortcircuitsDictionary(Writer writer, Dictionary value) throws IOException {
    if (value != null && value.size() == 0) {
      writer.write("{}");
      return true;
    }
    return false;
  }

  /**
   * Null and empty lists fall back, as does any list holding Integer.MIN_VALUE; null elements do
   * not block the short-circuit here.
   */
  private static boolean toJsonShortcircuitsListOfInteger(JsonContext context, Writer writer, Integer[] value) throws IOException {
    if (value == null || value.length == 0) {
      return false;
    }
    for (Integer i : value) {
      if (i != null && i == Integer.MIN_VALUE) {
        return false;
      }
    }

    StorageIntegerArray.getInstance().toJson(context, writer, value, Type.LIST_OF_INTEGER);
    return true;
  }

  private static boolean toJsonShortcircuitsListOfDouble(JsonContext context, Writer writer, Double[] value) throws IOException {
    if (value == null || value.length == 0) {
      return false;
    }

    // One null, NaN or infinite element makes the whole list fall back.
    for (Double d : value) {
      if (isSpecialDouble(d)) {
        return false;
      }
    }

    StorageDoubleArray.getInstance().toJson(context, writer, value, Type.LIST_OF_DOUBLE);
    return true;
  }

  private static boolean toJsonShortcircuitsListOfString(JsonContext context, Writer writer, String[] value) throws IOException {
    if (value == null || value.length == 0) {
      return false;
    }

    StorageStringArray.getInstance().toJson(context, writer, value, Type.LIST_OF_STRING);
    return true;
  }

  /**
   * Same rule as integer lists: a Integer.MIN_VALUE element or an empty list blocks the bare form.
   */
  private static boolean toJsonShortcircuitsListOfBoolean(JsonContext context, Writer writer, Integer[] value) throws IOException {
    if (value == null || value.length == 0) {
      return false;
    }

    for (Integer i : value) {
      if (i != null && i == Integer.MIN_VALUE) {
        return false;
      }
    }

    StorageIntegerBooleanArray.getInstance().toJson(context, writer, value, Type.LIST_OF_BOOLEAN);
    return true;
  }

  /**
   * Unlike the typed lists, an empty variant list is written as "[]". At top level every element
   * must pass isAllJsonVariantShortcircuitTypes; inside an enclosing list (unboxList true)
   * elements are written bare without that check.
   */
  private static boolean toJsonShortcircuitsListOfVariant(boolean unboxList, JsonContext context, Writer writer, Variant[] value)
      throws IOException {
    if (value == null) {
      return false;
    }

    int n = value.length;
    if (n == 0) {
      writer.write("[]");
      return true;
    }
    if ((!unboxList) && (!isAllJsonVariantShortcircuitTypes(value))) {
      return false;
    }

    writer.write('[');
    // Elements are written through their runtime type with inList true; the boolean each call
    // returns is not checked.
    toJsonShortcircuits(true, context, writer, value[0].getValue(), value[0].getType());

    for (int i = 1; i < n; i++) {
      writer.write(',');
      Variant vari = value[i];
      toJsonShortcircuits(true, context, writer, vari.getValue(), vari.getType());
    }

    writer.write(']');
    return true;
  }

  protected static <T> boolean toJsonShortcircuits(JsonContext context, Writer writer, T value, Type<T> type) throws IOException {
    return toJsonShortcircuits(false, context, writer, value, type);
  }

  /**
   * Dispatches on the exact type; types not listed return false so the caller writes the
   * typed-object form. A nested VARIANT is unwrapped only inside a list, then retried with its
   * runtime type.
   */
  private static <T> boolean toJsonShortcircuits(boolean inList, JsonContext context, Writer writer, T value, Type<T> type)
      throws IOException {
    JsonConstants constants = context.getJsonConstants();

    if (Type.INTEGER.equals(type)) {
      return toJsonShortcircuitsInteger(writer, (Integer) value);
    }
    if (Type.DOUBLE.equals(type)) {
      return toJsonShortcircuitsDouble(writer, (Double) value);
    }
    if (Type.STRING.equals(type)) {
      return toJsonShortcircuitsString(writer, (String) value);
    }
    if (Type.BOOLEAN.equals(type)) {
      return toJsonShortcircuitsBoolean(writer, (Integer) value);
    }
    // Dictionaries short-circuit only when the JSON constants treat a bare map as a dictionary, so
    // the reader can rebuild the same type.
    if (Type.DICTIONARY.equals(type) && constants.isShortCircuitedJsonMapIsDictionary()) {
      return toJsonShortcircuitsDictionary(writer, (Dictionary) value);
    }
    if (Type.LIST_OF_INTEGER.equals(type)) {
      return toJsonShortcircuitsListOfInteger(context, writer, (Integer[]) value);
    }
    if (Type.LIST_OF_DOUBLE.equals(type)) {
      return toJsonShortcircuitsListOfDouble(context, writer, (Double[]) value);
    }
    if (Type.LIST_OF_STRING.equals(type)) {
      return toJsonShortcircuitsListOfString(context, writer, (String[]) value);
    }
    if (Type.LIST_OF_BOOLEAN.equals(type)) {
      return toJsonShortcircuitsListOfBoolean(context, writer, (Integer[]) value);
    }
    if (Type.LIST_OF_VARIANT.equals(type)) {
      return toJsonShortcircuitsListOfVariant(inList, context, writer, (Variant[]) value);
    }
    if (inList && Type.VARIANT.equals(type) && value != null) {
      Variant sub = (Variant) value;
      return toJsonShortcircuits(true, context, writer, sub.getValue(), sub.getType());
    }
    return false;
  }

  private static final boolean isSpecialDouble(Double d) {
    // Null counts as special, so callers treat a null double like NaN or infinity and fall back.
    return (d == null) || d.isInfinite() || d.isNaN();
  }

  /**
   * The array itself must be non-null; each element must be a finite, non-null double.
   */
  private static boolean isValidJsonVariantShortcircuitListOfDouble(Variant v) {
    Double[] array = (Double[]) v.getValue();
    for (Double d : array) {
      if (isSpecialDouble(d)) {
        return false;
      }
    }
    return true;
  }

  private static boolean isValidJsonVariantShortcircuitDouble(Variant v) {
    Double value = (Double) v.getValue();
    return value != null && (!isSpecialDouble(value));
  }

  private static boolean isValidJsonVariantShortcircuitListOfVariant(Variant v) {
    Variant[] ar = (Variant[]) v.getValue();
    if (ar == null) {
      return false;
    } else {
      return isAllJsonVariantShortcircuitTypes(ar);
    }
  }

  /**
   * A nested variant qualifies when its inner type is in the short-circuit set; deeper nesting is
   * not followed.
   */
  private static boolean isValidJsonVariantShortcircuitVariant(Variant v) {
    Variant subVariant = (Variant) v.getValue();
    if (subVariant == null) {
      return false;
    } else {
      return jsonVariantShortcircuitTypes.contains(subVariant.getType());
    }
  }

  /**
   * Rejects a null variant or payload. Types in the set pass unless the variant is null or holds a
   * special double; LIST_OF_VARIANT recurses over its elements and VARIANT checks one level down.
   * Any other type fails.
   */
  private static boolean isValidJsonVariantShortcircuitTypes(Variant v) {
    if (v == null || v.getValue() == null) {
      return false;
    } else {
      Type t = v.getType();
      if (!jsonVariantShortcircuitTypes.contains(t)) {
        if (Type.LIST_OF_VARIANT.equals(t)) {
          return isValidJsonVariantShortcircuitListOfVariant(v);
        } else if (Type.VARIANT.equals(t)) {
          return isValidJsonVariantShortcircuitVariant(v);
        } else {
          return false;
        }
      } else {
        if (v.isNull()) {
          return false;
        } else if (Type.LIST_OF_DOUBLE.equals(t)) {
          return isValidJsonVariantShortcircuitListOfDouble(v);
        } else if (Type.DOUBLE.equals(t)) {
          return isValidJsonVariantShortcircuitDouble(v);
        } else {
          return true;
        }
      }
    }
  }

  private static boolean isAllJsonVariantShortcircuitTypes(Variant[] array) {
    // Both null and empty arrays fail, so an empty list of variants never short-circuits through
    // this check.
    if (array == null) {
      return false;
    } else if (array.length == 0) {
      return false;
    } else {
      initJsonVariantShortcircuitTypesIfNecessary();
      for (Variant v : array) {
        if (!isValidJsonVariantShortcircuitTypes(v)) {
          return false;
        }
      }
      return true;
    }
  }

  @Override
  public void toJson(JsonContext context, Writer writer, Variant value, Type type) throws IOException {
    // A null variant is written as JSON null with no type wrapper.
    if (value == null) {
      writer.write("null");
    } else {
      // The lower-level context is used for the inner value, and the context's own flag decides
      // whether common variants short-circuit. The runtime type is passed as both value type and
      // variant type.
      JsonContext shortCircuitContext = context.getLowerLevelContext();
      toJsonWriter(context.isShortcircuitCommonVariants(), shortCircuitContext, writer, value.getValue(), value.getType(), value.getType());
    }
  }

  @Override
  public void toJsonFieldElement(boolean shortcircuit, JsonContext context, Writer writer, Variant value, Type type, boolean omitNulls)
      throws IOException {
    if (value == null) {
      writer.write("null");
    } else {
      // Field elements take the short-circuit flag from the caller and use the top-level context,
      // and they keep the declared type as the variant type.
      JsonContext shortCircuitContext = context.getTopLevelContext();
      toJsonWriter(shortcircuit, shortCircuitContext, writer, value.getValue(), value.getType(), type);
    }
  }

  @Override
  public void toJsonArrayElement(JsonContext context, Writer writer, Variant value, Type type) throws IOException {
    if (value == null) {
      writer.write("null");
    } else {
      Type<?> componentType = value.getType();
      // When flattening applies and the runtime storage can write fields, the element becomes one
      // object holding the type key and the component's fields; otherwise the normal variant form
      // is written.
      if (context.isFlattenVariant() && componentType != null && componentType.getStorage() instanceof ToJsonFields) {
        writer.write('{');
        writer.write('"');
        writer.write(context.getJsonConstants().getTypeKey());
        writer.write("\":");
        toJsonArrayElementInner(context, writer, value, type, componentType);
        writer.write('}');
      } else {
        this.toJson(context, writer, value, type);
      }
    }
  }

  protected void toJsonArrayElementInner(JsonContext context, Writer writer, Variant value, Type type, Type componentType)
      throws IOException {
    // The type is written in local-qname form unless the context overrides the enum; fields are
    // written only for a non-null component.
    TypeJsonEnum te = context.getTypeJsonEnumOverride().orElse(TypeJsonEnum.ID_QNAME_LOCAL);
    te.toJson(writer, componentType);
    // NOTE: We assume there can't be a problem with the component types being lists of variants.
    // As long as there isn't a circular variant containing itself, we are ok here.
    Object component = value.getValue();
    if (component != null) {
      final ToJsonFields ts = (ToJsonFields) componentType.getStorage();
      ts.toJsonFields(true, context, writer, component, componentType);
    }
  }

  protected static <T> boolean isNullTypeOfVariant(Type<T> type) {
    // Null type, null type id and the Integer.MIN_VALUE id all mean a null variant, the same id
    // that storageValueOf maps to null.
    return type == null || type.getTypeId() == null || type.getTypeId().intValue() == Integer.MIN_VALUE;
  }

  /**
   * @param variantType - type of the variant. This can be a more specific than the the type of the value, e.g. list of double vs variant
   */

  public <T> void toJsonWriter(boolean shortcircuit, JsonContext context, Writer writer, T value, Type<T> type, Type variantType)
      throws IOException {
    // Entry point for writing a variant's content; top-level calls start with parentIsNested
    // false.
    toJsonWriterInner(false, shortcircuit, context, writer, value, type, variantType);
  }

  private <T> void toJsonWriterInnerNonReversible(JsonContext shortCircuitContext, Writer writer, T value, Type<T> type)
      throws IOException {

    // Non-reversible output has no type wrapper: a null-type variant is just null, and anything
    // else is the runtime storage's own JSON.
    if (isNullTypeOfVariant(type)) {
      writer.write("null");
      return;
    } else {
      Storage s = type.getStorage();
      s.toJson(shortCircuitContext, writer, value, type);
    }
  }

  protected <T> void toJsonWriterInner(final boolean parentIsNested, final boolean shortcircuit, JsonContext context, final Writer writer,
      T value, Type<T> type, Type variantType) throws IOException {
    // The inner value is always written one context level down, whatever level the caller passed
    // in.
    context = context.getLowerLevelContext();
    // A short-circuited value is complete JSON on its own, so nothing else may be written after it
    // returns true.
    if (shortcircuit && toJsonShortcircuits(context, writer, value, type)) {
      return;
    }

    // Without reversibility there is no need to record the type, so the value is written plainly.
    if (!context.isReversible()) {
      toJsonWriterInnerNonReversible(context, writer, value, type);
      return;
    }

    // An empty dictionary under flattening is written as "{}" instead of a typed object.
    if (isFlattenedEmptyDictionary(context, value, type)) {
      writer.write("{}");
      return;
    }

    writer.write('{');

    writer.write('"');

    final JsonConstants constants = context.getJsonConstants();
    writer.write(constants.getTypeKey());
    writer.write("\":");

    // context references are written as the value they refer to
    if (Type.CONTEXT_REFERENCE.equals(type)) {
      // A context reference is replaced by what it dereferences to, so the type key names that
      // value's runtime type.
      Variant cr = new Variant(((ContextReference) value).dereference());
      value = (T) cr.getValue();
      type = (Type<T>) cr.getType();
    }

    final T valueToWrite = value;
    final Type<T> typeToWrite = type;

    // From here the output is {typeKey: ...}. A null type writes null for the type and no value
    // member.
    if (isNullTypeOfVariant(typeToWrite)) {
      writer.write("null");
    } else if (parentIsNested && context.isFlattenVariant()) {
      // If the parent is a variant, and we try to nest it again, we can directly flatten the variant instead of the fancy branch.
      Variant v = new Variant(typeToWrite.valueOf(valueToWrite));
      toJsonVariantValue(true, context, writer, v, variantType);
    } else if (context.isFlattenVariant() && typeToWrite.getStorage() instanceof ToJsonFields && valueToWrite != null) {
      // Storages that write fields put the type and the value's fields in one object, with no
      // separate value member.
      final TypeJsonEnum typeJsonEnum = context.getTypeJsonEnumOverride().orElse(TypeJsonEnum.ID_QNAME_LOCAL);
      typeJsonEnum.toJson(writer, typeToWrite);
      final ToJsonFields ts = (ToJsonFields) typeToWrite.getStorage();
      ts.toJsonFields(true, context, writer, valueToWrite, typeToWrite);
    } else {
      // If we have options for flattening variants we will do it.
      if (context.isFlattenVariant()) {
        // The flattened writer is taken from the variant type when it is more specific than
        // VARIANT, for example a list-of-double variant type, otherwise from the runtime type.
        Storage storage = (variantType == null || Type.VARIANT.equals(variantType)) ? typeToWrite.getStorage() : variantType.getStorage();
        storage.toJsonVariantValue(true, context, writer, valueToWrite, typeToWrite);
      } else {
        // Unflattened output writes {typeKey: type, valueKey: value}; the type defaults to the
        // xsd-qname-local form.
        final TypeJsonEnum typeJsonEnum = context.getTypeJsonEnumOverride().orElse(TypeJsonEnum.ID_XSD_QNAME_LOCAL);

        typeJsonEnum.toJson(writer, typeToWrite);

        writer.write(',');

        // If the variant type is set, we use the storage of the variant type to determine the json value key.
        // Otherwise the json value key of this storage is used.
        writer.write('"');
        // The value key comes from the variant type's storage when one is given, so readers that
        // look up the key by type find it.
        writer.write(variantType != null ? variantType.getStorage().getJsonValueKey(constants) : this.getJsonValueKey(constants));
        writer.write("\":");

        typeToWrite.getStorage().toJson(context, writer, valueToWrite, typeToWrite);
      }
    }

    writer.write('}');
  }

  /**
   * True for an empty dictionary when variants are flattened.
   */
  private static <T> boolean isFlattenedEmptyDictionary(JsonContext context, T value, Type<T> type) {
    // Identity comparison with Type.DICTIONARY, so only that exact type object counts.
    return context.isFlattenVariant() && type == Type.DICTIONARY && value instanceof Dictionary && ((Dictionary) value).size() == 0;
  }

  private static Value readTypedValueShortcircuit(Object elem) {
    // Reverses the scalar short-circuits: JSON integers become INTEGER, decimals DOUBLE, strings
    // STRING and the true/false tokens BOOLEAN. Any other token gives null so the caller can
    // report the error.
    if (elem instanceof BigInteger) {
      return Type.INTEGER.valueOf(Integer.valueOf(intValueExact((BigInteger) elem)));
    } else if (elem instanceof BigDecimal) {
      return Type.DOUBLE.valueOf(Double.valueOf(((BigDecimal) elem).doubleValue()));
    } else if (elem instanceof String) {
      return Type.STRING.valueOf((String) elem);
    } else if (JsonReader.TRUE.equals(elem)) {
      return Value.TRUE;
    } else if (JsonReader.FALSE.equals(elem)) {
      return Value.FALSE;
    }
    return null;
  }

  public static int intValueExact(BigInteger bi) {
    // Example: 2147483648 is above MAX_INTEGER, so it throws instead of wrapping to a negative
    // int.
    if (MIN_INTEGER.compareTo(bi) > 0 || MAX_INTEGER.compareTo(bi) < 0)
      throw new ArithmeticException("BigInteger out of int range");
    return bi.intValue();
  }

  private static Value readShortCircuitedArray(JsonReader reader) throws IOException {

    // Elements are read as variants from just after the opening bracket.
    final Variant[] value = StorageVariantArray.getInstance().fromJsonArray(Type.VARIANT, reader, JsonReader.OPEN_BRACKET);
    if (value == null) {
      // a null array becomes an empty list of variant
      return Type.LIST_OF_VARIANT.valueOf(new Variant[0]);
    }

    return toListOfValue(value);
  }

  /**
   * A list whose elements all share one non-list type becomes a typed list, e.g. [1, 2] gives a
   * list of integer {1, 2}. Mixed types, a null element or a list-typed first element give a list
   * of variant, as does an empty array.
   */
  private static Value toListOfValue(final Value[] elements) {
    int length = elements.length;

    Type commonType = null;
    for (Value v : elements) {
      if (v != null) {
        if (commonType == null) {
          commonType = v.getType();
          if (commonType.isListType()) {
            // lists of lists are kept as variants
            commonType = null;
            break;
          }
        } else if (!commonType.equals(v.getType())) {
          // we cannot flatten the input values
          commonType = null;
          break;
        }
      } else {
        // we can't determine the type
        commonType = null;
        break;
      }
    }

    if (commonType != null) {
      // The array comes from the common type's storage, so it has the element class that type's
      // list expects.
      Object[] values = commonType.getStorage().newArray(length);
      for (int i = 0; i < length; i++) {
        values[i] = elements[i].getValue();
      }
      return commonType.listOf().valueOf(values);
    } else {
      Variant[] values = new Variant[length];
      for (int i = 0; i < length; i++) {
        // Null elements stay null; values that already hold a Variant are reused, others are
        // wrapped.
        values[i] = elements[i] == null ? null
            : (elements[i].getValue() instanceof Variant) ? (Variant) elements[i].getValue() : Variant.toVariant(elements[i]);
      }
      return Type.LIST_OF_VARIANT.valueOf(values);
    }
  }

  private static Value readShortCircuitedMap(JsonReader reader, Object parsedObj) throws IOException {
    // Every member value is read as a variant, since a bare JSON object carries no member types.
    ImmutableDictionary dictionary = StorageFieldAddressable.fromBracedJsonToImmutableDictionary(reader, parsedObj,
        new KeyToTypeSupplier(Type.VARIANT), ImmutableDictionary.DEFAULT_KEY_CONFIG);
    // An empty object becomes a DICTIONARY only when the constants say so, matching the
    // empty-dictionary short-circuit on output; otherwise the result is a MAP.
    if (dictionary.isEmpty() && reader.getJsonConstants().isShortCircuitedJsonMapIsDictionary()) {
      return Type.DICTIONARY.valueOf(StorageDictionary.fromImmutableDictionary(dictionary));
    }

    return Type.MAP.valueOf(dictionary);
  }

  public static Value readTypedValue(JsonReader reader) throws IOException {
    // JSON null yields a Java null, not a null Value; callers such as fromJson must check for it.
    Serializable elem = reader.next();
    if (JsonReader.NULL.equals(elem)) {
      return null;
    } else if (JsonReader.OPEN_BRACE.equals(elem)) {
      return readTypedValueAfterOpenBrace(reader);
    } else if (JsonReader.OPEN_BRACKET.equals(elem)) {
      return readShortCircuitedArray(reader);
    } else {
      final Value value = readTypedValueShortcircuit(elem);
      if (value == null) {
        // Only "{", "[" and the scalar tokens are valid starts; anything else reports that an open
        // brace was expected.
        throw JsonRuntimeException.receivedButExpected(elem, JsonReader.OPEN_BRACE);
      }
      return value;
    }
  }

  private static void validateCloseBrace(JsonReader reader, int cursor) {
    // The typed object must end here; trailing members are reported as a missing comma or close
    // brace.
    if (reader.expectOrScan(cursor, JsonReader.CLOSE_BRACE) == null) {
      throw JsonRuntimeException.receivedButExpected((String) null, JsonReader.COMMA, JsonReader.CLOSE_BRACE);
    }
  }

  /**
   * Reads a typed value after its opening brace. An object without the type key is read as a map.
   */
  static Value readTypedValueAfterOpenBrace(JsonReader reader) throws IOException {
    // The type and value members may come in either order, so both are found by scanning from the
    // cursor just after the open brace.
    JsonConstants constants = reader.getJsonConstants();
    String typeJsonKey = constants.getTypeKey();

    int cursor = reader.getCursor();
    Object maybeType = reader.expectOrScanThen(cursor, typeJsonKey, JsonReader.COLON);
    // No type key means the object is a plain map; the next token is handed to the map reader as
    // its first parsed element.
    if (maybeType == null) {
      Object maybeMap = reader.next();
      return readShortCircuitedMap(reader, maybeMap);
    } else {
      reader.expectKeyword(JsonReader.COLON);
      Type type = TypeJsonEnum.ANY.fromJsonObject(reader.next());
      // A null type means a null variant; the object must contain nothing else.
      if (type == null) {
        // the type key holds null

        validateCloseBrace(reader, cursor);
        return null;

      } else {
        // Remembers where the type member ends, to check the separator between the two members at
        // the end.
        int cursor2 = reader.getCursor();

        Storage s = type.getStorage();
        String valueJsonKey = s.getJsonValueKey(constants);
        Object maybeValueKey = reader.expectOrScanThen(cursor, valueJsonKey, JsonReader.COLON);

        if (maybeValueKey == null) {

          // storages that read JSON fields parse the whole object from the cursor after the open brace
          if (s instanceof FromJsonFields) {
            reader.seek(cursor);
            Object as = ((FromJsonFields) s).fromJsonFields(type, reader, typeJsonKey);
            return type.valueOf(as);
          }

          // a record without a value key is an empty record
          if (type.getStorage() instanceof StorageRecord) {
            validateCloseBrace(reader, cursor);
            return type.valueOf(StorageRecord.emptyRecord(type));
          }

          // When the type's own value key is absent, "#v" and then "value" are tried as fallback
          // value keys.
          Object maybeV = reader.expectOrScanThen(cursor, "#v", JsonReader.COLON);
          if (maybeV == null) {
            maybeV = reader.expectOrScanThen(cursor, "value", JsonReader.COLON);
          }

          // Type present, no value member: the result is a typed null.
          if (maybeV == null) {
            // no value key at all: a typed null
            validateCloseBrace(reader, cursor);
            return type.valueOf(null);
          }
        }

        reader.expectKeyword(JsonReader.COLON);

        Object as = s.fromJson(type, reader);
        Value ret = type.valueOf(as);
        int cursor3 = reader.getCursor();

        // Example: for {typeKey: X, valueKey: Y}, cursor2 is after X and cursor3 after Y, so a
        // comma must follow X and "}" must follow Y; with the value first, the roles swap. Either
        // order is accepted, and extra members are rejected.
        reader.seek(Math.min(cursor2, cursor3));
        reader.expectKeyword(JsonReader.COMMA);
        reader.seek(Math.max(cursor2, cursor3));
        reader.expectKeyword(JsonReader.CLOSE_BRACE);

        return ret;
      }
    }
  }

  @Override
  public Variant fromJson(Type type, JsonReader reader) throws IOException {
    final Value value = readTypedValue(reader);
    if (value == null) {
      return null;
    }
    // A value that is already a Variant is returned as is, so it is not wrapped twice.
    return value instanceof Variant ? (Variant) value : Variant.toVariant(value);
  }

  @Override
  public void gatherValuesOf(Variant base, Type baseType, Set values, Type requestedType) {
    // A null variant or a variant without a runtime type adds nothing; otherwise values are
    // gathered from the inner content using the runtime type.
    if ((base != null) && (base.getType() != null)) {
      base.getType().getStorage().gatherValuesOf(base.getValue(), base.getType(), values, requestedType);
    }
  }

  @Override
  public Variant usernameUuidTransformation(Variant value, Type declaredType, UserUuidTransformer uuidTransformer) {
    // The transformation runs on the inner value with its runtime type, and the result is
    // rewrapped; null variants, null contents and missing types come back unchanged.
    if (value != null && value.getValue() != null && value.getType() != null) {
      Type runtimeType = value.getType();
      Object runtimeValue = value.getValue();
      return Variant.toVariant(runtimeType.valueOf(runtimeType.getStorage().usernameUuidTransformation(runtimeValue, runtimeType, uuidTransformer)));
    }
    return value;
  }

  @Override
  public Stream<Value> streamDescendantValues(Value<Variant> value) {
    if (Value.isNull(value)) {
      return Stream.empty();
    }
    // Descendants are those of the unwrapped value, so the variant wrapper itself is never
    // streamed.
    Value v = Devariant.devariant(value);
    return v.getType().getStorage().streamDescendantValues(v);
  }

  /**
   * Additionally requires the value to be null or to have the given type.
   */
  @Override
  protected boolean isDefaultValue(Type<Variant> type, Variant value) {
    // A value of a different runtime type is never the default, even when the inherited check
    // passes.
    return super.isDefaultValue(type, value) && (value == null || type.equals(value.getType()));
  }

  @Override
  protected boolean supportsRequestedIndex(ReadDataProtocol protocol, DataProtocolKey parentKey, Type parentType, Select.SelectIndex requestedIndex) {
    // Whether an index is supported depends on the stored runtime type, found through
    // lensLevelType.
    return lensLevelType(protocol, parentKey).getStorage().supportsRequestedIndex(protocol, parentKey, parentType, requestedIndex);
  }

  @Override
  protected LensLevel lensInto(Lens lens, Type parentType, Select.SelectIndex index, DataProtocolKey key) {
    ReadDataProtocol protocol = lens.getDataProtocol();
    // Lensing into a null variant is rejected before the runtime type is read, since a null
    // variant has no stored type to follow.
    requireLensLevelNotNull(protocol, key, parentType);
    Type runtimeType = lensLevelType(protocol, key);
    return runtimeType.getStorage().lensInto(lens, runtimeType, index, key);
  }

  @Override
  protected LensLevelVector lensAllInto(Lens lens, Type parentType, DataProtocolKey key) {
    ReadDataProtocol protocol = lens.getDataProtocol();
    // Same order as lensInto: check for null first, then pass the work to the runtime type's
    // storage at the same key.
    requireLensLevelNotNull(protocol, key, parentType);
    Type runtimeType = lensLevelType(protocol, key);
    return runtimeType.getStorage().lensAllInto(lens, runtimeType, key);
  }

  @Override
  public boolean isComposablySerialized() {
    return true;
  }

  @Override
  public boolean isImmutable() {
    // implied by Variant
    return true;
  }

  /**
   * This storage holds variants.
   */

  @Override
  public final boolean isVariant() {
    return true;
  }

  /**
   * This storage holds variants.
   */

  @Override
  public final boolean isVariantOrListOfVariant() {
    return true;
  }
}
