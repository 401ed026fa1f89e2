/*
 * Stores and converts values of types whose fields are addressed by string key, in three forms: a
 * byte stream of a count followed by key/value pairs, a JSON object parsed into an
 * ImmutableDictionary, and a "piecemeal" layout in a data protocol store. In the piecemeal layout
 * each field sits under its own field key, the "k" synthetic holds the list of field keys, and the
 * "n" synthetic holds a boolean null flag (1 for null, 0 otherwise). Insert, update, delete and
 * select keep these three in step, and select rebuilds the value through the subclass's
 * fromKeysValuesInto. Keys that carry a requested String, String[], RecordField or
 * RecordRelationshipReference index go to the *FromStringOrStringArray helpers, which touch only
 * the named fields and then rewrite "k". Subclasses supply asKeysValues and fromKeysValuesInto,
 * and may override getCastToType to choose a cast type for each field.
 */
package com.torneno.core.expr.portable.storage;

import static com.torneno.core.data.DefaultSession.getDefaultSession;
import static com.torneno.core.data.ImmutableDictionaryJsonFriend.ofImmutableDictionaryFromJson;
import static com.torneno.core.expr.Lex.Token.ASSIGN;
import static com.torneno.core.expr.portable.JsonRuntimeException.receivedButExpected;
import static com.torneno.core.expr.portable.Type.DICTIONARY;
import static com.torneno.core.expr.portable.Type.LIST_OF_STRING;
import static com.torneno.core.expr.portable.Type.MAP;
import static com.torneno.core.expr.portable.Type.NULL;
import static com.torneno.core.expr.portable.Type.STRING;
import static com.torneno.core.expr.portable.Type.VARIANT;
import static com.torneno.core.expr.portable.WithImmutabilityValidation.DISABLED;
import static com.torneno.suiteapi.common.exceptions.ErrorCode.INVALID_FIELD_ADDRESSABLE_LIST_UPDATE_INDICES_NOT_BIJECTIVE;
import static com.torneno.suiteapi.common.exceptions.ErrorCode.INVALID_FIELD_ADDRESSABLE_UPDATE_LIST_INDEXING_SCALAR_VALUE;
import static java.util.Arrays.asList;

import com.torneno.core.data.DefaultSession;
import com.torneno.core.data.Dictionary;
import com.torneno.core.data.FieldAddressable;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.RecordField;
import com.torneno.core.data.RecordRelationshipReference;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.Lex.Token;
import com.torneno.core.expr.bind.serialization.ValueSerializer;
import com.torneno.core.expr.bind.serialization.ValueSerializer.SerializationException;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.KeysConfig;
import com.torneno.core.expr.portable.KeysOptimized;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.box.Box;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolKey;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolRuntimeException;
import com.torneno.core.expr.portable.dataprotocol.KeyPrefs;
import com.torneno.core.expr.portable.dataprotocol.ReadDataProtocol;
import com.torneno.core.expr.portable.dataprotocol.WriteDataProtocol;
import com.torneno.core.type.TypeCastException;
import com.torneno.core.util.ByteProcessingOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

public abstract class StorageFieldAddressable<T extends FieldAddressable> extends StorageCompositeNullableAtom<T> {
  /**
   * Shared zero-length array used as the key list whenever the stored "k" synthetic is null or
   * absent.
   */
  protected static final String[] EMPTY_STRING_ARRAY = new String[0];

  /**
   * Writes the field count as an int, then for each index its key string followed by
   * Value.writeBytes of that field's value, read with DISABLED immutability validation. A reader
   * must consume exactly count key/value pairs in this order. For example, fields a=1, b=2 are
   * written as 2, "a", bytes of 1, "b", bytes of 2.
   */
  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<T> type, T val) {
    int size = val.size();
    out.writeInt(size);

    for (int i = 0; i < size; i++) {
      String key = val.keys().get(i);
      out.writeString(key);
      Value.writeBytes(out, val.getValue(key, DISABLED));
    }
  }

  /**
   * Returns true only when the storage array is non-empty and every entry passes. A null entry, a
   * null element inside a Value[] entry, or any Value reporting false makes the result false.
   * Entries that are neither Value nor Value[] are not checked and do not change the result. A
   * null or empty field addressable returns false, so an empty map never counts as lambdas only.
   */
  @Override
  public boolean containsOnlyLambdas(T fieldAddressable) {
    if (fieldAddressable == null) {
      return false;
    }
    Object[] values = fieldAddressable.getFieldStorageValuesAsArray();
    if (values == null || values.length == 0) {
      return false;
    }

    for (Object value : values) {
      if (value == null) {
        return false;
      }
      if (value instanceof Value[]) {
        for (Value childValue : (Value[]) value) {
          if (childValue == null || !childValue.containsOnlyLambdas()) {
            return false;
          }
        }
      } else if (value instanceof Value && !((Value) value).containsOnlyLambdas()) {
          return false;
        }
    }

    return true;
  }

  @Override
  public Optional<Type> getNonSerializableType(T t, Type<T> type) {
    return getTypeThatApplies(t, type, Value::getNonSerializableType);
  }

  @Override
  public Optional<Type> getNonExternalizableType(T t, Type<T> type) {
    return getTypeThatApplies(t, type, Value::getNonExternalizableType);
  }

  @Override
  public Optional<Type> getNonPluginType(T t, Type<T> type) {
    return getTypeThatApplies(t, type, Value::getNonPluginType);
  }

  /**
   * Walks the storage array in order and returns the first present result of typePredicate,
   * descending one level into Value[] entries. Null entries and null elements are skipped rather
   * than failing. The result is empty when nothing matches or when the input is null or has no
   * storage values. The three public callers differ only in the predicate they pass.
   */
  private Optional<Type> getTypeThatApplies(T fieldAddressable, Type<T> type, Function<Value, Optional<Type>> typePredicate) {
    if (fieldAddressable == null) {
      return Optional.empty();
    }
    Object[] values = fieldAddressable.getFieldStorageValuesAsArray();
    if (values == null || values.length == 0) {
      return Optional.empty();
    }

    for (Object value : values) {
      if (value != null) {
        if (value instanceof Value[]) {
          for (Value childValue : (Value[]) value) {
            if (childValue != null) {
              Optional<Type> childType = typePredicate.apply(childValue);
              if (childType.isPresent()) {
                return childType;
              }
            }
          }
        } else if (value instanceof Value) {
          Optional<Type> childType = typePredicate.apply((Value) value);
          if (childType.isPresent()) {
            return childType;
          }
        }
      }
    }

    return Optional.empty();
  }

  /**
   * Convenience form that drops null-valued fields by passing skipNulls as true.
   */
  public KeysValues asKeysValues(T val) {
    return asKeysValues(val, true);
  }

  /**
   * Returns parallel key and value arrays for val. The same-type piecemeal insert and update paths
   * call it with skipNulls false, so null fields are kept and end up stored as NULL variants.
   */
  public abstract KeysValues asKeysValues(T val, boolean skipNulls);

  /**
   * Writes the key list first as a single LIST_OF_STRING value, then every field value in index
   * order through one writeMultipleValues call, so a reader gets the keys before the values and
   * matches them by position. Each getAtIndex result must be a Value, or the cast fails.
   */
  @Override
  public void serializeContents(ValueSerializer valueSerializer, Value value) throws SerializationException {
    FieldAddressable fieldAddressable = ((FieldAddressable) value.getValue());
    int numberOfFields = fieldAddressable.size();
    KeysOptimized keysOptimized = fieldAddressable.keys();
    valueSerializer.writeValue(Type.LIST_OF_STRING.valueOf(keysOptimized.getKeys()));
    Value[] componentValues = new Value[numberOfFields];
    for (int i = 0; i < numberOfFields; ++i) {
      componentValues[i] = (Value) fieldAddressable.getAtIndex(i);
    }
    valueSerializer.writeMultipleValues(componentValues);
  }

  /**
   * Asks each non-null field value to add matching values to valuesOfType. Null fields are
   * skipped, and a null val adds nothing.
   */
  @Override
  public void gatherValuesOf(T val, Type type, Set valuesOfType, Type typeToGather) {
    if (val == null) {
      return;
    }

    for (String key : val.keys().getKeys()) {
      Value value = val.getValue(key, DISABLED);
      if (value != null) {
        value.gatherValuesOf(valuesOfType, typeToGather);
      }
    }
  }

  /**
   * See docs for Type's storage usernameUuidTransformation for details.
   */
  @Override
  public T usernameUuidTransformation(T val, Type type, UserUuidTransformer usernameUuidTransformer) {
    // Rebuilds val by running each non-null field through the storage of that field's own type and
    // rewrapping the result with the same type. Null fields stay null, and a null val is returned
    // as is. All keys are replaced at once through setAll with the default session, so the keys
    // and values arrays must stay parallel.
    if (val == null) {
      return val;
    }
    final String[] keys = val.keys().getKeys();

    final Value[] values = new Value[keys.length];
    Session session = getDefaultSession();
    for (int i = 0; i < keys.length; i++) {
      Value value = val.getValue(keys[i], DISABLED);
      values[i] = value;
      if (value != null) {
        Type keyType = value.getType();
        values[i] = keyType.valueOf(keyType.getStorage().usernameUuidTransformation(values[i].getValue(), keyType, usernameUuidTransformer));
      }
    }

    return (T) val.setAll(session, keys, values);

  }

  /**
   * Used after the opening brace has been consumed. It reads the next token itself and passes it
   * on as the first token of the object body.
   */
  static private ImmutableDictionary fromBracedJsonToImmutableDictionary(JsonReader in, KeyToType keyToType, KeysConfig keysConfig) throws IOException {
    return fromBracedJsonToImmutableDictionary(in, in.next(), keyToType, keysConfig);
  }

  /**
   * Same as the excluding variant, but with no key excluded.
   */
  @SuppressWarnings("unchecked")
  static ImmutableDictionary fromBracedJsonToImmutableDictionary(JsonReader in, Object first, KeyToType keyToType, KeysConfig keysConfig)
      throws IOException {
    return fromBracedJsonToImmutableDictionaryExcluding(in, first, keyToType, keysConfig, null);
  }

  /**
   * Parses the body of a JSON object whose opening brace is already consumed, with first as the
   * token after it. For "{}" it returns an empty dictionary straight away. When keyToType is null,
   * the first entry must be the type key, and its integer value picks the type that supplies field
   * types for the rest of the object. Every field's value is parsed by its type's storage so the
   * reader advances, but a key equal to keyToExclude is not kept; for example, {"a":1,"b":2} with
   * keyToExclude "b" yields keys [a].
   */
  @SuppressWarnings("unchecked")
  static ImmutableDictionary fromBracedJsonToImmutableDictionaryExcluding(JsonReader in, Object first, KeyToType keyToType, KeysConfig keysConfig,
      String keyToExclude) throws IOException {
    List<String> keyList = new ArrayList<>();
    List<Value> valueList = new ArrayList<>();

    Object next = first;

    // Checked before the type key lookup, so an empty object needs no type entry even when
    // keyToType is null.
    if (JsonReader.CLOSE_BRACE.equals(next)) {
      return new ImmutableDictionary(new String[] {}, new Value[] {});
    }

    final String typeKey = in.getJsonConstants().getTypeKey();
    while (!JsonReader.CLOSE_BRACE.equals(next)) {
      if (!(next instanceof String)) {
        throw receivedButExpected(next, "String key");
      }
      String key = (String) next;
      in.expectKeyword(JsonReader.COLON);

      if (keyToType == null) {
        // Hit type key
        if (!typeKey.equals(key)) {
          throw receivedButExpected(key, typeKey);
        }
        // From here on keyToType is set, so later iterations take the field path. The type entry
        // must be followed by a comma or the closing brace, and after a comma the next key is read
        // before continuing.
        keyToType = new KeyToTypeSupplier(Type.getType(in.nextInteger()));
        next = in.next();
        if (!JsonReader.COMMA.equals(next) && !JsonReader.CLOSE_BRACE.equals(next)) {
          throw receivedButExpected(next, JsonReader.COMMA, JsonReader.CLOSE_BRACE);
        }
        if (JsonReader.COMMA.equals(next)) {
          next = in.next();
        }
        continue;
      }

      // The field's type comes from keyToType and may depend on both the key and the keys config.
      Type type = keyToType.getType(keysConfig, key);
      Object val = type.getStorage().fromJson(type, in);

      if (!key.equals(keyToExclude)) {
        keyList.add(key);
        valueList.add(keyToType.valueOf(type, val));
      }

      // After each value the reader must see either a comma, which moves on to the next key, or
      // the closing brace, which ends the loop; any other token is rejected.
      next = in.next();
      if (JsonReader.COMMA.equals(next)) {
        next = in.next();
        continue;
      }

      if (JsonReader.CLOSE_BRACE.equals(next)) {
        break;
      }

      throw receivedButExpected(next, JsonReader.COMMA, JsonReader.CLOSE_BRACE);
    }

    // Keys and values are passed as parallel arrays in the order they appeared in the JSON, minus
    // any excluded key.
    return ofImmutableDictionaryFromJson(keyList.toArray(new String[keyList.size()]), valueList.toArray(new Value[valueList.size()]), keysConfig);
  }

  /**
   * Reads one JSON token. A null token gives null, and an opening brace is parsed as an object
   * into an ImmutableDictionary, with the type key expected first when keyToType is null. A bare
   * Number or String token is returned unchanged rather than as a dictionary, so callers must
   * handle a result that is not a dictionary.
   */
  @SuppressWarnings("unchecked")
  public static Object fromJsonToImmutableDictionary(JsonReader in, KeyToType keyToType, KeysConfig keysConfig) throws IOException {
    Object next = in.next();

    if (JsonReader.NULL.equals(next)) {
      return null;
    }
    if (JsonReader.OPEN_BRACE.equals(next)) {
      return fromBracedJsonToImmutableDictionary(in, keyToType, keysConfig);
    }
    if (next instanceof Number) {
      return next;
    }
    if (next instanceof String) {
      return next;
    }

    throw receivedButExpected(next, JsonReader.COMMA, JsonReader.CLOSE_BRACE);
  }

  @Override
  public Stream<Value> streamDescendantValues(Value<T> value) {
    // Streams the field values and their descendants from getFieldsAsList; a null field
    // addressable gives an empty stream.
    FieldAddressable fA = value.getValue();
    return fA != null ? Value.streamValuesAndDescendantValues(fA.getFieldsAsList()) : Stream.empty();
  }

  /**
   * Turns a list-typed update value into one Value per element, each wrapped in the list's
   * component type, for an update that names several indices. The update must be a list, and its
   * length must equal the number of indices; for example, 2 indices against a 3-element list are
   * rejected with both counts. The result is positional, with the same length as indices.
   */
  protected Value[] getUpdateListAsValueArray(Value<? extends FieldAddressable> fieldAddressableValue, Object[] indices, Value updateVal) {
    Type updateType = updateVal.getType();
    if (!updateType.isListType()) {
      throw new ExpressionRuntimeException(INVALID_FIELD_ADDRESSABLE_UPDATE_LIST_INDEXING_SCALAR_VALUE,
          new Object[] { fieldAddressableValue.getType().getTypeName() });
    }
    Object[] values = (Object[]) updateVal.getValue();
    if (values.length != indices.length) {
      throw new ExpressionRuntimeException(INVALID_FIELD_ADDRESSABLE_LIST_UPDATE_INDICES_NOT_BIJECTIVE,
          new Object[] { fieldAddressableValue.getType().getTypeName(), indices.length, values.length });
    }
    Value[] result = new Value[values.length];
    Type componentType = updateType.typeOf();
    for (int i = 0; i < values.length; i++) {
      result[i] = componentType.valueOf(values[i]);
    }
    return result;
  }

  /**
   * Writes a value into a record-typed target. It first clears the entries stored under the
   * value's own keys, along with the "k" and "n" synthetics. It then writes one entry per record
   * field, looked up in the value by the same name. A present field is inserted through the
   * storage of its own type and cast to the record field's type. No "k" list is written here, only
   * "n" set to 0.
   */
  private void processPiecemealMapFromRecord(WriteDataProtocol out, KeyPrefs prefs, DataProtocolKey key,
      Type castFromType, Type toType, T value, AnnotationList annotations) {
    deleteUndulySynthetics(out, prefs, key, value);
    KeysOptimized keysOptimized = value.keys();
    KeysOptimized recordKeys = toType.keys();
    int numberOfField = recordKeys.size();
    for (int i = 0; i < numberOfField; i++) {
      // Fields missing from the value are written with the field type's default value
      if (keysOptimized.contains(recordKeys.get(i))) {
        // The index comes from a case-sensitive lookup, and the entry is written under
        // toType.getKey(i) rather than under the looked-up name.
        int index = keysOptimized.getKeyIndexCaseSensitive(recordKeys.get(i));
        value.getValueAtIndex(index).getType().getStorage()
        .insertPiecemeal(out, prefs, key.appendField(toType.getKey(i)),
            value.getValueAtIndex(index).getType(),
            toType.getKeyType(i),
            value.getValueAtIndex(index).getValue(),
            annotations);
      } else {
        toType.getKeyType(i).getStorage()
        .insertPiecemeal(out, prefs, key.appendField(toType.getKey(i)),
            toType.getKeyType(i),
            toType.getKeyType(i), toType.getKeyType(i).getDefault().getValue(), annotations);
      }
    }

    out.insert(key.appendSynthetic("n"), Type.BOOLEAN, 0, annotations);
  }

  /**
   * Writes each field under its own key, the list of keys under the "k" synthetic and
   * the null flag under the "n" synthetic.
   */
  protected <PT> void insertPiecemealMap(WriteDataProtocol out, KeyPrefs prefs, DataProtocolKey key, Type<PT> castFromType, Type toType,
      PT value, AnnotationList annotations) {
    // With a requested String or String[] index, only the named fields are written, in insert
    // mode, with ASSIGN and the default session.
    if (key.hasRequestedStringOrStringArrayIndex()) {
      upsertPiecemealValueMapFromStringOrStringArray(out, prefs, key, castFromType, toType, value, annotations, true, ASSIGN, DefaultSession.getDefaultSession());
      return;
    }

    // A null map is stored as n=1 with an empty key list and no field entries, both written with
    // upsert.
    if (value == null) {
      out.upsert(key.appendSynthetic("n"), Type.BOOLEAN, 1, annotations);
      out.upsert(key.appendSynthetic("k"), Type.LIST_OF_STRING, new String[0], annotations);
      return;
    }

    FieldAddressable map = (FieldAddressable) value;

    // When the declared source and target types differ, the map is converted and handed to the
    // target storage. MAP gets an ImmutableDictionary and DICTIONARY gets a Dictionary, both built
    // from asKeysValues, so null fields are dropped. A record target is written field by field,
    // and VARIANT wraps the whole value. Any other target is rejected with TypeCastException.
    if (!castFromType.equals(toType)) {
      if (toType.equals(MAP)) {
        KeysValues values = asKeysValues((T) map);
        String[] keys = values.getKeys();
        Value[] vals = values.getValues();
        ImmutableDictionary immutableDictionary = new ImmutableDictionary(keys, vals);
        toType.getStorage().insertPiecemeal(out, prefs, key, MAP, MAP, immutableDictionary, annotations);
        return;
      }

      if (toType.equals(DICTIONARY)) {
        KeysValues values = asKeysValues((T) map);
        String[] keys = values.getKeys();
        Value[] vals = values.getValues();
        Dictionary dictionary = new Dictionary(keys, vals);
        toType.getStorage().insertPiecemeal(out, prefs, key, DICTIONARY, DICTIONARY, dictionary, annotations);
        return;
      }

      if (toType.getStorage().isRecord()) {
        processPiecemealMapFromRecord(out, prefs, key, castFromType, toType, (T) map, annotations);
        return;
      }

      if (toType.equals(VARIANT)) {
        // any other cast, we simply need to cast to variant.
        Variant variant = new Variant(castFromType.valueOf(value));
        VARIANT.getStorage().insertPiecemeal(out, prefs, key, VARIANT, VARIANT, variant, annotations);
        return;
      }

      throw new TypeCastException(toType, castFromType, "CastInvalid and cannot be broken down for insert");
    }

    // Same-type path: null fields are kept, and each field is written under its own key as a
    // Variant. A null value, or one with no type, becomes a NULL variant. The key list and n=0 are
    // written after the fields.
    KeysValues asKeysValues = asKeysValues((T) map, false);
    String[] actualKeys = asKeysValues.getKeys();
    Value[] actualValues = asKeysValues.getValues();
    final int size = actualKeys.length;
    for (int i = 0; i < size; i++) {
      Value value2 = actualValues[i];
      DataProtocolKey dataProtocolKey = key.appendField(actualKeys[i]);
      Variant variant = value2 != null && value2.getType() != null
          ? new Variant(value2.getType().valueOf(value2.getValue()))
              : new Variant(NULL.valueOf(null));
          VARIANT.getStorage().insertPiecemeal(out, prefs, dataProtocolKey, VARIANT, VARIANT, variant, annotations);
    }

    out.upsert(key.appendSynthetic("k"), Type.LIST_OF_STRING, actualKeys, annotations);
    out.upsert(key.appendSynthetic("n"), Type.BOOLEAN, 0, annotations);

  }

  /**
   * Update counterpart of the cast branches in insertPiecemealMap. Record targets are rewritten
   * field by field. When alreadyInTheProperMap is true, which the caller passes for a MAP target,
   * a record source is deleted and reinserted whole, while other sources are updated as an
   * ImmutableDictionary. Otherwise, a record source is deleted and reinserted as DICTIONARY
   * whatever the target, DICTIONARY and VARIANT targets are updated, and anything else throws
   * TypeCastException.
   */
  private <PT>void processUpdatePiecemeal(WriteDataProtocol out, KeyPrefs prefs, DataProtocolKey key,
      Type<PT> castFromType, Type toType, PT value, AnnotationList annotations, String[] keys,
      Value[] values, boolean alreadyInTheProperMap) {
    if (toType.getStorage().isRecord()) {
      processPiecemealMapFromRecord(out, prefs, key, castFromType, toType, (T) (FieldAddressable) value, annotations);
      return;
    }
    if (alreadyInTheProperMap) {
      if (castFromType.getStorage().isRecord()) {
        toType.getStorage().deletePiecemeal(out, prefs, key, castFromType);
        toType.getStorage().insertPiecemeal(out, prefs, key, MAP, MAP, value, annotations);
        return;
      }
      ImmutableDictionary immutableDictionary = new ImmutableDictionary(keys, values);

      toType.getStorage().updatePiecemeal(out, prefs, key, MAP, MAP, immutableDictionary, annotations);
      return;
    }

    if (castFromType.getStorage().isRecord()) {
      toType.getStorage().deletePiecemeal(out, prefs, key, castFromType);
      toType.getStorage().insertPiecemeal(out, prefs, key, DICTIONARY, DICTIONARY, value, annotations);
      return;
    }

    if (toType.equals(DICTIONARY)) {
      Dictionary dictionary = new Dictionary(keys, values);
      toType.getStorage().updatePiecemeal(out, prefs, key, DICTIONARY, DICTIONARY, dictionary, annotations);
      return;
    }

    if (toType.equals(VARIANT)) {
      // any other cast, we simply need to cast to variant.
      Variant variant = new Variant(castFromType.valueOf(value));
      VARIANT.getStorage().updatePiecemeal(out, prefs, key, VARIANT, VARIANT, variant, annotations);
      return;
    }

    throw new TypeCastException(toType, castFromType, "CastInvalid and cannot be broken down for update");
  }

  // keys contained in updateKeys2 are inserted, all other keys are updated
  private void insertUpdateVariant(WriteDataProtocol out, KeyPrefs prefs, DataProtocolKey key, AnnotationList annotations,
      String[] updateKeys, Value[] updateValues, Set<String> updateKeys2) {
    int totalSize = updateKeys.length;
    for (int i = 0; i < totalSize; i++) {
      String keyString = updateKeys[i];
      Value value = updateValues[i];
      DataProtocolKey dataProtocolKey = key.appendField(keyString);
      // Each value is rewrapped in its own type inside a Variant; a null value, or one without a
      // type, is stored as a NULL variant.
      Variant variant = value != null && value.getType() != null
          ? new Variant(value.getType().valueOf(value.getValue()))
              : new Variant(NULL.valueOf(null));
          if (updateKeys2.contains(keyString)) {
            VARIANT.getStorage().insertPiecemeal(out, prefs, dataProtocolKey, VARIANT, VARIANT, variant, annotations);
          } else {
            VARIANT.getStorage().updatePiecemeal(out, prefs, dataProtocolKey, VARIANT, VARIANT, variant, annotations);
          }
    }
  }

  /**
   * Whole-map updates accept only ASSIGN and throw for any other operator. Indexed keys are handed
   * on together with the operator and userContext.
   */
  protected <PT> void updatePiecemealMap(WriteDataProtocol out, KeyPrefs prefs, DataProtocolKey key, Type<PT> castFromType, Type toType,
      PT value, AnnotationList annotations, Token updateOperator, Session userContext) {
    if (key.hasRequestedStringOrStringArrayIndex()) {
      upsertPiecemealValueMapFromStringOrStringArray(out, prefs, key, castFromType, toType, value, annotations, false, updateOperator, userContext);
      return;
    }

    if (updateOperator != ASSIGN) {
      throw new DataProtocolRuntimeException(
          "Cannot update, key [" + key + "], cannot perform " + updateOperator + " on maps or dictionaries");
    }
    // The "k" list is read before any write, so the fields stored under the old keys can still be
    // found and deleted.
    Box box = out.select(key.appendSynthetic("k"), Type.LIST_OF_STRING);
    // Setting the map to null writes n=1 and an empty list, then deletes every field that was
    // stored under the old keys.
    if (value == null) {
      out.update(key.appendSynthetic("n"), Type.BOOLEAN, 1, annotations);
      out.update(key.appendSynthetic("k"), Type.LIST_OF_STRING, new String[0], annotations);
      if (!box.isNullOrEmpty()) {
        String[] currentKeys = (String[]) box.openNonNullable();
        for (String curKey : currentKeys) {
          VARIANT.getStorage().deletePiecemeal(out, prefs, key.appendField(curKey), VARIANT);
        }
      }
      return;
    }

    FieldAddressable map = (FieldAddressable) value;

    // For a cast, null fields are dropped through asKeysValues, and processUpdatePiecemeal chooses
    // the conversion, with MAP targets flagged as already in the proper map.
    if (!castFromType.equals(toType)) {
      KeysValues values = asKeysValues((T) map);
      processUpdatePiecemeal(out, prefs, key, castFromType, toType, value, annotations, values.getKeys(), values.getValues(),
          toType.equals(MAP));
      return;
    }

    // Same type: old keys absent from the new value are deleted, new keys absent from the old list
    // are collected into updateKeys2 and inserted, and shared keys are updated in place. For
    // example, old [a, b] and new [b, c] delete a, insert c and update b. When the box is empty,
    // updateKeys2 stays empty and every key goes through updatePiecemeal.
    KeysValues asKeysValues = asKeysValues((T) map, false);
    String[] actualKeys = asKeysValues.getKeys();
    Value[] actualValues = asKeysValues.getValues();
    Set<String> updateKeys2 = new HashSet<>();
    if (!box.isEmpty()) {
      Set<String> currentKeySet = new HashSet<>();
      // A null stored list counts as having no old keys, so every new key is inserted.
      String[] currentKeys = box.isNull() ? EMPTY_STRING_ARRAY : (String[]) box.openNonNullable();
      currentKeySet.addAll(asList(currentKeys));

      Set<String> updatedKeySet = new HashSet<>();
      updatedKeySet.addAll(asList(actualKeys));

      for (String curKey : currentKeys) {
        if (!updatedKeySet.contains(curKey)) {
          VARIANT.getStorage().deletePiecemeal(out, prefs, key.appendField(curKey), VARIANT);
        }
      }

      for (String updateKey : updatedKeySet) {
        if (!currentKeySet.contains(updateKey)) {
          updateKeys2.add(updateKey);
        }
      }
    }
    insertUpdateVariant(out, prefs, key, annotations, actualKeys, actualValues, updateKeys2);
    out.update(key.appendSynthetic("k"), Type.LIST_OF_STRING, actualKeys, annotations);
    // Mark the map as not null.
    out.update(key.appendSynthetic("n"), Type.BOOLEAN, 0, annotations);

  }

  /**
   * Deletes the fields stored under the value's own keys, then its "k" and "n" synthetics. Only
   * keys present in value are cleared, not the keys in the stored "k" list.
   */
  private void deleteUndulySynthetics(WriteDataProtocol out, KeyPrefs prefs, DataProtocolKey key, T value) {
    String[] keys = value.keys().getKeys();
    int length = keys.length;
    for (int i = 0; i < length; i++) {
      VARIANT.getStorage().deletePiecemeal(out, prefs, key.appendField(keys[i]), VARIANT);
    }
    out.deleteKeyOfType(key.appendSynthetic("k"), Type.LIST_OF_STRING);
    out.deleteKeyOfType(key.appendSynthetic("n"), Type.BOOLEAN);
  }

  /**
   * Deletes every stored field along with the "k" and "n" synthetics.
   */
  protected <PT> void deletePiecemealMap(WriteDataProtocol out, KeyPrefs prefs, DataProtocolKey key, Type<PT> castFromType) {
    // A requested index deletes only the named fields.
    if (key.hasRequestedStringOrStringArrayIndex()) {
      deletePiecemealValueMapFromStringOrStringArray(out, prefs, key, castFromType);
      return;
    }

    // Field entries are found through the stored "k" list. When that list is null or empty, only
    // "n" and "k" are deleted.
    Box box = out.select(key.appendSynthetic("k"), Type.LIST_OF_STRING);
    if (!box.isNullOrEmpty()) {
      String[] currentKeys = (String[]) box.openNonNullable();
      for (String curKey : currentKeys) {
        VARIANT.getStorage().deletePiecemeal(out, prefs, key.appendField(curKey), VARIANT);
      }
    }
    out.deleteKeyOfType(key.appendSynthetic("n"), Type.BOOLEAN);
    out.deleteKeyOfType(key.appendSynthetic("k"), Type.LIST_OF_STRING);
  }

  /**
   * Unwraps a value read as VARIANT. A Variant with a type becomes a value of that type; a Variant
   * without a type, or a null value, becomes a NULL value. Anything else is returned unchanged.
   */
  private Value devariant(Value value) {
    if (value == null) {
      return NULL.valueOf(null);
    }
    if (value.getValue() instanceof Variant) {
      Variant variant = (Variant) value.getValue();
      Type type = variant.getType();
      if (type != null) {
        return type.valueOf(variant.getValue());
      }
      value = NULL.valueOf(null);
    }
    return value;
  }

  /**
   * Reads the "n" and "k" synthetics, then the value stored under each key.
   */
  protected Value selectPiecemealValueMap(ReadDataProtocol in, KeyPrefs prefs, DataProtocolKey key, Type type, Session userContext) {
    // evaluateNullBox decides from the "n" flag whether the whole map is null. If so, a null of
    // the requested type is returned before "k" is read.
    Box box = in.select(key.appendSynthetic("n"), Type.BOOLEAN);
    if (evaluateNullBox(box)) {
      return type.valueOf(null); // note that this assumes not a requested index
    }

    // An empty "k" box is an error, while a null list is read as no keys.
    Box keyBox = in.select(key.appendSynthetic("k"), Type.LIST_OF_STRING);
    if (keyBox.isEmpty()) {
      throw new DataProtocolRuntimeException("Could not retrieve [k] of [" + key + "], due to null value");
    }
    String[] keys = keyBox.isNull() ? EMPTY_STRING_ARRAY : (String[]) keyBox.openNonNullable();

    // An indexed read checks the requested keys against this stored key list.
    if (key.hasRequestedStringOrStringArrayIndex()) {
      return selectPiecemealValueMapFromStringOrStringArray(in, prefs, key, type, userContext, keys);
    }

    // Each field is read back as VARIANT and unwrapped, and the subclass builds the typed value
    // from the parallel arrays.
    int numberOfFields = keys.length;
    Value[] values = new Value[numberOfFields];
    for (int i = 0; i < numberOfFields; i++) {
      values[i] = devariant(VARIANT.getStorage().selectPiecemealValue(in, prefs, key.appendField(keys[i]), VARIANT, userContext));
    }

    return fromKeysValuesInto(keys, values, type, userContext);
  }

  /**
   * Reads only the requested fields. A String[] index returns a dictionary of the requested keys
   * in request order, with NULL for keys not in the stored list; it is a Dictionary when type is
   * DICTIONARY and an ImmutableDictionary otherwise. A String or RecordField index returns that
   * one field's value or NULL, and a RecordField is read under its "v_" key. A
   * RecordRelationshipReference is read under its uuid with its top type, with no key list check
   * and no unwrapping. Any other index throws.
   */
  private Value selectPiecemealValueMapFromStringOrStringArray(ReadDataProtocol in, KeyPrefs prefs, DataProtocolKey key, Type type,
      Session userContext, String[] keys) {
    final Set<String> keySet = new HashSet<>();
    keySet.addAll(asList(keys));

    final Object requestedIndexObject = key.getRequestedIndex().getIndexValue().getValue();
    final DataProtocolKey undecoratedKey = key.removeRequestedIndex();
    if (requestedIndexObject instanceof String[]) {
      String[] requestedKeys = (String[]) requestedIndexObject;
      Value[] values = new Value[requestedKeys.length];

      for (int i = 0; i < requestedKeys.length; i++) {
        String curRequestedKey = requestedKeys[i];
        if (keySet.contains(curRequestedKey)) {
          values[i] = devariant(
              VARIANT.getStorage().selectPiecemealValue(in, prefs, undecoratedKey.appendField(curRequestedKey), VARIANT, userContext));
        } else {
          values[i] = NULL.valueOf(null);
        }
      }
      if (DICTIONARY.equals(type)) {
        return type.valueOf(new Dictionary(requestedKeys, values));
      }
      return type.valueOf(new ImmutableDictionary(requestedKeys, values));
    } else if (requestedIndexObject instanceof String || requestedIndexObject instanceof RecordField) {
      String requestedKey = piecemealKey(requestedIndexObject);
      if (keySet.contains(requestedKey)) {
        return devariant(VARIANT.getStorage().selectPiecemealValue(in, prefs, undecoratedKey.appendField(requestedKey), VARIANT, userContext));
      }
      return NULL.valueOf(null);
    } else if (requestedIndexObject instanceof RecordRelationshipReference) {
      RecordRelationshipReference rrr = (RecordRelationshipReference) requestedIndexObject;
      String requestedKey = rrr.getUuid();
      Type requestedKeyType = rrr.getTopType();
      return requestedKeyType.getStorage()
          .selectPiecemealValue(in, prefs, undecoratedKey.appendField(requestedKey), requestedKeyType, userContext);
    }
    throw key.unexpectedIndex(requestedIndexObject, "String or String[]");
  }

  /**
   * Writes one field as a Variant: an insert when write is true, otherwise an update with
   * updateOperator and userContext. The key is added to newKeys in both cases, so the caller's
   * final key list includes it.
   */
  protected void upsertSinglePiecemealValue(WriteDataProtocol out, KeyPrefs prefs, DataProtocolKey key, String useKey, Type castFromType,
      Variant valueToCast, AnnotationList annotations, boolean write, Set<String> newKeys, Token updateOperator, Session userContext) {
    DataProtocolKey fullKey = key.appendField(useKey);
    if (write) {
      VARIANT.getStorage().insertPiecemeal(out, prefs, fullKey, VARIANT, castFromType, valueToCast, annotations);
      newKeys.add(useKey);
    } else {
      VARIANT.getStorage().updatePiecemeal(out, prefs, fullKey, VARIANT, castFromType, valueToCast, annotations, updateOperator, userContext);
      newKeys.add(useKey);
    }
  }

  /**
   * Maps an index to the stored field key. A String is used as is, and a RecordField becomes "v_"
   * followed by its uuid, so uuid "x1" gives "v_x1". A RecordField with no uuid, or any other
   * type, gives null.
   */
  protected String piecemealKey(Object index) {
    if (index instanceof String) {
      return (String) index;
    }
    if (index instanceof RecordField) {
      String uuid = ((RecordField) index).getUuid();
      return uuid == null ? null : "v_" + uuid;
    }
    return null;
  }

  /**
   * Array form of piecemealKey. A String[] is returned as the same array, a RecordField[] is
   * mapped element by element through piecemealKey, and any other type gives null.
   */
  protected String[] piecemealKeys(Object index) {
    if (index instanceof String[]) {
      return ((String[]) index);
    }
    if (index instanceof RecordField[]) {
      RecordField[] names = (RecordField[]) index;
      int size = names.length;
      String[] intIndex = new String[size];
      for (int i = 0; i < size; i++) {
        intIndex[i] = piecemealKey(names[i]);
      }
      return intIndex;
    }
    return null;
  }

  /**
   * Inserts (write true) or updates only the fields named by the requested index, then rewrites
   * "k" and sets n=0. The current key list is read under the undecorated key. newKeySet is the
   * same set object as currentKeySet, so written keys are added to it, and the final list is the
   * old keys plus every key written.
   */
  protected <PT> void upsertPiecemealValueMapFromStringOrStringArray(WriteDataProtocol out, KeyPrefs prefs, DataProtocolKey key,
      Type<PT> castFromType, Type keyCastType, PT value, AnnotationList annotations, boolean write, Token updateOperator,
      Session userContext) {
    Type wrappedCastFromType = castFromType;
    Object wrappedValue = value;
    final Object requestedIndexObject = key.getRequestedIndex().getIndexValue().getValue();
    final DataProtocolKey undecoratedKey = key.removeRequestedIndex();
    Box keyBox = out.select(undecoratedKey.appendSynthetic("k"), Type.LIST_OF_STRING);
    boolean mapExisted = !keyBox.isNullOrEmpty();
    String[] currentKeyArray = mapExisted ? (String[]) keyBox.openNonNullable() : EMPTY_STRING_ARRAY;
    HashSet<String> currentKeySet = new HashSet<>();
    currentKeySet.addAll(asList(currentKeyArray));
    HashSet<String> newKeySet = currentKeySet;

    // Every key is checked before any field is written. On insert, a key already present is
    // rejected unless the undecorated key itself carries requested indices. On update, a missing
    // key is rejected; for example, an update naming [a, z] against stored [a, b] fails on z
    // before a is written.
    if (requestedIndexObject instanceof String[] || requestedIndexObject instanceof RecordField[]) {
      String[] updateKeys = piecemealKeys(requestedIndexObject);
      int updateKeysLength = updateKeys.length;
      for (int i = 0; i < updateKeysLength; i++) {
        final boolean alreadyContains = currentKeySet.contains(updateKeys[i]);
        if (write) {
          if (alreadyContains && !undecoratedKey.hasRequestedIndices()) {
            throw new DataProtocolRuntimeException("key[" + updateKeys[i] + "] already exists");
          }
        } else {
          if (!alreadyContains) {
            throw new DataProtocolRuntimeException("key[" + updateKeys[i] + "] doesn't exist");
          }
        }
      }
      // For a key array the value must be a FieldAddressable. Each named field is taken from it,
      // wrapped in a Variant of its own type or NULL, and written with the cast type from
      // getCastToType.
      final FieldAddressable map = (FieldAddressable) wrappedValue;
      for (int i = 0; i < updateKeys.length; i++) {
        Value keyVal = map.getValue(updateKeys[i]);
        final Variant valToInsert = keyVal != null && keyVal.getType() != null ? new Variant(keyVal.getType().valueOf(keyVal.getValue()))
            : new Variant(NULL.valueOf(null));
            final Type castToType = getCastToType(out, undecoratedKey, updateKeys[i], valToInsert.getType());
            upsertSinglePiecemealValue(out, prefs, undecoratedKey, updateKeys[i], castToType, valToInsert, annotations, write, newKeySet,
                updateOperator, userContext);
      }
    } else if (requestedIndexObject instanceof String) {
      String piecemealKey = piecemealKey(requestedIndexObject);
      final Type castToType = getCastToType(out, undecoratedKey, piecemealKey, castFromType);
      upsertSinglePiecemealValue(out, prefs, undecoratedKey, piecemealKey, castToType, new Variant(castFromType.valueOf(value)), annotations,
          write, newKeySet, updateOperator, userContext);
    } else if (requestedIndexObject instanceof RecordField) {
      // A RecordField index uses its top type as the cast type instead of asking getCastToType.
      upsertSinglePiecemealValue(out, prefs, undecoratedKey, piecemealKey(requestedIndexObject),
          ((RecordField) requestedIndexObject).getTopType(), new Variant(castFromType.valueOf(value)), annotations,
          write, newKeySet, updateOperator, userContext);
    } else if (requestedIndexObject instanceof RecordRelationshipReference) {
      // The value's shape is adjusted to the referenced type. A scalar sent to a list type becomes
      // a one-element list, and a one-element list sent to a scalar type becomes its only element;
      // longer lists pass unchanged. The field is written under the reference's uuid.
      RecordRelationshipReference rrr = (RecordRelationshipReference) requestedIndexObject;
      String key2 = rrr.getUuid();
      Type requestedKeyType = rrr.getTopType();

      if (requestedKeyType.isListType() && !castFromType.isListType()) {
        wrappedCastFromType = castFromType.listOf();
        wrappedValue = new Object[] { value };
      } else if (!requestedKeyType.isListType() && castFromType.isListType() && value instanceof Object[]) {
        Object[] currentArray = (Object[]) value;
        if (currentArray.length == 1) {
          wrappedCastFromType = castFromType.typeOf();
          wrappedValue = currentArray[0];
        }
      }

      upsertSinglePiecemealValue(out, prefs, undecoratedKey, key2, requestedKeyType,
          new Variant(wrappedCastFromType.valueOf(wrappedValue)), annotations, write, newKeySet, updateOperator, userContext);
    } else {
      throw new DataProtocolRuntimeException("invalid DataProtocol index value " + requestedIndexObject);
    }

    // The list and flag are updated when a "k" list already existed, and inserted otherwise.
    if (mapExisted) {
      out.update(key.appendSynthetic("k"), Type.LIST_OF_STRING, newKeySet.toArray(new String[newKeySet.size()]), annotations);
      out.update(key.appendSynthetic("n"), Type.BOOLEAN, 0, annotations);
    } else {
      out.insert(key.appendSynthetic("k"), Type.LIST_OF_STRING, newKeySet.toArray(new String[newKeySet.size()]), annotations);
      out.insert(key.appendSynthetic("n"), Type.BOOLEAN, 0, annotations);
    }
  }

  /**
   * Deletes only the named fields; an index that is not a String[] is cast to String. Each field
   * entry is deleted and its key removed from the remaining set. When the undecorated key has no
   * requested indices, the synthetics are deleted once no keys remain; otherwise "k" is updated to
   * the remaining keys with no annotations. For example, stored [a, b] with [a] deleted leaves "k"
   * as [b].
   */
  private <PT> void deletePiecemealValueMapFromStringOrStringArray(WriteDataProtocol out, KeyPrefs prefs, DataProtocolKey key,
      Type<PT> castFromType) {
    final Object requestedIndexObject = key.getRequestedIndex().getIndexValue().getValue();
    final DataProtocolKey undecoratedKey = key.removeRequestedIndex();
    Box keyBox = out.select(key.appendSynthetic("k"), Type.LIST_OF_STRING);
    Set<String> remainingKeySet = new HashSet<>();
    if (!keyBox.isNullOrEmpty()) {
      String[] currentKeys = (String[]) keyBox.openNonNullable();
      remainingKeySet.addAll(asList(currentKeys));
    }

    String[] keyArray;
    if (requestedIndexObject instanceof String[]) {
      keyArray = (String[]) requestedIndexObject;
    } else {
      keyArray = new String[] { (String) requestedIndexObject };
    }

    for (String key2 : keyArray) {
      VARIANT.getStorage().deletePiecemeal(out, prefs, undecoratedKey.appendField(key2), Type.VARIANT);
      remainingKeySet.remove(key2);
    }

    if (!undecoratedKey.hasRequestedIndices()) {
      if (remainingKeySet.size() == 0) {
        out.deleteKeyOfType(key.appendSynthetic("n"), Type.BOOLEAN);
        out.deleteKeyOfType(key.appendSynthetic("k"), Type.LIST_OF_STRING);
      } else {
        out.update(undecoratedKey.appendSynthetic("k"), Type.LIST_OF_STRING, remainingKeySet.toArray(new String[remainingKeySet.size()]),
            null);
      }
    }
  }

  /**
   * Hook that subclasses may override, given the writer, the undecorated key and the field key.
   * Here it returns fallbackType unchanged.
   */
  protected Type getCastToType(WriteDataProtocol out, DataProtocolKey undecoratedKey, String updateKey, Type fallbackType) {
    return fallbackType;
  }

  @Override
  protected boolean supportsRequestedIndex(Type indexedType, Type requestedIndexType) {
    // Requested indices are allowed only when their type is STRING or LIST_OF_STRING, whatever the
    // indexed type.
    return STRING.equals(requestedIndexType) || LIST_OF_STRING.equals(requestedIndexType);
  }

  @Override
  public boolean isComposablySerialized() {
    return true;
  }

  /**
   * Builds the typed value from parallel key and value arrays. selectPiecemealValueMap calls it
   * with the keys from "k" and their unwrapped field values.
   */
  public abstract Value<T> fromKeysValuesInto(String[] keys, Value[] values, Type type, Session userContext);
}
