/*
 * Stores maps as ImmutableDictionary values and plugs them into the shared map logic of
 * StorageCommonMap through overrides. Maps arrive as dictionaries, engine parameters, Map objects
 * of PortableTypedValue, JSON objects or deserialized values, and each path builds a dictionary
 * from parallel key and value arrays. Reads by name go through doSelect_stringIndex, while update
 * and delete paths get their key from getKeyAndRemainingIndices, which accepts only text, possibly
 * wrapped in a Variant. StorageImmutableDictionaryArray reuses that key rule for lists of maps.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.bind.serialization.ValueDeserializer;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.JsonRuntimeException;
import com.torneno.core.expr.portable.PortableTypedValue;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.tree.Select.SelectIndex;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Storage of maps: immutable dictionaries whose keys are text and whose values keep their own
 * types. A map is indexed by key only.
 */
public final class StorageImmutableDictionary extends StorageCommonMap<ImmutableDictionary> {
  private static final long serialVersionUID = 1L;
  private static final StorageImmutableDictionary INSTANCE = new StorageImmutableDictionary();
  static final ImmutableDictionary[] EMPTY_ARRAY = {};

  private StorageImmutableDictionary() {
    super("Map");
  }

  public static StorageImmutableDictionary getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageImmutableDictionaryArray getArrayStorage() {
    return StorageImmutableDictionaryArray.getInstance();
  }

  @Override
  public Class<ImmutableDictionary> getStorageClass() {
    return ImmutableDictionary.class;
  }

  @Override
  public boolean isInstance(Object o) {
    return o instanceof ImmutableDictionary;
  }

  @Override
  public ImmutableDictionary[] newArray(int size) {
    return size != 0 ? new ImmutableDictionary[size] : EMPTY_ARRAY;
  }

  /**
   * Takes a map, or the engine parameter form (keys and values).
   */
  @Override
  public ImmutableDictionary storageValueOf(Type type, Object data) {
    // Null and existing dictionaries are returned unchanged; anything else is split into keys and
    // values by the base class helper and rebuilt.
    if (data == null || isInstance(data)) {
      return (ImmutableDictionary) data;
    }
    KeysAndValues keysAndValues = extractKeysAndValuesFromEngineParameters(type, data);
    return new ImmutableDictionary(keysAndValues.keys, keysAndValues.values);
  }

  /**
   * A map's field is selected by its key (map.field or map["field"]); other names are the type's
   * special properties.
   */
  @Override
  protected Value doSelect_stringIndex(Value<ImmutableDictionary> value, String p, SelectIndex[] remainingIndexes,
      Value catchValue, Session session, boolean optimizeLens) {
    ImmutableDictionary map = value.getValue();
    if (!map.containsKey(p)) {
      return super.doSelect_stringIndex(value, p, remainingIndexes, catchValue, session, optimizeLens);
    }
    // On a hit the stored Value carries on the selection with the remaining indexes, so map.a.b
    // reads key a here and then selects b on that value.
    return map.get(p).select(remainingIndexes, catchValue, session, optimizeLens);
  }

  /**
   * Reads what serializeContents wrote: the keys, then the values in the same order.
   */
  @Override
  public ImmutableDictionary deserializeContents(ValueDeserializer deserializer, Type<ImmutableDictionary> type)
      throws ValueDeserializer.DeserializationException {
    // The first value must hold a String[] of keys, or the cast fails; the values that follow pair
    // with the keys by position.
    Value keyValue = deserializer.deserializeValue();
    return new ImmutableDictionary((String[]) keyValue.getValue(), deserializer.deserializeMultipleValues());
  }

  @SuppressWarnings("unchecked")
  @Override
  public Object fromTypedValueStorage(Type<ImmutableDictionary> type, Object data) {
    // Null gives null, not an empty map.
    if (data == null) {
      return null;
    }
    // Anything that is not a java.util.Map is refused, with its class in the message.
    if (!(data instanceof Map)) {
      throw new StorageConversionException("Unhandled storage type: " + data.getClass());
    }
    // The unchecked cast does not check the entry types; the helper receives the map as it is.
    KeysAndValues keysAndValues = extractKeysAndValuesFromTypedValueMap((Map<PortableTypedValue, PortableTypedValue>) data);
    return new ImmutableDictionary(keysAndValues.keys, keysAndValues.values);
  }

  @Override
  public ImmutableDictionary fromJson(Type type, JsonReader reader) throws IOException {
    // Each key read from JSON is given the variant type, under the dictionary's default key
    // configuration.
    Object read = StorageFieldAddressable.fromJsonToImmutableDictionary(reader, new KeyToTypeSupplier(Type.VARIANT),
        ImmutableDictionary.DEFAULT_KEY_CONFIG);
    if (read == null) {
      return null;
    }
    // Any other result of the read is rejected with a JsonRuntimeException that names
    // ImmutableDictionary as expected.
    if (!(read instanceof ImmutableDictionary)) {
      throw JsonRuntimeException.receivedButExpected(read, JsonReader.NULL, ImmutableDictionary.class.getSimpleName());
    }
    return (ImmutableDictionary) read;
  }

  @Override
  protected RuntimeException getInvalidIndexException(Value<ImmutableDictionary> curValue, Value indexValue, Session session,
      MapOperationType mapOperationType) {
    // Reports the index value's type name, or null when no index value was given; the map and the
    // operation kind do not change the error.
    return new ExpressionRuntimeException(ErrorCode.MAP_INVALID_INDEX_TYPE,
        new Object[] { indexValue == null ? null : indexValue.getType().getTypeName() });
  }

  /**
   * Maps take text keys only; no typed index reaches into them.
   */
  @Override
  protected Set<Type> getIndexTypes() {
    return Collections.emptySet();
  }

  @Override
  protected AbstractMap.SimpleEntry<String, Value[]> getKeyAndRemainingIndices(ImmutableDictionary curMap, Object indexValue,
      boolean indexTypeIsSentinel, Value[] nextIndices, Session session) {
    // A Variant is unwrapped one level, so a Variant holding the text name yields the key name,
    // while a Variant holding 3, or a bare 3, fails with the text 3.
    Object index = indexValue instanceof Variant ? ((Variant) indexValue).getValue() : indexValue;
    if (!(index instanceof String)) {
      throw new ExpressionRuntimeException(ErrorCode.MAP_INVALID_INDEX_VALUE, new Object[] { String.valueOf(index) });
    }
    // The remaining indices go back unchanged for the caller to apply below this key;
    // indexTypeIsSentinel does not affect the result.
    return new AbstractMap.SimpleEntry<>((String) index, nextIndices);
  }

  /**
   * A map keeps each value with the type it was given.
   */
  @Override
  Value getValidValueForUpdate(ImmutableDictionary curMap, Object indexValue, boolean indexTypeIsSentinel,
      AbstractMap.SimpleEntry<String, Value> updatedIdValuePair, Session session) {
    return updatedIdValuePair.getValue();
  }

  @Override
  protected String getIndexToString(Object indexValue, boolean stringIndex) {
    // stringIndex is not used; a null index gives the text null.
    return String.valueOf(indexValue);
  }

  @Override
  protected Value<ImmutableDictionary> createEmptyImmutableMap(Type<ImmutableDictionary> type) {
    return type.valueOf(new ImmutableDictionary(new String[0], new Value[0]));
  }
}
