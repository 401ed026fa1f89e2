/*
 * Handles lists of Record, with StorageRecord handling each element. Field-wise operations on a
 * record list work column by column: a select copies one property out of every record into a list
 * of that property's type and applies the remaining indexes to it. Updates and inserts copy out
 * the same column, apply the change to that list, then write each resulting element back into the
 * matching record with setStorage. Property names are matched against the element type's instance
 * property descriptors, first exactly and then in a looser second pass. Before a column is read,
 * null slots in the record array are filled with the element type's default record, or with an
 * all-null Record when the type has none.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.Record;
import com.torneno.core.expr.UpdateMode;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.portable.NullExpansion;
import com.torneno.core.expr.portable.PropertyDescriptor;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.tree.Select.SelectIndex;
import com.torneno.exceptions.InvalidIndexException;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

public final class StorageRecordArray extends
StorageFieldAddressableArray<Record> {
  private static final long serialVersionUID = 1L;
  
  @SuppressWarnings("squid:S3008")
  private static final StorageRecordArray INSTANCE = new StorageRecordArray();
  /**
   * When false, getPropertyIndex's second pass matches only descriptor names equal to the
   * lower-cased index; when true, it also matches them ignoring case.
   */
  private static boolean IGNORE_CASE = false;

  private StorageRecordArray() {
  }

  public static StorageRecordArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageRecord getComponentStorage() {
    return StorageRecord.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return Record[].class;
  }

  @Override
  public long getMemoryWeight(Record[] recordArray){
    // The total is the sum of StorageRecord weights of the elements; a null or empty array weighs
    // 0.
    long memoryWeight = 0;
    if (recordArray != null && recordArray.length != 0){
      StorageRecord component = getComponentStorage();
      for (Record record : recordArray){
        memoryWeight += component.getMemoryWeight(record);
      }
    }
    return memoryWeight;
  }

  @Override
  public boolean isInstance(final Object object) {
    return object instanceof Record[];
  }

  @Override
  public Record[][] newArray(final int length) {
    // Only the outer array is allocated; each inner Record[] starts as null.
    return new Record[length][];
  }

  @Override
  public Record[] getDefault() {
    return StorageRecord.EMPTY_ARRAY;
  }

  @Override
  protected Value doInsertAt(final Value<Record[]> targetValue,
      final String indexValue, final Value[] i, final Value newValue,
      final Session session) {
    final Record[] records;

    final Type targetType = targetValue.getType();
    // The assign value is taken in its effective form and its storage is read as an Object[]; the
    // length of that array sizes the record slots allocated below.
    final Value realNewValue = getEffectiveAssignValue(newValue, indexValue, targetType, session);
    final Object[] values = (Object[])realNewValue.getValue();

    // The result is a fresh array, so the target value's own array is not touched by the null
    // filling that follows.
    records = allocateStorageValue(targetValue.getValue(), values.length);

    final Type sampleType = targetType.typeOf();
    final PropertyDescriptor[] propertyDescriptors = sampleType.getDatatype().getInstanceProperties();

    // Inserting by field name requires the element type to have named properties.
    if(propertyDescriptors == null ||
        propertyDescriptors.length == 0)
      throw cannotIndexPropertyException(indexValue, targetType);

    // The same default record fills null slots and is inserted at the new positions.
    final Value<Record> defaultRecord = getDefault(sampleType, propertyDescriptors);

    // length is the smaller of the record count and the value count; for 3 records and 5 values, 3
    // slots are filled and the column below has 3 entries.
    final int length = convertNullsToDefaults(defaultRecord, records, values.length);
    final int index = getPropertyIndex(indexValue, targetType, propertyDescriptors);

    final Type propertyType = propertyDescriptors[index].getType();
    if (propertyType == null) {
      throw cannotIndexPropertyException(indexValue, targetType);
    }
    final Type propertyListType = propertyType.listOf();
    if(propertyListType== null) {
      throw new IllegalArgumentException("Cannot derive list type from " + propertyType + " in which to store data of type " + realNewValue.getType());
    }
    
    // -- First, insert into the input record array...
    final Value<Record[]> modifiedRecordArray =
        targetType.valueOf(records).insert(i, defaultRecord, session, NullExpansion.NULL);
    // records2 reflects the insert at i, padded with defaultRecord.
    final Record[] records2 = modifiedRecordArray.getValue();

    // -- Once insert has been done, we only care about the updated property of each record...
    // Note that the records array may be smaller than the target values array

    final Object[] toSet = propertyType.newArray(length);
    if (records2.length > 0) {
      // The column is filled from position length-1 down to 0; records in records2 beyond length
      // are not read.
      for (int origPos = length; origPos-- > 0;) {
        final Record theRecord = records2[origPos];
        toSet[origPos] = theRecord.getAtIndex(index);
      }
    }
    
    // -- Now update the relevant array with its newValue...
    final Value targetArray = propertyListType.valueOf(toSet);
    // The new values are placed into the column at i and the result is cast back to the property's
    // list type, so each element holds storage of the property type before it is written into a
    // record.
    final Value fixedValue = targetArray.update(session, realNewValue, i);
    Value valuesRange = propertyListType.cast(fixedValue, session);
    
    // -- Now go back through the list, updating the one property in each record
    // with the correct values as necessary.
    final Object[] valuesArray = (Object[])valuesRange.getValue();
    // Each column value is written back into the record at the same position, and the result is
    // wrapped in the original list type.
    final Value convertedValue = targetType.valueOf(convertToCorrectType(index, records2, valuesArray));
    return convertedValue;
  }

  private Record[] convertToCorrectType(final int targetIndex, final Record[] existingRecords, final Object[] values) {
    // With no records or no values, the input array is returned as it is.
    if (existingRecords.length > 0 && values != null) {
      // Records are written into a clone, so existingRecords keeps its old elements; values must
      // not be longer than existingRecords.
      final Record[] newRecordArray = existingRecords.clone();
      int length = values.length;
      for (int origPos = 0; origPos < length; origPos++) {
        // Only the first values.length records are rewritten; the rest keep their old content. The
        // slot takes whatever setStorage returns.
        newRecordArray[origPos] = existingRecords[origPos].setStorage(targetIndex, values[origPos]);
      }
      return newRecordArray;
    } else {
      return existingRecords;
    }
  }
  
  private Value<Record> getDefault(final Type sampleType, final PropertyDescriptor[] propertyDescriptors) {
    // Falls back to a Record with one null slot per property descriptor when the type has no
    // usable default.
    final Value<Record> defaultRecord = sampleType.getDefault();
    if(defaultRecord == null || defaultRecord.isNull())
      return sampleType.valueOf(new Record(sampleType, new Object[propertyDescriptors.length]));
    else return defaultRecord;
  }
  
  /**
   * Note that this method modifies records array in place - so after it has been run, the array passed-in
   * will have the default inserted at required indices.
   * @param defaultValue
   * @param records
   * @param maxLength
   * @return length
   */
  private int convertNullsToDefaults(final Value<Record> defaultValue, final Record[] records, final int maxLength) {
    // Only the first min(records.length, maxLength) slots are checked; the returned count tells
    // the caller how many slots are valid for the column.
    int length = Math.min(records.length, maxLength);
    for (int origPos = 0; origPos < length; origPos++) {
      if (records[origPos] == null) {
        records[origPos] = defaultValue.getValue();
      }
    }
    return length;
  }

  private Record[] allocateStorageValue(final Record[] values, final int i) {
    final int preLength = (values != null) ? values.length : 0;
    // The new length is the largest of the existing length, i - 1 and 0; with 2 existing records
    // and i = 5, 4 slots are made, 2 copied and 2 left null.
    final Object[] target = new Record[Math.max(preLength, Math.max(0, i - 1))];
    if (values != null) {
      System.arraycopy(values, 0, target, 0, preLength);
    }
    return (Record[])target;
  }
  
  private int getPropertyIndex(final String indexValue, final Type targetType,
      final PropertyDescriptor[] propertyDescriptors) {
    final int size = propertyDescriptors.length;
    int property = -1;
    // First pass: exact, case-sensitive name match.
    for (int p = 0; p < size; ++p) {
      if(propertyDescriptors[p].getName().equals(indexValue)) {
        property = p;
        break;
      }
    }

    if(property < 0) {
      // Second pass: for "Name" against a descriptor named "name", the lower-cased index matches
      // here.
      String lowerCase = indexValue.toLowerCase();
      for (int p = 0; p < size; ++p) {
        if(propertyDescriptors[p].getName().equals(lowerCase) 
            || (IGNORE_CASE && propertyDescriptors[p].getName().equalsIgnoreCase(lowerCase))){
          property = p;
          break;
        }
      }
    }
    
    if(property < 0)
      throw cannotIndexPropertyException(indexValue, targetType);
    return property;
  }

  @Override
  protected Value doSelect_stringIndex(Value<Record[]> parentValue, final String indexValue, SelectIndex[] remainingIndexes,
      final Value defaultValue, final Session session, boolean isLinkableResult) {
    final Type type;
    Value returnValue = null;
    final Type elementType;
    Type listType;
    final PropertyDescriptor[] propertyDescriptors;
    final Object[] values;
    final Value valuesValue;
    final int index;
    final int length;
    Record recordValue;

    type = parentValue.getType();
    elementType = type.typeOf();
    // Without property descriptors, index is -1 and the name is resolved as a special property.
    propertyDescriptors = elementType.getDatatype().getInstanceProperties();
    if(propertyDescriptors != null && propertyDescriptors.length > 0)
      index = StorageRecord.findPropertyIndexSelect(indexValue, propertyDescriptors);
    else
      index = -1;
    if(index >= 0) {
      listType = propertyDescriptors[index].getType().listOf();
      // listType is null when the property type has no list form, so it cannot be gathered into a
      // column; a supplied default may take over, otherwise the exception is thrown.
      if(listType == null) {
        FallbackToDefault.signalIfNotNull(defaultValue);
        throw new IllegalArgumentException("Cannot index \"" + indexValue +
            "\" because it is an array type (" + propertyDescriptors[index].getType().getDescription() +
                "). Only fields with scalar types can be indexed from an array.");
      }
      length = parentValue.getLength();
      values = propertyDescriptors[index].getType().newArray(length);
      // One column entry per element, null for a null record; for [r1, null, r3] and "age" the
      // column is [r1.age, null, r3.age].
      for (int x = 0; x < length; x++) {
        recordValue = (Record)parentValue.getElementAt(x);
        if(recordValue != null) {
          values[x] = recordValue.getAtIndex(index);
        }
        else{
          values[x] = (null);
        }
      }
      valuesValue = listType.valueOf(values);
      // Remaining indexes apply to the column, so a following index selects among the per-record
      // values.
      returnValue = valuesValue.select(remainingIndexes, defaultValue, session, isLinkableResult);
      return returnValue;
    }
    else {
      // Names that match no property are resolved as special properties.
      return doSelect_fromSpecialProperties(parentValue, indexValue, remainingIndexes, defaultValue, session, isLinkableResult);
    }
  }

  @Override
  protected Value doUpdate_StringIndex_ForList(final Value targetValue,
      final String indexValue, final Value[] i, final Value assignValue, final UpdateMode mode, final Session session) throws InvalidTypeException {
    final Record defaultRecord;

    final Type targetType = targetValue.getType();
    final Type sampleType = targetType.typeOf();

    // Records of a UI type can only be changed when the update mode allows component updates.
    if (!mode.canUpdateComponents() && sampleType.isUI()) {
      throw new ExpressionRuntimeException("Values of type " + sampleType + " cannot be updated.");
    }
    final PropertyDescriptor[] propertyDescriptors = sampleType.getDatatype().getInstanceProperties();

    if(propertyDescriptors == null ||
        propertyDescriptors.length == 0)
      throw new InvalidIndexException(indexValue, targetType);

    final int index = getIndex(propertyDescriptors, indexValue, targetType);
    final Type propertyType = propertyDescriptors[index].getType();

    if (propertyType == null) {
      throw new InvalidIndexException(indexValue, targetType);
    }
    final Type propertyListType = propertyType.listOf();
    if (propertyListType == null) {
      throw new IllegalArgumentException("Cannot derive list type from " + propertyType
          + " in which to store data of type " + assignValue.getType());
    }

    Value defaultValue = sampleType.getDefault();

    if(defaultValue == null || defaultValue.isNull())
      defaultValue = sampleType.valueOf(new Record(sampleType, new Object[propertyDescriptors.length]));

    defaultRecord = (Record)defaultValue.getValue();

    // A null array is treated as empty; otherwise a shallow clone is changed, so the caller's
    // array keeps its elements.
    final Record[] recordArray = (Record[])targetValue.getValue();
    final Record[] newRecordArray;
    if(recordArray == null) {
      newRecordArray = new Record[0];
    }else{
      newRecordArray = recordArray.clone();
    }
    final int nRecords = newRecordArray.length;

    // Fill in any holes in the array with the default value of the record
    for (int r = 0; r < nRecords; ++r) {
      if(newRecordArray[r] == null)
        newRecordArray[r] = defaultRecord;
    }


    // --- Now update all the fields (this is the one we care about)
    if(nRecords > 0) {
      final Object[] subFieldContent = propertyType.newArray(nRecords);
      // Extract subfield value as an array
      for (int r = 0; r < nRecords; ++r) {
        final Record toUpdate = newRecordArray[r];
        subFieldContent[r] = toUpdate.getAtIndex(index);
      }

      // Update the subfield array using the specified index
      final Value subFieldArrayValue = propertyListType.valueOf(subFieldContent);

      // The update applies the indexes i to the column, not to the records, so i selects which
      // records' field changes.
      final Value updatedSubFieldArrayValue = subFieldArrayValue.update(i, assignValue, mode, session);

      // Update records with newly computed subfield array
      final Object[] newSubFieldValue = (Object[])updatedSubFieldArrayValue.getValue();

      // A null column result leaves the records as they were after the holes were filled.
      if (newSubFieldValue == null) {
        return targetType.valueOf(newRecordArray);
      }

      // Bug contract - copy singular value into all slots in array, irrespective of array size
      if (mode.incorrectUpdatesForRecordsWithListsOnTheRhs()) {
        // In this mode the whole updated column is cast into one property value, and that same
        // value is set into every record.
        final Object value = propertyType.castStorage(updatedSubFieldArrayValue, session);
        for (int r = 0; r < nRecords; ++r) {
          final Record toUpdate = newRecordArray[r];
          newRecordArray[r] = toUpdate.setStorage(index, value);
        }
      } else {
        final Type subFieldListType = updatedSubFieldArrayValue.getType();
        final Type subFieldType = subFieldListType.typeOf();

        // Only min(nRecords, newSubFieldValue.length) records are updated; for 3 records and a
        // 4-element column, the fourth value is dropped.
        final int nUpdates = Math.min(nRecords, newSubFieldValue.length);
        for (int r = 0; r < nUpdates; ++r) {
          // Each element is wrapped in the updated list's element type and then cast to the
          // property type before it is stored.
          final Value subValue = subFieldType.valueOf(newSubFieldValue[r]);
          final Object value = propertyType.castStorage(subValue, session);
          final Record toUpdate = newRecordArray[r];
          newRecordArray[r] = toUpdate.setStorage(index, value);
        }
      }
    }

    return targetType.valueOf(newRecordArray);
  }
  
  private int getIndex(final PropertyDescriptor[] propertyDescriptors, final String indexValue, final Type targetType) {
    // Exact match first; failing that, a case-insensitive match, so "NAME" finds a descriptor
    // named "name". No match throws InvalidIndexException rather than the exception used by
    // getPropertyIndex.
    int index = -1;
    for (int j = 0; j < propertyDescriptors.length; ++j) {
      if (propertyDescriptors[j].getName().equals(indexValue)) {
        index = j;
        break;
      }
    }

    final String lowerCase = indexValue.toLowerCase();
    if (index < 0) {
      for (int j = 0; j < propertyDescriptors.length; ++j) {
        if (propertyDescriptors[j].getName().equalsIgnoreCase(lowerCase)) {
          index = j;
          break;
        }
      }
    }

    if (index < 0) {
      throw new InvalidIndexException(indexValue, targetType);
    }
    return index;
  }
}
