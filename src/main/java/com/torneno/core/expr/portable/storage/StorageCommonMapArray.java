/*
 * Implements storage for arrays of immutable dictionary values: memory weighing, update and delete
 * applied across every map in the array. An update or delete takes the first index off the index
 * chain and dispatches on its kind. Numeric indices take the positional path, a single key applies
 * to every map, and a list of keys either pairs with a list of values or is narrowed by a
 * following numeric index. Scalar-key updates first select the current value in each map, split
 * the assigned value into one partition per map, then rebuild each map with set. Subclasses supply
 * the component map storage, the current index, index conversion, key resolution and list-index
 * deletion, and the constructor fixes the type names used in error messages.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.IndexOfRecordMap;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.UpdateMode;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.fn.vector.Flatten;
import com.torneno.core.expr.portable.Condense;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.storage.StorageCommonMap.MapOperationType;
import com.torneno.core.expr.tree.Select;
import com.torneno.core.util.PortableArrayUtils;
import com.torneno.exceptions.OperationNullException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

/**
 * Each array element is a T dictionary. Results are built into new arrays from the component
 * storage's newArray, and each slot takes the map returned by set, setAll or delete.
 */
abstract class StorageCommonMapArray<T extends ImmutableDictionary> extends StorageFieldAddressableArray<T> {

  private static final long serialVersionUID = 1L;
  /**
   * Display names read only through getTypeDisplayName, so they surface only in error messages
   * built by getScalarTypeName and getListTypeName.
   */
  private final String errorMsgScalarTypeName, errorMsgListTypeName;

  protected StorageCommonMapArray(String scalarTypeName, String listTypeName) {
    this.errorMsgScalarTypeName = scalarTypeName;
    this.errorMsgListTypeName = listTypeName;
  }

  @Override
  public long getMemoryWeight(final T[] data) {
    if (data == null || data.length == 0) {
      return 0L;
    }
    long totalWeight = 0L;
    StorageAtom componentStorage = getComponentStorage();
    for (T dict : data) {
      long currentWeight = componentStorage.getMemoryWeight(dict);
      totalWeight += currentWeight;
    }
    return totalWeight;
  }

  /**
   * Throws OperationNullException for a null array or a null index, checking the array first, so a
   * null array with a null index reports the empty-value code. Before each throw, the fallback is
   * handed to Storage.FallbackToDefault.signalIfNotNull.
   */
  protected void validateDoSelect(final Value<T[]> srcVal, final Value index, final Value fallbackVal, final Session valueSpaceSession) {
    if (srcVal.isNull()) {
      Storage.FallbackToDefault.signalIfNotNull(fallbackVal);
      throw new OperationNullException(
          ErrorCode.INVALID_OPERATION_EMPTY_VALUE,
          MapOperationType.INDEX.getOperationDescription(),
          getListTypeName(srcVal, valueSpaceSession));
    } else if (index.isNull()) {
      Storage.FallbackToDefault.signalIfNotNull(fallbackVal);
      throw new OperationNullException(
          ErrorCode.INVALID_OPERATION_NULL_INDEX,
          MapOperationType.INDEX.getOperationDescription(),
          getListTypeName(srcVal, valueSpaceSession));
    }
  }


  @Override
  protected Value doUpdate(Value<T[]> value, Value[] indices, Value valueToAssign, UpdateMode updateMode,
      Session valueSpaceSession)
      throws InvalidTypeException {
    // With no indices left, the whole value is replaced by the assigned one.
    if (indices.length == 0) {
      return valueToAssign;
    }
    // Assigning an empty value into an empty array returns the original value untouched, before
    // any maps are created.
    if (value.getLength() == 0 && valueToAssign.getLength() == 0) {
      return value;
    }
    //Replace null entries with empty maps:
    final Value<T[]> validatedValue = validateMaps(value);
    //Remove the current index:
    final Value nextIndex = getCurrentIndex(validatedValue, indices, valueSpaceSession, MapOperationType.UPDATE);
    // Drops the first index so that newIndices holds what later levels consume; three indices
    // leave two.
    final Value[] newIndices = PortableArrayUtils.removeAtIndexInto(indices, 0, new Value[indices.length - 1]);
    final Object nextIndexValue = nextIndex.getValue();
    // A number or a number array takes the positional path. Variant arrays are kept off this path
    // even when they also match Number[].
    if (nextIndexValue instanceof Number
        || (nextIndexValue instanceof Number[] && !(nextIndexValue instanceof Variant[]))) {
      return updateNumberIndex(validatedValue, nextIndexValue, newIndices, valueToAssign, updateMode, valueSpaceSession);
    }
    // A single key accepted by the component storage updates that key in every map of the array.
    if (getComponentStorage().isValidIndexType(nextIndex)) {
      return update_scalarIndex(validatedValue, nextIndex.getValue(), newIndices, valueToAssign, updateMode,
          valueSpaceSession);
    }
    // Anything else must be a list of keys; otherwise the subclass builds the exception from the
    // original value.
    if (!getComponentStorage().isValidIndexListType(nextIndex)) {
      throw getInvalidIndexException(value, nextIndex, valueSpaceSession, MapOperationType.UPDATE);
    }
    return update_listIndex(
        validatedValue,
        (Object[]) nextIndex.getValue(),
        newIndices,
        valueToAssign,
        updateMode,
        valueSpaceSession);
  }

  /**
   * Copies the array so each null map becomes an empty immutable map of the element type, letting
   * later steps call set on every slot. An empty array yields a one-element array holding one
   * empty map, so the update then writes into that single new map.
   */
  private Value<T[]> validateMaps(Value<T[]> value) {
    final T[] diskData = value.getValue();
    @SuppressWarnings("unchecked")
    final T[] memoryData = getComponentStorage().newArray(diskData.length == 0 ? 1 : diskData.length);
    final Type<T[]> valueType = value.getType();
    if (diskData.length == 0) {
      memoryData[0] = (T) getComponentStorage()
          .createEmptyImmutableMap(valueType.typeOf())
          .getValue();
    } else {
      for (int i = 0; i < diskData.length; i++) {
        T dict = diskData[i];
        if (dict == null) {
          memoryData[i] = (T) getComponentStorage().createEmptyImmutableMap(valueType.typeOf()).getValue();
        } else {
          memoryData[i] = dict;
        }
      }
    }
    return valueType.valueOf(memoryData);
  }

  /**
   * Update an index of type List.<br>
   * List index update means that newValue must be a <code>List</code> of same length.<br><br>
   *
   * If list has not been consumed fully, then delegate work further down the chain.
   */
  protected Value update_listIndex(Value<T[]> originValue, Object[] index, Value[] restIndex, Value newValue, UpdateMode updateMode, Session valueSpaceSession) {
    // When more indices follow, the next one must be non-null, and update_integerIndex uses it to
    // pick keys out of this list.
    if ( restIndex.length != 0) {
      if (restIndex[0] == null) {
        throw new OperationNullException(
            ErrorCode.INVALID_OPERATION_NULL_INDEX,
            MapOperationType.UPDATE.getOperationDescription(),
            getListTypeName(originValue, valueSpaceSession));
      }
      return update_integerIndex(originValue, index, restIndex, newValue, updateMode, valueSpaceSession);
    } else {
      // With the list fully consumed, each map gets one value per key, so the assigned list must
      // match the key count: keys [a,b] with values [1,2] set a=1 and b=2 in every map.
      final int indexLength = index.length;
      if ( newValue.getType().isListType() ) {
        //List Update List
        final Object[] values = (Object[]) newValue.getValue();
        if (values.length == indexLength) {
          final T[] diskData = originValue.getValue();
          @SuppressWarnings("unchecked")
          final T[] memoryData = getComponentStorage().newArray(diskData.length);
          // Null maps are rejected with their position. convertToValueArray runs again for each
          // map, so each map receives its own runtime values.
          for (int i = 0; i < diskData.length; i++) {
            T map = diskData[i];
            if (map == null) {
              throw new OperationNullException(
                  ErrorCode.INVALID_MAP_ARRAY_OPERATION_INDEX_NULL_VALUE,
                  MapOperationType.UPDATE.getOperationDescription(),
                  getListTypeName(originValue, valueSpaceSession),
                  ++i, getScalarTypeName(originValue, valueSpaceSession));
            }
            final Value[] runtimeValues = convertToValueArray(newValue);
            memoryData[i] = getUpdatedMapAtListIndex(map, index, runtimeValues, updateMode, valueSpaceSession);
          }
          return originValue.getType().valueOf(memoryData);
        } else {
          // The message carries the key count, the value count, and the key count again.
          throw new ExpressionRuntimeException(
              ErrorCode.INVALID_MAP_ARRAY_UPDATE_LIST_INDEXING_NOT_BIJECTIVE,
              new Object[]{
                  getListTypeName(originValue, valueSpaceSession),
                  indexLength,
                  values.length,
                  indexLength
              });
        }
      } else {
        // A scalar cannot be spread over a list of keys, even a list of one key.
        throw new ExpressionRuntimeException(
            ErrorCode.INVALID_MAP_ARRAY_UPDATE_LIST_INDEXING_SCALAR_VALUE,
            new Object[]{
                getListTypeName(originValue, valueSpaceSession),
                indexLength});
      }
    }
  }

  /**
   * Wraps each raw element in the list's element type and takes its runtime value, keeping the
   * order so that position j pairs with key j.
   */
  private Value[] convertToValueArray(Value newValue) {
    final Object[] values = (Object[]) newValue.getValue();
    final Type newValueType = newValue.getType();
    final Type<Object> elementType = newValueType.typeOf();
    int totalAssignmentValueLength = values.length;

    final Value[] runtimeValues = new Value[totalAssignmentValueLength];
    for(int i = 0; i < totalAssignmentValueLength; i++) {
      runtimeValues[i] = elementType.valueOf(values[i]).getRuntimeValue();
    }
    return runtimeValues;
  }

  /**
   * Resolve the first element of restIndex (a number or numbers) against the given list index
   * and continue the update with the selected entries.
   */
  private Value update_integerIndex(Value<T[]> originValue, Object[] index, Value[] restIndex, Value newValue, UpdateMode updateMode, Session valueSpaceSession) {
    // The next index is unwrapped with devariantIndex and removed from restIndex before either
    // branch continues.
    Object nextIndexValue = devariantIndex(restIndex[0], valueSpaceSession).getValue();
    restIndex = PortableArrayUtils.removeAtIndexInto(restIndex, 0, new Value[restIndex.length - 1]);
    int i;
    if ( nextIndexValue instanceof Number) {
      final Object selectedIndex;
      try {
        // Positions are 1-based: over keys [a,b,c], position 2 picks b, while 0 or 4 fall outside
        // and raise INVALID_INDEX_OUT_OF_BOUNDS with the list length.
        selectedIndex = index[((Integer) nextIndexValue - 1)];
      } catch (ArrayIndexOutOfBoundsException e) {
        throw new ExpressionRuntimeException(ErrorCode.INVALID_INDEX_OUT_OF_BOUNDS,
            new Object[]{nextIndexValue, index.length});
      }
      // One picked key continues as a scalar-key update with the indices that remain.
      return update_scalarIndex(originValue, selectedIndex, restIndex, newValue, updateMode, valueSpaceSession);
    } else if (nextIndexValue instanceof Number[]){
      final Object[] selectiveIndex = new Object[((Number[]) nextIndexValue).length];
      i = 0;
      //map get selectiveindices indices
      for ( Number number : (Number[]) nextIndexValue ) {
        try {
          selectiveIndex[i++] = index[number.intValue() - 1];
        } catch (ArrayIndexOutOfBoundsException e) {
          throw new ExpressionRuntimeException(ErrorCode.INVALID_INDEX_OUT_OF_BOUNDS,
              new Object[]{number, index.length});
        }
      }
      return update_listIndex(originValue, selectiveIndex, restIndex, newValue, updateMode, valueSpaceSession);
    } else {
      throw new ExpressionRuntimeException(
          ErrorCode.INVALID_MAP_ARRAY_OPERATION_INDEX_TYPE,
          new Object[]{
              MapOperationType.UPDATE.getOperationDescription(),
              getListTypeName(originValue, valueSpaceSession),
              index.length});
    }
  }


  /**
   * Perform update inside, upon a given list index
   *
   * @return the map with all keys of the list index updated
   */
  protected T getUpdatedMapAtListIndex(final T map, final Object[] keyIndices, final Value[] updateValues, final UpdateMode updateMode,
      final Session valueSpaceSession) {
    final int keyLength = keyIndices.length;
    //we need an intermediate that can either be thrown away due to failure, or converted back to original
    //we cannot mutate the original as we may find that an error occurs later in the index
    final String[] keys = new String[keyLength];
    final Value[] values = new Value[keyLength];
    // For each key, the component storage computes the updated entry with no follow indices.
    // getValidValueForUpdate then turns that entry into the value stored under the returned key.
    for (int j = 0; j < keyLength; j++) {
      AbstractMap.SimpleEntry<String, Value> singleUpdatedKeyValue = getComponentStorage()
          .getSingleUpdatedKeyValue(
              map,
              keyIndices[j],
              false,
              new Value[0],
              updateValues[j],
              updateMode,
              valueSpaceSession);
      final String key = singleUpdatedKeyValue.getKey();
      //We do not want further updates down the chain (e.g. properties), just scalar value updates to properties
      keys[j] = key;
      final Value assignOrAdditionValue = getComponentStorage().getValidValueForUpdate(map, keyIndices[j],
          false, singleUpdatedKeyValue, valueSpaceSession);
      values[j] = assignOrAdditionValue;
    }
    // The collected pairs are written in one setAll, with keys[j] paired with values[j].
    return (T) map.setAll(keys, values);
  }

  /**
   * Update the value at a scalar index in each map of the array. If the next index is numeric,
   * the update is delegated to the numeric index update instead.
   */
  protected Value update_scalarIndex(final Value<T[]> originValue, final Object index, Value[] restIndex, final Value newValue, final UpdateMode updateMode, final Session valueSpaceSession) {
    // If a numeric index follows a key that is not an IndexOfRecordMap, restIndex[0] is
    // overwritten in place with the key as a Value. The update is then redone positionally, with
    // the numeric value leading.
    if (restIndex.length != 0) {
      final Value nextIndex = restIndex[0];
      if (nextIndex == null) {
        throw new OperationNullException(
            ErrorCode.INVALID_OPERATION_NULL_INDEX,
            MapOperationType.UPDATE.getOperationDescription(),
            getListTypeName(originValue, valueSpaceSession));
      }
      Object nextIndexValue = devariantIndex(nextIndex, valueSpaceSession).getValue();
      if((!(index instanceof IndexOfRecordMap)) && (nextIndexValue instanceof Number || nextIndexValue instanceof Number[])) {
        final Value newIndex = getIndexValue(index);
        restIndex[0] = newIndex;
        return updateNumberIndex(originValue, nextIndexValue, restIndex, newValue, updateMode, valueSpaceSession);
      }
    }
    final Value[] valueToAssigns;
    final T[] diskData = originValue.getValue();
    @SuppressWarnings("unchecked")
    final T[] memoryData = getComponentStorage().newArray(diskData.length);
    // Splits newValue into one value per map, in array order, sized by what each map currently
    // holds under the index chain.
    valueToAssigns = getAssignValueArray(originValue,index, restIndex, newValue,valueSpaceSession);
    for(int i = 0; i < diskData.length; i++) {
      T map = diskData[i];
      // Null, argument and null-operation failures from one map become MAP_ARRAY_UPDATE_ERROR with
      // the 1-based position, so a failure at i = 2 names position 3.
      try {
        memoryData[i] = getUpdatedMapAtIndex(map, index, valueToAssigns[i], restIndex, updateMode, valueSpaceSession);
      } catch (OperationNullException | NullPointerException | IllegalArgumentException e) {
        throw new ExpressionRuntimeException(
            ErrorCode.MAP_ARRAY_UPDATE_ERROR,
            new Object[]{
                getListTypeName(originValue, valueSpaceSession),
                i+1, e.getMessage()
            });
      }
    }
    return originValue.getType().valueOf(memoryData);
  }

  private Value[] getAssignValueArray(final Value<T[]> originValue,final Object index, final Value[] restIndex, final Value newValue, final Session valueSpaceSession) {
    // Counts how many values each map's current selection holds: a list counts its flattened
    // length, and a scalar counts one. Selections [x], [[y,z]] and w give sizes 1, 2 and 1, for a
    // finalSize of 4.
    final Value[] selectedValues = getSelectedOfEachMap(originValue, index, restIndex, valueSpaceSession);
    final int resultsSize = selectedValues.length;
    final int[] resultsPartitionSizes = new int[resultsSize];
    int finalSize = 0;
    for(int i = 0; i < resultsSize; i++) {
      if (selectedValues[i].getType().isListType()) {
        resultsPartitionSizes[i] = ((Object[]) Flatten.flatten(valueSpaceSession, selectedValues[i]).getValue()).length;
      } else {
        resultsPartitionSizes[i] = 1;
      }
      finalSize += resultsPartitionSizes[i];
    }
    // Subclasses may reshape the assigned value once the total is known; by default it passes
    // through unchanged.
    final Value verifiedValueToAssignValue = getModifiedAssignValueBasedOnResultsSum(newValue, finalSize);
    final Object valueToAssign = verifiedValueToAssignValue.getValue();
    final Type verifiedValueToAssignType = verifiedValueToAssignValue.getType();
    final Boolean condensedListType = verifiedValueToAssignType.isListType();
    // A scalar value is treated as a one-element list, so it only fits when finalSize is 1.
    final Object[] valueToAssignValues= condensedListType ? (Object[]) valueToAssign : new Object[]{valueToAssign};
    /*
     * Prepare the update array, containing values for each of the map
     * by further partitioning them (e.g. to accommodate for nested indexing or multiplicity of the value).
     */
    final int vtaSize = valueToAssignValues.length;
    // When the counts match, consecutive slices go to the maps in order: sizes 1, 2 and 1 give map
    // 1 the slice [0,1), map 2 the slice [1,3) and map 3 the slice [3,4).
    if (vtaSize == finalSize) {
      int previousPartitionSize = 0;
      int currentPartitionSize = 0;
      final Value[] valueToAssigns = new Value[resultsSize];
      for (int i = 0; i < resultsSize; i++) {
        previousPartitionSize = currentPartitionSize;
        currentPartitionSize += resultsPartitionSizes[i];
        valueToAssigns[i] = getAssignValueFromAssignValueObjects(valueToAssignValues,verifiedValueToAssignType, selectedValues[i].getType(), resultsPartitionSizes[i],previousPartitionSize, currentPartitionSize,valueSpaceSession);
      }
      return valueToAssigns;
    } else if (condensedListType) {
      throw new ExpressionRuntimeException(
          ErrorCode.INVALID_MAP_UPDATE_VALUE_ASSIGN_VALUE_MISMATCH,
          new Object[]{
              getListTypeName(originValue, valueSpaceSession),
              vtaSize,
              finalSize
          });
    } else {
      // A scalar was given but the selections hold some total other than one value.
      throw new ExpressionRuntimeException(
          ErrorCode.INVALID_MAP_ARRAY_UPDATE_SCALAR_VALUE,
          new Object[]{
              getListTypeName(originValue, valueSpaceSession),
              finalSize
          });
    }
  }

  /**
   * Reads from every map the current value under index followed by the remaining indices. The
   * index is prepended as a Value and a select runs on each map. A null map fails with its 1-based
   * position.
   */
  private Value[] getSelectedOfEachMap(final Value<T[]> originValue,
      final Object index,
      final Value[] remainingIndices,
      final Session valueSpaceSession) {
    final T[] diskData = originValue.getValue();
    //Prepare a select
    final Value indexValue = getIndexValue(index);
    final Stream<Value> indexValueStream = Stream.of(indexValue);
    final Stream<Value> restIndexAsStream = Arrays.stream(remainingIndices);
    final Value[] selectValueArray = Stream.concat(indexValueStream,restIndexAsStream).toArray(Value[]::new);
    final Value[] selectedValues = new Value[diskData.length];
    final Type mapType = originValue.getType().typeOf();
    for (int i = 0; i < diskData.length; i++) {
      T map = diskData[i];
      if(map == null) {
        throw new OperationNullException(
            ErrorCode.INVALID_MAP_ARRAY_OPERATION_INDEX_NULL_VALUE,
            MapOperationType.UPDATE.getOperationDescription(),
            getListTypeName(originValue, valueSpaceSession),
            ++i, getScalarTypeName(originValue, valueSpaceSession));
      }
      final Value mapValue = mapType.valueOf(map);
      final Value selected = mapValue.select(Select.indicesFrom_synthetic(selectValueArray), valueSpaceSession);
      selectedValues[i] = selected;
    }
    return selectedValues;
  }

  /**
   * Builds one map's assigned value from the slice [inclusiveStart, exclusiveEnd) of the flat
   * objects. An empty slice gives the default of the selected type. A one-element slice is wrapped
   * in the element type, and also into a one-element list when the selection is a list.
   */
  private static Value getAssignValueFromAssignValueObjects(final Object[] objects,final Type assignType,final Type eachAssignedType, final int partitionSize,final int inclusiveStart, final int exclusiveEnd,final Session valueSpaceSession) {
    switch(partitionSize) {
      case 0:
        return eachAssignedType.getDefault();
      case 1:
        Value runtimeValue = assignType.typeOf().valueOf(objects[inclusiveStart]).getRuntimeValue();
        if (!eachAssignedType.isListType()) {
          return runtimeValue;
        } else {
          //The assigned type is a list, so wrap the single value into a one-element list
          return Condense.condenseList(new Value[]{runtimeValue}, valueSpaceSession);
        }
      default:
        // Larger Variant slices are condensed from their runtime values. Other slices are copied
        // raw into a new value of the assign type.
        if (objects instanceof Variant[]) {
          final Value[] valueToAssignPartition = new Value[partitionSize];
          for(int i = 0; i < exclusiveEnd - inclusiveStart; i++ ) {
            valueToAssignPartition[i] = ((Value) objects[i+inclusiveStart]).getRuntimeValue();
          }
          return Condense.condenseList(
              valueToAssignPartition,
              valueSpaceSession);
        } else {
          final Object[] valueToAssignPartition = new Object[partitionSize];
          System.arraycopy(
              objects,
              inclusiveStart,
              valueToAssignPartition,
              0,
              exclusiveEnd - inclusiveStart);
          return assignType.valueOf(valueToAssignPartition);
        }
    }
  }

  /**
   * Hook to adjust the value to assign based on the total number of selected results. Returns it unchanged by default.
   */
  protected Value getModifiedAssignValueBasedOnResultsSum(final Value valueToAssign, final int resultsSum) {
    return valueToAssign;
  }

  /**
   * Update a map at an index.
   * @return the map with the value assigned or added at the index
   */
  protected T getUpdatedMapAtIndex(T map, Object index, Value value, Value[] followIndices, UpdateMode updateMode, Session valueSpaceSession) {
    // followIndices are forwarded to the component storage here, whereas the list-index path
    // passes none. The resolved key and its valid value are then written with one set.
    AbstractMap.SimpleEntry<String, Value> singleUpdatedKeyValue = getComponentStorage()
        .getSingleUpdatedKeyValue(
            map,
            index,
            false,
            followIndices,
            value,
            updateMode,
            valueSpaceSession);
    final String key = singleUpdatedKeyValue.getKey();
    final Value assignOrAdditionValue = getComponentStorage().getValidValueForUpdate(map, index, false, singleUpdatedKeyValue, valueSpaceSession);
    return (T) map.set(key, assignOrAdditionValue);
  }

  @Override
  protected Value<T[]> doDelete(Value<T[]> value, Value[] indices, Session valueSpaceSession) {
    final Value index = devariantIndex(indices[0], valueSpaceSession);
    final Value[] newIndices = PortableArrayUtils.removeAtIndexInto(indices, 0, new Value[indices.length - 1]);
    if (getComponentStorage().isValidIndexType(index)) {
      return doDelete_scalarIndex(value, index.getValue(), newIndices, valueSpaceSession);
    } else if (getComponentStorage().isValidIndexListType(index)) {
      return doDelete_listIndex(value, Arrays.asList((Object[]) index.getValue()), newIndices, valueSpaceSession);
    } else {
      Object indexValue = index.getValue();
      if (indexValue instanceof Number
          || (indexValue instanceof Number[] && !(indexValue instanceof Variant[]))) {
        return doDelete_NumericalIndex(value, index, newIndices, valueSpaceSession);
      } else{
        throw getInvalidIndexException(value, index, valueSpaceSession, MapOperationType.DELETE);
      }
    }
  }

  private Value doDelete_listIndex(Value<T[]> originValue, List<Object> index, Value[] restIndex, Session valueSpaceSession){
    // A following index must be non-null and selects from the key list. With no indices left, the
    // subclass deletes every listed key.
    if (restIndex.length != 0) {
      final Value nextIndex = restIndex[0];
      if (nextIndex == null) {
        throw new OperationNullException(
            ErrorCode.INVALID_OPERATION_NULL_INDEX,
            MapOperationType.DELETE.getOperationDescription(),
            getListTypeName(originValue, valueSpaceSession));
      }
      return doDelete_simplifyListIndex(
          originValue,
          index,
          devariantIndex(nextIndex, valueSpaceSession).getValue(),
          PortableArrayUtils.removeAtIndexInto(restIndex, 0, new Value[restIndex.length - 1]),
          valueSpaceSession);
    } else {
      return deleteValueAtListIndex(originValue, index, valueSpaceSession);
    }
  }

  /**
   * Works like update_integerIndex but over a List. A 1-based number picks one key, so 1 over
   * [a,b] deletes a through doDelete_scalarIndex. A number array builds a narrowed key list for
   * doDelete_listIndex.
   */
  private Value doDelete_simplifyListIndex(Value<T[]> originValue, List<Object> index, Object nextIndex, Value[] restIndex, Session valueSpaceSession){
    if (nextIndex instanceof Number){
      final Object selectedIndex;
      try {
        selectedIndex = index.get(((Integer) nextIndex - 1));
      } catch (IndexOutOfBoundsException e) {
        throw new ExpressionRuntimeException(ErrorCode.INVALID_INDEX_OUT_OF_BOUNDS,
            new Object[]{nextIndex, index.size()});
      }
      return doDelete_scalarIndex(
          originValue,
          selectedIndex,
          restIndex,
          valueSpaceSession);
    } else if (nextIndex instanceof Number[]) {
      List<Object> selectiveIndex = new ArrayList<>(((Number[]) nextIndex).length);
      for (final Number j : (Number[]) nextIndex) {
        try {
          selectiveIndex.add(index.get(j.intValue() - 1));
        } catch (IndexOutOfBoundsException e) {
          throw new ExpressionRuntimeException(ErrorCode.INVALID_INDEX_OUT_OF_BOUNDS,
              new Object[]{j, index.size()});
        }
      }
      return doDelete_listIndex(originValue, selectiveIndex, restIndex, valueSpaceSession);
    } else{
      throw new ExpressionRuntimeException(
          ErrorCode.INVALID_MAP_ARRAY_OPERATION_INDEX_TYPE,
          new Object[]{
              MapOperationType.DELETE.getOperationDescription(),
              getListTypeName(originValue, valueSpaceSession),
              index.size()});
    }
  }

  protected Value doDelete_scalarIndex(Value<T[]> originValue, Object index, Value[] restIndex, Session valueSpaceSession){
    /*
     * If the next index is numeric, delete at that position with the current index re-inserted in front;
     * otherwise delete the key (or the nested value under it) in every map of the array.
     */
    if ( restIndex.length != 0) {
      final Value nextIndex = restIndex[0];
      if (nextIndex == null) {
        throw new OperationNullException(
            ErrorCode.INVALID_OPERATION_NULL_INDEX,
            MapOperationType.DELETE.getOperationDescription(),
            getListTypeName(originValue, valueSpaceSession));
      }
      final Value indexValue = devariantIndex(nextIndex, valueSpaceSession);
      Object nextIndexValue = indexValue.getValue();
      // The numeric index is extracted into deleteIndex and passed to doDeleteAt together with the
      // original nextIndex. Meanwhile restIndex[0], overwritten in place, now holds the current
      // key as a Value.
      if (nextIndexValue instanceof Number || nextIndexValue instanceof Number[]) {
        final Value newIndex = getIndexValue(index);
        restIndex[0] = newIndex;
        final ExtractedIndex deleteIndex = ExtractedIndex.extract(nextIndexValue);
        return doDeleteAt(originValue.getType(), originValue.getValue(), nextIndex, deleteIndex, restIndex, valueSpaceSession);
      }
    }
    T[] diskData = originValue.getValue();
    // A null or empty array skips the loop and is wrapped unchanged as a value of the same type.
    if (diskData != null && diskData.length > 0) {
      @SuppressWarnings("unchecked")
      final T[] memoryData = getComponentStorage().newArray(diskData.length);
      // The key and the remaining indices are resolved once, from the first map, and reused for
      // every map in the loop.
      T dictionary = diskData[0];
      if (dictionary == null) {
        throw new OperationNullException(
            ErrorCode.INVALID_MAP_ARRAY_OPERATION_INDEX_NULL_VALUE,
            MapOperationType.DELETE.getOperationDescription(),
            getListTypeName(originValue, valueSpaceSession),
            1, getScalarTypeName(originValue, valueSpaceSession));
      }
      //Get the local key and the rest of the index
      AbstractMap.SimpleEntry<String, Value[]> compositeValue = getKeyAndRemainingIndices(dictionary, index, restIndex,
          valueSpaceSession);
      String key = compositeValue.getKey();
      Value[] remainingIndices = compositeValue.getValue();
      for (int i = 0; i < diskData.length; i++) {
        final T map = diskData[i];
        if (map == null) {
          //Does not allow null objects to be directly removed from a map
          throw new OperationNullException(
              ErrorCode.INVALID_MAP_ARRAY_OPERATION_INDEX_NULL_VALUE,
              MapOperationType.DELETE.getOperationDescription(),
              getListTypeName(originValue, valueSpaceSession),
              i + 1,
              getScalarTypeName(originValue, valueSpaceSession));
        }
        // With indices left, the nested value under key is deleted from and written back, and a
        // null result is reported as a broken index chain. Otherwise the key itself is removed
        // from the map.
        if (remainingIndices.length != 0) {
          Value value = map.getValue(key);
          Value deletionValue = value.delete(remainingIndices, valueSpaceSession);
          if(deletionValue.isNull()) {
            throwErrorDueToNestedValueBeingNull(index, restIndex, key);
          }
          memoryData[i] = (T) map.set(key, deletionValue);
        } else {
          memoryData[i] = (T) map.delete(key);
        }
      }
      diskData = memoryData;
    }

    return originValue.getType().valueOf(diskData);
  }

  /**
   * Always throws. The message pairs the display name of index with the first remaining index, or
   * an empty string when none remain.
   */
  protected void throwErrorDueToNestedValueBeingNull(Object index, Value[] remainingIndices, String key) {
    throw new OperationNullException(
        ErrorCode.INVALID_MAP_OPERATION_BROKEN_INDEX_CHAIN_DUE_TO_NESTED_PROPERTY,
        getIndexDisplayName(index),
        remainingIndices.length == 0 ? "" : remainingIndices[0].toString()
    );
  }

  /**
   * Renders the index with toString by default, so a null index raises NullPointerException here.
   */
  protected String getIndexDisplayName(Object index) {
    return index.toString();
  }

  protected String getScalarTypeName(Value<T[]> value, Session valueSpaceSession) {
    return getTypeDisplayName(value, valueSpaceSession, true);
  }

  protected String getListTypeName(Value<T[]> value, Session valueSpaceSession) {
    return getTypeDisplayName(value, valueSpaceSession, false);
  }

  /**
   * This default ignores value and session and returns the constructor-supplied name; overrides
   * receive both if they need them.
   */
  protected String getTypeDisplayName(Value<T[]> value, Session valueSpaceSession, boolean scalar) {
    return scalar ? this.errorMsgScalarTypeName : this.errorMsgListTypeName;
  }

  /**
   * Deletes the values at listIndex from the map objects in the list
   * @return the resulting value
   */
  protected abstract Value deleteValueAtListIndex(Value<T[]> originValue, List<Object> listIndex, Session valueSpaceSession);


  /**
   * Narrows the component storage to StorageCommonMap. Every path above relies on it for newArray,
   * empty maps, index checks and single key-value updates.
   */
  @Override
  public abstract StorageCommonMap<T> getComponentStorage();

  /**
   * Returns the index to use at the current level for the given operation.
   *
   * @param originValue the original data before update or deletion
   * @param index the index values into the data being modified
   * @param operation the operation being performed
   * @return the Value representing the current index
   */
  protected abstract Value getCurrentIndex(Value<T[]> originValue, Value[] index, Session valueSpaceSession, MapOperationType operation);

  /**
   * Convert an index into a Value
   *
   * @return Value equivalent of {@code index}
   */
  protected abstract Value getIndexValue(Object index);

  /**
   * @param originValue the map array
   * @param index the invalid index
   * @param operation the operation being performed
   * @return RuntimeException to throw for the invalid index
   */
  protected abstract RuntimeException getInvalidIndexException(Value<T[]> originValue, Value index, Session valueSpaceSession, MapOperationType operation);

  /**
   * @return the key for the given index together with the remaining indices
   */
  protected abstract AbstractMap.SimpleEntry<String, Value[]> getKeyAndRemainingIndices(T originValue,
      Object index, Value[] remainingIndices,
      Session valueSpaceSession);

}
