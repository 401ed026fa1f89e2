/*
 * Implements the Dictionary storage kind: a singleton that converts, copies, serializes and
 * navigates string-keyed maps of Variant values. Converters turn raw key/value arrays, typed-value
 * maps, JSON objects and key/value pairs into Dictionary instances and back. The indexed
 * operations doSelect, doInsert, doDelete and doUpdate peel off the first index, match it against
 * the dictionary keys and hand any remaining indices to the matched field value, so nested paths
 * recurse level by level. Each change builds a new Dictionary from copied key and value arrays,
 * and the lens methods resolve keys against a data protocol instead of an in-memory value.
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
import com.torneno.core.expr.fn.ref.Devariant;
import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.JsonRuntimeException;
import com.torneno.core.expr.portable.KeysOptimized;
import com.torneno.core.expr.portable.NullExpansion;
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
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A single stateless instance serves every dictionary field. It is reached through getInstance,
 * and each operation receives the Dictionary it works on as an argument.
 */
public final class StorageDictionary
    extends StorageFieldAddressable<Dictionary>
    implements ToJsonFields<Dictionary>, FromJsonFields<Dictionary> {

  private static final long serialVersionUID = 1L;

  private static final Logger LOG = LoggerFactory.getLogger(StorageDictionary.class);

  // When true, keys are matched case-insensitively on delete
  private static boolean IGNORE_CASE = false;

  /**
   * The private constructor makes this the only instance.
   */
  private static final StorageDictionary INSTANCE = new StorageDictionary();

  /**
   * Zero-length requests get this shared array, so repeated empty allocations cost nothing.
   * Callers must not rely on getting a fresh array when n is 0.
   */
  static final Dictionary[] EMPTY_ARRAY = new Dictionary[0];
  private static final HashMap[] EMPTY_TV_ARRAY = new HashMap[0];

  private StorageDictionary() {}

  @Override
  public long getMemoryWeight(Dictionary value) {
    return (value == null) ? 0L : value.getMemoryWeight();
  }

  public static StorageDictionary getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageDictionaryArray getArrayStorage() {
    return StorageDictionaryArray.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return Dictionary.class;
  }

  @Override
  public boolean isInstance(Object x) {
    return x instanceof Dictionary;
  }

  @Override
  public Dictionary[] newArray(int n) {
    // For example, newArray(0) returns EMPTY_ARRAY, while newArray(3) returns a new array holding
    // three nulls.
    return (n == 0) ? EMPTY_ARRAY : new Dictionary[n];
  }

  @Override
  public HashMap[] newArrayTypedValueStorage(Type typeOfField, int size) {
    return (size == 0) ? EMPTY_TV_ARRAY : new HashMap[size];
  }

  @Override
  public Dictionary storageValueOf(Type typeOfField, Object p) {
    // Accepted inputs are null, an existing Dictionary, or a three-element Object[] of the form
    // {keys, unused, values}. Any other shape throws the storageValueOf error.
    if (p == null) {
      return null;
    }
    if (isInstance(p)) {
      return (Dictionary) p;
    }

    if (!(p instanceof Object[])) {
      throw storageValueOfError(typeOfField, p);
    }

    Object[] srcKeysValues = (Object[]) p;
    if (srcKeysValues.length != 3) {
      throw storageValueOfError(typeOfField, p);
    }

    // Only slots 0 and 2 are read. Each raw value is converted with the field's element type, so
    // for a dictionary-of-number field every value passes through the number type's
    // storageValueOf.
    Object[] srcKeys = (Object[]) srcKeysValues[0];
    Object srcValues = srcKeysValues[2];
    if ((srcKeys != null) && (srcValues != null)) {
      // Convert values to storage values of the field value type
      Object[] srcValuesArr = Record.objectArrayOf(srcValues);
      int sz = srcValuesArr.length;
      Type typeOfValue = typeOfField.typeOf();
      Object[] values = new Object[sz];
      for (int i = 0; i < sz; i++) {
        values[i] = typeOfValue.storageValueOf(srcValuesArr[i]);
      }
      // The key array is passed through as given, so its length must match the converted values
      // array.
      return new Dictionary(srcKeys, (Integer[]) null, (Object) values);
    }

    // return empty dictionary
    return new Dictionary((Object[]) null, (Integer[]) null, (Object) null);
  }

  @Override
  public Map<PortableTypedValue, PortableTypedValue> toTypedValueStorage(Type<Dictionary> type, Object x) {
    if (x == null) {
      return null;
    }
    Dictionary dictionaryStorageValue = (Dictionary) x;
    return dictionaryStorageValue.toTypedValueStorage();
  }

  @Override
  public Dictionary fromTypedValueStorage(Type<Dictionary> type, Object typedValueStorageValue) {
    if (typedValueStorageValue == null) {
      return null;
    }
    // When the field was read from JSON it may already hold a Dictionary, so it is returned
    // without conversion.
    if (typedValueStorageValue instanceof Dictionary) {
      // a field read from JSON already in value form
      return (Dictionary) typedValueStorageValue;
    }
    @SuppressWarnings("unchecked")
    Map<PortableTypedValue, PortableTypedValue> typedValueStorage = (Map<PortableTypedValue, PortableTypedValue>) typedValueStorageValue;
    return fromTypedValueStorage(typedValueStorage);
  }

  /**
   * Builds the parallel key and value arrays in the map's iteration order, so the entry order of
   * the result depends on the Map implementation passed in.
   */
  public Dictionary fromTypedValueStorage(Map<PortableTypedValue, PortableTypedValue> typedValueStorage) {
    final int size = typedValueStorage.size();
    String[] keys = new String[size];
    Object[] values = new Object[size];

    int i = 0;
    for (Map.Entry<PortableTypedValue, PortableTypedValue> entry : typedValueStorage.entrySet()) {
      Object keyObj = entry.getKey();
      // A key may arrive as a plain String or as a typed value. A typed non-string key is cast to
      // STRING using the default session, not the caller's session; for example, a numeric key 5
      // becomes the key for its string form.
      if (keyObj instanceof String) {
        keys[i] = (String) keyObj;
      } else {
        Value key = Value.fromTypedValue((PortableTypedValue) keyObj);
        if (!Type.STRING.equals(key.getType())) {
          key = Type.STRING.cast(key, DefaultSession.getDefaultSession());
        }
        keys[i] = (String) key.getValue();
      }

      PortableTypedValue ptvValue = entry.getValue();
      // A null typed value becomes a null slot in the values array instead of a Value wrapping
      // null.
      Value value = ptvValue != null ? Value.fromTypedValue(ptvValue) : null;
      values[i] = value;
      i++;
    }
    return new Dictionary(keys, values);
  }

  @Override
  public Object asParameter(Type type, Object storageValue) {
    if (storageValue == null) {
      return null;
    }

    Dictionary value = (Dictionary) storageValue;
    return value.asParameter();
  }

  @Override
  public Dictionary deepCopyOf(Dictionary value) {
    // Delegates to Dictionary.clone; null stays null.
    return (value != null) ? value.clone() : null;
  }

  @Override
  public <PT> void insertPiecemeal(WriteDataProtocol dp, KeyPrefs kp,
      DataProtocolKey key, Type<PT> sampleType, Type fieldType,
      PT providedValue, AnnotationList annotations) {

    // The four piecemeal operations share the generic map implementations in the superclass, so
    // dictionaries are written to and read from a data protocol one key at a time.
    insertPiecemealMap(dp, kp, key, sampleType, fieldType, providedValue, annotations);
  }

  @Override
  public <PT> void updatePiecemeal(WriteDataProtocol dp, KeyPrefs kp,
      DataProtocolKey key, Type<PT> sampleType, Type fieldType,
      PT providedValue, AnnotationList annotations, Lex.Token updateMode, Session session) {

    updatePiecemealMap(dp, kp, key, sampleType, fieldType, providedValue, annotations, updateMode, session);
  }

  @Override
  public <PT> void deletePiecemeal(WriteDataProtocol dp, KeyPrefs kp,
      DataProtocolKey key, Type<PT> sampleType) {

    deletePiecemealMap(dp, kp, key, sampleType);
  }

  @Override
  public <PT> Value selectPiecemealValue(ReadDataProtocol dp, KeyPrefs kp,
      DataProtocolKey key, Type<PT> resultType, Session session) {

    return selectPiecemealValueMap(dp, kp, key, resultType, session);
  }

  @SuppressWarnings("unchecked")
  @Override
  protected Value<Dictionary> doDelete(Value<Dictionary> targetValue, final Value[] indices, Session session) {
    // The first index names a key, and the rest form the path inside that key's value. For indices
    // ["a", 2], the value under "a" is asked to delete its element 2 and the dictionary is rebuilt
    // around the result.
    Dictionary d = targetValue.getValue();

    //is first parameter the index into the dictionary, or part of the index?
    Value firstIndex = indices[0];
    Value[] deleteIndices = PortableArrayUtils.removeAtIndexInto(indices, 0, new Value[indices.length - 1]);

    if (d == null) {
      // A null dictionary can only be deleted as a whole; any deeper path throws because no key
      // can exist.
      return doDeleteFromNullStorageValue(firstIndex, deleteIndices);
    }
    // The runtime value is unwrapped, so a key held inside a Variant is still compared by its
    // underlying type and value.
    Value deleteKey = firstIndex.getRuntimeValue();
    Type keyType = deleteKey.getType();

    KeysOptimized keys = d.keys();
    Variant[] values = d.getFieldStorageValuesAsArray();
    if (keyType != null) {
      for (int i = 0; i < keys.size(); i++) {
        // Only STRING and SENTINEL key types can match. Keys of other types skip every entry and
        // fall through to the not-found handling below.
        if (keyType.equals(Type.STRING) || keyType.equals(Type.SENTINEL)) {
          String key = keys.get(i);
          // Only the first matching key is acted on, and the method returns at once.
          if (key != null && keyMatches(key, deleteKey.getValue())) {
            if (deleteIndices.length == 0) {
              d = dictionaryWithKeyRemoved(keys, values, i);
            } else {
              Value newValue = values[i].delete(deleteIndices, session);
              // The nested delete may return a plain Value, so it is wrapped to keep the Variant[]
              // slot type. The values array returned by getFieldStorageValuesAsArray is written in
              // place before the new Dictionary is built.
              values[i] = newValue instanceof Variant ? (Variant) newValue : new Variant(newValue);
              d = new Dictionary(keys, values);
            }
            return Type.DICTIONARY.valueOf(d);
          }
        }
      }
    }

    // A missing key throws when any inner index remains; otherwise the dictionary
    // is returned unchanged.
    if (deleteIndices.length > 0) {
      throw new IllegalArgumentException("Invalid index: No such dictionary key: " + deleteKey);
    } else {
      return Type.DICTIONARY.valueOf(d);
    }
  }

  private Value<Dictionary> doDeleteFromNullStorageValue(Value<?> firstIndex, Value[] deleteIndices) {
    if (deleteIndices.length == 0) {
      //If deleting the dictionary itself.
      return Type.DICTIONARY.valueOf(null);
    } else {
      //If not deleting from the dictionary itself, but dictionary contents
      throw new IllegalArgumentException("Invalid index: No such dictionary key: " + firstIndex);
    }
  }

  private boolean keyMatches(String key, Object deleteKey) {
    // Exact equality is tried first; the case-insensitive branch applies only when IGNORE_CASE is
    // set and the requested key is a String.
    return key.equals(deleteKey) || (IGNORE_CASE && deleteKey instanceof String && key.equalsIgnoreCase((String) deleteKey));
  }

  @Override
  @SuppressWarnings("unchecked")
  protected Value doInsert(final Value<Dictionary> targetValue, final Value[] indices, Value value, Session session) {
    //is first parameter the index into the list, or part of the index?
    Value firstIndex = indices[0];

    // For indices ["cfg", "x"], firstIndex is "cfg" and insertIndices is ["x"].
    Value[] insertIndices = PortableArrayUtils.removeAtIndexInto(indices, 0, new Value[indices.length -1]);

    Type indexType = firstIndex.getType();
    
    Dictionary d = targetValue.getValue();
    // targetValue must hold a non-null Dictionary, because keys() is called on it without a null
    // check.
    KeysOptimized keys = d.keys();

    Variant[] values = d.getFieldStorageValuesAsArray();
    if (indexType != null) {
      for (int i = 0; i < keys.size(); i++) {

        if (indexType.equals(Type.STRING)) {
          String key = keys.get(i);
          // Matching here is exact and case-sensitive against the raw index value.
          if (key != null && key.equals(firstIndex.getValue())) {

            Variant field = values[i];
            if (insertIndices.length > 0) {
              // With remaining indices, the value inserted at the deeper path replaces the whole
              // field value before the null test below.
              value = field.insert(insertIndices, value, session, NullExpansion.NULL);
            }

            Dictionary newDictionary;
            // Inserting a null at an existing key removes that key instead of storing a null. For
            // example, inserting null at "a" in {a:1, b:2} yields {b:2}.
            if (value.isNull()) {
              newDictionary = dictionaryWithKeyRemoved(keys, values, i);
            } else {
              values[i] = value instanceof Variant ? (Variant) value : new Variant(value);
              newDictionary = new Dictionary(keys, values);
            }
            return Type.DICTIONARY.valueOf(newDictionary);
          }
        }
      }

      if (insertIndices.length > 0) {
        // A nested insert cannot create intermediate keys: a missing first key with further
        // indices throws, while a single-level insert appends the new key and value.
        throw new IllegalArgumentException("Invalid index: No such dictionary key: '" + firstIndex.getValue() + "'");
      }
 
      String[] nKeys = keys.addKey((String) firstIndex.getValue());
      Variant[] nValues = PortableArrayUtils.appendElementInto(values,
                                                       value instanceof Variant ? (Variant) value : new Variant(value),
                                                       new Variant[values.length + 1]);

      // The key-sharing setting of the source keys is carried into the new dictionary.
      return Type.DICTIONARY.valueOf(new Dictionary(nKeys, nValues, keys.isKeySharingAllowed()));
    } else {

      // Index has no type: insert into the target cast to a list of dictionary
      Value[] multiInsertIndices = PortableArrayUtils.appendElementInto(insertIndices, firstIndex, new Value[insertIndices.length+1]);
      // An untyped first index is moved to the end of the index path, and the insert is redone on
      // the target cast to a list of dictionaries.
      return Type.LIST_OF_DICTIONARY.cast(targetValue, session).insert(multiInsertIndices, value, session, NullExpansion.NULL);
    }
  }

  private Dictionary dictionaryWithKeyRemoved(KeysOptimized keys, Variant[] values, int keyIndex) {
    // Keys and values are removed at the same position, so the two arrays stay parallel; this
    // requires keyIndex to be within both.
    String[] mKeys = keys.deleteKey(keyIndex);
    Variant[] mValues = PortableArrayUtils.removeAtIndexInto(values, keyIndex, new Variant[values.length - 1]);
    return new Dictionary(mKeys, mValues, keys.isKeySharingAllowed());
  }

  @Override
  protected Value doSelect(final Value<Dictionary> targetValue, Select.SelectIndex[] indices, Value catchValue, Session session, boolean nullReturned) {
    Dictionary d = targetValue.getValue();
    // Selecting from a missing dictionary, a missing key or a null field always yields a NULL
    // value, never an exception.
    if (d == null) {
      return Type.NULL.valueOf(null);
    }
    Value firstIndex = indices[0].getIndexValue();
    Select.SelectIndex[] selectIndices = PortableArrayUtils.removeAtIndexInto(indices, 0, new Select.SelectIndex[indices.length -1]);

    List<String> keys = d.getFieldKeys();
    if (keys != null &&  keys.size() > 0) {
      final Object firstIndexObject = firstIndex.getValue();
      for (int i = 0; i < keys.size(); i++) {
        String key = keys.get(i);
        if (key != null && key.equals(firstIndexObject)) {
          Variant fieldValueStorage = d.getAtIndex(i);
          if (fieldValueStorage == null) {
            return Type.NULL.valueOf(null);
          }
          
          // The field is externalized and then forced into VARIANT form, so the remaining indices
          // are always resolved through Variant selection whatever the stored type.
          Value potentialRef = fieldValueStorage.external(session);
          if (!Type.VARIANT.equals(potentialRef.getType())) {
            potentialRef = Type.VARIANT.valueOf(new Variant(potentialRef));
          }
          
          return potentialRef.select(selectIndices, catchValue, session, nullReturned);
        }
      }
    }
    return Type.NULL.valueOf(null);
  }

  @Override
  protected Value doUpdate(final Value targetValue, final Value[] indices, Value value, UpdateMode mode, Session session)
      throws InvalidTypeException {

    // With no indices, the whole value is replaced.
    if (indices.length == 0) {
      return value;
    }

    // The first index is devarianted, so a Variant wrapping a string key behaves like the string
    // itself; a null result is handed to getValueIfIndexInvalid.
    Value firstIndex = Devariant.devariant(indices[0]);

    if (firstIndex == null) {
      return getValueIfIndexInvalid(targetValue, indices, value);
    }
    Value[] updateIndices = PortableArrayUtils.removeAtIndexInto(indices, 0, new Value[indices.length -1]);
    Value updatedDictionary = updateDictionary(targetValue, firstIndex, updateIndices, value, session, mode);
    return updatedDictionary;
  }

  /*
   * Returns the keys named by the index as a flat array; a single key becomes
   * a one-element array. Only string and sentinel indices are accepted.
   */
  private String[] getCurrentUpdateIndices(Value index, Session session) {
    Type idxType = index.getType();
    if (Type.isOneOf(idxType, Type.SENTINEL, Type.LIST_OF_SENTINEL)) {
      // Both branches return a String[]. For example, the index "a" gives ["a"], and the index
      // ["a","b"] gives ["a","b"].
      return Type.LIST_OF_SENTINEL.castStorage(index, session);
    } else if (Type.isOneOf(idxType, Type.STRING, Type.LIST_OF_STRING)) {
      return Type.LIST_OF_STRING.castStorage(index, session);
    }
    throw new IllegalArgumentException("Invalid index type: Cannot index property of type '" + idxType + "' into dictionary ");

  }

  /*
   * Updates one or more keys of the dictionary. Existing keys are matched case-insensitively
   * and updated in place; keys not yet present are appended.
   */
  private Value updateDictionary(Value targetValue, Value index, Value[] subsequentUpdateIndices,
      Value updateValue, Session session, UpdateMode mode)
      throws InvalidTypeException {

    String[] targetKeys = getCurrentUpdateIndices(index, session);

    // Dictionary key preparation
    Value[] updateValues =
        (targetKeys.length > 1) ?
      getUpdateListAsValueArray(targetValue, targetKeys, updateValue) :
      new Value[] { updateValue };

    Type targetType = targetValue.getType();
    // storageType is the element type of the dictionary type. Every new or updated field value is
    // cast to it, so values stored in a dictionary of one element type are coerced to that type.
    Type storageType = targetType.typeOf();

    Dictionary currentDictionary = (Dictionary) targetValue.getValue();
    KeysOptimized keys =  currentDictionary == null ? null : currentDictionary.keys();

    if (keys == null) {
      keys = KeysOptimized.of();
    }
    List<Variant> values = (currentDictionary == null) ? null : currentDictionary.getFieldStorageValues();
    if (values == null) {
      values = new ArrayList<Variant>();
    }
    // nValues is a copy, so replacing a slot never writes into the current dictionary's list.
    List<Variant> nValues = new ArrayList<>(values);
    Map<String, Integer> lowerCaseKeys = new HashMap<>();
    // Lower-cased key -> first position, for case-insensitive matching
    for (int j = 0; j < keys.size(); j++) {
      String key = keys.get(j);
      if (key != null) {
        // putIfAbsent keeps the first position when stored keys differ only by case. For stored
        // keys ["Name","NAME"], an update of "name" changes position 0 only.
        lowerCaseKeys.putIfAbsent(key.toLowerCase(), j);
      }
    }

    List<String> newList = new ArrayList<>();
    List<Object> newValues = new ArrayList<>();
    //Preparing new keys and values
    for (int i = 0; i < targetKeys.length; i++) {
      String key = targetKeys[i];
      String lowerCaseKey = key.toLowerCase();
      Value updateKey = updateValues[i];
      if(lowerCaseKeys.containsKey(lowerCaseKey)){
        //If the requested keys exist then they need to be updated
        int existingKeyPosition = lowerCaseKeys.get(lowerCaseKey);
        Variant valueOfMatchingListKey = nValues.get(existingKeyPosition);
        // Without further indices, or when the stored value is null, the update starts from a null
        // Variant, so the update value replaces the field instead of merging into it.
        Value updated = (subsequentUpdateIndices.length != 0 && valueOfMatchingListKey != null)
            ? valueOfMatchingListKey : Type.VARIANT.valueOf(null);
        final Variant prepNewValue = (Variant) storageType.castStorage(
            updated.update(subsequentUpdateIndices, updateKey, mode, session), session);
        nValues.set(existingKeyPosition, prepNewValue);
      } else {
        //new keys are collected and appended after the existing ones
        newList.add(key);
        newValues.add(
          getValueForNewKey(storageType, subsequentUpdateIndices, updateKey, mode, session)
        );
      }
    }
    if(newList.size() > 0 ) {
      //if we have new items, to add in, we need to combine all the new and preexisting lists together.
      String mKeys[] = keys.addAllKeys(newList.toArray(new String[0]));
      // Existing values keep their positions, and new values follow in the order their keys
      // appeared in the index.
      Object mValues[] = PortableArrayUtils.appendAllInto(nValues.toArray(), newValues.toArray(), new Object[nValues.size() + newValues.size()]);
      
      return targetType.valueOf(new Dictionary(mKeys, mValues, keys.isKeySharingAllowed()));
    } else {
      // With no new keys, the original key set is reused unchanged.
      return targetType.valueOf(new Dictionary(keys, nValues.toArray(new Variant[0])));
    }
  }

  private Object getValueForNewKey(Type storageDictionaryType, Value[] subsequentUpdateIndices, Value updateKey, UpdateMode mode, Session session) {
    Value newKeyInitialValue = updateKey;
    if (subsequentUpdateIndices.length > 0) {
      // A new key reached by a deeper path is built inside an empty dictionary, so the next index
      // must be a string, charstring or sentinel key. Any other index type throws.
      Type updateKeyType = subsequentUpdateIndices[0].getType().typeOf();
      if (!Type.STRING.equals(updateKeyType) && !Type.CHARSTRING.equals(updateKeyType) && !Type.SENTINEL.equals(updateKeyType)) {
        throw new IllegalArgumentException("Invalid index type: Cannot index property '" + subsequentUpdateIndices[0] + "' into dictionary ");
      }
      
      // For the path ["new","x"] with value 5, the new key "new" receives a dictionary {x:5},
      // which is then cast to the element type.
      newKeyInitialValue = Dictionary.empty().update(subsequentUpdateIndices, updateKey, mode, session);
    }
    Object finalValue = storageDictionaryType.castStorage(newKeyInitialValue, session);
    return finalValue;
  }

  @Override
  protected boolean checkStructuralEquality(Object leftStorage, Object rightStorage) {
    Dictionary left = (Dictionary) leftStorage;
    return left.equalsStructurally(rightStorage);
  }

  @Override
  protected int computeStructuralHashOfValue(Object storage) {
    Dictionary value = (Dictionary) storage;
    return value.structuralHashCode();
  }

  @Override
  public void serializeContents(ValueSerializer serializer, Value value) throws ValueSerializer.SerializationException {
    // After the superclass content, one boolean is written holding the key-sharing flag.
    // deserializeContents must read the fields in this same order.
    super.serializeContents(serializer, value);
    Dictionary dictionary = (Dictionary) value.getValue();
    KeysOptimized keys = dictionary.keys();
    serializer.writeValue(keys.isKeySharingAllowed() ? Value.TRUE : Value.FALSE);
  }

  @Override
  public Dictionary deserializeContents(ValueDeserializer deserializer, Type<Dictionary> type) throws ValueDeserializer.DeserializationException {
    // The read order is keys, then the values, then the flag. The flag is passed as the third
    // constructor argument, the same slot the other code fills with isKeySharingAllowed.
    Value keyValue = deserializer.deserializeValue();
    Value[] valuesValue = deserializer.deserializeMultipleValues();
    Value unsafeToShareKeysValue = deserializer.deserializeValue();
    return new Dictionary((String[]) keyValue.getValue(), valuesValue, unsafeToShareKeysValue.booleanValue());
  }

  /**
   * Method to convert Dictionary type to JSON string
   */
  @Override
  public void toJson(JsonContext ctx, Writer w, Dictionary storage, Type fieldType) throws IOException {
    // The field is written with the context's lower-level context, so nested options apply to the
    // dictionary's contents.
    toJsonMap(ctx.getLowerLevelContext(), w, storage);
  }

  public static void toJsonMap(JsonContext ctx, Writer w, Dictionary storage) throws IOException {
    if (storage == null) {
      // A null dictionary is written as the JSON literal null, not as an empty object.
      w.write("null");
      return;
    }
    
    w.write('{');
    toJsonFieldsDirect(false, ctx, w, storage);
    w.write('}');
  }

  @Override
  public void toJsonFields(boolean bWantComma, JsonContext ctx, Writer w, Dictionary storage, Type fieldType) throws IOException {
    toJsonFieldsDirect(bWantComma, ctx, w, storage);
  }

  /**
   * The field list is written without braces so callers can merge it into an enclosing object. The
   * bWantComma argument says whether a comma is needed before the first field written.
   */
  public static void toJsonFieldsDirect(boolean bWantComma, JsonContext ctx,
      Writer w, Dictionary storage) throws IOException {
    KeysOptimized keys = storage.keys();
    int sz = keys.size();
    for (int i = 0; i < sz; i++) {
      Variant fsv = storage.getValueAtIndex(i);
      // A field the context chooses to skip writes nothing, not even a comma. For {a:1, b:null},
      // skipping nulls gives "a":1, and otherwise it gives "a":1,"b":null.
      if (ctx.isSkipNullField(fsv)) {
        continue;
      }
      Value<Variant> v = Type.VARIANT.valueOf(fsv);
      if (bWantComma) {
        w.write(',');
      }
      StorageString.toJsonWriter(w, keys.get(i));
      if (v != null) {
        w.write(':');
        v.toJson(ctx, w);
      } else {
        w.write(":null");
      }
      // After the first field is written, every later field is preceded by a comma.
      bWantComma = true;
    }
  }

  @Override
  public Dictionary fromJson(Type type, JsonReader jr) throws IOException {
    // Every JSON member is read as a VARIANT. A JSON null gives null, and any other non-object
    // token throws a received-but-expected error.
    Object o = StorageFieldAddressable.fromJsonToImmutableDictionary(jr, new KeyToTypeSupplier(Type.VARIANT), Dictionary.DEFAULT_KEY_CONFIG);
    if (o == null || JsonReader.NULL.equals(o)) {
      return null;
    }
    if (o instanceof ImmutableDictionary) {
      return fromImmutableDictionary((ImmutableDictionary) o);
    }
    throw JsonRuntimeException.receivedButExpected(o, JsonReader.NULL, ImmutableDictionary.class.getSimpleName());
  }
  
  public static Dictionary fromImmutableDictionary(ImmutableDictionary dd) {
    if (dd == null) { return null; }
    KeysOptimized newKeys = dd.keys();
    int sz = newKeys.size();
    Variant[] storageValues = new Variant[sz];
    // Each value is looked up by key and wrapped in a new Variant, keeping the key order of the
    // parsed dictionary.
    for (int i = 0; i < sz; i++) {
      String k = newKeys.get(i);
      Value v = dd.getValue(k);
      storageValues[i] = new Variant(v);
    }
    return new Dictionary(dd.keys(), storageValues);
  }

  @Override
  public Dictionary fromJsonFields(Type fieldType, JsonReader jr, String firstFieldName) throws IOException {
    // The next token is read to begin parsing, and the field named firstFieldName is excluded from
    // the result.
    ImmutableDictionary id = StorageFieldAddressable
      .fromBracedJsonToImmutableDictionaryExcluding(jr, jr.next(),
        new KeyToTypeSupplier(Type.VARIANT),
        Dictionary.DEFAULT_KEY_CONFIG, firstFieldName);
    // An object with no remaining fields maps to null rather than an empty dictionary.
    if (id == null || id.size() == 0) {
      return null;
    }
    return fromImmutableDictionary(id);
  }

  @Override
  public KeysValues asKeysValues(Dictionary dictionary, boolean useRawStorage) {
    // Exposes the key and value arrays directly; the useRawStorage flag does not change the
    // result.
    return dictionary != null ? new KeysValues(dictionary.keys().getKeys(), dictionary.getFieldStorageValuesAsArray()) : null;
  }

  @Override
  public Value<Dictionary> fromKeysValuesInto(String[] keys, Value[] values, Type expectedStorageType, Session s) {
    // If either array is null, the result is a null value of the expected type rather than an
    // empty dictionary.
    if (keys == null || values == null) {
      return expectedStorageType.valueOf(null);
    }

    return expectedStorageType.valueOf(new Dictionary(keys, values));
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override
  protected LensLevel lensInto(Lens lens, Type dictType, Select.SelectIndex index, DataProtocolKey key) {
    // The lens level is resolved from the stored keys under the protocol key, not from an
    // in-memory dictionary, and the level must be non-null.
    Object ik = index.getIndexValue().getValue();
    if (ik == null) {
      throw new DataProtocolRuntimeException("Invalid null request key dictionary type [" + dictType + "]");
    }
    ReadDataProtocol dp = lens.getDataProtocol();
    requireLensLevelNotNull(dp, key, dictType);
    String[] keys = lensKeys(dp, key, dictType);
    KeysOptimized kk = KeysOptimized.of(keys, Dictionary.DEFAULT_KEY_CONFIG);
    if (ik instanceof String) {
      String k = (String) ik;
      // A single key is checked against the stored key set, and its child protocol key and type
      // come from the data protocol.
      lensValidateKey(kk, k, dictType);
      DataProtocolKey ck = key.appendField(k);
      Type ct = lensLevelType(dp, ck);
      return new LensLevelKey(k, ct, ck);
    }
    if (ik instanceof String[]) {
      String[] requestedKeys = (String[]) ik;
      lensValidateKey(kk, requestedKeys, dictType);
      // A list of keys gives a vector level, one child entry per requested key in request order.
      return lensInto(lens, requestedKeys, key);
    }
    // Any other key type throws, and so does a null key.
    throw new DataProtocolRuntimeException("Invalid key type [" + ik.getClass().getSimpleName() + "] for dictionary type [" + dictType + "]; expected String or list of String");
  }

  @SuppressWarnings("unchecked")
  @Override
  protected LensLevelKeyVector lensAllInto(Lens lens, Type dictType, DataProtocolKey key) {
    ReadDataProtocol dp = lens.getDataProtocol();
    requireLensLevelNotNull(dp, key, dictType);
    String[] keys = lensKeys(dp, key, dictType);
    // Selecting all entries uses every stored key, in the order the protocol returns them.
    return lensInto(lens, keys, key);
  }

  @SuppressWarnings("unchecked")
  private LensLevelKeyVector lensInto(Lens lens, String[] keys, DataProtocolKey key) {
    int sz = keys.length;
    Type[] cts = new Type[sz];
    DataProtocolKey[] cks = new DataProtocolKey[sz];
    for (int i = 0; i < sz; i++) {
      DataProtocolKey ck = 
          key.appendField(keys[i]);
      cks[i] = ck;
      cts[i] = lensLevelType(lens.getDataProtocol(), ck);
    }
    return new LensLevelKeyVector(keys, cts, cks);
  }

  @Override
  public final boolean isFieldAddressable() {
    return true;
  }

  @Override
  public boolean isImmutable() {
    // The operations above never modify a dictionary they are given. Each change returns a new
    // Dictionary, which is what makes this immutability claim hold.
    return true;
  }
}
