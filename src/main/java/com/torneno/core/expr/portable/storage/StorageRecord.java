/*
 * Stores and converts Record values, whose fields live in an Object[] in the order of their type's
 * keys, through one shared instance. It builds arrays, moves values to and from typed-value
 * storage and serialized form, and handles select, insert, update and delete by field name or
 * numeric index on in-memory records. For piecemeal storage, each field is written under the
 * record's key extended by the field name, and a synthetic "n" boolean beside them marks the
 * record as null (1) or non-null (0). JSON output writes fields in key order. When attributes are
 * flattened, "@attributes" and "@anyAttribute" are merged into the same object, and colliding
 * names get "@" or "@@" prefixes. JSON input matches parsed dictionary keys back onto properties
 * and tracks consumed keys in a shared boolean array, so attribute passes only see the leftovers.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.DefaultSession;
import com.torneno.core.data.Dictionary;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.Record;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.Lex;
import com.torneno.core.expr.UpdateMode;
import com.torneno.core.expr.bind.serialization.ValueDeserializer;
import com.torneno.core.expr.bind.serialization.ValueSerializer;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.portable.JsonConstants;
import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.JsonRuntimeException;
import com.torneno.core.expr.portable.KeysOptimized;
import com.torneno.core.expr.portable.NullExpansion;
import com.torneno.core.expr.portable.PropertyDescriptor;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.box.Box;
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
import com.torneno.core.type.TypeCastException;
import com.torneno.core.util.PortableArrayUtils;
import com.torneno.suiteapi.common.exceptions.TalsatraRuntimeException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Storage class for Record data.
 *
 * A Record stores the fields of the record in an Object[] of field storage values.
 */
public final class StorageRecord extends StorageFieldAddressable<Record> implements ToJsonFields<Record>,
    FromJsonFields<Record> {
  private static final boolean AUTO_EXPAND = true;

  /**
   * Prefix for a key that collides with a sibling record key and must be
   * disambiguated in JSON.
   */
  static final char DISAMBIGUATE_JSON_KEY = '@';

  /**
   * Prefix for an any-attribute dictionary key that collides with a record key
   * and must be disambiguated in JSON.
   */
  static final String DISAMBIGUATE_DICTIONARY_JSON_KEY = "@@";

  private static final long serialVersionUID = 1L;
  private static boolean FROM_JSON_TRANSFORM_NULL_NIL_AT_TO_NILLABLE_NIL_AT = true;

  /**
   * Single shared instance; the constructor is private, so getInstance is the only way to obtain
   * this storage.
   */
  private static final StorageRecord INSTANCE = new StorageRecord();

  /**
   * Shared zero-length array returned by newArray(0); with no elements there is nothing a caller
   * could write into it.
   */
  static final Record[] EMPTY_ARRAY = new Record[0];
  /**
   * Returned by newArrayTypedValueStorage for zero length; a non-empty result holds one Object[]
   * per record, as produced by toTypedValueStorage.
   */
  private static final Object[] EMPTY_TV_ARRAY = new Object[0][];

  private StorageRecord () {
  }

  public static StorageRecord getInstance () {
    return INSTANCE;
  }

  @Override
  public long getMemoryWeight(Record v) {
    // A null record weighs 0; otherwise the record reports its own weight.
    return v == null ? 0 : v.getMemoryWeight();
  }
  
  @Override
  public StorageRecordArray getArrayStorage () {
    return StorageRecordArray.getInstance();
  }

  @Override
  public Class getStorageClass () {
    return Record.class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof Record;
  }

  @Override
  public Record[] newArray(int d) {
    return d == 0 ? EMPTY_ARRAY : new Record[d];
  }

  @Override
  public Object[] newArrayTypedValueStorage(Type t, int d) {
   // Elements of a non-empty result start as null and are meant to be filled with per-record
   // Object[] rows of typed field storage.
   return d == 0 ? EMPTY_TV_ARRAY : new Object[d][];
  }

  @Override
  public Record storageValueOf(Type type, Object value) {
    // A Record passes through unchanged, without being checked against type; any other value is
    // flattened by objectArrayOf, and element i is converted by the storage of key i. The
    // flattened array therefore needs at least getKeyLength entries, in key order.
    if (value == null)
      return null;
    if (isInstance(value))
      return (Record) value;
    final Object[] storageValues = objectArrayOf(type, value);
    final int len = type.getKeyLength();
    Object[] fieldStorageValues = new Object[len];
    for (int i = 0; i < len; i++) {
      fieldStorageValues[i] = type.getKeyType(i).storageValueOf(storageValues[i]);
    }
    return new Record(type, fieldStorageValues);
  }

  @Override
  protected boolean checkStructuralEquality(Object arg1, Object arg2) {
    // Structural equality and hashing both delegate to Record, so the two stay consistent with
    // each other.
    return ((Record) arg1).equalsStructurally(arg2);
  }

  @Override
  protected int computeStructuralHashOfValue(Object o) {
    return ((Record) o).structuralHashCode();
  }


  @Override
  public void serializeContents (ValueSerializer vs, Value v) throws ValueSerializer.SerializationException {
    // Writes the fields as a flat sequence of values; deserializeContents reads them back in the
    // same order and relies on that order matching the type's keys.
    vs.writeMultipleValues(((Record) v.getValue()).getFields());
  }
  
  @Override
  public boolean containsOnlyLambdas(Record r) {
    // A null record and a record with zero fields both count as not only lambdas, so an empty
    // record never qualifies.
    if (r == null) {
      return false;
    }
    
    Value[] values = r.getFields();
    if (values.length == 0) {
      return false;
    }
    
    // Check if all Values in this record are lambdas
    for (Value v : values) {
      // One null field or one non-lambda field is enough to fail; for example, fields (lambda, 5)
      // give false.
      if (v == null || !v.containsOnlyLambdas()) {
        return false;
      }
    }
    
    return true;
  }

  @Override
  public Record deserializeContents (ValueDeserializer vd, Type<Record> type) throws ValueDeserializer.DeserializationException {
    // Storage values are placed by position with no casting, so the serialized field order has to
    // match the key order of type.
    Value[] fields = vd.deserializeMultipleValues();
    Object[] storageValuesArray = new Object[fields.length];
    for (int i = 0; i < fields.length; i++) {
      storageValuesArray[i] = fields[i].getValue();
    }
    return new Record(type, storageValuesArray);
  }

  @Override
  public Record getBlank(Type type) {
    // Each field becomes its key type's nullOf value, whereas emptyRecord leaves every slot as a
    // Java null.
    int numFields = type.getKeyLength();
    Object[] fields = new Object[numFields];
    for (int i = 0; i < numFields; i++) {
      fields[i] = type.getKeyType(i).nullOf();
    }
    return new Record(type, fields);
  }

  /**
   * Handles a key whose last requested index is a field name or a list of field names. Each name
   * found case-sensitively in paramType is written through that field's own storage, at the key
   * without the index plus the field name. Names absent from paramType are skipped without error.
   * Afterwards the record's "n" marker is set to 0.
   */
  private <PT> void upsertPiecemealValueRecordFromStringOrStringArray(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey key,
      Type<PT> type, Type paramType, PT param, AnnotationList annotationList, boolean isInsert, Lex.Token op, Session s) {
    final Object indexValue = key.getRequestedIndex().getIndexValue().getValue();
    DataProtocolKey keyWithoutIndex = key.removeRequestedIndex();
    final String[] requestedKeyNames;
    if (indexValue instanceof String[]) {
      // A String[] index is accepted only when keyPrefs allows indexing string arrays on CDTs; a
      // single String is always accepted.
      if (!keyPrefs.isCanIndexStringArrayOnCdt()) {
        throw new DataProtocolRuntimeException("Cannot index String[] on CDT type [" + type + "]");
      }
      requestedKeyNames = (String[]) indexValue;
    } else {
      requestedKeyNames = new String[] { (String) indexValue };
    }

    for (String requestedKeyName : requestedKeyNames) {
      final int paramTypeKeyIndex = paramType.getKeyIndexCaseSensitiveOr(requestedKeyName, -1);
      if (paramTypeKeyIndex >= 0) {
        final Type paramKeyType = paramType.getKeyType(paramTypeKeyIndex);
        if (isInsert) {
          paramKeyType.getStorage().insertPiecemeal(writeDataProtocol, keyPrefs, keyWithoutIndex.appendField(requestedKeyName), type,
              paramKeyType, param, annotationList);
        } else {
          // Under ASSIGN, when the field type differs from the target type and no further indices
          // follow, the stored field is deleted and then inserted afresh rather than updated in
          // place. This clears keys laid out for the old field shape.
          if (op == Lex.Token.ASSIGN && !paramKeyType.equals(type) && !keyWithoutIndex.hasRequestedIndices()) {
            paramKeyType.getStorage().deletePiecemeal(writeDataProtocol, keyPrefs, keyWithoutIndex.appendField(requestedKeyName), paramKeyType);
            paramKeyType.getStorage().insertPiecemeal(writeDataProtocol, keyPrefs, keyWithoutIndex.appendField(requestedKeyName), type,
                paramKeyType, param, annotationList);
          } else {
            paramKeyType.getStorage().updatePiecemeal(writeDataProtocol, keyPrefs, keyWithoutIndex.appendField(requestedKeyName), type,
                paramKeyType, param, annotationList, op, s);
          }
        }
      }
    }

    // Mark the record as non-null
    if (!isInsert) {
      // Update marks the record non-null directly. Insert checks whether a marker already exists
      // at the key without the index, and chooses between update and insert accordingly.
      writeDataProtocol.update(key.appendSynthetic("n"), Type.BOOLEAN, 0, annotationList);
    } else {
      if(writeDataProtocol.containsKey(keyWithoutIndex.appendSynthetic("n"))) {
        writeDataProtocol.update(key.appendSynthetic("n"), Type.BOOLEAN, 0, annotationList);
      } 
      else {
        writeDataProtocol.insert(key.appendSynthetic("n"), Type.BOOLEAN, 0, annotationList);
      } 
    }
  }

  /**
   * Reconciles a param record whose type differs from the target record type, walking the first
   * length keys of paramType. A name the target also has is written through the target field's
   * storage at the target's position. A name only the param has gets its field type's default
   * value. Target names missing from param are deleted. Example: target {a,b}, param {a,c} copies
   * a, writes c's default and deletes b.
   */
  private <PT> void processPiecemealRecordHelper(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type<PT> type,
      Type paramType, Record record, AnnotationList annotationList, int length, KeysOptimized typeKeys, KeysOptimized paramTypeKeys, boolean isInsert,
      Set<String> keysToDelete) {
    for (int i = 0; i < length; i++) {
      // Lookup is by name, so field i of param may land at a different position paramIndex in the
      // target.
      if (typeKeys.contains(paramTypeKeys.get(i))) {
        int paramIndex = typeKeys.getKeyIndexCaseSensitive(paramTypeKeys.get(i));
        if (isInsert) {
          type.getKeyType(paramIndex).getStorage().insertPiecemeal(writeDataProtocol, keyPrefs,
              key.appendField(paramType.getKey(i)), type.getKeyType(paramIndex), paramType.getKeyType(i),
              record.getValueAtIndex(i).getValue(), annotationList);
        } else {
          type.getKeyType(paramIndex).getStorage().updatePiecemeal(writeDataProtocol, keyPrefs,
              key.appendField(paramType.getKey(i)), type.getKeyType(paramIndex), paramType.getKeyType(i),
              record.getValueAtIndex(i).getValue(), annotationList);
        }

      } else {
        paramType.getKeyType(i).getDefault().getType().getStorage().insertPiecemeal(writeDataProtocol, keyPrefs,
            key.appendField(paramType.getKey(i)), paramType.getKeyType(i), paramType.getKeyType(i),
            paramType.getKeyType(i).getDefault().getValue(), annotationList);
      }
    }
    // keysToDelete names target fields that param lacks; each is removed with the target field's
    // storage, so stored keys of the old shape don't linger.
    for (String keyToDelete : keysToDelete) {
      type.getKeyType(typeKeys.getKeyIndexCaseSensitive(keyToDelete)).getStorage()
          .deletePiecemeal(writeDataProtocol, keyPrefs, key.appendField(keyToDelete), type);
    }

    // The marker is written after all fields, setting the record to non-null (0).
    if (isInsert) {
      writeDataProtocol.insert(key.appendSynthetic("n"), Type.BOOLEAN, 0, annotationList);
    } else {
      writeDataProtocol.update(key.appendSynthetic("n"), Type.BOOLEAN, 0, annotationList);
    }
  }

  /**
   * Called only when param's type differs from the target type. A MAP or DICTIONARY param is
   * rebuilt from the record's keys and fields and stored as that collection. On update, whatever
   * is stored at key is first deleted through the target type's storage. Another record type is
   * reconciled field by field; any other param type fails with TypeCastException.
   */
  private <PT> void processPiecemealInsertOrUpdate(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type<PT> type,
      Type paramType, AnnotationList annotationList, KeysOptimized typeKeys, KeysOptimized paramTypeKeys, Record record, boolean isInsert) {
    int length = paramTypeKeys.size();
    String[] keys = record.keys().getKeys();
    Value[] fields = record.getFields();

    if (paramType.equals(Type.MAP)) {
      ImmutableDictionary immutableDictionary = new ImmutableDictionary(keys, fields);
      if (isInsert) {
        paramType.getStorage().insertPiecemeal(writeDataProtocol, keyPrefs, key, Type.MAP, Type.MAP, immutableDictionary, annotationList);
      } else {
        type.getStorage().deletePiecemeal(writeDataProtocol, keyPrefs, key, type);
        paramType.getStorage().insertPiecemeal(writeDataProtocol, keyPrefs, key, type, Type.MAP, immutableDictionary, annotationList);
      }
    } else if (paramType.equals(Type.DICTIONARY)) {
      Dictionary dict = new Dictionary(keys, fields);
      if (isInsert) {
        paramType.getStorage().insertPiecemeal(writeDataProtocol, keyPrefs, key, Type.DICTIONARY, Type.DICTIONARY, dict, annotationList);
      } else {
        type.getStorage().deletePiecemeal(writeDataProtocol, keyPrefs, key, type);
        paramType.getStorage().insertPiecemeal(writeDataProtocol, keyPrefs, key, type, Type.DICTIONARY, dict, annotationList);
      }
    } else if (paramType.getStorage().isRecord()) {
      // Case-sensitive set difference of key names: target names that the param type lacks.
      Set<String> keysToDelete = keysToBeDeleted(type.keys().getKeys(), paramType.keys().getKeys());
      processPiecemealRecordHelper(writeDataProtocol, keyPrefs, key, type, paramType, record, annotationList, length, typeKeys, paramTypeKeys, isInsert,
          keysToDelete);
    } else {
      // Message reads "... for insert" or "... for update", depending on the caller.
      String castFailure = "CastInvalid and cannot be broken down for ".concat(isInsert ? "insert" : "update");
      throw new TypeCastException(paramType, type, castFailure);
    }
  }

  /**
   * Updates a record value piecemeal; only ASSIGN is supported on whole records.
   */
  protected <PT> void updatePiecemealRecord(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type<PT> type,
      Type paramType, PT param, AnnotationList annotationList, Lex.Token op, Session s) {

    // A field-name index takes a separate path, where any op is passed down to the field storages;
    // only whole-record updates are restricted to ASSIGN.
    if (key.hasRequestedStringOrStringArrayIndex()) {
      upsertPiecemealValueRecordFromStringOrStringArray(writeDataProtocol, keyPrefs, key, type, paramType, param, annotationList, false, op, s);
      return;
    }
    
    if(op != Lex.Token.ASSIGN) {
      throw new DataProtocolRuntimeException("Cannot update, key [" + key + "], cannot perform " + op + " on records");
    }
    Record record = (Record) param;
    KeysOptimized typeKeys = type.keys();
    KeysOptimized paramTypeKeys = paramType.keys();
    int paramTypeCount = type.keys().getKeys().length;
    // A null param sets the record's marker to 1, then resets every field. A field whose type
    // equals the record type only gets its own marker set to 1, so the same type is not walked
    // again one level down. Other fields are rewritten with their key type's default. Each field
    // is updated if its value key or its marker already exists, and inserted otherwise.
    if (param == null) {
      writeDataProtocol.update(key.appendSynthetic("n"), Type.BOOLEAN, 1, annotationList);
      paramTypeCount = type.keys().getKeys().length;
      for (int i = 0; i < paramTypeCount; i++) {
        Type paramKeyType = type.getKeyType(i);
        if (type.equals(paramKeyType)) {
          if(writeDataProtocol.containsKey(key.appendField(type.getKey(i))) || writeDataProtocol.containsKey(key.appendField(type.getKey(i)).appendSynthetic("n"))) {
            writeDataProtocol.update(key.appendField(type.getKey(i)).appendSynthetic("n"), Type.BOOLEAN, 1, annotationList);  
          }
          else {
            writeDataProtocol.insert(key.appendField(type.getKey(i)).appendSynthetic("n"), Type.BOOLEAN, 1, annotationList);
          }
        } else {
          if(writeDataProtocol.containsKey(key.appendField(type.getKey(i))) || writeDataProtocol.containsKey(key.appendField(type.getKey(i)).appendSynthetic("n"))) {
            paramKeyType.getStorage().updatePiecemeal(writeDataProtocol, keyPrefs, key.appendField(type.getKey(i)), paramKeyType, paramKeyType,
                paramKeyType.getDefault().getValue(), annotationList);
          }
          else {
            paramKeyType.getStorage().insertPiecemeal(writeDataProtocol, keyPrefs, key.appendField(type.getKey(i)), paramKeyType, paramKeyType,
                paramKeyType.getDefault().getValue(), annotationList);    
          }
        }
      }
    } else if (!type.equals(paramType)) {
      // Different record, map or dictionary shapes go through the reconciliation path in update
      // mode.
      processPiecemealInsertOrUpdate(writeDataProtocol, keyPrefs, key, type, paramType, annotationList, typeKeys, paramTypeKeys, record, false);
    } else {
      // Same type: fields are updated position by position using the param's storage values and
      // the target key types. The marker is then set to 0.
      paramTypeCount = record.size();
      for (int i = 0; i < paramTypeCount; i++) {
        Type paramKeyType = type.getKeyType(i);
        paramKeyType.getStorage().updatePiecemeal(writeDataProtocol, keyPrefs, key.appendField(type.getKey(i)), paramKeyType, paramKeyType,
            record.getAtIndex(i), annotationList);
      }
      // Mark the record as non-null
      writeDataProtocol.update(key.appendSynthetic("n"), Type.BOOLEAN, 0, annotationList);
    }
  }

  @Override
  public <PT> void insertPiecemeal(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type<PT> type, Type paramType,
      PT param, AnnotationList annotationList) {
    // A field-name index always runs as an ASSIGN insert, with the default session.
    if (key.hasRequestedStringOrStringArrayIndex()) {
      upsertPiecemealValueRecordFromStringOrStringArray(writeDataProtocol, keyPrefs, key, type, paramType, param, annotationList, true, Lex.Token.ASSIGN, DefaultSession.getDefaultSession());
      return;
    }

    Record record = (Record) param;
    KeysOptimized typeKeys = type.keys();
    KeysOptimized paramTypeKeys = paramType.keys();
    // Null param: the "n" marker is inserted as 1, then every field is inserted. Fields of the
    // record's own type get only their own null marker; the others get their type's default value.
    if (param == null) {
      int paramTypeCount = type.keys().getKeys().length;
      writeDataProtocol.insert(key.appendSynthetic("n"), Type.BOOLEAN, 1, annotationList);
      for (int i = 0; i < paramTypeCount; i++) {
        if (type.equals(type.getKeyType(i))) {
          writeDataProtocol.insert(key.appendField(type.getKey(i)).appendSynthetic("n"), Type.BOOLEAN, 1, annotationList);
        } else {
          type.getKeyType(i).getStorage().insertPiecemeal(writeDataProtocol, keyPrefs, key.appendField(type.getKey(i)), type.getKeyType(i),
              type.getKeyType(i), type.getKeyType(i).getDefault().getValue(), annotationList);
        }
      }
    } else if (!type.equals(paramType)) {
      // Mismatched types are reconciled in insert mode, which uses insertPiecemeal for fields
      // present in both types.
      processPiecemealInsertOrUpdate(writeDataProtocol, keyPrefs, key, type, paramType, annotationList, typeKeys, paramTypeKeys, record, true);
    } else {
      int paramTypeCount = record.size();
      for (int i = 0; i < paramTypeCount; i++) {
        type.getKeyType(i).getStorage().insertPiecemeal(writeDataProtocol, keyPrefs, key.appendField(type.getKey(i)), type.getKeyType(i),
            type.getKeyType(i), record.getAtIndex(i), annotationList);
      }
      // Upsert rather than insert, so the non-null marker is written whether or not a marker
      // already exists at this key.
      writeDataProtocol.upsert(key.appendSynthetic("n"), Type.BOOLEAN, 0, annotationList);
    }
  }

  private static Set<String> keysToBeDeleted(String[] targetTypes, String[] paramTypes) {
    // Example: target [a,b,c] and param [b] give {a,c}. As a HashSet, the result has no fixed
    // iteration order, so deletions run in no particular sequence.
    Set<String> typesSet = new HashSet(Arrays.asList(targetTypes));
    Set<String> paramTypesSet = new HashSet(Arrays.asList(paramTypes));
    Set<String> keysToDelete = new HashSet<String>(typesSet);
    keysToDelete.removeAll(paramTypesSet);
    return keysToDelete;
  }

  /**
   * Deletes only the named fields of the indexed record; names not in type are skipped silently.
   * An index that is neither String nor String[] raises the key's unexpected-index error.
   */
  private <PT> void deletePiecemealValueRecordFromStringOrStringArray(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey key,
      Type<PT> type) {
    Object indexValue = key.getRequestedIndex().getIndexValue().getValue();
    DataProtocolKey noRequestedIndexKey = key.removeRequestedIndex();
    final String[] requestedKeyNames;
    if (indexValue instanceof String[]) {
      if (!keyPrefs.isCanIndexStringArrayOnCdt()) {
        throw new DataProtocolRuntimeException("Cannot index String[] on CDT type [" + type + "]");
      }
      requestedKeyNames = (String[]) indexValue;
    } else if (indexValue instanceof String) {
      requestedKeyNames = new String[] { (String) indexValue };
    } else {
      throw key.unexpectedIndex(indexValue, "String or String[]");
    }

    for (String requestedKeyName : requestedKeyNames) {
      final int typeKeyIndex = type.getKeyIndexCaseSensitiveOr(requestedKeyName, -1);
      if (typeKeyIndex >= 0) {
        final Type keyType = type.getKeyType(typeKeyIndex);
        keyType.getStorage().deletePiecemeal(writeDataProtocol, keyPrefs, noRequestedIndexKey.appendField(requestedKeyName), keyType);
      }
    }
  }

  @Override
  public <PT> void updatePiecemeal(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type<PT> type, Type paramType,
      PT param, AnnotationList annotationList, Lex.Token op, Session s) {
    updatePiecemealRecord(writeDataProtocol, keyPrefs, key, type, paramType, param, annotationList, op, s);
  }

  @Override
  public <PT> void deletePiecemeal(WriteDataProtocol writeDataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type<PT> type) {
    if (key.hasRequestedStringOrStringArrayIndex()) {
      deletePiecemealValueRecordFromStringOrStringArray(writeDataProtocol, keyPrefs, key, type);
      return;
    }

    // The marker is read before it is deleted, because the per-field decision below depends on
    // whether the record was stored as null.
    final Box nullBox = writeDataProtocol.select(key.appendSynthetic("n"), Type.BOOLEAN);
    writeDataProtocol.deleteKeyOfType(key.appendSynthetic("n"), Type.BOOLEAN);
    int typeCount = type.keys().getKeys().length;
    for (int i = 0; i < typeCount; i++) {
      Type keyType = type.getKeyType(i);
      // A null record only deletes the properties that are actually stored
      final boolean deleteTypeProperty;
      // If the record is not marked null, every field is deleted unconditionally.
      if (evaluateNullBox(nullBox) && !writeDataProtocol.containsKey(key.appendField(type.getKey(i))) 
          && !writeDataProtocol.containsKey(key.appendField(type.getKey(i)).appendSynthetic("n"))) {
        deleteTypeProperty = false;
      } else {
        deleteTypeProperty = true;
      }
      if (deleteTypeProperty) {
        keyType.getStorage().deletePiecemeal(writeDataProtocol, keyPrefs, key.appendField(type.getKey(i)), keyType);
      }
    }
  }

  @Override
  public <PT> Value selectPiecemealValue(ReadDataProtocol readDataProtocol, KeyPrefs keyPrefs, DataProtocolKey key, Type<PT> type, Session s) {
    // A record marked null returns a null of the record type before any index is looked at, even
    // when a single field was requested.
    final Box nullBox = readDataProtocol.select(key.appendSynthetic("n"), Type.BOOLEAN);
    if (evaluateNullBox(nullBox)) {
      return type.valueOf(null);
    }
    if (key.hasRequestedStringOrStringArrayIndex()) {
      Object indexValue = key.getRequestedIndex().getIndexValue().getValue();
      DataProtocolKey noRequestedIndexKey = key.removeRequestedIndex();
      final String[] requestedKeyNames;
      // With a list of names, a record of the full type is returned where only the requested
      // fields are filled. Example: type {a,b,c} and index ["c","a"] give [aVal, null, cVal].
      // Unknown names are ignored.
      if (indexValue instanceof String[]) {
        if (!keyPrefs.isCanIndexStringArrayOnCdt()) {
          throw new DataProtocolRuntimeException("Cannot index String[] on CDT type [" + type + "]");
        }
        requestedKeyNames = (String[]) indexValue;
        
        final Object[] fieldStorageValues = new Object[type.keys().getKeys().length];
        for (String requestedKeyName : requestedKeyNames) {
          final int typeKeyIndex = type.getKeyIndexCaseSensitiveOr(requestedKeyName, -1);
          if (typeKeyIndex >= 0) {
            final Type keyType = type.getKeyType(typeKeyIndex);
            final Value fieldValue = keyType.selectPiecemealValue(readDataProtocol, noRequestedIndexKey.appendField(type.getKey(typeKeyIndex)), keyPrefs, s);
            if (fieldValue != null) {
              // Field values whose stored type differs from the key type are converted with
              // castStorage under the caller's session.
              final Object fieldStorageValue = keyType.equals(fieldValue.getType()) ? fieldValue.getValue() : keyType.castStorage(fieldValue, s);
              fieldStorageValues[typeKeyIndex] = fieldStorageValue;
            }
          }
        }
        return type.valueOf((PT) new Record(type, fieldStorageValues));
      } else if (indexValue instanceof String) {
        // A single name returns the field's own value, cast to the key type, and not a record. An
        // unknown name returns a null of type NULL, and a field with no stored value returns Java
        // null.
        final int typeKeyIndex = type.getKeyIndexCaseSensitiveOr((String) indexValue, -1);
        if (typeKeyIndex >= 0) {
          final Type keyType = type.getKeyType(typeKeyIndex);
          final Value fieldValue = keyType.selectPiecemealValue(readDataProtocol, noRequestedIndexKey.appendField(type.getKey(typeKeyIndex)), keyPrefs, s);
          return fieldValue == null ? null : !keyType.equals(fieldValue.getType()) ? keyType.cast(fieldValue, s) : fieldValue;
        } else {
          return Type.NULL.valueOf(null);
        }
      } else {
        throw key.unexpectedIndex(indexValue, "String or String[]");
      }
    } else {
      // With no index, the whole record is rebuilt from its per-field keys; fields with nothing
      // stored stay null.
      int fieldCount = type.keys().getKeys().length;
      final Object[] fieldStorageValues = new Object[fieldCount];
      for (int i = 0; i < fieldCount; i++) {
        Type keyType = type.getKeyType(i);
        final Value fieldValue =  keyType.selectPiecemealValue(readDataProtocol, key.appendField(type.getKey(i)), keyPrefs, s);
        if (fieldValue != null) {
          final Object fieldStorageValue = keyType.equals(fieldValue.getType()) ? fieldValue.getValue() : keyType.castStorage(fieldValue, s);
          fieldStorageValues[i] = fieldStorageValue;
        }
      }
      return type.valueOf((PT) new Record(type, fieldStorageValues));
    }
  }

  @Override
  public Object toTypedValueStorage (Type<Record> t, Object o) {
    // Produces one Object[] row with each field converted by its key type's typed-value storage.
    // Example with a 3-key type: 3 values give a row, 0 values give null, and 2 values throw a
    // RuntimeException. The zero case is only reached when the type has keys, since a zero-key
    // type matches the first branch.
    final Object res;
    if (o == null) {
      res = null;
    } else if (o instanceof Record) {
      final Record r = (Record) o;
      final Object[] fieldStorageValues = r.getFieldStorageValuesAsArray();
      final int len = fieldStorageValues.length;
      if (len == t.getKeyLength()) {
        final Object[] arr = new Object[len];
        for (int i = 0; i < len; i++) {
          arr[i] = t.getKeyType(i).toTypedValueStorage(fieldStorageValues[i]);
        }
        res = arr;
      } else if (len == 0) {
        return null;
      } else {
        throw new RuntimeException(
            "Record value length (" + len + ") does not match instance property length ("
                + t.getKeyLength() + ")");
      }
    } else {
      // A non-Record input is flattened with Record.objectArrayOf and then goes through the same
      // length rules.
      final Object[] objs = Record.objectArrayOf(o);
      final int len = objs.length;
      if (len == t.getKeyLength()) {
        final Object[] arr = new Object[len];
        for (int i = 0; i < len; i++) {
          arr[i] = t.getKeyType(i).toTypedValueStorage(objs[i]);
        }
        res = arr;
      } else if (len == 0) {
        return null;
      } else {
        throw new RuntimeException(
            "Record value length (" + len + ") does not match instance property length ("
                + t.getKeyLength() + ")");
      }
    }
    return res;
  }

  /**
   * Inverse of toTypedValueStorage: the row length must equal the type's instance property count,
   * and element i is converted by property i's type. The int[] and double[] variants below follow
   * the same steps for primitive rows.
   */
  public Object fromTypedValueStorageObjectArray (Type<Record> t, Object[] arr){
    final int len = arr.length;
    final PropertyDescriptor[] pds = t.instanceProperties();
    if (len == pds.length) {
      final Object[] os = new Object[len];
      for (int i = 0; i < len; i++) {
        final PropertyDescriptor pd = pds[i];
        os[i] = pd.getType().fromTypedValueStorageElement(arr[i]);
      }
      return new Record(t, os);
    } else {
      throw new RuntimeException(
          "Record value length (" + len + ") does not match instance property length ("
              + pds.length + ")");
    }
  }

  public Object fromTypedValueStorageIntArray (Type<Record> t, int[] arr){
    final int len = arr.length;
    final PropertyDescriptor[] pds = t.instanceProperties();
    if (len == pds.length) {
      final Object[] os = new Object[len];
      for (int i = 0; i < len; i++) {
        final PropertyDescriptor pd = pds[i];
        os[i] = pd.getType().fromTypedValueStorageElement(arr[i]);
      }
      return new Record(t, os);
    } else {
      throw new RuntimeException(
          "Record value length (" + len + ") does not match instance property length ("
              + pds.length + ")");
    }
  }

  public Object fromTypedValueStorageDoubleArray (Type<Record> t, double[] arr){
    final int len = arr.length;
    final PropertyDescriptor[] pds = t.instanceProperties();
    if (len == pds.length) {
      final Object[] os = new Object[len];
      for (int i = 0; i < len; i++) {
        final PropertyDescriptor pd = pds[i];
        os[i] = pd.getType().fromTypedValueStorageElement(arr[i]);
      }
      return new Record(t, os);
    } else {
      throw new RuntimeException(
          "Record value length (" + len + ") does not match instance property length ("
              + pds.length + ")");
    }
  }

  @Override
  public Object fromTypedValueStorage (Type<Record> t, Object arr){
    // Dispatches on the row's runtime array class. Null gives null, and any class other than
    // Object[], int[] or double[] raises IllegalArgumentException.
    if (arr == null) {
      return null;
    } else if (arr instanceof Object[]) {
      return fromTypedValueStorageObjectArray(t, (Object[]) arr);
    } else if (arr instanceof int[]) {
      return fromTypedValueStorageIntArray(t, (int[]) arr);
    } else if (arr instanceof double[]) {
      return fromTypedValueStorageDoubleArray(t, (double[]) arr);
    } else {
      throw new IllegalArgumentException("Invalid class: " + arr.getClass());
    }
  }

  @Override
  public Object asParameter(Type type, Object arg) {
    // A null argument gives null; otherwise the record supplies its own parameter form.
    return arg == null ? null : ((Record) arg).asParameter();
  }

  /**
   *
   * @param v may be null
   * @return may be null.
   */
  @Override
  public Record deepCopyOf(Record v) {
    return v != null ? v.clone() : null;
  }

  private static final String[] ANY_ATTRIBUTE_PATH_STRINGS = new String[] { "@attributes", "@anyAttribute" };

  @Override
  public Dictionary selectAnyAttributeDictionary(Value<Record> value) {
    // Returns null whenever either path step is missing, the first step is not a Record, or the
    // final value is not a Dictionary.
    Record r = value.getValue();
    Type type = r.getType();
    Object attr;
    int attrPathIndex = type.getInstancePropertyIndex(ANY_ATTRIBUTE_PATH_STRINGS[0]);
    if (attrPathIndex < 0) {
      return null;
    }
    attr = r.getValueAtIndex(attrPathIndex).getValue();
    if (attr instanceof Record) {
      Record recSel = (Record) attr;
      Type recSelType = recSel.getType();
      Object recAttr = null;
      attrPathIndex = recSelType.getInstancePropertyIndex(ANY_ATTRIBUTE_PATH_STRINGS[1]);
      if (attrPathIndex < 0) {
        return null;
      }
      recAttr = recSel.getValueAtIndex(attrPathIndex).getValue();
      if (recAttr instanceof Dictionary) {
        return (Dictionary) recAttr;
      } else {
        return null;
      }
    } else {
      return null;
    }
  }

  @Override
  protected Value<Record> doDelete(Value<Record> value, Value[] indices, Session s) {
    Record r = value.getValue();
    final Type valueType = value.getType();
    final Object index = indices[0].getValue();
    // Example: indices ["a", 2] give index "a" and tailIndices [2].
    final Value[] tailIndices = PortableArrayUtils.removeAtIndexInto(indices, 0, new Value[indices.length - 1]);
    if (index instanceof String) {
      String prop = (String) index;
      PropertyDescriptor[] properties = valueType.getDatatype().getInstanceProperties();
      // A null record is replaced by an all-null record of the same type and the call is retried,
      // so the deletion can still descend into a field.
      if (r == null) {
        r = new Record(valueType, new Object[properties.length]);
        return doDelete(valueType.valueOf(r), indices, s);
      }
      if (properties != null && properties.length > 0) {
        int index1 = findPropertyIndex(prop, properties);
        if (index1 >= 0) {
          Type propertyType = properties[index1].getType();
          Value v = propertyType.valueOf(r.getAtIndex(index1));
          v = v.delete(tailIndices, s);
          v = propertyType.cast(v, s);
          r = r.set(s, index1, v);
          return valueType.valueOf(r);
        }
      }
      // Reached when the name matches no property or the type has no properties.
      throw new IllegalArgumentException("Invalid index: Cannot index property '" + index + "' of type " + Type.STRING + " into type " + valueType);      
    } else {
      // Any non-String first index is handled as a numeric position.
      return doDelete_NumericalIndex(value, indices[0], tailIndices, s);
    }
  }
  

  @Override
  protected Value doInsertAt(Value<Record> value, String indexString, Value[] indices, Value param, Session s) {
    final Type valueType = value.getType();
    Record r = value.getValue();
    // Properties are read before the null check because the replacement record needs their count
    // for its field array.
    PropertyDescriptor[] properties = valueType.getDatatype().getInstanceProperties();
    if (r == null) {
      // create the nested default value and try again
      r = new Record(valueType, new Object[properties.length]);
      return doInsertAt(valueType.valueOf(r), indexString, indices, param, s);
    }
    
    Value v;
    if (properties != null && properties.length > 0) {
      int index = findPropertyIndex(indexString, properties);
      if (index >= 0) {
        Type propertyType = properties[index].getType();
        v = propertyType.valueOf(r.getAtIndex(index));
        // The nested insert uses NullExpansion.NULL. The result is cast back to the property type
        // before it replaces the field.
        v = v.insert(indices, param, s, NullExpansion.NULL);
        r = r.set(s, index, propertyType.cast(v, s));
        return valueType.valueOf(r);
      }
    }
    throw new IllegalArgumentException("Invalid index: Cannot index property '" + indexString + "' of type " + Type.STRING + " into type " + valueType);
  }

  /**
   * Tries an exact match, then a match against the lowercased index. The loops don't stop early,
   * so if several names match, the last one wins. Example: "Name" misses exactly but hits a
   * property "name" on the lowercase pass. Unlike findPropertyIndexSelect, there is no
   * case-insensitive pass.
   */
  private int findPropertyIndex(String index, PropertyDescriptor[] properties) {
    int index1 = -1;
    for (int i = 0; i < properties.length; ++i) {
      if (properties[i].getName().equals(index)) {
        index1 = i;
      }
    }
    if (index1 < 0) {
      for (int i = 0; i < properties.length; ++i) {
        if (properties[i].getName().equals(index.toLowerCase())) {
          index1 = i;
        }
      }
    }
    return index1;
  }

  @Override
  protected Value doSelect_stringIndex(Value<Record> value, String indexString, Select.SelectIndex[] indices, Value catchValue, Session s,
      boolean isIntersection) {
    // A matched field on a null record yields a null of the property type, and the remaining
    // indices are applied to that. Names that match no property fall through to the
    // special-property handling.
    PropertyDescriptor[] properties = value.getType().getDatatype().getInstanceProperties();
    if (properties != null && properties.length > 0) {
      Record record = value.getValue();
      int index = findPropertyIndexSelect(indexString, properties);
      Value<Object> fieldValue;
      if (index >= 0) {
        final PropertyDescriptor property = properties[index];
        fieldValue = property.getType().valueOf(record != null ? record.getAtIndex(index) : null);
        fieldValue = fieldValue.select(indices, catchValue, s, isIntersection);
        return fieldValue;
      }
    }
    
    return doSelect_fromSpecialProperties(value, indexString, indices, catchValue, s, isIntersection);
  }

  /* Attempt, in order:
   * A) find exact name match
   * B) find lowercase match
   * C) find case insensitive match 
   * D) fail (return -1)
   */
  static int findPropertyIndexSelect(String indexString, PropertyDescriptor[] properties) {
    // find exact match (most speed)
    int numProps = properties.length;
    for (int i = 0; i < numProps; ++i) {
      if (properties[i].getName().equals(indexString)) {
        return i;
      }
    }
    
    // try lowercase (some speed)
    String lowerIndex = indexString.toLowerCase();
    for (int i = 0; i < numProps; ++i) {
      if (properties[i].getName().equals(lowerIndex)) {
        return i;
      }
    }
    
    // try all case insensitive
    for (int i = 0; i < numProps; ++i) {
      final PropertyDescriptor prop = properties[i];
      if (prop.getName().equalsIgnoreCase(lowerIndex)) {
        return i;
      }
    }
    
    return -1; // not found
  }

  /**
   * Updates multiple properties of a record in one action, casting each
   * updated value into its property type.
   */
  @Override
  protected Value doUpdate_StringListIndex(Value<Record> value, String[] indexStrings, Value[] indices, Value param,
      UpdateMode updateMode, Session s) {
    // The inherited helper splits param into one value per name, aligned with indexStrings.
    Value[] indexValues = getUpdateListAsValueArray(value, indexStrings, param);
    return update_StringIndices(value, indexStrings, indices, indexValues, updateMode, s);
  }

  @Override
  protected Value doUpdate_StringIndex(Value value, String indexStrings, Value[] indices, Value param, UpdateMode updateMode, Session s)
      throws InvalidTypeException {
    // A single name goes through the list path with one-element arrays.
    return update_StringIndices(value, new String[] { indexStrings }, indices, new Value[] { param } , updateMode, s);
  }
  
  private Value update_StringIndices(Value value, String[] indexStrings, Value[] indices, Value[] params,
      UpdateMode updateMode, Session s) {
    Type valueType = value.getType();
    // UI-typed values may be updated only when the update mode allows updating components.
    if (!updateMode.canUpdateComponents() && valueType.isUI()) {
      throw new ExpressionRuntimeException("Values of type " + valueType + " cannot be updated.");
    }
    
    PropertyDescriptor[] properties = valueType.getDatatype().getInstanceProperties();
    // A null record becomes an all-null record of the property count, so updates can fill in
    // fields.
    Record r = getRecordToUpdate(value, properties);
    
    Map<Integer, Value> updatedProps = new HashMap<>(indexStrings.length);
    for (int i = 0; i < indexStrings.length; i++) {
      String indexString = indexStrings[i];
      // Checked inside the loop, so a type with no properties fails on the first name and reports
      // it.
      if (properties.length <= 0) {
        throw new TalsatraRuntimeException(ErrorCode.INVALID_INDEX_INTO_TYPE, indexString, valueType.getTypeName());
      }
      int propertyIndex = findPropertyIndexSelect(indexString, properties);
      // An unknown name gives -1, so the column passed is 0, and getUpdatedValue raises
      // INVALID_INDEX_INTO_TYPE with the name. Every new value is computed from the same original
      // r. If a name repeats, the map keeps the last value for that property.
      Value updatedPropertyValue = getUpdatedValue(r, valueType, properties, propertyIndex + 1, indexString, params[i], indices, updateMode, s);
      updatedProps.put(propertyIndex, updatedPropertyValue);
    }
    
    // Positions and values are collected from the map in matching order and applied together by
    // setAll. Example: names ["b","a"] on {a,b} set slots 1 and 0 in one call.
    int[] indexOrdinalsZeroBased = updatedProps.keySet().stream().mapToInt(i -> i).toArray();
    Value[] indexValues = Arrays.stream(indexOrdinalsZeroBased).mapToObj(i -> updatedProps.get(i)).toArray(Value[]::new);
    r = r.setAll(s, indexOrdinalsZeroBased, indexValues);
    return valueType.valueOf(r);
  }

  /**
   * Implements update with a list of integer indices.
   * Will throw for any updates in record values.
   * update(myrecord, {1,3,5}, value)
   */
  @Override
  protected Value doUpdate_integerListIndex(Value value, Integer[] indexValues, Value[] indices, Value param,
      UpdateMode updateMode, Session s) {
    // Always throws, whatever the update mode.
    throw new IllegalArgumentException("Invalid index: Cannot use multiple numeric indices into record for update");
  }
  
  /**
   * Implements an update of the property at a numeric index into a record.
   * Only allowed when the update mode permits numeric indices into CDTs.
   */
  @Override
  protected Value doUpdate_integerScalarIndex(Value value, ExtractedIndex indexValue, Value[] indices, Value param, UpdateMode updateMode, Session s) {
    // Numeric indices into records are allowed only when the update mode permits them for CDTs.
    if (!updateMode.canUpdateCdtWithNumericIndex()) { 
      throw new IllegalArgumentException("Invalid index: Cannot use numeric indices into record for update");
    }
    Type valueType = value.getType();
    PropertyDescriptor[] properties = valueType.getDatatype().getInstanceProperties();
    Record r = getRecordToUpdate(value, properties);
    
    // The one-based index is range-checked in getUpdatedValue, and the zero-based form is the slot
    // written. Example: index 1 checks column 1 and sets slot 0.
    int indexValueValue = indexValue.getScalarIndexOneBased();
    Value updatedValue = getUpdatedValue(r, valueType, properties, indexValueValue, null, param, indices, updateMode, s);
    r = r.set(s, indexValue.getScalarIndexZeroBased(), updatedValue);
    return valueType.valueOf(r);
  }


  private Record getRecordToUpdate(Value value, PropertyDescriptor[] properties) {
    Record r = (Record) value.getValue();
    if (r == null) {
      r = new Record(value.getType(), new Object[properties.length]);
    }
    return r;
  }
  
  private Value getUpdatedValue(Record r, Type type, PropertyDescriptor[] properties, int oneBasedColNumber, String indexString,
      Value param, Value[] indices, UpdateMode updateMode, Session s) throws InvalidTypeException {
    // Valid columns are 1 through the property count. With no name, the error shows "#n"; for
    // example, column 4 on 3 properties shows "#4".
    if (oneBasedColNumber < 1 || oneBasedColNumber > properties.length) {
      String indexDisplay = (indexString == null) ? "#" + oneBasedColNumber : indexString;
      throw new TalsatraRuntimeException(ErrorCode.INVALID_INDEX_INTO_TYPE, indexDisplay, type.getTypeName());
    }
    
    int indexInRecord = oneBasedColNumber - 1;
    
    PropertyDescriptor p = properties[indexInRecord];
    Type propertyType = p.getType();
    // The stored field is wrapped in its property type, updated with the remaining indices, then
    // cast back so the record slot keeps the declared type.
    Value v = propertyType.valueOf(r.getAtIndex(indexInRecord));
    v = v.update(indices, param, updateMode, s);
    v = propertyType.cast(v, s);
    
    return v;
  }

  public static Record emptyRecord(Type t) {
    PropertyDescriptor[] properties = t.instanceProperties();
    // Every slot is a Java null; when the type reports no properties, the record gets a
    // zero-length field array.
    return new Record(t, new Object[properties != null ? properties.length : 0]);
  }

  @Override
  public void toJson (JsonContext context, Writer out, Record value, Type t) throws IOException {
    // Writes null for a missing record, for a record with no storage array, or for a record that
    // is nil when the context ignores other data on nil. Otherwise the fields go inside braces,
    // with no collision keys at the top level.
    if (value == null || value.isStorageValuesNull() || (context.isIgnoreOtherDataWhenNilIsTrue() && value.isNull())) {
      out.write("null");
      return;
    }
    out.write('{');
    toJsonFieldsDirect(false, context, out, value, null);
    out.write('}');
  }

  /**
   * Adds a prefix to the key if needed for disambiguation on json deserialization.
   * <p>
   * 'keysToChange' determines whether a key needs a prefix. It is expected that keysToChange will be
   * one of a record's sibling keys (ex. if a record is {keyOne: 'a', keyTwo: 'b'}, if a
   * sub-dictionary had a key called 'keyOne' then this needs the prefix to avoid a collision)
   */
  static String disambiguateKey(String key, final Collection<String> keysToChange, boolean collision) {
    if (!collision) {
      return key;
    }
    // Example: with collision true and keysToChange containing "keyOne", "keyOne" becomes
    // "@keyOne"; with collision false, no key is changed.
    return keysToChange != null && keysToChange.contains(key) ? DISAMBIGUATE_JSON_KEY + key : key;
  }

  @Override
  public void toJsonFields (boolean needsComma, JsonContext context, Writer out, Record value, Type t) throws IOException {
    // Writes the fields without braces into an object the caller has already opened, using the
    // lower-level context. The comma state is not returned to the caller.
    if (value == null || value.isStorageValuesNull() || (context.isIgnoreOtherDataWhenNilIsTrue() && value.isNull())) {
      return;
    }
    toJsonFieldsDirect(needsComma, context.getLowerLevelContext(), out, value, null);
  }

  /**
   * Returns whether the next entry needs a leading comma. That flag is threaded through the
   * recursive calls, so flattened attributes and any-attribute entries join the same JSON object
   * with correct separators. Fields whose storage value is null are skipped, not written as null.
   */
  public static boolean toJsonFieldsDirect(boolean needsComma, JsonContext context, Writer out, Record value, KeysOptimized collisionKeys) throws IOException {
    final KeysOptimized keys = value.keys(); 
    final int len = keys.size();
    final Number[] xsdNillableOfTypes = value.getType().getXsdNillableFlagForInstanceProperty();
    for (int i = 0; i < len; i++) {
      final Type fieldType = value.getType(i);
      final Object fieldStorageValue = value.getAtIndex(i);
      if (fieldStorageValue == null) {
        continue;
      }

      // Names are prefixed only when attributes are flattened, and only against collisionKeys,
      // which hold the enclosing record's keys when this call writes an "@attributes" record.
      final String keyName = disambiguateKey(keys.get(i), collisionKeys, context.isFlattenAttributes());

      // Flatten attributes into the enclosing object
      if (context.isFlattenAttributes()) {
        if ("@attributes".equals(keyName) && fieldType.getStorage() instanceof StorageRecord) {
          // The attributes record is merged into this object, and this record's keys are passed as
          // its collision set, so an attribute named like a sibling gets "@".
          needsComma = toJsonFieldsDirect(needsComma, context, out, (Record) fieldStorageValue, keys);
          continue;
        } else if ("@anyAttribute".equals(keyName) && fieldType.getStorage() instanceof StorageDictionary) {
          // Dictionary entries are merged too; a name that collides with either the outer keys or
          // this record's keys gets "@@".
          needsComma = dictionaryToJsonFieldsDirect(needsComma, context.getLowerLevelContext(), out, (Dictionary) fieldStorageValue, collisionKeys, keys);
          continue;
        } else if (context.isSkipAtNil() && "@nil".equals(keyName) && fieldType.getStorage() instanceof StorageIntegerBoolean
            && fieldStorageValue instanceof Integer && fieldStorageValue.equals(0)) {
          continue;
        }

      }

      if (needsComma) {
        out.write(',');
      }

      boolean wroteField = false;
      // Flatten Unions: write the variant value under the union key of its type
      if (context.isFlattenUnion() && fieldStorageValue instanceof Variant && fieldType.getStorage() instanceof StorageUnion && !(fieldType.getStorage() instanceof StorageVariantLocalObject)) {
        final Variant unionValue = (Variant) fieldStorageValue;
        final Type t = unionValue.getType();

        final String[] keyNames = fieldType.unionKeys();
        final Type[] keyTypes = fieldType.unionTypes();
        for (int j = 0, xsdKeyCount = keyTypes.length; j < xsdKeyCount; ++j) {
          Type xsdKeyType = keyTypes[j];
          if (Objects.equals(xsdKeyType, t)) {
            StorageString.toJsonWriter(out, keyNames[j]);
            out.write(':');
            boolean omitNullElements = omitNullElements(t, xsdNillableOfTypes, i);
            t.getStorage().toJsonFieldElement(true, context.getLowerLevelContext(), out, unionValue.getValue(), t, omitNullElements);
            wroteField = true;
            break;
          }
        }
      }

      if (!wroteField) {
        // Recursive write
        StorageString.toJsonWriter(out, keyName);
        out.write(':');
        boolean omitNullElements = omitNullElements(fieldType, xsdNillableOfTypes, i);
        // Whether common variants are short-circuited follows the context, while the union branch
        // above always passes true.
        fieldType.getStorage().toJsonFieldElement(context.isShortcircuitCommonVariants(), context.getLowerLevelContext(), out, fieldStorageValue, fieldType, omitNullElements);
        wroteField = true;
      }

      if (wroteField) {
        needsComma = true;
      }
    }
    return needsComma;
  }

  /**
   * True only when the nillable flags cover this field index, the flag is not 1, and the field is
   * a list type that is not an XSD list. Example: flags [1,0] with both fields non-XSD lists give
   * false for field 0 and true for field 1.
   */
  private static boolean omitNullElements(Type fieldType, Number[] xsdNillableOfTypes, int fieldIx) {
    return !(xsdNillableOfTypes == null || fieldIx >= xsdNillableOfTypes.length)
        && xsdNillableOfTypes[fieldIx].intValue() != 1
        && fieldType.isListType() && !fieldType.isXsdList();
  }

  private static String disambiguateDictionaryKey(String key, Collection<String> keysToChange1, Collection<String> keysToChange2) {
    final boolean contains1 = keysToChange1 != null && keysToChange1.contains(key);
    final boolean contains2 = keysToChange2 != null && keysToChange2.contains(key);
    return contains1 || contains2 ? DISAMBIGUATE_DICTIONARY_JSON_KEY + key : key;
  }

  private static boolean dictionaryToJsonFieldsDirect(boolean needsComma, JsonContext context, Writer out, Dictionary value, Collection<String> collisionKeys1,
      Collection<String> collisionKeys2) throws IOException {
    final KeysOptimized keys = value.keys();
    final int len = keys.size();
    for (int i = 0; i < len; i++) {
      final Variant fieldAsVariant = value.getValueAtIndex(i);
      // Entries the context treats as skippable nulls are left out entirely and don't affect the
      // comma flag.
      if(!context.isSkipNullField(fieldAsVariant)){
        final Value fieldValue = Type.VARIANT.valueOf(fieldAsVariant);
        if (needsComma) {
          out.write(',');
        }
        final String originalKeyName = keys.get(i);

        final String keyName = StorageRecord.disambiguateDictionaryKey(originalKeyName, collisionKeys1, collisionKeys2);
        StorageString.toJsonWriter(out, keyName);
        if (fieldValue != null) {
          out.write(':');
          fieldValue.getType().getStorage().toJsonFieldElement(true, context, out, fieldValue.getValue(), fieldValue.getType(), false);
        } else {
          // The key has already been written, so only the separator and the literal are added.
          out.write(":null");
        }
        needsComma = true;
      }
    }
    return needsComma;
  }

  @Override
  public Record fromJson (Type origType, JsonReader in) throws IOException {
    // The JSON value is parsed into an ImmutableDictionary guided by the target type. A JSON null
    // gives a null record, and anything other than an object raises JsonRuntimeException.
    final KeyToTypeRecord atKeyContext = new KeyToTypeRecord(origType);

    final Object temp = fromJsonToImmutableDictionary(in, atKeyContext, ImmutableDictionary.DEFAULT_KEY_CONFIG);
    if (JsonReader.NULL.equals(temp) || temp == null) {
      return null;
    }
    if (!(temp instanceof ImmutableDictionary)) {
      throw JsonRuntimeException.receivedButExpected(temp, JsonReader.NULL, ImmutableDictionary.class.getSimpleName());
    }
    final ImmutableDictionary jsonField = (ImmutableDictionary) temp;
    // One consumed flag per parsed key, shared by the nested attribute and any-attribute passes so
    // each key is used at most once.
    final boolean[] seenFields = new boolean[jsonField.keys().size()];
    return fromJson(in.getJsonConstants(), origType, jsonField, seenFields, false);
  }

  @Override
  public Record fromJsonFields (Type type, JsonReader in, String firstKey) throws IOException {
    // Reads the rest of an object whose first key the caller has already taken, leaving firstKey
    // out. An object with nothing else in it gives an empty record with a defaulted "@nil"
    // attribute.
    final ImmutableDictionary jsonField = fromBracedJsonToImmutableDictionaryExcluding(in, in.next(), new KeyToTypeRecord(type),
        Dictionary.DEFAULT_KEY_CONFIG, firstKey);
    if (jsonField.size() == 0) {
      return emptyRecordWithAttributes(type);
    }
    final boolean[] seenFields = new boolean[jsonField.keys().size()];
    return fromJson(in.getJsonConstants(), type, jsonField, seenFields, false);
  }

  /**
   * Returns an empty record of the type; when the type has an "@attributes" property
   * with an "@nil" property, that "@nil" is set to 0.
   */
  private static Record emptyRecordWithAttributes(Type type) {
    if (FROM_JSON_TRANSFORM_NULL_NIL_AT_TO_NILLABLE_NIL_AT) {
      int attributesIndex = type.getInstancePropertyIndex("@attributes");
      if (attributesIndex >= 0) {
        final Type typeOfAttributes = type.getInstanceProperties()[attributesIndex].getType();
        int nilIndex = typeOfAttributes.getInstancePropertyIndex("@nil");
        if (nilIndex >= 0) {
          Object[] emptyRecordArray = emptyRecord(typeOfAttributes).getFieldStorageValuesAsArray().clone();
          // The "@nil" slot of the attributes record is set to 0, and that record is placed in the
          // outer record's "@attributes" slot.
          emptyRecordArray[nilIndex] = 0;
          Record emptyRecordAttributes = new Record(typeOfAttributes, emptyRecordArray);
          Object[] emptyRecordWithAttributesArray = emptyRecord(type).getFieldStorageValuesAsArray().clone();
          emptyRecordWithAttributesArray[attributesIndex] = emptyRecordAttributes;
          return new Record(type, emptyRecordWithAttributesArray);
        }
      }
    }
    return emptyRecord(type);
  }

  /**
   * Reads the nested attributes record from the remaining JSON keys into values[i].
   *
   * @return 1 if a value was set, otherwise 0
   */
  private int fromJsonAttributes(JsonConstants constants, ImmutableDictionary jsonField, Object[] values, boolean[] consumedKeyIndices,
      Type typeOfProperty, int i) {
    // Reads the attributes record from the same dictionary and consumed flags with joinAttributes
    // set, so attribute properties such as "@lang" match plain JSON keys such as "lang". If none
    // match and "@nil" exists, an attributes record holding only "@nil" = 0 is stored. The return
    // value is added to the caller's keyCount.
    if ((typeOfProperty != null) && typeOfProperty.getStorage() instanceof StorageRecord) {
      Record value = fromJson(constants, typeOfProperty, jsonField, consumedKeyIndices, true);
      if (value != null) {
        values[i] = value;
        return 1;
      }
      else if (FROM_JSON_TRANSFORM_NULL_NIL_AT_TO_NILLABLE_NIL_AT) {
        int nilIndex = typeOfProperty.getInstancePropertyIndex("@nil");
        if (nilIndex >= 0) {
          Object[] emptyRecordArray = emptyRecord(typeOfProperty).getFieldStorageValuesAsArray().clone();
          emptyRecordArray[nilIndex] = 0;
          values[i] = new Record(typeOfProperty, emptyRecordArray);
          return 1;
        }
      }
    }
    return 0;
  }

  private int fromJsonAnyAttributes(ImmutableDictionary jsonField, Object[] values, boolean[] consumedKeyIndices,
      Type typeOfProperty, int i) {
    // The first pass marks special property keys consumed and counts the others. The second pass
    // copies every unconsumed key into a dictionary with its prefix stripped. Example: leftovers
    // "@@id" and "foo" become keys "id" and "foo".
    if ((typeOfProperty != null) && typeOfProperty.getStorage() instanceof StorageDictionary) {
      KeysOptimized keys = jsonField.keys();
      int size = keys.size();
      int count = 0;
      for (int j = 0; j < size; j++) {
        if (!consumedKeyIndices[j]) {
          String key = keys.get(j);
          if (SPECIAL_INSTANCE_PROPERTIES.contains(key)) {
            consumedKeyIndices[j] = true;
          } else {
            count++;
          }
        }
      }
      if (count > 0) {
        String[] unconsumedKeys = new String[count];
        Value[] unconsumedValues = new Value[count];
        for (int j = 0, k = 0; j < size; j++) {
          if (!consumedKeyIndices[j]) {
            String key = keys.get(j);
            unconsumedValues[k] = jsonField.getValue(key);
            unconsumedKeys[k] = disambiguateKey(key);
            k++;
          }
        }
        ImmutableDictionary unconsumedDictionary = new ImmutableDictionary(unconsumedKeys, unconsumedValues);
        values[i] = StorageDictionary.fromImmutableDictionary(unconsumedDictionary);
        return 1;
      }
    }
    return 0;
  }

  private static String disambiguateKey(String key) {
    // "@@" is tested before "@", so "@@x" becomes "x" and not "@x". The length guards leave a bare
    // "@@" or "@" unchanged.
    if (key.length() > 2 && DISAMBIGUATE_DICTIONARY_JSON_KEY.equals(key.substring(0, 2))) {
      return key.substring(2);
    }
    else if (key.length() > 1 && key.charAt(0) == DISAMBIGUATE_JSON_KEY) {
      return key.substring(1);
    }
    return key;
  }

  /**
   * When joining attributes, strips the '@' prefix from a property name unless it is
   * one of the special instance properties.
   */
  private static String keyFromProperty(String property, boolean joinAttributes) {
    // Example: "@lang" becomes "lang" when joining attributes, while "@nil" stays as it is; with
    // joinAttributes false, nothing changes.
    if (joinAttributes && property.length() > 0 && property.charAt(0) == '@') {
      if(!SPECIAL_INSTANCE_PROPERTIES.contains(property)) {
        return property.substring(1);
      }
    }
    return property;
  }

  /**
   * Names kept with their "@" when joining attributes, and never collected into the any-attribute
   * dictionary.
   */
  private static final Set<String> SPECIAL_INSTANCE_PROPERTIES = new HashSet<String>();
  static {
    SPECIAL_INSTANCE_PROPERTIES.add("@nil");
    SPECIAL_INSTANCE_PROPERTIES.add("@attributes");
    SPECIAL_INSTANCE_PROPERTIES.add("@anyAttribute");
  }

  /**
   * Builds a record of the given type from a parsed JSON dictionary, marking the consumed keys.
   * When joining attributes, returns null if no key matched.
   */
  public Record fromJson (JsonConstants constants, Type structureCast, ImmutableDictionary jsonField, boolean[] consumedKeyIndices, boolean joinAttributes) {
    // Each property is mapped to its JSON key and looked up. If it is missing and the property is
    // a union, each name from unionElements is tried, and the first hit is used. A key already
    // consumed is neither counted nor reassigned.
    final KeysOptimized structureCastPropertyNames = structureCast.keys();
    final int propertyCount = structureCastPropertyNames.size();
    final Object[] values = new Object[propertyCount];
    int keyCount = 0;
    int attributesIndex = -1;
    int anyAttributeIndex = -1;
    int nilIndex = -1;
    Type typeOfAttributes = null;
    Type typeOfAnyAttribute = null;
    for (int propertyIx = 0; propertyIx < propertyCount; propertyIx++) {
      String propertyName = structureCastPropertyNames.get(propertyIx);
      final String keyName = keyFromProperty(propertyName, joinAttributes);
      int keyIx = jsonField.getIndex(keyName);      
      final Type structureCastMemberType = structureCast.getKeyType(propertyIx);
      String jsonKeyName = keyName;
      // jsonKeyName records which union element name matched, so the value is read from that key.
      if (keyIx == -1 && structureCastMemberType.isUnionType()) {
        // reconcile Union
        String[] unionKeyNames = KeyToTypeRecord.unionElements(keyName);
        for (int a = 0, unionKeyLen = unionKeyNames.length; a < unionKeyLen; ++a) {
          keyIx = jsonField.getIndex(unionKeyNames[a]);
          if (keyIx != -1) {
            jsonKeyName = unionKeyNames[a];
            break;
          }
        }
      }

      if (keyIx != -1) {
        if (!consumedKeyIndices[keyIx]) {
          keyCount++;
          consumedKeyIndices[keyIx] = true;
          final Value value = jsonField.get(jsonKeyName);
          if (value != null) {
            values[propertyIx] = fieldStorageValueOfType(value, structureCastMemberType);
          }
        }
      } else {
        // Remember the special properties that are missing from the JSON
        if ("@attributes".equals(jsonKeyName)) {
          attributesIndex = propertyIx;
          typeOfAttributes = structureCastMemberType;
        } else if ("@anyAttribute".equals(jsonKeyName)) {
          anyAttributeIndex = propertyIx;
          typeOfAnyAttribute = structureCastMemberType;
        } else if (joinAttributes && "@nil".equals(jsonKeyName)) {
          nilIndex = propertyIx;
        }
        // For an XSD choice group whose union keys include this property's key name, the property
        // is counted. It is filled only if the dictionary returns a value for that name.
        if (structureCastMemberType.ixXsdChoiceGroup() == true) {
          final String[] xsdUnionKeys = structureCastMemberType.unionKeys();
          for (int a2 = 0; a2 < xsdUnionKeys.length; ++a2) {
            if (keyName.equals(xsdUnionKeys[a2])) {
              keyCount++;
              final Value value = jsonField.get(keyName);
              if (value != null) {
                values[propertyIx] = fieldStorageValueOfType(value, structureCastMemberType);
              }
              break;
            }
          }
        }
      }
    }

    // The extra passes run only when some properties went unmatched. The type key is consumed
    // first so it can't land in the any-attribute dictionary. Attributes are read before
    // any-attributes because any-attributes take whatever is still unconsumed.
    if(keyCount < propertyCount) {
      // Not all properties were found: consume the type key and collect attributes
      int typeKeyIndex = jsonField.getIndex(constants.getTypeKey());
      if (typeKeyIndex >= 0) {
        consumedKeyIndices[typeKeyIndex] = true;
      }
      keyCount += fromJsonAttributes(constants, jsonField, values, consumedKeyIndices, typeOfAttributes, attributesIndex);
      keyCount += fromJsonAnyAttributes(jsonField, values, consumedKeyIndices, typeOfAnyAttribute, anyAttributeIndex);
    }

    // Returning null lets fromJsonAttributes tell "no attribute present" apart from an empty
    // attributes record.
    if (joinAttributes && (keyCount == 0)) {
      return null;
    }
    
    // A missing boolean "@nil" attribute defaults to 0
    if (FROM_JSON_TRANSFORM_NULL_NIL_AT_TO_NILLABLE_NIL_AT && joinAttributes && nilIndex >= 0) {
      boolean hasNotDefined = jsonField.getIndex("@nil") == -1;
      if (hasNotDefined) {
        final Type typeOfNilIndex = structureCast.getKeyType(nilIndex);
        // The 0 default is applied only when the "@nil" property is typed BOOLEAN.
        if (Type.BOOLEAN.equals(typeOfNilIndex)) {
          values[nilIndex] = 0; 
        }
      }
    }
    
    return new Record(structureCast, values);
  }
  
  public Record fromJsonWorking (JsonConstants constants, Type structureCast, ImmutableDictionary jsonField, boolean[] consumedKeyIndices, boolean joinAttributes) {
    final KeysOptimized structureCastPropertyNames = structureCast.keys();
    final int propertyCount = structureCastPropertyNames.size();
    final Object[] values = new Object[propertyCount];
    int keyCount = 0;
    int attributesIndex = -1;
    int anyAttributeIndex = -1;
    int nilIndex = -1;
    Type typeOfAttributes = null;
    Type typeOfAnyAttribute = null;
    for (int propertyIx = 0; propertyIx < propertyCount; propertyIx++) {
      String propertyName = structureCastPropertyNames.get(propertyIx);
      final String keyName = keyFromProperty(propertyName, joinAttributes);
      int keyIx = jsonField.getIndex(keyName);      
      final Type structureCastMemberType = structureCast.getKeyType(propertyIx);
      String jsonKeyName = keyName;
      if (keyIx == -1 && structureCastMemberType.isUnionType()) {
        // reconcile Union
        String[] unionKeyNames = KeyToTypeRecord.unionElements(keyName);
        for (int a = 0, unionKeyLen = unionKeyNames.length; a < unionKeyLen; ++a) {
          keyIx = jsonField.getIndex(unionKeyNames[a]);
          if (keyIx != -1) {
            jsonKeyName = unionKeyNames[a];
            break;
          }
        }
      }

      if (keyIx != -1) {
        if (!consumedKeyIndices[keyIx]) {
          keyCount++;
          consumedKeyIndices[keyIx] = true;
          final Value value = jsonField.get(jsonKeyName);
          if (value != null) {
            values[propertyIx] = fieldStorageValueOfType(value, structureCastMemberType);
          }
        }
      } else {
        // Remember the special properties that are missing from the JSON
        if ("@attributes".equals(jsonKeyName)) {
          attributesIndex = propertyIx;
          typeOfAttributes = structureCastMemberType;
        } else if ("@anyAttribute".equals(jsonKeyName)) {
          anyAttributeIndex = propertyIx;
          typeOfAnyAttribute = structureCastMemberType;
        } else if (joinAttributes && "@nil".equals(jsonKeyName)) {
          nilIndex = propertyIx;
        }
        if (structureCastMemberType.ixXsdChoiceGroup() == true) {
          final String[] xsdUnionKeys = structureCastMemberType.unionKeys();
          for (int a2 = 0; a2 < xsdUnionKeys.length; ++a2) {
            if (keyName.equals(xsdUnionKeys[a2])) {
              keyCount++;
              final Value value = jsonField.get(keyName);
              if (value != null) {
                values[propertyIx] = fieldStorageValueOfType(value, structureCastMemberType);
              }
              break;
            }
          }
        }
      }
    }

    if(keyCount < propertyCount) {
      // Not all properties were found: consume the type key and collect attributes
      int typeKeyIndex = jsonField.getIndex(constants.getTypeKey());
      if (typeKeyIndex >= 0) {
        consumedKeyIndices[typeKeyIndex] = true;
      }
      keyCount += fromJsonAttributes(constants, jsonField, values, consumedKeyIndices, typeOfAttributes, attributesIndex);
      keyCount += fromJsonAnyAttributes(jsonField, values, consumedKeyIndices, typeOfAnyAttribute, anyAttributeIndex);
    }
    
    if (joinAttributes && (keyCount == 0)) {
      return null;
    }
    
    // A missing boolean "@nil" attribute defaults to 0
    if (FROM_JSON_TRANSFORM_NULL_NIL_AT_TO_NILLABLE_NIL_AT && joinAttributes && nilIndex >= 0) {
      boolean hasNotDefined = jsonField.getIndex("@nil") == -1;
      if (hasNotDefined) {
        final Type typeOfNilIndex = structureCast.getKeyType(nilIndex);
        if (Type.BOOLEAN.equals(typeOfNilIndex)) {
          values[nilIndex] = 0; 
        }
      }
    }
    
    return new Record(structureCast, values);
  }
  
  private static Object fieldStorageValueOfType(Value v, Type type) {
    // Same type keeps the value as it is, a VARIANT target wraps it, and anything else is cast
    // with the default session rather than a caller's session.
    if(v.getType().equals(type)) {
      return v.getValue();
    } else if (Type.VARIANT.equals(type)) {
      return new Variant(v);
    } else {
      return type.castStorage(v, DefaultSession.getDefaultSession());
    }
  }
  
  @Override
  public boolean isFieldAddressable () {
    return true;
  }

  @Override
  public final boolean isRecord () {
    return true;
  }

  @Override
  public KeysValues asKeysValues(Record arg,  boolean ignoreNulls) {
    // Keys and field values come out in key order; a null record gives null.
    return arg == null ? null : new KeysValues(arg.keys().getKeys(), arg.getFields());
  } 

  @Override
  public Value<Record> fromKeysValuesInto (String[] keys, Value[] values, Type type, Session s) {
    // Keys are matched case-sensitively against the type, and unknown keys and null values are
    // skipped; values must be at least as long as keys. Example: keys ["b","z"] on type {a,b} give
    // [null, bVal].
    if (keys == null || values == null) {
      return type.valueOf(null);
    }
    final Object[] fieldStorageValues = new Object[type.getKeyLength()];
    for (int i = 0, keyLen = keys.length; i < keyLen; ++i) {
      final int typeKeyIndex = type.getKeyIndexCaseSensitiveOr(keys[i], -1);
      if (typeKeyIndex >= 0) {
        final Type fieldType = type.getKeyType(typeKeyIndex);
        final Value fieldSelectedValue = values[i];
        if (fieldSelectedValue != null) {
          final Object fieldStorageValue = fieldType.equals(fieldSelectedValue.getType()) ? fieldSelectedValue.getValue()
              : fieldType.castStorage(fieldSelectedValue, s);
          fieldStorageValues[typeKeyIndex] = fieldStorageValue;
        }
      }
    }
    return type.valueOf(new Record(type, fieldStorageValues));
  }
  
  @Override
  protected LensLevel lensInto(Lens lens, Type type, Select.SelectIndex index, DataProtocolKey key) {
    final KeysOptimized typeKeys = type.keys();
    final Object indexValue = index.getIndexValue().getValue();
    // A null index is rejected before anything else. The record itself must be non-null at this
    // level before a field lens is made.
    if (indexValue == null) {
      throw new DataProtocolRuntimeException("Invalid null request key CDT type [" + type + "]");
    }
    requireLensLevelNotNull(lens.getDataProtocol(), key, type);
    if (indexValue instanceof String) {
      final String indexKey = (String) indexValue;
      // Exact indexOf match only, unlike the case-insensitive fallbacks used when selecting in
      // memory.
      final int keyIndex = typeKeys.indexOf(indexKey);
      if (keyIndex == -1) {
        throw new DataProtocolRuntimeException("Invalid key [" + indexKey + "] for CDT type [" + type + "]");
      }
      final Type fieldType = type.getKeyType(keyIndex);
      if (fieldType == null) {
        throw new DataProtocolRuntimeException("Invalid null CDT key type for CDT type [" + type + "]");
      }
      return new LensLevelKey<>(indexKey, fieldType, key.appendField(indexKey));
    } else if (indexValue instanceof String[]) {
      final String[] indexKeys = (String[]) indexValue;
      // A list of names builds a vector level through the private overload below.
      return lensInto(lens, type, indexKeys, key);
    } else {
      throw new DataProtocolRuntimeException("Invalid key type [" + indexValue.getClass().getSimpleName() + "] for CDT type [" + type + "]; expected String or list of String");
    }
  }
  
  @Override
  protected LensLevelKeyVector lensAllInto(Lens lens, Type type, DataProtocolKey key) {
    requireLensLevelNotNull(lens.getDataProtocol(), key, type);
    // Every field of the type is included, in key order.
    final String[] indexKeys = type.keys().getKeys();
    return lensInto(lens, type, indexKeys, key);
  }
  
  /**
   * Builds parallel arrays aligned with indexKeys. One unknown name fails the whole vector, so no
   * partial level is returned.
   */
  private LensLevelKeyVector lensInto(Lens lens, Type type, String[] indexKeys, DataProtocolKey key) {
    final KeysOptimized typeKeys = type.keys();
    final Type[] fieldTypes = new Type[indexKeys.length];
    final DataProtocolKey[] lensKeys = new DataProtocolKey[indexKeys.length];
    for (int i = 0; i < indexKeys.length; i++) {
      final int keyIndex = typeKeys.indexOf(indexKeys[i]);
      if (keyIndex == -1) {
        throw new DataProtocolRuntimeException("Invalid key [" + indexKeys[i] + "] for CDT type [" + type + "]");
      }
      fieldTypes[i] = type.getKeyType(keyIndex);
      lensKeys[i] = key.appendField(indexKeys[i]);
    }
    return new LensLevelKeyVector<>(indexKeys, fieldTypes, lensKeys);
  }
}
