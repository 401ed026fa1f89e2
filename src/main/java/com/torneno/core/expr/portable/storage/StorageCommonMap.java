/*
 * Stores, converts and edits immutable dictionary values whose keys are strings. Values come in
 * from engine parameter arrays or typed-value maps, and go out as typed-value maps, key/value
 * arrays, JSON text or lens levels read through a data protocol. Update and delete take the first
 * index, let the subclass resolve it to a key plus the remaining indices, then either replace or
 * remove that key or recurse into the nested value. Each edit returns a new map value wrapped in
 * the current type. Subclasses supply the valid index types, key resolution, per-update value
 * validation, empty-map creation and the invalid-index exception.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.AbstractTalsatraMap;
import com.torneno.core.data.CoreData;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.Record;
import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.Lex;
import com.torneno.core.expr.UpdateMode;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.KeysOptimized;
import com.torneno.core.expr.portable.PortableTypedValue;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolKey;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolRuntimeException;
import com.torneno.core.expr.portable.dataprotocol.KeyPrefs;
import com.torneno.core.expr.portable.dataprotocol.ReadDataProtocol;
import com.torneno.core.expr.portable.dataprotocol.WriteDataProtocol;
import com.torneno.core.expr.portable.storage.lens.Lens;
import com.torneno.core.expr.portable.storage.lens.LensLevel;
import com.torneno.core.expr.portable.storage.lens.LensLevelKey;
import com.torneno.core.expr.portable.storage.lens.LensLevelKeyVector;
import com.torneno.core.expr.tree.Select;
import com.torneno.core.util.PortableArrayUtils;
import com.torneno.exceptions.OperationNullException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.io.IOException;
import java.io.Writer;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Common storage type for map-like types (Dictionary, Map, etc).
 */
public abstract class StorageCommonMap<T extends ImmutableDictionary> extends StorageFieldAddressable<T>
    implements ToJsonFields<T> {

  private static final long serialVersionUID = 1L;
  /**
   * Type name used in error text: null-key and non-string-key messages, broken-chain messages, and
   * the default display name returned by getTypeDisplayName.
   */
  protected final String errorMsgTypeName;

  protected StorageCommonMap(String errorMsgTypeName) {
    this.errorMsgTypeName = errorMsgTypeName;
  }

  @Override
  public final boolean isImmutable() {
    // Final, so no subclass can report itself mutable; deepCopyOf depends on this and returns the
    // same instance.
    return true;
  }

  @Override
  public boolean isFieldAddressable() {
    return true;
  }

  @SuppressWarnings("rawtypes")
  @Override
  public long getMemoryWeight(T v) {
    // A null value weighs zero; otherwise the dictionary reports its own weight.
    return v == null ? 0 : v.getMemoryWeight();
  }

  @SuppressWarnings("rawtypes")
  @Override
  public Map<PortableTypedValue, PortableTypedValue> toTypedValueStorage(Type<T> type, Object v) {
    // Null passes through as null; any other value is cast to ImmutableDictionary and converts
    // itself.
    return v == null ? null : ((ImmutableDictionary) v).toTypedValueStorage();
  }

  @SuppressWarnings("rawtypes")
  @Override
  public Object asParameter(Type type, Object v) {
    return v == null ? null : ((CoreData) v).asParameter();
  }

  @Override
  protected boolean checkStructuralEquality(Object a, Object b) {
    // Both comparison and hashing assume the stored value is an AbstractTalsatraMap.
    return ((AbstractTalsatraMap) a).equalsStructurally(b);
  }

  @Override
  protected int computeStructuralHashOfValue(Object a) {
    // Must stay consistent with checkStructuralEquality, so that structurally equal maps produce
    // the same hash.
    return ((AbstractTalsatraMap) a).structuralHashCode();
  }

  /**
   * A String[] is returned as is, without a copy. An Object[] is converted element by element with
   * String.valueOf, keeping nulls, so {1, null} becomes {"1", null}. Any other input throws the
   * storageValueOf error.
   */
  private String[] storageValueOfKeys(Type t, Object v, Object keysFromV) {
    if (keysFromV instanceof String[]) {
      return (String[]) keysFromV;
    } else if (keysFromV instanceof Object[]) {
      Object[] asArray = (Object[]) keysFromV;
      int size = asArray.length;
      String[] keys = new String[size];
      for (int i = 0; i < size; i++) {
        Object key = asArray[i];
        keys[i] = key == null ? null : String.valueOf(key);
      }
      return keys;
    }
    throw storageValueOfError(t, v);
  }

  /**
   * Produces one Value per input element, in the same order, by passing each element through
   * internalizeEntryValue; non-array input throws.
   */
  private Value[] storageValueOfValues(Type t, Object v, Object valuesFromV) {
    if (!(valuesFromV instanceof Object[])) {
      throw storageValueOfError(t, v);
    }
    Object[] valuesArray = (Object[]) valuesFromV;
    int size = valuesArray.length;
    Value[] values = new Value[size];
    for (int i = 0; i < size; i++) {
      values[i] = internalizeEntryValue(valuesArray[i], t, v);
    }
    return values;
  }

  /**
   * Used during internalization process (storageValueOf) to extract keys and values from the input
   * parameters. The input must be an array of two to four elements: the keys come first, and the
   * values follow at index 1 when there are two elements, otherwise at index 2.
   */
  protected KeysAndValues extractKeysAndValuesFromEngineParameters(Type t, Object v) {
    if (!(v instanceof Object[])) {
      throw storageValueOfError(t, v);
    }
    Object[] vArray = (Object[]) v;
    int size = vArray.length;
    // Only lengths 2 to 4 are accepted. For lengths 3 and 4 the element at index 1 is not read
    // here, and neither is the one at index 3. The key and value counts are not compared with each
    // other in this method.
    if (size < 2 || size > 4) {
      throw storageValueOfError(t, v);
    }
    String[] keys = storageValueOfKeys(t, v, vArray[0]);

    // If size is two then the values are the second parameter (index 1)
    // otherwise, the values are the third parameter (index 2)
    Value[] values = storageValueOfValues(t, v, size == 2 ? vArray[1] : vArray[2]);
    return new KeysAndValues(keys, values);
  }

  /**
   * This first attempts to use {@link Record#objectArrayOf} to turn the entry into an array. If the
   * entry is an array of length two, the first array element is the value and the second array
   * element is the numeric type id used to build that value.
   */
  private Value internalizeEntryValue(Object entry, Type t, Object v) {
    Object[] entryArray = Record.objectArrayOf(entry);
    // An entry that Record.objectArrayOf cannot turn into an array becomes a null slot, not an
    // error.
    if (entryArray == null) {
      return null;
    } else if (entryArray.length != 2) {
      throw storageValueOfError(t, v);
    }
    Object valueForKey = entryArray[1];
    if (!(valueForKey instanceof Number)) {
      throw storageValueOfError(t, v);
    }
    // Example: an entry {"abc", id} builds the value with Type.getType(id).valueOf("abc"); a
    // non-numeric id throws the storageValueOf error.
    return Type.getType((Number) valueForKey).valueOf(entryArray[0]);
  }

  /**
   * Fills parallel key and value arrays in the map's entry iteration order, so keys[i] pairs with
   * values[i]. A null key throws a NullPointerException, and a key that does not convert to a
   * String throws an ExpressionRuntimeException.
   */
  protected KeysAndValues extractKeysAndValuesFromTypedValueMap(
      Map<PortableTypedValue, PortableTypedValue> v) {
    int size = v.size();
    String[] keys = new String[size];
    Value[] values = new Value[size];
    int i = 0;
    for (Map.Entry<PortableTypedValue, PortableTypedValue> typedEntry : v.entrySet()) {
      Object key = typedEntry.getKey();
      if (key == null) {
        throw new NullPointerException(String.format("Cannot create a %s with null keys", errorMsgTypeName));
      }
      // PortableTypedValue keys are decoded through the STRING storage. A raw String key is also
      // accepted, because the erased map can hold one. Anything else yields null and is rejected
      // below.
      String keyAsString =
          key instanceof PortableTypedValue ? (String) Type.STRING.fromTypedValueStorage(((PortableTypedValue) key).getValue()) : key instanceof String ? (String) key : null;
      if (keyAsString == null) {
        throw new ExpressionRuntimeException(String.format("%s keys must be of type String", errorMsgTypeName));
      }
      keys[i] = keyAsString;
      PortableTypedValue value = typedEntry.getValue();
      // A null typed value leaves a null slot in the values array rather than a Value holding
      // null.
      values[i] = value == null ? null : Value.fromTypedValue(value);
      i++;
    }
    return new KeysAndValues(keys, values);
  }

  @Override
  public <PT> void insertPiecemeal(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey curRequestKey, Type<PT> lensToType,
      Type lensKeyType, PT lensKeyValue, AnnotationList annotations) {
    // Each piecemeal override forwards unchanged to the matching map-specific helper.
    insertPiecemealMap(writeDataProtocol, keyPrefs, curRequestKey, lensToType, lensKeyType, lensKeyValue, annotations);
  }

  @SuppressWarnings({"rawtypes"})
  @Override
  public <PT> void updatePiecemeal(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey curRequestKey, Type<PT> lensToType,
      Type lensKeyType, PT lensKeyValue, AnnotationList annotations, Lex.Token equalsToken, Session session) {
    updatePiecemealMap(writeDataProtocol, keyPrefs, curRequestKey, lensToType, lensKeyType, lensKeyValue, annotations, equalsToken, session);
  }

  @SuppressWarnings({"rawtypes"})
  @Override
  public <PT> void deletePiecemeal(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey curRequestKey, Type<PT> lensToType) {
    deletePiecemealMap(writeDataProtocol, keyPrefs, curRequestKey, lensToType);
  }

  @Override
  public <PT> Value selectPiecemealValue(ReadDataProtocol readDataProtocol, KeyPrefs keyPrefs, DataProtocolKey curRequestKey, Type<PT> lensToType,
      Session session) {
    return selectPiecemealValueMap(readDataProtocol, keyPrefs, curRequestKey, lensToType, session);
  }

  protected Set<Type> getIndexListTypes() {
    // Builds a list type for each index type and rebuilds the set on every call. A list-typed
    // index selects several entries at once.
    return getIndexTypes().stream().map(Type::listOf).collect(Collectors.toSet());
  }

  @SuppressWarnings("rawtypes")
  @Override
  protected Value doInsert(Value<T> curValue, Value[] curIndices, Value indexValue, Session session) {
    // Maps do not support insert, so every insert fails with an error naming the current type.
    throw new ExpressionRuntimeException(ErrorCode.INVALID_OPERATION_INSERT, curValue.getType().getTypeName());
  }

  /**
   * Lets extending classes decide on an appropriate exception for an invalid index.
   */
  protected abstract RuntimeException getInvalidIndexException(Value<T> curValue, Value indexValue, Session session, MapOperationType mapOperationType);

  /**
   * Each constant carries the phrase spliced into error messages; for example, DELETE contributes
   * "delete from".
   */
  protected enum MapOperationType {
    UPDATE("update"), DELETE("delete from"), INDEX("index");

    private String operationDescription;

    MapOperationType(String operationDescription) {
      this.operationDescription = operationDescription;
    }

    String getOperationDescription() {
      return operationDescription;
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  protected Value doDelete(Value<T> curValue, Value[] curIndices, Session session) throws InvalidTypeException {
    // Deleting from a null map is an error, unlike doUpdate, which substitutes an empty map.
    if (curValue.isNull()) {
      throw new OperationNullException(ErrorCode.INVALID_OPERATION_EMPTY_VALUE, MapOperationType.DELETE.getOperationDescription(), curValue
          .getType().getTypeName());
    }
    // Requires curIndices to hold at least one element, because index 0 is read and the array is
    // shrunk by one.
    Value indexValue = validatedCurrentIndexFrom(curValue, curIndices, session, MapOperationType.DELETE);
    // Drops the index being handled: [a, b, c] leaves [b, c] for the nested levels.
    Value[] nextIndices = PortableArrayUtils.removeAtIndexInto(curIndices, 0, new Value[curIndices.length - 1]);
    // The flag is true for a sentinel and for a list of sentinels; key resolution in the subclass
    // receives it.
    boolean indexTypeIsSentinel = Type.SENTINEL.equals(indexValue.getType()) || Type.SENTINEL.listOf().equals(indexValue.getType());
    // A single index, or a single sentinel, is checked first. Anything list-typed falls through to
    // the list branch, and all other index types reach the subclass exception.
    if (isValidIndexType(indexValue) || Type.SENTINEL.equals(indexValue.getType())) { // DELETING FROM SINGLE NODE
      return delete_single(curValue, indexValue.getValue(), indexTypeIsSentinel, nextIndices, session);

    } else if (isValidIndexListType(indexValue) || Type.SENTINEL.listOf().equals(indexValue.getType())) {
      Object[] indexList = (Object[]) indexValue.getValue();
      return delete_list(curValue, indexList, indexTypeIsSentinel, nextIndices, session);
    }
    throw getInvalidIndexException(curValue, indexValue, session, MapOperationType.DELETE);
  }


  /**
   * Each index is applied to the map left by the previous one, so removals accumulate in newMap.
   * Every index receives the same nextIndices. Deleting with ["a", "b"] and no further indices
   * removes both keys.
   */
  protected Value delete_list(Value<T> curValue, Object[] indexList, boolean indexTypeIsSentinel, Value[] nextIndices, Session session) {
    T curMap = curValue.getValue();
    T newMap = curMap;

    boolean continueIteratingAndRemoving;
    for (Object index : indexList) {
      AbstractMap.SimpleEntry<String, Value[]> idAndIndices = getKeyAndRemainingIndices(newMap, index, indexTypeIsSentinel, nextIndices, session);
      String existingKey = idAndIndices.getKey();
      Value[] indices = idAndIndices.getValue();
      // Uses the remaining indices returned by the resolver rather than nextIndices itself,
      // because the subclass may change them.
      continueIteratingAndRemoving = indices.length != 0;
      if (continueIteratingAndRemoving) {
        Value valueAtKey = newMap.getValue(existingKey);
        // A missing or null value at the key cannot be descended into, so the chain is reported as
        // broken instead of being skipped.
        if (valueAtKey == null || valueAtKey.isNull()) {
          throw new OperationNullException(ErrorCode.INVALID_MAP_OPERATION_BROKEN_INDEX_CHAIN, errorMsgTypeName, existingKey);
        }
        newMap = deleteFromNestedValue(newMap, existingKey, indices, session);
        continue;
      }
      newMap = deleteValueAtKey(newMap, existingKey);

    }
    // Wraps the final map in the same type as the input value.
    return curValue.getType().valueOf(newMap);
  }

  /**
   *
   * @param map Map to delete value from
   * @param existingKey Key to delete value at
   */
  protected T deleteValueAtKey(T map, String existingKey) {
    // Overridable removal step used by delete_list; delete_single calls map.delete directly and
    // does not go through this hook.
    return (T) map.delete(existingKey);
  }

  /**
   *
   * @param map  Map to delete value
   * @param existingKey Key to delete value at
   * @param indices  Remaining indices of indices to apply delete
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  protected T deleteFromNestedValue(T map, String existingKey, Value[] indices, Session session) {
    // Reads the stored value at the key, deletes inside it with the remaining indices, and writes
    // the result back under the same key. The caller has already rejected a null value at that
    // key.
    return (T) map.set(existingKey, map.get(existingKey).delete(indices, session));
  }

  /**
   * Behaves like one pass of delete_list, but works inline, so overrides of deleteValueAtKey and
   * deleteFromNestedValue do not change this path.
   */
  protected Value delete_single(Value<T> curValue, Object indexValue, boolean indexTypeIsSentinel, Value[] nextIndices, Session session) {
    T curMap = curValue.getValue();

    AbstractMap.SimpleEntry<String, Value[]> idAndIndices = getKeyAndRemainingIndices(curMap, indexValue,
        indexTypeIsSentinel, nextIndices, session);
    String existingKey = idAndIndices.getKey();
    T newMap;
    // Example: resolved remaining indices [b] delete b inside the value at the key, while empty
    // remaining indices remove the key itself.
    boolean continueIteratingAndRemoving = idAndIndices.getValue().length != 0;
    if (continueIteratingAndRemoving) {
      Value valueAtKey = curMap.getValue(existingKey);
      if (valueAtKey == null || valueAtKey.isNull()) {
        throw new OperationNullException(ErrorCode.INVALID_MAP_OPERATION_BROKEN_INDEX_CHAIN, errorMsgTypeName, existingKey);
      }
      Value updatedValueAtKey = valueAtKey.delete(idAndIndices.getValue(), session);
      newMap = (T) curMap.set(existingKey, updatedValueAtKey);

    } else {
      // Here we have gotten to the key/index to remove from the structure
      newMap = (T) curMap.delete(existingKey);
    }
    return curValue.getType().valueOf(newMap);
  }

  @SuppressWarnings("rawtypes")
  protected abstract Set<Type> getIndexTypes();

  protected abstract AbstractMap.SimpleEntry<String, Value[]> getKeyAndRemainingIndices(T curMap, Object indexValue, boolean indexTypeIsSentinel,
      Value[] nextIndices, Session session);

  @SuppressWarnings({"rawtypes", "unchecked"})
  @Override
  protected Value doUpdate(Value<T> curValue, Value[] curIndices, Value newValue, UpdateMode updateMode, Session session)
      throws InvalidTypeException {
    // Unlike doDelete, empty indices are tolerated here, and the new value then replaces the whole
    // current value.
    if (curIndices.length == 0) { // for use when original index list array was empty after removing its first element
      return newValue;
    }

    Value indexValue = validatedCurrentIndexFrom(curValue, curIndices, session, MapOperationType.UPDATE);
    Value[] nextIndices = PortableArrayUtils.removeAtIndexInto(curIndices, 0, new Value[curIndices.length - 1]);
    boolean indexTypeIsSentinel = Type.SENTINEL.equals(indexValue.getType()) || Type.SENTINEL.listOf().equals(indexValue.getType());

    // A null map is treated as empty, so an update can create its first entry.
    Value valueToUpdate = curValue.isNull() ? createEmptyImmutableMap(curValue.getType()) : curValue;

    if (isValidIndexType(indexValue) || Type.SENTINEL.equals(indexValue.getType())) {
      return update_single(valueToUpdate, indexValue.getValue(), indexTypeIsSentinel, nextIndices, newValue, updateMode, session);

    } else if (isValidIndexListType(indexValue) || Type.SENTINEL.listOf().equals(indexValue.getType())) {
      Object[] indexList = (Object[]) indexValue.getValue();
      return update_list(valueToUpdate, indexList, indexTypeIsSentinel, nextIndices, newValue, updateMode, session);
    }
    // Receives the substituted empty map when the original value was null.
    throw getInvalidIndexException(valueToUpdate, indexValue, session, MapOperationType.UPDATE);
  }

  protected boolean isValidIndexType(Value indexValue) {
    // Exact type membership in the subclass's index set; a list of those types is checked
    // separately by isValidIndexListType.
    return getIndexTypes().contains(indexValue.getType());
  }

  protected boolean isValidIndexListType(Value indexValue) {
    return getIndexListTypes().contains(indexValue.getType());
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  protected Value update_single(Value<T> curValue, Object indexValue, boolean indexTypeIsSentinel, Value[] nextIndices, Value newValue,
      UpdateMode updateMode, Session session) {
    // Resolves the key and its new value, lets the subclass validate or replace that value, then
    // sets it on the original map and wraps the result in the current type.
    T curMap = curValue.getValue();

    AbstractMap.SimpleEntry<String, Value> updatedIdValuePair = getSingleUpdatedKeyValue(curMap, indexValue, indexTypeIsSentinel, nextIndices,
        newValue, updateMode, session);

    Value updatedValue = getValidValueForUpdate(curMap, indexValue, indexTypeIsSentinel, updatedIdValuePair, session);

    return ((Type) curValue.getType()).valueOf(curMap.set(updatedIdValuePair.getKey(), updatedValue));
  }

  /**
   * Package-private, so only subclasses in this package can implement it. Its result, not the raw
   * new value, is what gets stored.
   */
  abstract Value getValidValueForUpdate(T curMap, Object indexValue, boolean indexTypeIsSentinel,
      AbstractMap.SimpleEntry<String, Value> updatedIdValuePair, Session session);

  private Value update_list(Value<T> curValue, Object[] indexValues, boolean indexTypeIsSentinel,
      Value[] nextIndices, Value newValue, UpdateMode updateMode, Session session) {
    // The loop below reads indexValues[i] once for each element of this array, so indexValues must
    // have at least as many entries.
    Value[] updateListAsValueArray = getUpdateListAsValueArray(curValue, indexValues, newValue);
    T updatedMap = updateMapWithIndexArray(curValue.getValue(), indexValues, indexTypeIsSentinel, nextIndices, updateListAsValueArray, updateMode,
        session);
    return curValue.getType().valueOf(updatedMap);
  }

  /**
   * Every index is resolved against the original curMap, not an accumulating map as in
   * delete_list. All results are then applied at once by a single setAll call.
   */
  protected T updateMapWithIndexArray(T curMap, Object[] indexValues, boolean indexTypeIsSentinel, Value[] nextIndices, Value[] updateListValues,
      UpdateMode updateMode, Session session) {
    String[] updatedKeysList = new String[updateListValues.length];
    Value[] updatedValuesList = new Value[updateListValues.length];
    for (int i = 0; i < updatedKeysList.length; i++) {
      AbstractMap.SimpleEntry<String, Value> updatedIndexValuePair;

      Object currentIndex = indexValues[i];
      updatedIndexValuePair = getSingleUpdatedKeyValue(curMap, currentIndex, indexTypeIsSentinel, nextIndices, updateListValues[i], updateMode,
          session);
      updatedKeysList[i] = updatedIndexValuePair.getKey();
      updatedValuesList[i] = getValidValueForUpdate(curMap, currentIndex, indexTypeIsSentinel, updatedIndexValuePair, session);
    }
    return (T) curMap.setAll(updatedKeysList, updatedValuesList);
  }

  /**
   *
   * @param curMap -  Map to update
   * @param indexValue - index in 1st level of Map (MAP) or nested (json dot notation)
   * @param indexTypeIsSentinel - whether the index is a sentinel value
   * @param nextIndices - list of indices to query by
   * @return Entry whose key is the updated key and whose value is the new value at that key
   */
  protected AbstractMap.SimpleEntry<String, Value> getSingleUpdatedKeyValue(T curMap, Object indexValue, boolean indexTypeIsSentinel,
      Value[] nextIndices, Value newValue, UpdateMode updateMode, Session session) {
    // The subclass turns the index into an existing key plus the indices still to apply below it.
    AbstractMap.SimpleEntry<String, Value[]> idAndIndices = getKeyAndRemainingIndices(curMap, indexValue, indexTypeIsSentinel, nextIndices, session);
    String existingKey = idAndIndices.getKey();

    // Remaining indices mean the new value belongs deeper inside the value at the key; otherwise
    // it replaces that value directly.
    boolean continueIteratingAndRemoving = !(idAndIndices.getValue().length == 0);

    Value updatedValue;
    if (continueIteratingAndRemoving) {
      updatedValue = updateNested(curMap, indexValue, indexTypeIsSentinel, newValue, updateMode, session, existingKey, idAndIndices.getValue());
    } else { // Update class of Values
      updatedValue = newValue;
    }

    return new AbstractMap.SimpleEntry<>(existingKey, updatedValue);
  }

  /**
   * Default name for broken-chain errors in updateNested; subclasses may override it to describe a
   * particular map.
   */
  protected String getTypeDisplayName(T curMap, Session session) {
    return errorMsgTypeName;
  }

  /**
   * Applies the update to the value stored at the given key using the remaining indices.
   */
  protected Value updateNested(T curMap, Object indexValue, boolean indexTypeIsSentinel, Value newValue, UpdateMode updateMode,
      Session session, String id, Value[] indices) {
    Value valueAtKey = curMap.getValue(id);
    // A missing or null value at the key breaks the chain. The error shows the index as rendered
    // by getIndexToString, not the resolved key.
    if (Value.isNull(valueAtKey)) {
      throw new OperationNullException(ErrorCode.INVALID_MAP_OPERATION_BROKEN_INDEX_CHAIN, getTypeDisplayName(curMap, session), getIndexToString(
          indexValue, indexTypeIsSentinel));
    }

    // Delegates to the nested value's own update with the remaining indices, so a deep path is
    // handled one level at a time.
    return valueAtKey.update(indices, newValue, updateMode, session);
  }


  protected Value validatedCurrentIndexFrom(Value<T> curValue, Value[] curIndices, Session session, MapOperationType mapOperationType) {
    // The first index goes through devariantIndex before the null check, so the check applies to
    // the converted value.
    Value indexValue = devariantIndex(curIndices[0], session);
    if (indexValue.isNull()) {
      throw new OperationNullException(ErrorCode.INVALID_OPERATION_NULL_INDEX, mapOperationType.getOperationDescription(), curValue.getType()
          .getTypeName());
    }
    return indexValue;
  }

  protected abstract String getIndexToString(Object indexValue, boolean arrayJustPlaceHolder);

  @Override
  public T deepCopyOf(T v) {
    // Returns the same instance; this depends on the values being immutable, as isImmutable
    // declares.
    return v;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public void toJson(JsonContext jsonContext, Writer writer, T v, Type atType) throws IOException {
    // Writes the nested content with the lower-level context taken from the given one.
    toJsonMap(jsonContext.getLowerLevelContext(), writer, (ImmutableDictionary) v);

  }

  protected abstract Value<T> createEmptyImmutableMap(Type<T> type);

  /**
   * Writes the literal null for a null map; otherwise writes the fields inside braces with no
   * leading comma, for example {"a":1}.
   */
  public static void toJsonMap(JsonContext jsonContext, Writer writer, ImmutableDictionary m) throws IOException {
    if (m == null) {
      writer.write("null");
    } else {
      writer.write('{');
      toJsonFieldsDirect(false, jsonContext, writer, m, null);
      writer.write('}');
    }
  }

  @Override
  public void toJsonFields(boolean needsComma, JsonContext jsonContext, Writer writer, T field, Type atType) throws IOException {
    toJsonFieldsDirect(needsComma, jsonContext, writer, field, atType);
  }

  /**
   * Walks keys by position and reads each value at the same position. Fields the context marks as
   * skippable are omitted. needsComma becomes true after the first written field, so with keys a,
   * b, c and b skipped the output is "a":…,"c":….
   */
  private static void toJsonFieldsDirect(boolean needsComma, JsonContext jsonContext, Writer writer, ImmutableDictionary m, Type atType) throws IOException {
    KeysOptimized keys = m.keys();
    int size = keys.size();
    for (int i = 0; i < size; i++) {
      Value value = m.getValueAtIndex(i);
      if (!jsonContext.isSkipNullField(value)) {

        if (needsComma) {
          writer.write(',');
        }
        // Keys are written as JSON strings through the string storage writer.
        StorageString.toJsonWriter(writer, keys.get(i));
        writer.write(':');
        // Each value is written through the variant writer using the value's own type, with atType
        // passed along.
        StorageVariant.getInstance().toJsonWriter(jsonContext.isShortcircuitCommonVariants(), jsonContext, writer, value.getValue(), value.getType(), atType);
        needsComma = true;
      }
    }
  }

  @Override
  public KeysValues asKeysValues(T v, boolean clone) {
    // A null map gives null; otherwise the result holds the key array and the field values in
    // matching order.
    return v == null ? null : new KeysValues(v.keys().getKeys(), v.getFieldStorageValuesAsArray());
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  @Override
  public Value<T> fromKeysValuesInto(String[] keys, Value[] values, Type type, Session session) {
    // If either array is null, the result is the type's null value rather than an empty map.
    return keys == null || values == null ? type.valueOf(null) : type.valueOf(new ImmutableDictionary(keys, values));
  }

  @SuppressWarnings("rawtypes")
  protected Object asPiecemealKeyValue(Object value) {
    // String and String[] pass through unchanged. Any other Object[] is converted element by
    // element into a new Object[], and all other types throw.
    if (value instanceof String) {
      return value;
    }
    if (value instanceof String[]) {
      return value;
    }
    if (!(value instanceof Object[])) {
      throw new DataProtocolRuntimeException("Cannot lens into map with [" + value.getClass().getSimpleName() + "]");
    }
    Object[] values = (Object[]) value;
    int size = values.length;
    Object[] isValues = new Object[size];
    for (int i = 0; i < size; i++) {
      isValues[i] = asPiecemealKeyValue(values[i]);
    }
    return isValues;
  }

  @SuppressWarnings("rawtypes")
  @Override
  protected LensLevel lensInto(Lens lens, Type lensToType, Select.SelectIndex index, DataProtocolKey selectIndexKey) {
    Object keyConstantValue = index.getIndexValue().getValue();
    // A null key constant is rejected before any conversion or protocol read.
    if (keyConstantValue == null) {
      throw new DataProtocolRuntimeException("Invalid null request key map type [" + lensToType + "]");
    }
    Object v = asPiecemealKeyValue(keyConstantValue);
    // The subclass hook runs before the String versus String[] dispatch, so it can change which
    // branch is taken.
    v = withVisibleMarker(v);
    ReadDataProtocol readDataProtocol = lens.getDataProtocol();
    // The level must exist before its keys can be read.
    requireLensLevelNotNull(readDataProtocol, selectIndexKey, lensToType);
    String[] keysBlob = lensKeys(readDataProtocol, selectIndexKey, lensToType);
    // Wraps the stored keys with the default key configuration so requested keys can be validated
    // against them.
    KeysOptimized keys = KeysOptimized.of(keysBlob, ImmutableDictionary.DEFAULT_KEY_CONFIG);
    if (v instanceof String) {
      String s = (String) v;
      lensValidateKey(keys, s, lensToType);
      // A single key extends the request key by that field, and the field's content type is read
      // at the deeper key.
      DataProtocolKey nextLevelSelectIndexKey = selectIndexKey.appendField(s);
      Type contentsType = lensLevelType(readDataProtocol, nextLevelSelectIndexKey);

      return new LensLevelKey(s, contentsType, nextLevelSelectIndexKey);
    } else if (v instanceof String[]) {
      String[] requestedKeys = (String[]) v;
      lensValidateKey(keys, requestedKeys, lensToType);
      // A key list is validated as a whole, then expanded into a vector level through the private
      // overload.
      return lensInto(lens, requestedKeys, selectIndexKey);
    }
    throw new DataProtocolRuntimeException("Invalid key type [" + v.getClass().getSimpleName() + "] for map type [" + lensToType
        + "]; expected String or list of String");
  }

  /**
   * Hook for derived types to adjust the piecemeal key value before lensing; returns it unchanged
   * by default.
   */
  protected Object withVisibleMarker(Object raw) {
    return raw;
  }

  @SuppressWarnings("rawtypes")
  @Override
  protected LensLevelKeyVector lensAllInto(Lens lens, Type lensToType, DataProtocolKey selectIndexKey) {
    // Selects every key present at the level, in the order the protocol returns them.
    ReadDataProtocol readDataProtocol = lens.getDataProtocol();
    requireLensLevelNotNull(readDataProtocol, selectIndexKey, lensToType);
    String[] keys = lensKeys(readDataProtocol, selectIndexKey, lensToType);
    return lensInto(lens, keys, selectIndexKey);
  }

  @SuppressWarnings("rawtypes")
  private LensLevelKeyVector lensInto(Lens lens, String[] keys, DataProtocolKey selectIndexKey) {
    // Builds parallel arrays in key order, so for each position the type and request key match
    // keys[i]; each type is read at the extended request key.
    int size = keys.length;
    Type[] itsType = new Type[size];
    DataProtocolKey[] itsRequestKey = new DataProtocolKey[size];
    for (int i = 0; i < size; i++) {
      itsRequestKey[i] = selectIndexKey.appendField(keys[i]);
      itsType[i] = lensLevelType(lens.getDataProtocol(), itsRequestKey[i]);
    }
    return new LensLevelKeyVector(keys, itsType, itsRequestKey);
  }

  /**
   * Holds parallel key and value arrays by reference; callers rely on keys[i] pairing with
   * values[i].
   */
  protected static final class KeysAndValues {
    final String[] keys;
    final Value[] values;

    public KeysAndValues(String[] keys, Value[] values) {
      this.keys = keys;
      this.values = values;
    }
  }

}
