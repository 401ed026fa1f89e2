/*
 * Stores and manipulates record map values, which pair visible fields with an ImmutableDictionary
 * of hidden attributes, on top of the generic map logic of StorageCommonMap. Select, insert,
 * update and delete send the sentinel index into the hidden attributes through
 * StorageImmutableDictionary. Record field and relationship indices are resolved into a storage
 * key plus further indices, following relationship paths one level at a time into nested records.
 * After updates and deletes, changed fields and relationships are recorded in the hidden
 * attributes. Engine-parameter, typed-storage, binary, JSON and piecemeal key/value conversions
 * each carry both the visible and the hidden part.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.Data;
import com.torneno.core.data.HiddenAttributes;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.IndexOfRecordMap;
import com.torneno.core.data.LinkedHashMapWithAttributes;
import com.torneno.core.data.RecordField;
import com.torneno.core.data.RecordFieldData;
import com.torneno.core.data.RecordMap;
import com.torneno.core.data.RecordMapDataSupplier;
import com.torneno.core.data.RecordMapJsonFriend;
import com.torneno.core.data.RecordMapKeyData;
import com.torneno.core.data.RecordRelationshipData;
import com.torneno.core.data.RecordRelationshipReference;
import com.torneno.core.data.RecordTypeReference;
import com.torneno.core.data.Variant;
import com.torneno.core.data.recordmap.RecordMapFactory;
import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Lex;
import com.torneno.core.expr.UpdateMode;
import com.torneno.core.expr.bind.serialization.ValueDeserializer;
import com.torneno.core.expr.bind.serialization.ValueSerializer;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.portable.Condense;
import com.torneno.core.expr.portable.JsonConstants;
import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.JsonRuntimeException;
import com.torneno.core.expr.portable.KeysOptimized;
import com.torneno.core.expr.portable.NullExpansion;
import com.torneno.core.expr.portable.PortableArray;
import com.torneno.core.expr.portable.RecordProxyDatatypeUtils;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.box.Box;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolKey;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolRuntimeException;
import com.torneno.core.expr.portable.dataprotocol.KeyPrefs;
import com.torneno.core.expr.portable.dataprotocol.WriteDataProtocol;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.tree.Select;
import com.torneno.core.util.PortableArrayUtils;
import com.torneno.exceptions.ObjectNotFoundException;
import com.torneno.exceptions.OperationNullException;
import com.torneno.suiteapi.common.exceptions.TalsatraRuntimeException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;
import com.torneno.util.BundleUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The storage class to handle RecordMap type values
 */
public final class StorageRecordMap extends StorageCommonMap<RecordMap>
    implements ToJsonFields<RecordMap> {

  private static final long serialVersionUID = 1L;
  /**
   * Single shared instance; the constructor is private, so callers obtain it through getInstance.
   */
  private static final StorageRecordMap INSTANCE = new StorageRecordMap();

  /**
   * Resource bundle key that getProxyDatatypeName looks up when a record type has no name to show.
   */
  private static final String NOT_VISIBLE_PROPERTY_KEY = "notVisible";
  /**
   * Shared zero-length result that newArrayTypedValueStorage returns for size zero, so an empty
   * request allocates nothing new.
   */
  private static final Map[] EMPTY_TV_ARRAY = new Map[]{};
  /**
   * Used as the resource bundle base name in getProxyDatatypeName.
   */
  private static final String CLASS_NAME = StorageRecordMap.class.getName();

  /**
   * Hidden-attribute key whose value is read and cast to RecordTypeReference when building error
   * messages and display names.
   */
  public static final String RECORD_TYPE_KEY = "recordType";

  static final RecordMap[] EMPTY_ARRAY = new RecordMap[]{};

  /**
   * Prefixes for hidden and visible keys in the piecemeal key/value form that asKeysValues builds.
   * fromKeysValuesInto strips exactly two characters, so both markers must stay two characters
   * long.
   */
  public static final String PIECEMEAL_HIDDEN_MARKER = "h_";
  public static final String PIECEMEAL_VISIBLE_MARKER = "v_";
  /**
   * The hidden change field as a piecemeal key, made of the hidden marker plus "C".
   * upsertPiecemealValueMapFromStringOrStringArray creates it as an empty map the first time it is
   * indexed.
   */
  public static final String PIECEMEAL_HIDDEN_CHANGE_FIELD = "h_C";

  public static StorageRecordMap getInstance() {
    return INSTANCE;
  }

  private StorageRecordMap() {
    super("RecordMap");
  }

  @Override
  public StorageRecordMapArray getArrayStorage() {
    // Arrays of record maps are handled by the separate StorageRecordMapArray singleton.
    return StorageRecordMapArray.getInstance();
  }

  @Override
  public Class<RecordMap> getStorageClass() {
    return RecordMap.class;
  }

  @Override
  public boolean isInstance(Object o) {
    return o instanceof RecordMap;
  }

  @Override
  public RecordMap[] newArray(int size) {
    return new RecordMap[size];
  }

  @Override
  public Map[] newArrayTypedValueStorage(Type tv, int size) {
    // A zero size returns the shared EMPTY_TV_ARRAY, and any other size gets a fresh Map array;
    // the type argument is not consulted.
    return size != 0 ? new Map[size] : EMPTY_TV_ARRAY;
  }

  @Override
  public Optional<Type> getNonExternalizableType(RecordMap map, Type<RecordMap> self) {
    // Returns the given type unchanged and never empty, whatever the map holds.
    return Optional.of(self);
  }

  @Override
  public Optional<Type> getNonPluginType(RecordMap map, Type<RecordMap> self) {
    // Like getNonExternalizableType, the given type is returned as is.
    return Optional.of(self);
  }

  @Override
  public RecordMap storageValueOf(Type type, Object data) {
    // Null data yields null. An existing RecordMap is only checked against the type and returned
    // as is; any other input is treated as an engine-parameter array.
    if (data == null) return null;
    if (isInstance(data)) {
      RecordMap recordMap = (RecordMap)data;
      validateRecordProxyDatatype(type, recordMap);
      return recordMap;
    }

    // The superclass extracts keys and values from the same parameter array before it is cast
    // below.
    StorageCommonMap.KeysAndValues keysAndValues = extractKeysAndValuesFromEngineParameters(type, data);

    ImmutableDictionary recordMetadata;
    // Element 3 of the parameter array holds serialized metadata. When it is non-null, its first
    // element is the map that overrides the defaults.
    Object[] argument = (Object[]) data;
    Object[] serializedMapData = (Object[]) argument[3];

    RecordMapFactory recordMapFactory = new RecordMapFactory(
        EvaluationEnvironment.getLiteralStorageTypeFactory(),
        EvaluationEnvironment.getThunk()
    );
    // Start from the default metadata of the record type
    recordMetadata = recordMapFactory.getRecordMetadata(type.getQName().getLocalPart());

    // Overwrite with serialized values
    if (serializedMapData != null) {
      // Copying into a LinkedHashMap keeps the default keys in their order. putAll lets each
      // serialized entry replace the default for the same key, and new keys are appended after
      // them.
      Map<String, Value> recordMetadataMap = new LinkedHashMap<>(recordMetadata);
      recordMetadataMap.putAll(
          StorageImmutableDictionary.getInstance().storageValueOf(Type.MAP, serializedMapData[0])
      );
      recordMetadata = ImmutableDictionary.of(recordMetadataMap);
    }

    // Validation runs after construction, so the record type uuid taken from the merged metadata
    // is what gets compared with the requested type.
    RecordMap record = new RecordMap(keysAndValues.keys, keysAndValues.values, recordMetadata);
    validateRecordProxyDatatype(type, record);
    return record;
  }

  /**
   * Rejects the generic RECORD_MAP type by identity, then requires the record's type uuid to equal
   * the local part of the type's QName. For example, a record of type uuid "abc" passed with a
   * type whose local part is "xyz" raises RECORD_TYPE_NOT_FOUND carrying "abc".
   */
  private void validateRecordProxyDatatype(Type type, RecordMap record) {
    if (type == Type.RECORD_MAP) {
      throw new IllegalArgumentException("Invalid type. Expected a Record Proxy Datatype, but received the generic Record Map type.");
    }
    String recordUuid = record.getRecordTypeUuid();
    if (!recordUuid.equals((type.getQName().getLocalPart()))) {
      throw new TalsatraRuntimeException(ErrorCode.RECORD_TYPE_NOT_FOUND, recordUuid);
    }
  }

  @Override
  public Object fromTypedValueStorage(Type<RecordMap> type, Object data) {
    // Null yields null; any other data must be a LinkedHashMap, and the cast below fails
    // otherwise.
    if (data == null)
      return null;
    LinkedHashMap ldata = (LinkedHashMap)data;

    ImmutableDictionary recordMetadata;
    // The factory is built from the current evaluation environment on each call. Its default
    // metadata for the record type is the base that the hidden attributes overwrite.
    RecordMapFactory recordMapFactory = new RecordMapFactory(
        EvaluationEnvironment.getLiteralStorageTypeFactory(),
        EvaluationEnvironment.getThunk()
    );
    // Start from the default metadata of the record type
    recordMetadata = recordMapFactory.getRecordMetadata(
        type.getQName().getLocalPart()
    );

    Map<String, Value> recordMetadataMap = new LinkedHashMap<>(recordMetadata);
    // Only a LinkedHashMapWithAttributes carries hidden attributes; a plain LinkedHashMap keeps
    // just the defaults.
    if (data instanceof LinkedHashMapWithAttributes) {
      // Overwrite with serialized values
      recordMetadataMap.putAll(
          ((LinkedHashMapWithAttributes)data).getHiddenAttributes()
      );
    }

    // The visible keys and values come from the map's own entries through the superclass helper.
    StorageCommonMap.KeysAndValues keysAndValues = extractKeysAndValuesFromTypedValueMap(ldata);

    return new RecordMap(keysAndValues.keys, keysAndValues.values, ImmutableDictionary.of(recordMetadataMap));
  }

  @Override
  protected Value doInsertAt(Value<RecordMap> mvData, String index, Value[] remainingIndices, Value toInsert, Session session) {
    // A sentinel index means the rest of the path addresses the hidden attributes. The insert is
    // applied to them as a MAP value, and a new RecordMap is built from the original record and
    // the changed dictionary, keeping the input's type. Other indices take the generic map path.
    if(isSentinelIndex(index)) {
      //send the insert call to hidden attributes
      RecordMap mapWithIndices = mvData.getValue();
      ImmutableDictionary immutableDataWithIndices = mapWithIndices.getHiddenAttributes();
      Value valueWithIndices = StorageImmutableDictionary.getInstance().insert(Type.MAP.valueOf(immutableDataWithIndices), remainingIndices, toInsert,
          session,  NullExpansion.EMPTY_LIST);
      RecordMap mapWithNestedValueModified = new RecordMap(mapWithIndices, (ImmutableDictionary)valueWithIndices.getValue());
      return mvData.getType().valueOf(mapWithNestedValueModified);
    } else {
      return super.doInsertAt(mvData, index, remainingIndices, toInsert, session);
    }
  }

  @Override
  protected Value doDelete_StringIndex(Value<RecordMap> input, String indexString, Value[] remainingIndices, Session parentSession) {
    // Same sentinel handling as doInsertAt, except that the remaining path is deleted from the
    // hidden attributes.
    if(isSentinelIndex(indexString)) {
      //delete from hidden attributes
      RecordMap mapWithNotVisibles = input.getValue();
      ImmutableDictionary immutableDataWithIndices = mapWithNotVisibles.getHiddenAttributes();
      Value<ImmutableDictionary> valueWithIndices = StorageImmutableDictionary.getInstance().delete(Type.MAP.valueOf(immutableDataWithIndices), remainingIndices, parentSession);
      RecordMap mapWithNestedValueModified = new RecordMap(mapWithNotVisibles, valueWithIndices.getValue());
      return input.getType().valueOf(mapWithNestedValueModified);
    } else {
      return super.doDelete_StringIndex(input, indexString, remainingIndices, parentSession);
    }
  }

  @Override
  protected Value delete_single(Value<RecordMap> input, Object index, boolean isStringIndex, Value[] remainingIndices, Session parentSession) {
    // A sentinel delete wraps its result in the proxy type looked up from the record's type uuid,
    // not in the input's type.
    if(isSentinelIndex(index)) {
      //delete from hidden attributes
      RecordMap mapWithIndices = input.getValue();
      ImmutableDictionary immutableDataWithIndices = mapWithIndices.getHiddenAttributes();
      Value<ImmutableDictionary> valueWithIndices = StorageImmutableDictionary.getInstance().delete(Type.MAP.valueOf(immutableDataWithIndices), remainingIndices, parentSession);
      RecordMap mapWithNestedValueModified = new RecordMap(mapWithIndices, valueWithIndices.getValue());
      return RecordProxyDatatypeUtils.getProxyType(mapWithNestedValueModified.getRecordTypeUuid()).valueOf(mapWithNestedValueModified);
    } else {
      // For other indices the generic delete runs first. If the index names a record map key, that
      // key is then dropped from the changed-field tracking; otherwise a relationship is marked
      // changed when the index is a related record's id field, comparing the original record with
      // the result.
      Value asValue = super.delete_single(input, index, isStringIndex, remainingIndices, parentSession);
      Optional<String> keyFromIndex = HiddenAttributes.getRecordMapKeyFromIndex(index);
      if (keyFromIndex.isPresent()) {
        RecordMap changeTrackedMap = HiddenAttributes.removeChangedFields(
            (RecordMap) asValue.getValue(),
            new String[] { keyFromIndex.get() }
        );
        return input.getType().valueOf(changeTrackedMap);
      } else {
        RecordMap changeTrackedMap = StorageRecordMapChangeTrackingHelper
            .markRelationshipChangedIfIndexIsRelatedRecordIdField(index, input.getValue(), (RecordMap) asValue.getValue());
        return input.getType().valueOf(changeTrackedMap);
      }
    }
  }

  @Override
  protected RecordMap deleteValueAtKey(RecordMap record, String key) {
    // After the superclass removes the key, its change entry is removed too, but only while record
    // map change tracking is enabled.
    RecordMap deletedValueMap = super.deleteValueAtKey(record, key);
    return HiddenAttributes.isRecordMapChangeTrackingEnabled() ? HiddenAttributes.removeChangedFields(deletedValueMap, new String[] { key }) : deletedValueMap;
  }

  @Override
  protected Value delete_list(Value<RecordMap> v, Object[] indices, boolean isStringIndex, Value[] remainingIndices, Session parentSession) {
    Value deletionResult = super.delete_list(v, indices, isStringIndex, remainingIndices, parentSession);
    RecordMap changeTrackedMap = (RecordMap) deletionResult.getValue();
    // Each index is checked in turn against the original record, and each step works on the map
    // returned by the previous one, so relationship markings from several indices accumulate.
    for(Object i: indices) {
      changeTrackedMap = StorageRecordMapChangeTrackingHelper
          .markRelationshipChangedIfIndexIsRelatedRecordIdField(i, v.getValue(), changeTrackedMap);
    }
    return v.getType().valueOf(changeTrackedMap);
  }

  @Override
  protected RecordMap deleteFromNestedValue(RecordMap mapValue, String key, Value[] remainingIndices, Session parentSession) {
    Value nestedValue = mapValue.get(key);
    // A missing or null nested value means the index chain cannot continue, so the delete fails
    // with the broken-chain error naming the key.
    if (nestedValue == null || nestedValue.isNull()) {
      throw new OperationNullException(ErrorCode.INVALID_MAP_OPERATION_BROKEN_INDEX_CHAIN,
          errorMsgTypeName, // name of the type as specified in StorageCommonMap subclass (e.g., "Map", "RecordMap")
          key // the non-existent or null key
      );
    }

    // The nested value deletes the rest of the path itself, and the result replaces the value
    // under the same key.
    Value elem = nestedValue.delete(remainingIndices, parentSession);
    return (RecordMap) mapValue.set(key, elem);
  }

  private boolean isSentinelIndex(Object index) {
    // Compares by reference, so only the exact object returned by the sentinel's path() matches;
    // an equal string built elsewhere does not.
    return index == Sentinels.DRILL_INTO_HIDDEN_ATTRIBUTES.path();
  }

  @Override
  protected Value doSelect(Value<RecordMap> mvData, Select.SelectIndex[] selectIndices, Value selectValue, Session parentSession, boolean performNullSafeSelect) {
    RecordMap recordMap = mvData.getValue();
    Select.SelectIndex selectIndex = selectIndices[0];
    // selectIndices must hold at least one entry, since the rest is copied into an array whose
    // length is one less.
    Select.SelectIndex[] remainingIndices = PortableArrayUtils.removeAtIndexInto(selectIndices, 0, new Select.SelectIndex[selectIndices.length-1]);
    Value indexValue = selectIndex.getIndexValue();
    // When the index value's text starts with an underscore and its type is not a record field or
    // relationship type, the index is resolved as a special property instead of a field.
    if(indexValue.toString() != null && indexValue.toString().startsWith("_") && !getIndexTypes().contains(indexValue.getType())) {
      return doSelect_fromSpecialProperties(mvData, indexValue.toString(), remainingIndices, selectValue, parentSession, performNullSafeSelect);
    } else if (Type.SENTINEL.equals(indexValue.getType()) && indexValue.getValue() instanceof String) {
      return doSelect_stringIndex(mvData, (String) indexValue.getValue(), remainingIndices, selectValue, parentSession,
          performNullSafeSelect);
    }
    // A list index selects one value per element and condenses the results, while a scalar index
    // selects one value. Selection then continues into that result with the remaining indices.
    Value deeperMvData = indexValue.getType().isListType() ? doSelect_listIndex(recordMap, selectIndex.getIndexType(), indexValue, selectValue, parentSession) : doSelect_scalarIndex(recordMap, selectIndex.getIndexType(), indexValue.getValue(), selectValue, parentSession);
    return deeperMvData.select(remainingIndices, selectValue, parentSession, performNullSafeSelect);
  }

  private Value doSelect_listIndex(RecordMap record, Select.SelectIndex.IndexType indexType, Value indexListValue, Value elseValue, Session parentSession) {
    Object index = indexListValue.getValue();
    // A list of nulls is not a usable index. Any else value is first signalled through
    // FallbackToDefault, and then an invalid-index-type error names the record type.
    if (Type.LIST_OF_NULL.equals(indexListValue.getType())) {
      FallbackToDefault.signalIfNotNull(elseValue);
      RecordTypeReference id = (RecordTypeReference) record.getHiddenAttribute(RECORD_TYPE_KEY).getValue();
      throw new ExpressionRuntimeException(ErrorCode.RECORD_MAP_INVALID_INDEX_TYPE,
          getProxyDatatypeName(id.getName(), parentSession));
    }
    // Each element is selected with the same index type and else value, so one invalid element
    // fails the whole list.
    int length = PortableArray.getLength(index);
    Value[] results = new Value[length];
    for(int i = 0; i < length; i++) {
      results[i] = doSelect_scalarIndex(record, indexType, PortableArray.get(index, i), elseValue, parentSession);
    }
    return Condense.condenseList(results, parentSession);
  }

  Value doSelect_scalarIndex(RecordMap record, Select.SelectIndex.IndexType indexType, Object index, Value elseValue, Session parentSession) {
    // A null record yields the else value if one is given, otherwise a null-typed value, before
    // any index checks run.
    if (record == null || record.isNull()) {
      return elseValue == null ?
          Type.NULL.valueOf(null) : elseValue;
    }

    RecordTypeReference id = (RecordTypeReference) record.getHiddenAttribute(RECORD_TYPE_KEY).getValue();
    // The supplier is lazy, so the display name, and any bundle lookup it needs, is only computed
    // when an error is thrown.
    Supplier<String> proxyDatatypeNameSupplier = () -> getProxyDatatypeName(id.getName(), parentSession);

    // Only square-bracket, function and synthetic index kinds are accepted. After that, the index
    // must be an IndexOfRecordMap for the same record type uuid as this record.
    if (indexType != Select.SelectIndex.IndexType.SQUARE_BRACKETS
            && indexType != Select.SelectIndex.IndexType.FN_INDEX
            && indexType != Select.SelectIndex.IndexType.SYNTHETIC) {
      throw new ExpressionRuntimeException(ErrorCode.RECORD_MAP_INVALID_INDEX_TYPE, proxyDatatypeNameSupplier.get());
    } else if (!(index instanceof IndexOfRecordMap)) {
      throw new ExpressionRuntimeException(ErrorCode.RECORD_MAP_INVALID_INDEX_VALUE, proxyDatatypeNameSupplier.get());
    }

    IndexOfRecordMap indexOfRecordMap = (IndexOfRecordMap) index;

    if (!indexOfRecordMap.getRecordTypeUuid().equals(id.getUuid())) {
      throw new ExpressionRuntimeException(ErrorCode.RECORD_MAP_INVALID_INDEX_VALUE, proxyDatatypeNameSupplier.get());
    }

    // A non-empty relationship path means the index targets a related record, which is reached
    // through the first relationship in the path.
    if (isRelatedIndex(indexOfRecordMap)) {
      return doSelect_relatedIndex(record, elseValue, parentSession, proxyDatatypeNameSupplier, indexOfRecordMap,
          indexOfRecordMap.getRelationshipPath());
    }

    return doSelect_indexOfRecordMap(record, indexOfRecordMap, elseValue, parentSession);
  }

  private Value doSelect_relatedIndex(RecordMap recordMap, Value elseValue, Session parentSession,
      Supplier<String> proxyDatatypeNameSupplier, IndexOfRecordMap indexOfRecordMap, List<String> relationshipPath) {
    // The first path element is the relationship's storage key in this record.
    Value value = recordMap.get(relationshipPath.get(0));

    // A null related value gives the else value or null. An empty list gives the default list of
    // nulls without the nested type being checked.
    if (Value.isNull(value)) {
      return elseValue == null ? Type.NULL.valueOf(null) : elseValue;
    } else if (Value.isEmptyList(value)) {
      return Type.LIST_OF_NULL.getDefault();
    }
    // This is the rest of the path after the first relationship. For example, a field index with
    // path [r1, r2] reads r1 here and selects into it with path [r2]; the next level reads r2 with
    // an empty path and looks the field up directly.
    List<String> newRecordMapPath = relationshipPath.subList(1, relationshipPath.size());

    // The rebuilt index keeps the original kind: fields stay fields, and every other kind becomes
    // a relationship reference.
    Type indexType;
    if (indexOfRecordMap instanceof RecordField) {
      indexType = Type.RECORD_FIELD;
    } else {
      indexType = Type.RECORD_RELATIONSHIP;
    }
    IndexOfRecordMap remainingIndexOfRecordMap = createIndexFromMapEntry(indexOfRecordMap.getUuid(), newRecordMapPath, value,
        proxyDatatypeNameSupplier, indexType);
    return Data.select(value, new Value[] {indexType.valueOf(remainingIndexOfRecordMap)}, elseValue, parentSession);
  }

  private IndexOfRecordMap createIndexFromMapEntry(String uuid, List<String> relationshipPath, Value mapValueFromRelationshipUuid,
      Supplier<String> proxyDatatypeNameSupplier, Type indexType) {
    // The nested value's type supplies the record type uuid that the new index must match. A value
    // that is neither a RecordMap nor a RecordMap array fails as an invalid index value, and the
    // data supplier passed on is null.
    String recordTypeUuid = getRecordTypeUuidFromRecordMapValue(mapValueFromRelationshipUuid).orElseThrow(
        () -> new ExpressionRuntimeException(ErrorCode.RECORD_MAP_INVALID_INDEX_VALUE, proxyDatatypeNameSupplier.get()));
    if (Type.RECORD_FIELD.equals(indexType)) {
      return new RecordField(uuid, recordTypeUuid, null, relationshipPath);
    } else {
      return new RecordRelationshipReference(uuid, recordTypeUuid, null, relationshipPath);
    }
  }

  private Value doSelect_indexOfRecordMap(RecordMap record, IndexOfRecordMap index, Value elseValue, Session parentSession) {
    // The field uuid is split into a key path whose first element is the top-level key. For
    // example, path ["a","b"] reads "a" and then selects "b" inside it as a string index.
    String[] path = RecordFieldData.getRecordFieldPath(index.getUuid());
    Value value = record.get(path[0]);
    // When the first key is absent, the nested path is not attempted; the else value is returned
    // if one is given, otherwise a null-typed value.
    if (path.length > 1 && value != null) {
      return Data.select(
          value,
          Arrays.stream(path).skip(1)
              .map(Type.STRING::valueOf).toArray(Value[]::new),
          elseValue,
          parentSession);
    } else if (value != null) {
      return value;
    } else if (elseValue != null) {
      return elseValue;
    }
    return Type.NULL.nullValue();
  }

  @Override
  protected RuntimeException getInvalidIndexException(Value<RecordMap> mvData, Value index, Session session, StorageCommonMap.MapOperationType mapOpType) {
    // The index value and the operation type are not used; the message only names the record type.
    return new ExpressionRuntimeException(ErrorCode.RECORD_MAP_INVALID_INDEX_VALUE, getTypeDisplayName(mvData.getValue(), session));
  }

  @Override
  protected String getTypeDisplayName(RecordMap record, Session session) {
    // A null record has no type reference, so the localized not-visible label is used.
    if (record == null) return getProxyDatatypeName(null, session);
    RecordTypeReference id = (RecordTypeReference) record.getHiddenAttribute(RECORD_TYPE_KEY).getValue();
    return getProxyDatatypeName(id.getName(), session);
  }

  @Override
  protected Set<Type> getIndexTypes() {
    // Only these two types count as record map indices. A new set is built on each call, including
    // the calls from doSelect and isValidIndexListType.
    return Stream.of(Type.RECORD_FIELD, Type.RECORD_RELATIONSHIP).collect(Collectors.toSet());
  }

  @Override
  protected String getIndexToString(Object indexValue, boolean stringIndex) {
    // String indices are returned as is; any other index must be an IndexOfRecordMap and yields
    // its name.
    return stringIndex ? (String) indexValue : ((IndexOfRecordMap) indexValue).getName();
  }

  @Override
  protected AbstractMap.SimpleEntry<String, Value[]> getKeyAndRemainingIndices(RecordMap recordMap, Object index, boolean isStringIndex, Value[] remainingIndices, Session parentSession) {
    // Variant-wrapped indices are unwrapped before dispatch, so the Variant itself never reaches
    // the casts below.
    if(index instanceof Variant) {
      index = ((Variant)index).getValue();
    }
    return isStringIndex ?
        getKeyAndRemainingIndicesForStringIndex(
            (String) index,
            remainingIndices)
        : getKeyAndRemainingIndicesForRecordMapIndex(
            (IndexOfRecordMap) index,
            remainingIndices,
            recordMap.getRecordTypeUuid(),
            recordMap,
            parentSession);
  }

  AbstractMap.SimpleEntry<String, Value[]> getKeyAndRemainingIndicesForRecordMapIndex(IndexOfRecordMap index,
      Value[] remainingIndices, String recordTypeUuid, RecordMap recordMap, Session parentSession) {
    // An index built for another record type is rejected before anything else, with a field or a
    // relationship error depending on its class.
    if (!recordTypeUuid.equals(index.getRecordTypeUuid())) {
      throwInvalidRecordMapIndexError(index);
    }

    if (isRelatedIndex(index)) {
      return getKeyAndRemainingIndicesForRelatedRecordMapIndex(index, recordMap, remainingIndices);
    }
    // A direct index must name a storage key known for this record type; that key is then split
    // like a string index.
    if (!isIndexInRecordType(recordMap, index.getUuid(), parentSession)) {
      throwInvalidRecordMapIndexError(index);
    }

    return getKeyAndRemainingIndicesForStringIndex(index.getUuid(), remainingIndices);
  }

  /**
   * Always throws. Field indices get the invalid-field error and every other kind gets the
   * invalid-relationship error, both carrying the index uuid.
   */
  private void throwInvalidRecordMapIndexError(IndexOfRecordMap index) {
    if (index instanceof RecordField) {
      throw new ExpressionRuntimeException(ErrorCode.RECORD_MAP_INDEX_INVALID_FIELD, index.getUuid());
    }

    throw new ExpressionRuntimeException(ErrorCode.RECORD_MAP_INDEX_INVALID_RELATIONSHIP, index.getUuid());
  }

  private AbstractMap.SimpleEntry<String, Value[]> getKeyAndRemainingIndicesForRelatedRecordMapIndex(IndexOfRecordMap index,
      RecordMap recordMap, Value[] remainingIndices) {
    // The first relationship becomes the key, and an index for the nested record, with the first
    // path element removed, goes in front of the remaining indices. For example, field f with path
    // [r1, r2] and remaining [x] yields key r1 and indices [f with path [r2], x].
    Value fromRelationshipUuid = constructSubRecordMapIndexValue(index, recordMap); // Current index
    remainingIndices = PortableArrayUtils
        .appendAllInto(new Value[] { fromRelationshipUuid }, remainingIndices, new Value[1 + remainingIndices.length]);
    return new AbstractMap.SimpleEntry<>(index.getRelationshipPath().get(0), remainingIndices);
  }

  private AbstractMap.SimpleEntry<String, Value[]> getKeyAndRemainingIndicesForStringIndex(String uuid, Value[] remainingIndices) {
    // The path must have at least one element. The first becomes the key and the rest are
    // prepended as STRING indices; for example, path ["a","b","c"] with remaining [x] yields key
    // "a" and indices ["b","c",x].
    String[] path = RecordFieldData.getRecordFieldPath(uuid);
    String currentPath = path[0];
    String[] remainingPath = PortableArrayUtils.removeAtIndexInto(path, 0, new String[path.length - 1]);
    Value[] additionalIndices = Arrays.stream(remainingPath)
        .map(Type.STRING::valueOf)
        .toArray(Value[]::new);
    remainingIndices = PortableArrayUtils.appendAllInto(additionalIndices,
        remainingIndices,
        new Value[additionalIndices.length + remainingIndices.length]);
    return new AbstractMap.SimpleEntry<>(currentPath, remainingIndices);
  }

  @Override
  protected Value doSelect_stringIndex(Value<RecordMap> mvData, String index, Select.SelectIndex[] remainingIndices, Value selectValue, Session parentSession,
      boolean performNullSafeSelect) {
    // The sentinel forwards the remaining select path to the hidden attributes dictionary.
    if(isSentinelIndex(index)) {
      ImmutableDictionary hiddenAttributes = mvData.getValue().getHiddenAttributes();
      return StorageImmutableDictionary.getInstance().select(Type.MAP.valueOf(hiddenAttributes), remainingIndices, selectValue, parentSession, performNullSafeSelect);
    } else {
      // A linear scan looks for an exactly equal visible key. On a match, selection continues into
      // that key's value; otherwise the superclass handles the index.
      String[] allKeys = mvData.getValue().getKeys();
      for(int i = 0; i < allKeys.length; i++) {
        if(allKeys[i].equals(index)) {
          return mvData.getValue().getValue(allKeys[i]).select(remainingIndices, selectValue, parentSession, performNullSafeSelect);
        }
      }
      return super.doSelect_stringIndex(mvData, index, remainingIndices, selectValue, parentSession, performNullSafeSelect);
    }
  }

  static String getProxyDatatypeName(String localPart, Session parentSession) {
    // A non-null name is returned unchanged, and parentSession is not used in that case. Only a
    // null name triggers the bundle lookup with the session locale.
    String recordTypeLabel = localPart;
    if (recordTypeLabel == null) {
      Locale locale = parentSession.getLocale();
      recordTypeLabel = BundleUtils.getText(BundleUtils.getBundle(CLASS_NAME, locale), NOT_VISIBLE_PROPERTY_KEY);
    }
    return recordTypeLabel;
  }

  @Override
  protected Value<RecordMap> createEmptyImmutableMap(Type<RecordMap> self) {
    // The factory creates an empty record for the record type uuid taken from the type's QName
    // local part, and the result is wrapped in the same type.
    RecordMapFactory recordMapFactory = new RecordMapFactory(
        EvaluationEnvironment.getLiteralStorageTypeFactory(),
        EvaluationEnvironment.getThunk()
    );
    return self.valueOf(recordMapFactory.empty(self.getQName().getLocalPart()));
  }

  @Override
  protected Value update_single(Value<RecordMap> mvData, Object index, boolean isStringIndex, Value[] remainingIndices, Value newValue, UpdateMode updateMode, Session session) {
    RecordMap map = mvData.getValue();
    // A sentinel update changes only the hidden attributes and wraps the result in the proxy type
    // looked up from the record type uuid.
    if(isSentinelIndex(index)) {
      //we must be sending the update call to the hidden attributes, continue the drill in
      ImmutableDictionary immutableDataWithIndices = map.getHiddenAttributes();
      Value valueWithIndices = StorageImmutableDictionary.getInstance().update(Type.MAP.valueOf(immutableDataWithIndices), remainingIndices, newValue, updateMode, session);
      RecordMap mapWithNestedValueModified = new RecordMap(map, (ImmutableDictionary)valueWithIndices.getValue());
      return RecordProxyDatatypeUtils.getProxyType(mapWithNestedValueModified.getRecordTypeUuid()).valueOf(mapWithNestedValueModified);
    } else {
      // update as usual
      Value updatedValue = super.update_single(mvData, index, isStringIndex, remainingIndices, newValue, updateMode, session);
      RecordMap updatedMap = (RecordMap) updatedValue.getValue();
      // A null map after the generic update is returned as is, with no change tracking.
      if (updatedMap == null) {
        return updatedValue;
      }

      // track changes and update hidden attribute
      RecordFieldData indexAsRecordField = HiddenAttributes.getRecordFieldDataIfShouldTrackThisChange(index);
      if (indexAsRecordField != null) {
        String updatedFieldUuid = indexAsRecordField.getStorageKey();
        Value replacementValue = HiddenAttributes.CHANGE_SENTINEL_VALUE;
        if (updatedFieldUuid.equals(map.getIdentifierKey()) && map.containsKey(updatedFieldUuid)) {
          replacementValue = map.getValue(updatedFieldUuid);
        }

        RecordMap changeTrackedMapWithOriginalId = HiddenAttributes.addChangedFields(updatedMap, new String[]{updatedFieldUuid}, new Value[]{replacementValue});
        return mvData.getType().valueOf(changeTrackedMapWithOriginalId);
      }

      // When the helper handles a relationship change, the method ends there. Otherwise the
      // implicitly-created-relationship check and the related-id-field check run in sequence, the
      // second on the output of the first.
      Optional<RecordMap> trackedMap = StorageRecordMapChangeTrackingHelper
          .markRelationshipChangedIfShouldTrack(index, map, updatedMap);
      if (trackedMap.isPresent()) {
        RecordMap changeTrackedAttrMap = trackedMap.get();
        return mvData.getType().valueOf(changeTrackedAttrMap);
      }

      // This is the key the index resolves to, which for a related index is the first relationship
      // in the path.
      String updatedRelationshipUuid = getUpdatedRelationshipUuid(index, isStringIndex, remainingIndices, session, map);

      RecordMap changeTrackedAttrMap =
          StorageRecordMapChangeTrackingHelper.markRelationshipChangedIfIndexIsRelatedRecordIdField(
          index,
              map,
              StorageRecordMapChangeTrackingHelper.markOnlyImplicitlyCreatedRelationshipChanged(index, updatedRelationshipUuid, map, updatedMap)
          );

      return mvData.getType().valueOf(changeTrackedAttrMap);
    }
  }

  String getUpdatedRelationshipUuid(Object index, boolean isStringIndex, Value[] remainingIndices, Session session, RecordMap map) {
    // Calls the same resolution as the update path, so it fails for any index that
    // getKeyAndRemainingIndices rejects.
    AbstractMap.SimpleEntry<String, Value[]> keyAndRemainingIndices = getKeyAndRemainingIndices(
        map,
        index,
        isStringIndex,
        remainingIndices,
        session
    );
    return keyAndRemainingIndices.getKey();
  }

  @Override
  protected RecordMap updateMapWithIndexArray(RecordMap recordMap, Object[] indexArray, boolean isStringIndex, Value[] remainingIndices, Value[] newValueArray, UpdateMode updateMode, Session session) {
    // Change entries are collected across the loop and written with one addChangedFields call at
    // the end, so the two lists must stay aligned by position.
    List<String> updatedRecordFieldUuids = new ArrayList<>(indexArray.length);
    List<Value> replacementValues = new ArrayList<>(indexArray.length);
    RecordMap runningMap = recordMap;

    // The loop runs over the new values, so indexArray must hold at least as many entries. Each
    // step reads and writes runningMap, so later indices see the earlier updates.
    for (int i = 0; i < newValueArray.length; i++) {
      Object originalIndex = indexArray[i];
      Object index = originalIndex;
      if(index instanceof Variant) {
        index = ((Variant)index).getValue();
      }

      AbstractMap.SimpleEntry<String, Value> updatedKeyValue = getSingleUpdatedKeyValue(runningMap, index, isStringIndex, remainingIndices, newValueArray[i], updateMode, session);
      String key = updatedKeyValue.getKey();
      // The new value is cast to the type the index expects before it is stored.
      Value value = getValidValueForUpdate(runningMap, index, isStringIndex, updatedKeyValue, session);

      RecordFieldData indexAsRecordField = HiddenAttributes.getRecordFieldDataIfShouldTrackThisChange(index);
      if (indexAsRecordField != null) {
        String identifierKey = runningMap.getIdentifierKey();
        updatedRecordFieldUuids.add(indexAsRecordField.getStorageKey());
        // The identifier value is read before the set below, so the pre-update id is recorded;
        // other fields record the sentinel instead.
        if (key.equals(identifierKey)) {
          replacementValues.add(runningMap.getValue(key));
        } else {
          replacementValues.add(HiddenAttributes.CHANGE_SENTINEL_VALUE); // Not the identifier key, add special sentinel value
        }
        runningMap = (RecordMap) runningMap.set(key, value);
      } else {
        RecordRelationshipData indexAsRecordRelationship = HiddenAttributes.getRecordRelationshipDataIfShouldTrackThisChange(index);
        if (indexAsRecordRelationship != null) {
          String relationshipUuid = indexAsRecordRelationship.getStorageKey();
          // A relationship that runningMap already lists as changed is not added again. The
          // identifier values are read before the set, keeping the relationship's state from
          // before this update.
          if (!runningMap.getChangedKeyToValue().keySet().contains(relationshipUuid)) {
            updatedRecordFieldUuids.add(relationshipUuid);
            replacementValues.add(
                HiddenAttributes.getRelatedRecordIdentifierValues(relationshipUuid, runningMap)
            );
          }
          runningMap = (RecordMap) runningMap.set(key, value);
          // Relationship indices skip the helper-based tracking below.
          continue;
        }

        // The helpers get the original, possibly Variant-wrapped index. Both compare runningMap
        // with itself because the value is only set afterwards.
        RecordMap trackMap = StorageRecordMapChangeTrackingHelper.markOnlyImplicitlyCreatedRelationshipChanged(originalIndex, key, runningMap, runningMap);
        trackMap = StorageRecordMapChangeTrackingHelper.markRelationshipChangedIfIndexIsRelatedRecordIdField(originalIndex, trackMap, trackMap);
        runningMap = (RecordMap) trackMap.set(key, value);
      }
    }

    // With no tracked fields or relationships, the running map is returned without its change data
    // being touched.
    return !updatedRecordFieldUuids.isEmpty() ?
        HiddenAttributes.addChangedFields(
            runningMap,
            updatedRecordFieldUuids.toArray(new String[]{}),
            replacementValues.toArray(new Value[]{})
        ) : runningMap;
  }

  @Override
  protected Value updateNested(RecordMap recordMap, Object index, boolean isStringIndex, Value value, UpdateMode updateMode, Session session, String key, Value[] remainingIndices) {
    // String indices use the generic nested update.
    if (isStringIndex) {
      return super.updateNested(recordMap, index, isStringIndex, value, updateMode, session, key, remainingIndices);
    }
    Value elem = recordMap.getValue(key);
    // A missing nested value is seeded before the update descends into it. A related index gets an
    // empty record of the relationship's target type, wrapped by enlist() for to-many
    // relationships; a direct index gets a null of the index's top type.
    if (Value.isNull(elem)) {
      IndexOfRecordMap indexOfRecordMap = (IndexOfRecordMap) (index instanceof Variant ? ((Variant) index).getValue() : index);
      if (isRelatedIndex(indexOfRecordMap)) {
        RecordRelationshipData relationshipData = getNestedRelationshipData(recordMap, key);
        Type type = RecordProxyDatatypeUtils.getProxyType(relationshipData.getTargetRecordTypeUuid());
        elem = relationshipData.isNToMany() ? createEmptyImmutableMap(type).enlist() : createEmptyImmutableMap(type);
      } else {
        Type nestedType = indexOfRecordMap.getTopType();
        elem = nestedType.nullValue();
      }
    }

    return elem.update(remainingIndices, value, updateMode, session);
  }

  @Override
  Value getValidValueForUpdate(RecordMap recordMap, Object index, boolean isStringIndex, AbstractMap.SimpleEntry<String, Value> updatedKeyValue, Session session) {
    String key = updatedKeyValue.getKey();
    Value value = updatedKeyValue.getValue();
    final Type newValType = value.getType();

    // String indices store the value without casting.
    if (isStringIndex) {
      return value;
    }

    IndexOfRecordMap indexOfRecordMap = (IndexOfRecordMap) (index instanceof Variant ? ((Variant) index).getValue() : index);
    if (isRelatedIndex(indexOfRecordMap)) {
      Value existingValue = recordMap.getValue(key);
      // A related index with no existing value keeps the new value's own type. Otherwise the value
      // is cast to the existing value's type, or to the top type when the existing value is itself
      // an IndexOfRecordMap.
      if (Value.isNull(existingValue)) {
        return value;
      }

      Type nestedType = existingValue.getValue() instanceof IndexOfRecordMap
          ? ((IndexOfRecordMap) existingValue.getValue()).getTopType()
          : existingValue.getType();
      return nestedType.valueOf(Data.cast(nestedType, newValType, value.getValue(), session));
    }

    // A direct index casts the value to the index's top type through Data.cast, using the session.
    final Type indexTypeTopType = indexOfRecordMap.getTopType();
    return indexTypeTopType.valueOf(Data.cast(indexTypeTopType, newValType, value.getValue(), session));
  }

  @Override
  protected boolean isValidIndexListType(Value indexValues) {
    // A Variant array index list is valid only when each element's type is a record field or
    // relationship type; other index lists use the superclass check.
    if (indexValues.getValue() instanceof Variant[]) {
      return Arrays.stream((Value[]) indexValues.getValue()).allMatch(value -> getIndexTypes().contains(value.getType()));
    }
    return super.isValidIndexListType(indexValues);
  }

  /**
   * Serialize the keys and values for the map and hidden attributes
   */
  @Override
  public void serializeContents(ValueSerializer vs, Value v) throws ValueSerializer.SerializationException {
    // The superclass writes the visible part first, and the hidden attributes are written last as
    // a MAP value. deserializeContents reads in this same order, so the two must change together.
    super.serializeContents(vs, v);
    RecordMap map = (RecordMap) v.getValue();
    ImmutableDictionary hiddenAttrs = map.getHiddenAttributes();
    vs.writeValue(Type.MAP.valueOf(hiddenAttrs));
  }

  /**
   * Deserialize the data stored in {@link #serializeContents(ValueSerializer, Value)} to a map
   */
  @Override
  public RecordMap deserializeContents(ValueDeserializer vd, Type<RecordMap> type) throws ValueDeserializer.DeserializationException {
    // Reads the keys, then the values, then the hidden attributes, mirroring serializeContents.
    Value keysValue = vd.deserializeValue();
    Value[] values = vd.deserializeMultipleValues();
    Value hiddenAttributesValue = vd.deserializeValue();
    return new RecordMap((String[])keysValue.getValue(), values, (ImmutableDictionary)hiddenAttributesValue.getValue());
  }

  @Override
  public RecordMap fromJson(Type type, JsonReader reader) throws IOException {
    // The input must be JSON null, which gives null, or an object holding the visible key and then
    // the hidden key, in that order and with nothing else.
    Object thing = reader.next();

    if(JsonReader.NULL.equals(thing)) {
      return null;
    } else if (!JsonReader.OPEN_BRACE.equals(thing)) {
      throw JsonRuntimeException.receivedButExpected(thing, JsonReader.OPEN_BRACE, JsonReader.NULL);
    }

    JsonConstants constants = reader.getJsonConstants();
    reader.expectString(constants.getVisibleKey());
    reader.expectKeyword(JsonReader.COLON);

    // Visible values are read as VARIANT values into a dictionary, and the result is type-checked
    // below. The hidden part read afterwards is cast without such a check.
    Object visData = StorageFieldAddressable.fromJsonToImmutableDictionary(
        reader,
        new KeyToTypeSupplier(Type.VARIANT),
        ImmutableDictionary.DEFAULT_KEY_CONFIG
    );

    if (!(visData instanceof ImmutableDictionary)) {
      throw JsonRuntimeException.receivedButExpected(visData, ImmutableDictionary.class.getSimpleName());
    }

    reader.expectKeyword(JsonReader.COMMA);

    reader.expectString(constants.getHiddenKey());
    reader.expectKeyword(JsonReader.COLON);

    Object hiddenData = StorageFieldAddressable.fromJsonToImmutableDictionary(
          reader,
          new KeyToTypeSupplier(Type.VARIANT),
          ImmutableDictionary.DEFAULT_KEY_CONFIG
    );

    reader.expectKeyword(JsonReader.CLOSE_BRACE);

    // RecordMapJsonFriend combines the two dictionaries into a record.
    return RecordMapJsonFriend.ofRecordMapFromJson((ImmutableDictionary) visData, (ImmutableDictionary) hiddenData);
  }

  @Override
  public void toJson(JsonContext context, Writer writer, RecordMap v, Type type) throws IOException {
    // The output has the form {"<visible key>":{...},"<hidden key>":{...}}, which is the shape
    // fromJson expects; the fields are written with the lower-level context.
    if (v == null) {
      writer.write("null");
    } else {
      writer.write('{');
      toJsonFieldsDirect(false, context.getLowerLevelContext(), writer, v);
      writer.write('}');
    }
  }

  @Override
  public void toJsonFields(boolean alreadyAddedField, JsonContext context, Writer writer, RecordMap v, Type type) throws IOException {
    // Writes the two pairs without braces so they can join an enclosing object. alreadyAddedField
    // says whether a comma is needed before the visible pair.
    toJsonFieldsDirect(alreadyAddedField, context, writer, v);
  }

  private static void toJsonFieldsDirect(
      final boolean alreadyAddedField,
      final JsonContext context,
      final Writer writer,
      final RecordMap v
  ) throws IOException {

    final JsonConstants constants = context.getJsonConstants();

    writeKeyValuePair(writer, constants.getVisibleKey(), v, context, alreadyAddedField);
    // The hidden pair always follows the visible one, so it always gets a leading comma.
    writeKeyValuePair(writer, constants.getHiddenKey(), v.getHiddenAttributes(), context, true);
  }

  private static void writeKeyValuePair(
      Writer writer,
      String key,
      ImmutableDictionary dictionary,
      JsonContext context,
      boolean shouldCommaPrepend
  ) throws IOException {
    if (shouldCommaPrepend) {
      writer.append(',');
    }
    // The key is written between quotes and followed by a colon; toJsonMap then writes the
    // dictionary body.
    writer.append("\"")
        .append(key)
        .append("\":");
    StorageCommonMap.toJsonMap(context, writer, dictionary);
  }

  private boolean isRelatedIndex(IndexOfRecordMap indexOfRecordMap) {
    List<String> relationshipPath = indexOfRecordMap.getRelationshipPath();
    // A null or empty relationship path marks a direct index on this record.
    return relationshipPath != null && !relationshipPath.isEmpty();
  }

  private Value constructSubRecordMapIndexValue(IndexOfRecordMap indexOfRecordMap, RecordMap recordMap) {
    List<String> relationshipPath = indexOfRecordMap.getRelationshipPath();
    // Uses the nested value's type when one is present, otherwise the relationship's declared
    // target.
    String nestedRecordTypeUuid = getNestedRecordTypeUuid(recordMap, relationshipPath.get(0));
    List<String> newRelationshipPath = relationshipPath.subList(1, relationshipPath.size());
    // The null default is kept only for index kinds other than RecordField and
    // RecordRelationshipReference.
    Value value = Type.NULL.nullValue();
    // The new index keeps the uuid and the data supplier, drops the first path element and targets
    // the nested record type.
    if (indexOfRecordMap instanceof RecordField) {
      value = Type.RECORD_FIELD
          .valueOf(
              new RecordField(
                  indexOfRecordMap.getUuid(),
                  nestedRecordTypeUuid,
                  ((RecordField)indexOfRecordMap).getRecordFieldDataSupplier(),
                  newRelationshipPath)
          );
    } else if (indexOfRecordMap instanceof RecordRelationshipReference){
      value = Type.RECORD_RELATIONSHIP
          .valueOf(
              new RecordRelationshipReference(
                  indexOfRecordMap.getUuid(),
                  nestedRecordTypeUuid,
                  ((RecordRelationshipReference)indexOfRecordMap).getRecordRelationshipDataSupplier(),
                  newRelationshipPath)
          );
    }
    return value;
  }

  private boolean isIndexInRecordType(RecordMap recordMap, String uuid, Session parentSession) {
    Stream<RecordMapKeyData> stream;
    // Inside a script context, the record type's key metadata comes from the session's supplier,
    // and an unknown record type makes the index invalid. Elsewhere the record's own key data is
    // used.
    if (parentSession instanceof TalsatraScriptContext) {
      RecordMapDataSupplier supplier = RecordMapDataSupplier.getSupplierFromSession(parentSession);
      try {
        stream = supplier.getKeysToRecordMapKeyData(recordMap.getRecordTypeUuid()).values().stream();
      } catch (ObjectNotFoundException e) {
        return false;
      }
    } else {
      stream = Arrays.stream(recordMap.getAllKeysAsRecordMapKeyData());
    }
    // Membership is decided by exact storage key equality.
    return stream.anyMatch(r -> r.getStorageKey().equals(uuid));
  }

  private RecordRelationshipData getNestedRelationshipData(RecordMap recordMap, String key) {
    // The first relationship key found with that storage key is used. If none is found, the
    // invalid-relationship error names the key.
    return Arrays.stream(recordMap.getAllRecordRelationshipDataKeys())
        .filter(r -> r.getStorageKey().equals(key))
        .findAny()
        .orElseThrow(() -> new ExpressionRuntimeException(ErrorCode.RECORD_MAP_INDEX_INVALID_RELATIONSHIP, key));
  }

  private String getNestedRecordTypeUuid(RecordMap recordMap, String relationshipUuid) {
    Value value = recordMap.get(relationshipUuid);
    // A null or empty nested value, such as an empty list for a to-many relationship, has no type
    // to read, so the target record type is taken from the relationship metadata.
    if (Value.isNull(value) || value.getLength() == 0) {
      return getNestedRecordTypeUuidFromRecordMapKeyData(recordMap, relationshipUuid);
    }
    return getNestedRecordTypeUuidFromNestedValue(recordMap, value, relationshipUuid);
  }

  private String getNestedRecordTypeUuidFromRecordMapKeyData(RecordMap recordMap, String relationshipUuid) {
    RecordRelationshipData recordRelationshipData = getNestedRelationshipData(recordMap, relationshipUuid);
    return recordRelationshipData.getTargetRecordTypeUuid();
  }

  private String getNestedRecordTypeUuidFromNestedValue(RecordMap recordMap, Value value, String relationshipUuid) {
    // A nested value that is not a record or a list of records is treated here as an inconsistent
    // record state.
    return getRecordTypeUuidFromRecordMapValue(value)
        .orElseThrow(() -> new IllegalStateException("Invalid value inside record map, " +
            recordMap.getRecordTypeUuid() +
            ", for relationship index, " +
            relationshipUuid +
            ". Expected a Record Map, List of Record Maps, or Null."));
  }

  private Optional<String> getRecordTypeUuidFromRecordMapValue(Value value) {
    Type type;
    Object nestedValue = value.getValue();

    // For a RecordMap array, the element type is taken with typeOf; for a single RecordMap, its
    // own type is used. The QName local part of that type is the record type uuid, as
    // validateRecordProxyDatatype checks.
    if(StorageRecordMapArray.getInstance().isInstance(nestedValue)) {
      type = value.getType().typeOf();
    } else if(isInstance(nestedValue)) {
      type = value.getType();
    } else {
      return Optional.empty();
    }
    return Optional.of(type.getQName().getLocalPart());
  }

  @Override
  protected Value doInsert(Value<RecordMap> input, Value[] indexes, Value addedValue, Session parentSession) {
    // An insert needs at least one index.
    if (indexes.length == 0) {
      throw new ExpressionRuntimeException(ErrorCode.INVALID_OPERATION_INSERT, input.getType().getTypeName());
    }

    // Only the first index is validated here, using the UPDATE operation type.
    Value currentIndex = validatedCurrentIndexFrom(input, indexes, parentSession, StorageCommonMap.MapOperationType.UPDATE);
    Value[] remainingIndices = PortableArrayUtils.removeAtIndexInto(indexes, 0, new Value[indexes.length - 1]);

    // A non-sentinel first index, or a sentinel that does not select a list of record proxy
    // values, uses the generic insert.
    if (!currentIndex.getType().equals(Type.SENTINEL)) {
      return super.doInsert(input, indexes, addedValue, parentSession);
    }
    Value selectedValue = input.select(new Value[]{currentIndex}, parentSession);
    Type selectedType = selectedValue.getType();
    if (!RecordProxyDatatypeUtils.isRecordProxyDatatype(selectedType) || !selectedType.isListType()) {
      return super.doInsert(input, indexes, addedValue, parentSession);
    }

    // The insert goes into the selected list, and update writes the result back at the sentinel
    // index.
    Value insertedValue = selectedValue.insert(remainingIndices, addedValue, parentSession);
    return input.update(parentSession, insertedValue, new Value[]{currentIndex});
  }

  /**
   * Given a RecordMap, get the {@link KeysValues} representation. If {@code isExternal} is true, the visible keys and
   * values are returned unchanged. Otherwise the _Visible_ and _Hidden_ attributes are combined into a single
   * KeysValues mapping, with keys prefixed by {@link #PIECEMEAL_VISIBLE_MARKER} and {@link #PIECEMEAL_HIDDEN_MARKER}.
   *
   * @param record RecordMap to convert
   * @param isExternal whether to return only the unprefixed visible keys and values
   * @return null if given a null record, otherwise the record converted to a {@link KeysValues} object
   */
  @Override
  public KeysValues asKeysValues(RecordMap record, boolean isExternal) {
    if (record == null) {
      return null;
    }
    // The visible keys and their storage values are read in matching order.
    String[] keys = record.keys().getKeys();
    Value[] values = record.getFieldStorageValuesAsArray();

    if (isExternal) {
      return new KeysValues(keys, values);
    } else {
      // For example, visible key "a" and hidden key "recordType" produce keys
      // ["v_a","h_recordType"], with the visible values first and the hidden values after them.
      String[] mappedKeys = new String[keys.length];
      for(int i = 0; i < mappedKeys.length; i++) {
        mappedKeys[i] = PIECEMEAL_VISIBLE_MARKER + keys[i];
      }

      // Handle hidden attributes
      String[] immutableDictionaryKeys = record.getHiddenAttributes().getKeys();
      String[] immutableDictionaryMappedKeys = new String[immutableDictionaryKeys.length];
      for (int i = 0; i < immutableDictionaryMappedKeys.length; i++) {
        immutableDictionaryMappedKeys[i] = PIECEMEAL_HIDDEN_MARKER + immutableDictionaryKeys[i];
      }

      String[] allMappedKeys = PortableArrayUtils.appendAllInto(mappedKeys, immutableDictionaryMappedKeys, new String[PortableArrayUtils.allLength(mappedKeys, immutableDictionaryMappedKeys)]);
      Value[] immutableDictionaryValues = record.getHiddenAttributes().getFieldStorageValuesAsArray();
      // Visible values followed by hidden attribute values, in the same order as the keys
      Value[] allValues = PortableArrayUtils.appendAllInto(values, immutableDictionaryValues, new Value[PortableArrayUtils.allLength(values, immutableDictionaryValues)]);

      return new KeysValues(allMappedKeys, allValues);
    }
  }

  /**
   * Given Keys and Values, convert to a RecordMap. Keys prefixed with {@link #PIECEMEAL_VISIBLE_MARKER} become the
   * visible attributes and keys prefixed with {@link #PIECEMEAL_HIDDEN_MARKER} become the ImmutableDictionary of
   * hidden attributes.
   *
   * @param keys Keys to convert to RecordMap
   * @param values Values mapped to RecordMaps with a 1-to-1 correspondence to the keys
   * @param type RecordMap type
   * @param parentSession the session
   * @return RecordMap value, or a null value of the type if keys or values are null
   */
  @Override
  public Value<RecordMap> fromKeysValuesInto(String[] keys, Value[] values, Type type, Session parentSession) {
    // Null keys or null values give a null value of the given type rather than an error.
    if (keys == null || values == null) {
      return type.valueOf(null);
    }
    List<String> externalRecordKeys = new ArrayList<>();
    List<Value> externalRecordValues = new ArrayList<>();

    // Separate out RecordMap keys and values from ImmutableDictionary keys and values
    List<String> dictionaryKeys = new ArrayList<>();
    List<Value> dictionaryValues = new ArrayList<>();
    for (int i = 0; i < keys.length; i++) {
      String key = keys[i];
      // Every key must be non-null and carry one of the two markers, or an exception is thrown.
      // Values are read at the same position, so values must be at least as long as keys.
      if (key == null) {
        throw new IllegalStateException("Unexpected null RecordMap key");
      }
      if (key.startsWith(PIECEMEAL_HIDDEN_MARKER)) {
        // substring(2) removes the marker, so "h_C" becomes the hidden key "C" and "v_a" the
        // visible key "a". Order within each group is preserved.
        dictionaryKeys.add((key.substring(2)));
        dictionaryValues.add(values[i]);
      } else if (key.startsWith(PIECEMEAL_VISIBLE_MARKER)) {
        // RecordMap key and values
        externalRecordKeys.add(key.substring(2));
        externalRecordValues.add(values[i]);
      } else {
        throw new IllegalStateException("Unexpected RecordMap key [" + key + "]");
      }
    }

    // The hidden entries become the dictionary passed to the record as its hidden attributes.
    ImmutableDictionary entries = ImmutableDictionary.of(
        KeysOptimized.of(dictionaryKeys),
        dictionaryValues.toArray(new Value[]{})
    );

    RecordMap externalRecordMap = new RecordMap(
        externalRecordKeys.toArray(new String[]{}),
        externalRecordValues.toArray(new Value[]{}),
        entries
    );
    return type.valueOf(externalRecordMap);
  }

  @Override
  protected Type getCastToType(WriteDataProtocol writeProtocol, DataProtocolKey prefix, String key, Type valueType) {
    // The conversion type is looked up under the field key with the synthetic "t" entry; when it
    // is absent or empty, the value's own type is used.
    DataProtocolKey conversionTypeKey = prefix
        .appendField(key)
        .appendSynthetic("t");

    Box<Type> conversionType = writeProtocol.select(conversionTypeKey, Type.TYPE);
    if (!conversionType.isNullOrEmpty()) {
      return conversionType.open();
    }
    return valueType;
  }

  @Override
  protected <PT> void upsertPiecemealValueMapFromStringOrStringArray(WriteDataProtocol writeProtocol, KeyPrefs keyPrefs, DataProtocolKey prefix, Type<PT> partialValueType, Type conversionType, PT partialValueObject, AnnotationList annotations, boolean noOverWrite, Lex.Token sourceToken, Session parentSession) {
    // The requested index value decides whether the hidden change field must be created;
    // basePrefix addresses the map without that index.
    Object indexSelector = prefix.getRequestedIndex().getIndexValue().getValue();
    // The prefix without the requested index
    DataProtocolKey basePrefix = prefix.removeAllRequestedIndex();
    // Only when indexing the hidden change field
    if (indexSelector instanceof String && indexSelector.equals(PIECEMEAL_HIDDEN_CHANGE_FIELD)) {
      // and the field is not yet marked as present
      Box deletedFieldDoesNotExist = writeProtocol
          .select(basePrefix.appendField(PIECEMEAL_HIDDEN_CHANGE_FIELD).appendSynthetic("n"),
              Type.BOOLEAN
          );
      // Add the hidden change field as an empty map
      if (deletedFieldDoesNotExist.isNullOrEmpty()) {
        // Creation happens only once: when the "n" entry under the change field is missing, an
        // empty map is inserted there, and the base map's key list, null marker and count are
        // updated to include it.
        DataProtocolKey deletedFieldNameKey = basePrefix.appendField(PIECEMEAL_HIDDEN_CHANGE_FIELD);
        Type.VARIANT.getStorage()
            .insertPiecemeal(writeProtocol,
                keyPrefs,
                deletedFieldNameKey,
                Type.VARIANT,
                Type.MAP,
                new Variant(Type.MAP.valueOf(ImmutableDictionary.empty())),
                annotations
            );
        // Register the new field in the paths, null marker and count of the base map
        Box<String[]> basePaths = writeProtocol.select(basePrefix.appendSynthetic("k"), Type.LIST_OF_STRING);
        // A base map with no key list starts from an empty array. For example, existing keys [k1]
        // become [k1, "h_C"], and the count written below is 2.
        String[] currentArray = basePaths.isNullOrEmpty() ? StorageFieldAddressable.EMPTY_STRING_ARRAY : basePaths.openNonNullable();
        List<String> pathList = Arrays.stream(currentArray).collect(Collectors.toList());
        pathList.add(PIECEMEAL_HIDDEN_CHANGE_FIELD);
        // update the NULL element to false
        writeProtocol.upsert(basePrefix.appendSynthetic("n"), Type.BOOLEAN, 0, annotations);
        // update paths
        writeProtocol.upsert(
            basePrefix.appendSynthetic("k"),
            Type.LIST_OF_STRING,
            pathList.toArray(new String[] {}),
            annotations
        );
        // update count
        writeProtocol.upsert(basePrefix.appendSynthetic("L"), Type.INTEGER, pathList.size(), annotations);
      }
    }
    // The superclass write runs in every case, with noOverWrite passed as false whatever value
    // this method received.
    super.upsertPiecemealValueMapFromStringOrStringArray(writeProtocol,
        keyPrefs,
        prefix,
        partialValueType,
        conversionType,
        partialValueObject,
        annotations,
        false,
        sourceToken,
        parentSession
    );
  }

  @Override
  protected boolean supportsRequestedIndex(Type elementType, Type indexType) {
    // The element type is not consulted. Only string, record reference and record relationship
    // indices are supported, either single or as lists.
    return Type.STRING.equals(indexType) || Type.LIST_OF_STRING.equals(indexType) || Type.RECORD_REFERENCE.equals(indexType)
        || Type.LIST_OF_RECORD_REFERENCE.equals(indexType) || Type.RECORD_RELATIONSHIP.equals(indexType)
        || Type.LIST_OF_RECORD_RELATIONSHIP.equals(indexType);
  }

  @Override
  protected Object withVisibleMarker(Object indexValue) {
    // Strings gain the visible marker. Arrays, including String arrays, are mapped element by
    // element into a new Object array, so ["a", ["b"]] becomes ["v_a", ["v_b"]]; any other class
    // throws.
    if (indexValue instanceof String) {
      return PIECEMEAL_VISIBLE_MARKER + indexValue;
    }
    if (!(indexValue instanceof Object[])) {
      throw new DataProtocolRuntimeException("Unexpected class of key value for RecordMap ["
          + indexValue.getClass().getSimpleName() + "]");
    }
    Object[] indexArray = (Object[]) indexValue;
    Object[] ret = new Object[indexArray.length];
    for (int i = 0; i < indexArray.length; i++) {
      ret[i] = withVisibleMarker(indexArray[i]);
    }
    return ret;
  }

  /**
   * Case 1: we are a string, return it as is
   * Case 2: we are a field, get the uuid
   * Case 3: we are a relationship, get the uuid
   * Case 4: we are a string array, return it as is
   * Case 5: we are any mixed array, recursive try this on each subelement
   *
   * Unsupported case: we are any type that is not part of the above
   */
  @Override
  protected Object asPiecemealKeyValue(Object indexValue) {
    if (indexValue instanceof String) {
      return indexValue;
    } else if (indexValue instanceof RecordField) {
      return ((RecordField) indexValue).getUuid();
    } else if (indexValue instanceof RecordRelationshipReference) {
      return ((RecordRelationshipReference) indexValue).getUuid();
    } else if (indexValue instanceof String[]) {
      return indexValue;
    } else if (!(indexValue instanceof Object[])) {
      throw new DataProtocolRuntimeException("Cannot lens into record map with [" + indexValue.getClass().getSimpleName() + "]");
    }
    // Each element is converted recursively; a recursion step can return a String[]
    Object[] indexArray = (Object[]) indexValue;
    Object[] ret = new Object[indexArray.length];
    for (int i = 0; i < indexArray.length; i++) {
      ret[i] = asPiecemealKeyValue(indexArray[i]);
    }
    return ret;
  }
}
