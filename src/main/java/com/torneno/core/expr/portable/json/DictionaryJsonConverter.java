/*
 * Converts dictionaries between JSON objects and Dictionary values whose entries are Variant
 * Values. Reading skips a "#t" type metadata entry that names the dictionary type and converts
 * every other entry through the VARIANT converter from the JsonContext, keeping key order in a
 * LinkedHashMap. An object whose only key is "#t", with a type inferred as the dictionary type,
 * yields null. Writing uses an entry's own converter when the output is native and its type is
 * native JSON, and otherwise the VARIANT converter. Strings are handed to StringJsonConverter in
 * both directions.
 */
package com.torneno.core.expr.portable.json;

import com.torneno.core.data.DefaultSession;
import com.torneno.core.data.Dictionary;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.json.api.JsonObject;
import com.torneno.core.type.PortableDatatype;
import com.torneno.type.TalsatraTypeLong;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

final class DictionaryJsonConverter extends JsonConverter {

  /**
   * Fetched from the context on the first metadata check and then cached on this instance, so
   * later checks reuse the datatype from the first context seen.
   */
  private transient PortableDatatype dictionaryDatatype;

  @Override
  Object fromJson0(PortableDatatype datatype, Object object, boolean lenient, JsonContext jsonContext) {
    if (object instanceof String) {
      return new StringJsonConverter().fromJson0(datatype, object, lenient, jsonContext);
    }
    
    // Handle empty dictionary. Enumerate keys and determine if the object is empty excluding type metadata key.
    final Iterator<String> keys = JsonObject.keys(object);
    // Only a one-key object takes this shortcut; an object with "#t" plus other keys goes on to
    // the loop, where "#t" is dropped by isTypeMetadataEntry.
    if (keys.hasNext()) {
      String key = keys.next();
      if (!keys.hasNext() && "#t".equals(key)) {
        // Only one key given and it's type metadata entry. Check whether it names the dictionary type.
        Object inferredTypeId = inferType(object, jsonContext);
        if (TalsatraTypeLong.DICTIONARY.equals(inferredTypeId)) {
          return null;
        }
      }
    }
    
    // A fresh iterator is needed because the first one was partly consumed by the empty check.
    Iterator<String> it = JsonObject.keys(object);
    final Map<String, Value> valueMap = new LinkedHashMap<>();
    final JsonConverter variantConverter = jsonContext.getJsonConverter(TalsatraTypeLong.VARIANT);
    final PortableDatatype variantDatatype = jsonContext.getDatatype(TalsatraTypeLong.VARIANT);
    while (it.hasNext()) {
      String key = it.next();
      Object elementJson = JsonObject.get(object, key);
      
      if (isTypeMetadataEntry(key, elementJson, jsonContext)) {
        continue;
      }

      // JSON null entries become Type.NULL's null value without calling the variant converter, so
      // they stay in the map as explicit entries.
      Value element = (Value) (elementJson == null ? Type.NULL.nullValue() : variantConverter.fromJson(variantDatatype, elementJson, lenient, jsonContext));
      valueMap.put(key, element);
    }
    return Dictionary.of(valueMap, DefaultSession.getDefaultSession());
  }

  @Override
  Object toJson0(final PortableDatatype datatype, Object value, JsonContext jsonContext) {
    if (value instanceof String) {
      return new StringJsonConverter().toJson0(datatype, value, jsonContext);
    }

    // A value that is neither a String nor a Map fails here with IllegalArgumentException.
    Preconditions.checkArgument(value instanceof Map, "Cannot serialize dictionary. Value is not a Map: %s", value);
    // writeTyped hands over the typed value storage of the dictionary
    final Dictionary dictionary = value instanceof Dictionary ? (Dictionary) value
        : (Dictionary) Type.DICTIONARY.fromTypedValueStorage(value);
    final Object newJsonObject = JsonObject.newJsonObject();
    for (Map.Entry<String, Variant> entry : dictionary.entrySet()) {
      String key = entry.getKey();
      // Empty keys are rejected as well as null ones, since isNullOrEmpty covers both.
      if (Strings.isNullOrEmpty(key)) {
        throw new IllegalArgumentException("Cannot serialize dictionary. Null keys are not allowed: " + value);
      }
      Value val = entry.getValue();
      if (val == null) {
        continue; // skip null values
      }
      final Long typeId = val.getLongType();
      PortableDatatype elementDatatype = jsonContext.getDatatype(typeId);
      // Native output writes native-typed elements as plain JSON; all other elements go through
      // the VARIANT converter with the whole Value.
      Object elementJson = (isNativeJsonType(elementDatatype, jsonContext) && jsonContext.isNativeOutput()) ? jsonContext.getJsonConverter(typeId).toJson(elementDatatype, val.getValue(), jsonContext) : jsonContext
          .getJsonConverter(TalsatraTypeLong.VARIANT).toJson(jsonContext.getDatatype(TalsatraTypeLong.VARIANT), val, jsonContext);

      // In non-native output, entries whose converted JSON is null are omitted; native output
      // keeps them.
      if (!jsonContext.isNativeOutput() && JsonObject.isNull(elementJson)) {
        continue;
      }
      JsonObject.put(newJsonObject, key, elementJson);
    }
    return newJsonObject;
  }
  
  /**
   * True only in non-native mode for the "#t" key whose value equals the dictionary datatype's
   * short or qualified name; any other "#t" value is read as an ordinary entry.
   */
  private boolean isTypeMetadataEntry(String key, Object value, JsonContext jsonContext) {
    if (jsonContext.isNativeOutput()) {
      // no type metadata in native json
      return false;
    } else if (!"#t".equals(key)) {
      // we only care about #t key
      return false;
    } else {
      if (dictionaryDatatype == null) {
        dictionaryDatatype = jsonContext.getDatatype(TalsatraTypeLong.DICTIONARY);
      }
      return dictionaryDatatype.getNameWithinNamespace().equals(value) || dictionaryDatatype.getQualifiedName().toString().equals(value);
    }
  }
}
