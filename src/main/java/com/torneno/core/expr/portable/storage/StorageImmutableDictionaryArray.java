/*
 * Stores lists of maps as ImmutableDictionary[] and fills in the hooks StorageCommonMapArray
 * needs, with StorageImmutableDictionary doing the work for each map. getCurrentIndex checks an
 * index first, getKeyAndRemainingIndices turns it into a key by the single-map text-only rule, and
 * deletes are applied map by map through the element storage's doDelete, collecting the results
 * into a new array.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.exceptions.OperationNullException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

import java.util.AbstractMap;
import java.util.List;

/**
 * Storage of lists of maps. An index names a key in every map of the list.
 */
@SuppressWarnings("serial")
public final class StorageImmutableDictionaryArray extends StorageCommonMapArray<ImmutableDictionary> {
  private static final long serialVersionUID = 1L;
  private static final StorageImmutableDictionaryArray INSTANCE = new StorageImmutableDictionaryArray();

  private StorageImmutableDictionaryArray() {
    // Passes the element name Map and the list name List of Map, the same names used in the
    // null-map error below.
    super("Map", "List of Map");
  }

  public static StorageImmutableDictionaryArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageImmutableDictionary getComponentStorage() {
    return StorageImmutableDictionary.getInstance();
  }

  @Override
  public Class<ImmutableDictionary[]> getStorageClass() {
    return ImmutableDictionary[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof ImmutableDictionary[];
  }

  @Override
  public ImmutableDictionary[][] newArray(int count) {
    return new ImmutableDictionary[count][];
  }

  @Override
  protected Value getCurrentIndex(Value<ImmutableDictionary[]> value, Value[] index, Session session,
      StorageCommonMap.MapOperationType operationType) {
    // A null list or a list with no maps is refused before the index is looked at, naming the
    // operation and the list's type.
    if (value.isNull() || value.getValue().length == 0) {
      throw new OperationNullException(ErrorCode.INVALID_OPERATION_EMPTY_VALUE, operationType.getOperationDescription(),
          value.getType().getTypeName());
    }
    // Only the first index is read, after unwrapping any Variant, so index needs at least one
    // entry.
    Value currentIndex = devariantIndex(index[0], session);
    if (currentIndex.isNull()) {
      throw new OperationNullException(ErrorCode.INVALID_OPERATION_NULL_INDEX, operationType.getOperationDescription(),
          value.getType().getTypeName());
    }
    return currentIndex;
  }

  @Override
  protected Value getIndexValue(Object index) {
    // Text becomes a string value and any other object becomes the null value; for example age
    // gives the string age and 5 gives null.
    return index instanceof String ? Type.STRING.valueOf((String) index) : Type.NULL.nullValue();
  }

  @Override
  protected RuntimeException getInvalidIndexException(Value<ImmutableDictionary[]> value, Value index, Session session,
      StorageCommonMap.MapOperationType operationType) {
    return new ExpressionRuntimeException(ErrorCode.MAP_INVALID_INDEX_TYPE,
        new Object[] { index == null ? null : index.getType().getTypeName() });
  }

  @Override
  protected AbstractMap.SimpleEntry<String, Value[]> getKeyAndRemainingIndices(ImmutableDictionary map, Object index,
      Value[] remainingIndices, Session session) {
    // Passes true for indexTypeIsSentinel, so list keys follow the single-map rule: a Variant is
    // unwrapped and only text is accepted.
    return getComponentStorage().getKeyAndRemainingIndices(map, index, true, remainingIndices, session);
  }

  /**
   * Deletes the keys from every map of the list; a null map in the list is an error.
   */
  @Override
  protected Value deleteValueAtListIndex(Value<ImmutableDictionary[]> value, List<Object> indexValues, Session session) {
    ImmutableDictionary[] maps = value.getValue();
    ImmutableDictionary[] updated = new ImmutableDictionary[maps.length];
    Variant[] keys = new Variant[indexValues.size()];
    for (int i = 0; i < keys.length; i++) {
      Object key = indexValues.get(i);
      // Keys that are not Variants are turned into text and wrapped, so keys a and 2 become
      // Variants holding a and 2.
      keys[i] = key instanceof Variant ? (Variant) key : new Variant(Type.STRING.valueOf(String.valueOf(key)));
    }
    // All keys go into one list-of-variant index, so each map gets a single doDelete call that
    // receives every key at once.
    Value[] keyList = { Type.LIST_OF_VARIANT.valueOf(keys) };
    Type<ImmutableDictionary> elementType = value.getType().typeOf();
    for (int i = 0; i < maps.length; i++) {
      // Positions in the error count from 1: a null third map reports 3, and no partial result is
      // returned for the maps before it.
      if (maps[i] == null) {
        throw new OperationNullException(ErrorCode.INVALID_MAP_ARRAY_OPERATION_INDEX_NULL_VALUE,
            StorageCommonMap.MapOperationType.DELETE.getOperationDescription(), "List of Map", i + 1, "Map");
      }
      updated[i] = (ImmutableDictionary) getComponentStorage().doDelete(elementType.valueOf(maps[i]), keyList, session).getValue();
    }
    // The result is a new array in the same order and of the same type as the input list.
    return value.getType().valueOf(updated);
  }
}
