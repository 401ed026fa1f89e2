/*
 * Provides storage behaviour for a list of record maps through one shared instance, handing
 * per-record work to the record-map component storage. Selection looks at the first index: names
 * starting with an underscore go to special properties, and integers pick list positions through
 * the parent class. Field and list indices are applied to every record and gathered into one list
 * before the remaining indices run. Updates by string index are refused, field and relationship
 * updates are routed by whether the index is numeric, and changes are marked in hidden
 * change-tracking attributes. Deletes also run per record and then adjust the same change markers.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.HiddenAttributes;
import com.torneno.core.data.IndexOfRecordMap;
import com.torneno.core.data.RecordField;
import com.torneno.core.data.RecordFieldData;
import com.torneno.core.data.RecordMap;
import com.torneno.core.data.RecordRelationshipReference;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.UpdateMode;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.fn.info.TypenameForDisplay;
import com.torneno.core.expr.portable.Condense;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.tree.Select;
import com.torneno.core.util.PortableArrayUtils;
import com.torneno.exceptions.OperationNullException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * The storage object for an array of RecordMap
 */
public final class StorageRecordMapArray extends StorageCommonMapArray<RecordMap> {
  private static final long serialVersionUID = 1L;

  /**
   * Created eagerly; the private constructor keeps this the only instance, reached through
   * getInstance.
   */
  private static final StorageRecordMapArray INSTANCE = new StorageRecordMapArray();

  private StorageRecordMapArray() {
    super("RecordMap", "List of RecordMap");
  }

  public static StorageRecordMapArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageRecordMap getComponentStorage() {
    return StorageRecordMap.getInstance();
  }

  @Override
  public Class<RecordMap[]> getStorageClass() {
    return RecordMap[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof RecordMap[];
  }

  @Override
  public RecordMap[][] newArray(int count) {
    // Only the outer array is allocated; each inner RecordMap[] slot starts as null.
    return new RecordMap[count][];
  }

  @Override
  public Optional<Type> getNonExternalizableType(RecordMap[] value, Type<RecordMap[]> type) {
    // A list of record maps is reported as its own type, whatever the value holds.
    return Optional.of(type);
  }

  @Override
  public Optional<Type> getNonPluginType(RecordMap[] value, Type<RecordMap[]> type) {
    // As above, the type is returned unchanged.
    return Optional.of(type);
  }

  @Override
  protected Value doSelect(Value<RecordMap[]> value, Select.SelectIndex[] selectIndices, Value defaultValue, Session evalSession, boolean allowFallback) {
    // Only the first index is interpreted here; the others become remainingSelectIndices and are
    // applied to whatever this step returns.
    Select.SelectIndex selectIndex = selectIndices[0];
    Value index = devariantIndex(selectIndex.getIndexValue(), evalSession);
    validateDoSelect(value, index, defaultValue, evalSession);
    Type indexType = index.getType();
    Select.SelectIndex[] remainingSelectIndices = PortableArrayUtils.removeAtIndexInto(selectIndices, 0, new Select.SelectIndex[selectIndices.length - 1]);
    // An index counts as a special property only when its type is not one the record-map storage
    // accepts as an index and its text begins with an underscore, so an index of an accepted type
    // is never treated as special.
    boolean isSpecialPropertyRequest = !getComponentStorage().getIndexTypes().contains(indexType) && index.toString().startsWith("_");
    if (isSpecialPropertyRequest) {
      return doSelect_fromSpecialProperties(value, index.toString(), remainingSelectIndices, defaultValue, evalSession, allowFallback);
    } else if (Type.INTEGER.equals(indexType.typeOf())) {
      // Integer indices select list positions, so the full index array, including this first
      // index, goes to the parent implementation.
      return super.doSelect(value, selectIndices, defaultValue, evalSession, allowFallback);
    } else if (indexType.isListType()) {
      Object[] indexValues = (Object[]) index.getValue();
      return doSelect_listIndex(value, selectIndex.getIndexType(), indexValues, remainingSelectIndices, defaultValue, evalSession, allowFallback);
    } else {
      // Any other scalar index, such as a field or relationship, is applied to every record in the
      // list.
      return doSelect_scalarIndex(value, selectIndex.getIndexType(), index.getValue(), remainingSelectIndices, defaultValue, evalSession, allowFallback);
    }
  }

  /**
   * Selects each index value across the whole list on its own and collects one entry per index, in
   * index order. Each partial select gets no remaining indices, so the list check below sees its
   * direct result. The remaining indices are applied once, to the assembled LIST_OF_VARIANT. For
   * example, two index values give a two-entry result list.
   */
  private Value doSelect_listIndex(Value<RecordMap[]> value, Select.SelectIndex.IndexType indexType, Object[] indexValues, Select.SelectIndex[] remainingSelectIndices, Value defaultValue, Session evalSession, boolean allowFallback) {
    Variant[] resultValuesAtIndices = new Variant[indexValues.length];
    final Select.SelectIndex[] NO_REMAINING_INDICES = new Select.SelectIndex[0];
    for (int i = 0; i < indexValues.length; i++) {
      Value selectResultAtIndex = doSelect_scalarIndex(value, indexType, indexValues[i], NO_REMAINING_INDICES, defaultValue, evalSession, allowFallback);
      // A list-typed result cannot become one entry of the variant list, so it fails with the
      // index name (the field name for a RecordField) and the element type.
      if (selectResultAtIndex.getType().isListType()) {
        throw new ExpressionRuntimeException(ErrorCode.RECORD_MAP_INDEX_LIST_OF_LIST, new Object[] { getIndexErrorName(indexValues[i]), selectResultAtIndex.getType().typeOf() });
      }
      // Results that are already variants are kept as they are; others are wrapped.
      resultValuesAtIndices[i] = selectResultAtIndex instanceof Variant ? (Variant) selectResultAtIndex : new Variant(selectResultAtIndex);
    }
    return Type.LIST_OF_VARIANT.valueOf(resultValuesAtIndices).select(remainingSelectIndices, defaultValue, evalSession, allowFallback);
  }

  private String getIndexErrorName(Object indexValue) {
    if (indexValue instanceof RecordField) {
      return ((RecordField) indexValue).getFieldName();
    } else {
      return String.valueOf(indexValue);
    }
  }

  /**
   * Applies one index to every record through the record-map storage, giving one intermediate
   * value per record in list order, then condenses them into a single list with its structure
   * retained before the remaining indices run. An empty record array yields an empty intermediate
   * array.
   */
  private Value doSelect_scalarIndex(Value<RecordMap[]> value, Select.SelectIndex.IndexType indexType, Object indexValue, Select.SelectIndex[] remainingSelectIndices, Value defaultValue, Session evalSession, boolean allowFallback) {
    RecordMap[] recordMapArray = value.getValue();
    // If this is the last index we accept the default value, otherwise not
    Value defaultValueAtIndex = remainingSelectIndices.length == 0 ? defaultValue : null;
    Value[] intermediateValues = new Value[recordMapArray.length];
    for (int i = 0; i < recordMapArray.length; i++) {
      intermediateValues[i] = getComponentStorage().doSelect_scalarIndex(recordMapArray[i], indexType, indexValue, defaultValueAtIndex, evalSession);
    }
    // The original default is passed again here, so the remaining indices can still fall back to
    // it.
    return Condense.condenseList(intermediateValues, evalSession, Condense.CondenseMode.RETAIN_STRUCTURE).select(remainingSelectIndices, defaultValue, evalSession, allowFallback);
  }

  @Override
  protected Value doUpdate_StringIndex(Value value, String index, Value[] a, Value v, UpdateMode updateMode, Session evalSession) {
    // A list of record maps cannot be updated by a string index; this always fails with the
    // invalid index error naming the list type.
    throw new ExpressionRuntimeException(ErrorCode.RECORD_MAP_INVALID_INDEX_VALUE, new Object[] { getListTypeName(value, evalSession) });
  }

  @Override
  protected Value doUpdate_StringListIndex(Value value, String[] index, Value[] a, Value v, UpdateMode updateMode, Session evalSession) {
    // String-list indices are refused in the same way.
    throw new ExpressionRuntimeException(ErrorCode.RECORD_MAP_INVALID_INDEX_VALUE, new Object[] { getListTypeName(value, evalSession) });
  }

  @Override
  protected Value update_scalarIndex(Value value, Object e, Value[] a, Value v, UpdateMode updateMode, Session evalSession) {
    // Stays null unless the index is a field or relationship; null means the original assign value
    // v is passed on unchanged.
    Value indexAssignValue = null;
    if (a.length != 0) {
      Value indexValue = a[0];
      // A null first remaining index is rejected before any unwrapping.
      if (indexValue == null) {
        throw new OperationNullException(ErrorCode.INVALID_OPERATION_NULL_INDEX, StorageCommonMap.MapOperationType.UPDATE.getOperationDescription(), getListTypeName(value, evalSession));
      }
      Object devariatedIndexValue = devariantIndex(indexValue, evalSession).getValue();
      if (e instanceof RecordField || e instanceof RecordRelationshipReference) {
        // indexAssignValue value is used for scalar index parity and is what will be saved to the record map
        // if Number.class.isInstance(devariatedIndexValue) AND varValue IS NOT a list or array.
        indexAssignValue = expandAssignValueIfNecessary(value, devariatedIndexValue, v, evalSession);
        if (indexHasScalarityParity(devariatedIndexValue, indexAssignValue)) {
          // Overwrites the slot in the caller's array: the numeric position is now carried by
          // devariatedIndexValue, and the slot holds the field or relationship as a typed value,
          // so updateNumberIndex sees it as the next index.
          a[0] = getIndexValue(e);
          return updateNumberIndex(value, devariatedIndexValue, a, indexAssignValue, updateMode, evalSession);
        }
      }
    }
    return super.update_scalarIndex(value, e, a, indexAssignValue == null ? v : indexAssignValue, updateMode, evalSession);
  }

  private boolean indexHasScalarityParity(Object devariatedIndexValue, Value indexAssignValue) {
    // Parity holds for a single number with a non-list value, or a number array with a list value;
    // any other pairing falls through to the parent update.
    return (Number.class.isInstance(devariatedIndexValue) && !indexAssignValue.getType().isListType())
        || (Number[].class.isInstance(devariatedIndexValue) && indexAssignValue.getType().isListType());
  }

  private Value expandAssignValueIfNecessary(Value value, Object devariedIndexValue, Value varValue, Session evalSession) {
    // Repeats a scalar assign value once per numeric index so that each position gets its own
    // value. This applies only when the updated value is a list, the index is a Number[] and the
    // assign value is not a list; otherwise varValue itself is returned. For example, index [2, 5,
    // 7] with value 10 gives [10, 10, 10].
    if (value.getType().isListType() && Number[].class.isInstance(devariedIndexValue) && !varValue.getType().isListType()) {
      int indexCount = ((Number[]) devariedIndexValue).length;
      Value[] vs = new Value[indexCount];
      for (int i = 0; i < indexCount; i++) {
        vs[i] = varValue;
      }
      return Value.valueOf(evalSession, vs);
    }
    return varValue;
  }

  @Override
  protected RecordMap getUpdatedMapAtIndex(RecordMap map, Object e, Value value, Value[] a, UpdateMode updateMode, Session evalSession) {
    // The parent makes the actual change; the steps below only add change-tracking markers to its
    // result.
    RecordMap updatedMap = super.getUpdatedMapAtIndex(map, e, value, a, updateMode, evalSession);
    RecordFieldData fieldData = HiddenAttributes.getRecordFieldDataIfShouldTrackThisChange(e);
    if (fieldData != null) {
      // A tracked field change records the field's storage key as changed, normally with the
      // sentinel value.
      String fieldStorageKey = fieldData.getStorageKey();
      Value newValue = HiddenAttributes.CHANGE_SENTINEL_VALUE;
      // For the identifier key, the previous identifier read from the original map, not the
      // updated one, is stored instead of the sentinel.
      if(fieldStorageKey.equals(map.getIdentifierKey())) {
        newValue = map.getValue(fieldStorageKey);
      }
      return HiddenAttributes.addChangedFields(updatedMap, new String[] { fieldStorageKey }, new Value[] { newValue });
    }
    // When relationship tracking produces a map, it is returned as is and the remaining markers
    // are skipped.
    Optional<RecordMap> maybeUpdatedMap = StorageRecordMapChangeTrackingHelper.markRelationshipChangedIfShouldTrack(e, map, updatedMap);
    if(maybeUpdatedMap.isPresent()) {
      return maybeUpdatedMap.get();
    }
    StorageRecordMap componentStorage = getComponentStorage();
    // Otherwise the record-map storage resolves the relationship UUID touched by this update; that
    // UUID feeds the implicit-relationship marker, and the related-record-id marker then runs on
    // its result.
    String updatedRelationshipUuid = componentStorage.getUpdatedRelationshipUuid(e, false, a, evalSession, map);
    updatedMap = StorageRecordMapChangeTrackingHelper.markOnlyImplicitlyCreatedRelationshipChanged(
            e, updatedRelationshipUuid, map, updatedMap);
    updatedMap = StorageRecordMapChangeTrackingHelper.markRelationshipChangedIfIndexIsRelatedRecordIdField(e, map, updatedMap);
    return updatedMap;
  }

  @Override
  protected RecordMap getUpdatedMapAtListIndex(RecordMap map, Object[] indexValues, Value[] value, UpdateMode updateMode, Session evalSession) {
    RecordMap updatedRecordMap = map;
    for (int i = 0; i < indexValues.length; i++) {
      Object indexValue = indexValues[i];
      // Variant indices are unwrapped for key lookup and change checks; getValidValueForUpdate and
      // the relationship markers get the original entry.
      if (indexValue instanceof Variant) {
        indexValue = ((Variant) indexValue).getValue();
      }
      Value[] updatedValue = new Value[1];
      String[] updatedKeys = new String[1];
      AbstractMap.SimpleEntry<String, Value> updatedKeyValue = getComponentStorage().getSingleUpdatedKeyValue(updatedRecordMap, indexValue, false, new Value[0], value[i], updateMode, evalSession);
      String updatedKey = updatedKeyValue.getKey();
      updatedKeys[0] = updatedKey;
      updatedValue[0] = getComponentStorage().getValidValueForUpdate(updatedRecordMap, indexValues[i], false, updatedKeyValue, evalSession);
      RecordMap toUpdate = (RecordMap) updatedRecordMap.setAll(updatedKeys, updatedValue);
      if (HiddenAttributes.getRecordFieldDataIfShouldTrackThisChange(indexValue) != null) {
        // The identifier key and its old value come from the original map, and the relationship
        // helpers compare against it too, not against the map accumulated so far.
        String rootKey = map.getIdentifierKey();
        Value newValue = HiddenAttributes.CHANGE_SENTINEL_VALUE;
        if(updatedKey.equals(rootKey)) {
          newValue = map.getValue(updatedKey);
        }
        updatedRecordMap = HiddenAttributes.addChangedFields(toUpdate, updatedKeys, new Value[] { newValue });
      } else {
        Optional<RecordMap> maybeUpdatedRecordMap = StorageRecordMapChangeTrackingHelper.markRelationshipChangedIfShouldTrack(indexValue, map, toUpdate);
        if(maybeUpdatedRecordMap.isPresent()) {
          updatedRecordMap = maybeUpdatedRecordMap.get();
        } else {
          // The implicit-relationship marker receives the key returned for this index.
          updatedRecordMap = StorageRecordMapChangeTrackingHelper.markOnlyImplicitlyCreatedRelationshipChanged(indexValues[i], updatedKey, map, toUpdate);
          updatedRecordMap = StorageRecordMapChangeTrackingHelper.markRelationshipChangedIfIndexIsRelatedRecordIdField(indexValues[i], map, updatedRecordMap);
        }
      }
    }
    return updatedRecordMap;
  }

  @Override
  protected Value getModifiedAssignValueBasedOnResultsSum(Value assignValue, int numResults) {
    // Widens one assign value to cover several results. A scalar "x" with numResults 3 becomes
    // ["x", "x", "x"], typed as a list of the scalar's type. A list [5] with numResults 2 becomes
    // [5, 5], typed by its element type. A list of two or more items, or any value when numResults
    // is at most 1, is returned unchanged, so a one-item list stays a list.
    Type componentType = assignValue.getType();
    boolean sameValueForAllIndices = false;
    Object scalarIndexValue = null;
    // A scalar assign value, or a list holding exactly one item, is used for every result
    if (componentType.isListType()) {
      Object[] indexValueArray = (Object[]) assignValue.getValue();
      sameValueForAllIndices = (indexValueArray.length == 1);
      scalarIndexValue = sameValueForAllIndices ? indexValueArray[0] : null;
      componentType = componentType.typeOf();
    } else {
      scalarIndexValue = assignValue.getValue();
      sameValueForAllIndices = true;
    }
    // With more than one result, repeat the single assign value once per result
    if (numResults > 1 && sameValueForAllIndices) {
      Object[] computedAssignValues = Collections.nCopies(numResults, scalarIndexValue).toArray();
      assignValue = componentType.listOf().valueOf(computedAssignValues);
    }
    return assignValue;
  }

  @Override
  protected Value getCurrentIndex(Value<RecordMap[]> value, Value[] a, Session evalSession, StorageCommonMap.MapOperationType operationType) {
    // The list must exist and hold at least one record; otherwise the operation fails with its
    // description and the type name.
    if (value.isNull() || value.getValue().length == 0) {
      throw new OperationNullException(ErrorCode.INVALID_OPERATION_EMPTY_VALUE, operationType.getOperationDescription(), value.getType().getTypeName());
    }
    // Only the first index is inspected, after unwrapping any variant; a null index is rejected
    // rather than treated as absent.
    Value currentIndex = devariantIndex(a[0], evalSession);
    boolean isNullIndex = currentIndex.isNull();
    if (isNullIndex) {
      throw new OperationNullException(ErrorCode.INVALID_OPERATION_NULL_INDEX, operationType.getOperationDescription(), value.getType().getTypeName());
    }
    return currentIndex;
  }

  @Override
  protected Value getIndexValue(Object index) {
    // Turns field and relationship indices back into typed values; any other object becomes the
    // null value.
    if(index instanceof RecordField) {
      return Type.RECORD_FIELD.valueOf((RecordField) index);
    } else if(index instanceof RecordRelationshipReference) {
      return Type.RECORD_RELATIONSHIP.valueOf((RecordRelationshipReference) index);
    }
    return Type.NULL.nullValue();
  }

  @Override
  protected RuntimeException getInvalidIndexException(Value<RecordMap[]> value, Value defaultValue, Session evalSession, StorageCommonMap.MapOperationType operationType) {
    return new ExpressionRuntimeException(ErrorCode.RECORD_MAP_INVALID_INDEX_VALUE, new Object[] { getListTypeName(value, evalSession) });
  }

  @Override
  protected String getTypeDisplayName(Value<RecordMap[]> value, Session evalSession, boolean scalarType) {
    // Looks up the localized name by type id and the session locale; scalarType selects the
    // element type so that a message can name a single record map.
    TypenameForDisplay typenameForDisplay = new TypenameForDisplay(Type::getType);
    Type<RecordMap[]> type = value.getType();
    Type<?> t = (scalarType ? type.typeOf() : type);
    return typenameForDisplay.typeToString(t.getTypeId().longValue(), evalSession.getLocale());
  }

  @Override
  protected AbstractMap.SimpleEntry<String, Value[]> getKeyAndRemainingIndices(RecordMap map, Object indexValue, Value[] indices, Session evalSession) {
    // indexValue must be an IndexOfRecordMap, otherwise the cast throws ClassCastException; the
    // lookup also uses this map's record type UUID.
    String recordTypeUuid = map.getRecordTypeUuid();
    return getComponentStorage().getKeyAndRemainingIndicesForRecordMapIndex((IndexOfRecordMap) indexValue, indices, recordTypeUuid, map, evalSession);
  }

  @Override
  protected void throwErrorDueToNestedValueBeingNull(Object indexValue, Value[] remainingIndices, String indexListTypeName) {
    // The message names the record-map storage's type and the list type, not the failing index.
    throw new OperationNullException(ErrorCode.INVALID_MAP_OPERATION_BROKEN_INDEX_CHAIN, getComponentStorage().errorMsgTypeName, indexListTypeName);
  }

  @Override
  protected Value deleteValueAtListIndex(Value<RecordMap[]> value, List<Object> indexValues, Session evalSession) {
    // Deletes the same index list from each record, keeping the list length and order.
    RecordMap[] records = value.getValue();
    RecordMap[] updatedRecords = new RecordMap[records.length];
    for (int i = 0; i < records.length; i++) {
      if (records[i] == null) {
        // A null record fails with its 1-based position, so the third record reports 3.
        throw new OperationNullException(ErrorCode.INVALID_MAP_ARRAY_OPERATION_INDEX_NULL_VALUE, StorageCommonMap.MapOperationType.DELETE.getOperationDescription(), getListTypeName(value, evalSession), i + 1, getScalarTypeName(value, evalSession));
      }
      Value[] singleDimensionValue = new Value[1];
      // Each index must already be a Variant or an IndexOfRecordMap, whose value form is wrapped;
      // the list is passed as one LIST_OF_VARIANT index.
      List<Variant> indexValueList = getAsVariantList(indexValues);
      singleDimensionValue[0] = Type.LIST_OF_VARIANT.valueOf(indexValueList.toArray(new Variant[0]));
      // Each record is wrapped as a value of the element type so the record-map storage can delete
      // from it.
      Value elementMap = value.getType().typeOf().valueOf(records[i]);
      updatedRecords[i] = (RecordMap) getComponentStorage().doDelete(elementMap, singleDimensionValue, evalSession).getValue();
    }
    return value.getType().valueOf(updatedRecords);
  }

  private List<Variant> getAsVariantList(Collection<Object> indexValues) {
    return indexValues.stream().map(indexValue -> {
      if (indexValue instanceof Variant)
        return (Variant) indexValue;
      else {
        IndexOfRecordMap indexValueRecordMap = (IndexOfRecordMap) indexValue;
        return new Variant(indexValueRecordMap.getAsValue());
      }
    }).collect(Collectors.toList());
  }

  @Override
  protected String getIndexDisplayName(Object index) {
    // The index must be a RecordField; any other object makes the cast throw ClassCastException.
    RecordField recordField = (RecordField) index;
    return recordField.getFieldName();
  }

  @Override
  protected Value doDelete_scalarIndex(Value<RecordMap[]> value, Object index, Value[] a, Session evalSession) {
    // The parent deletes; its results are paired with the input records by position below.
    Value result = super.doDelete_scalarIndex(value, index, a, evalSession);
    RecordMap[] results = (RecordMap[]) result.getValue();
    Optional<String> maybeRecordMapKeyFromIndex = HiddenAttributes.getRecordMapKeyFromIndex(index);
    // When the index maps to a record-map key, that key is removed from each result's
    // changed-field markers.
    if(maybeRecordMapKeyFromIndex.isPresent()) {
      String recordMapKeyFromIndex = maybeRecordMapKeyFromIndex.get();
      RecordMap[] cleaned = new RecordMap[results.length];
      for (int i = 0; i < results.length; i++) {
        cleaned[i] = HiddenAttributes.removeChangedFields(results[i], new String[] { recordMapKeyFromIndex });
      }
      return value.getType().valueOf(cleaned);
    } else {
      // Otherwise each result is compared with the record at the same position in the original
      // list, so the parent must return one result per input record, in order.
      RecordMap[] startingRecords = value.getValue();
      RecordMap[] updatedRecords = new RecordMap[results.length];
      for (int i = 0; i < results.length; i++) {
        RecordMap result1 = results[i];
        updatedRecords[i] = StorageRecordMapChangeTrackingHelper.markRelationshipChangedIfIndexIsRelatedRecordIdField(index, startingRecords[i], result1);
      }
      return value.getType().valueOf(updatedRecords);
    }
  }
}
