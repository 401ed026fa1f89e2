package com.torneno.core.expr.portable.json;

import java.util.Arrays;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.portable.PortableTypedValue;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.json.api.JsonArray;
import com.torneno.core.expr.portable.json.api.JsonObject;
import com.torneno.core.type.PortableDatatype;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;
import com.torneno.type.TalsatraTypeLong;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Converts between JSON and values. A typed value is written as {"#t": type, "#v": value}, where
 * the value is written as its type's converter writes values of that type (records as objects of
 * their fields, lists as arrays); with native output only the bare value is written. JSON without
 * "#t" is read as native JSON: text, integer, decimal, boolean, list of any type and dictionary (or
 * map). Each converter instance handles the values, in typed value storage form, of one kind of
 * type; {@link PortableJsonConverterResolver} picks it.
 */
public abstract class JsonConverter {
  static final String TYPE_KEY = "#t";
  static final String VALUE_KEY = "#v";

  /**
   * The typed value storage that a non-null JSON value of the type stands for.
   */
  abstract Object fromJson0(PortableDatatype datatype, Object json, boolean lenient, JsonContext jsonContext);

  /**
   * The JSON form of a non-null typed value storage of the type.
   */
  abstract Object toJson0(PortableDatatype datatype, Object value, JsonContext jsonContext);

  /**
   * The typed value storage of a JSON value of the type: null for JSON null, the inner value of a
   * typed wrapper, else what the converter reads.
   */
  public Object fromJson(PortableDatatype datatype, Object json, boolean lenient, JsonContext jsonContext) {
    if (isNullJson(json)) {
      return null;
    }
    if (isTypedWrapper(json) && !isVariant(datatype)) {
      Object inner = JsonObject.get(json, VALUE_KEY);
      return isNullJson(inner) ? null : fromJson0(datatype, inner, lenient, jsonContext);
    }
    return fromJson0(datatype, json, lenient, jsonContext);
  }

  /**
   * The JSON form of a typed value storage of the type; null is JSON null.
   */
  public Object toJson(PortableDatatype datatype, Object value, JsonContext jsonContext) {
    if (value == null) {
      return JSONObject.NULL;
    }
    Object json = toJson0(datatype, value, jsonContext);
    return json == null ? JSONObject.NULL : json;
  }

  public static Value fromJson(String json, JsonContext jsonContext) {
    Object parsed;
    try {
      parsed = new JSONTokener(json).nextValue();
    } catch (JSONException e) {
      throw new IllegalArgumentException("Not valid JSON: " + e.getMessage(), e);
    }
    return fromJsonObject(parsed, jsonContext);
  }

  public static Value fromJsonObject(Object json, JsonContext jsonContext) {
    Value value = readTyped(json, jsonContext);
    jsonContext.onDeserializationComplete();
    return value;
  }

  /**
   * The JSON of the value: a typed wrapper object, or the bare JSON value with native output.
   */
  @SuppressWarnings("unchecked")
  public static <T> T toJson(Value value, JsonContext jsonContext) {
    return (T) writeTyped(value, jsonContext);
  }

  static boolean isNullJson(Object json) {
    return json == null || json == JSONObject.NULL;
  }

  static boolean isTypedJson(Object json) {
    return JsonObject.isObject(json) && JsonObject.has(json, TYPE_KEY);
  }

  private static boolean isTypedWrapper(Object json) {
    return isTypedJson(json) && JsonObject.has(json, VALUE_KEY) && JsonObject.length(json) == 2;
  }

  static boolean isVariant(PortableDatatype datatype) {
    return datatype == null || TalsatraTypeLong.VARIANT.equals(datatype.getId());
  }

  /**
   * The id of the type named by the "#t" of a JSON object, or null when it names none.
   */
  Object inferType(Object json, JsonContext jsonContext) {
    if (!isTypedJson(json)) {
      return null;
    }
    PortableDatatype datatype = datatypeNamed(JsonObject.get(json, TYPE_KEY), jsonContext);
    return datatype == null ? null : datatype.getId();
  }

  /**
   * Text, integers, decimals and booleans are JSON values of their own.
   */
  boolean isNativeJsonType(PortableDatatype datatype, JsonContext jsonContext) {
    Long id = datatype == null ? null : datatype.getId();
    return TalsatraTypeLong.STRING.equals(id) || TalsatraTypeLong.INTEGER.equals(id)
        || TalsatraTypeLong.DOUBLE.equals(id) || TalsatraTypeLong.BOOLEAN.equals(id);
  }

  private static PortableDatatype datatypeNamed(Object typeName, JsonContext jsonContext) {
    if (typeName instanceof Number) {
      return jsonContext.getDatatype(((Number) typeName).longValue());
    }
    return typeName == null ? null : jsonContext.getDatatype(String.valueOf(typeName));
  }

  /**
   * The value a JSON value stands for: typed JSON by its "#t", other JSON as native JSON.
   */
  static Value readTyped(Object json, JsonContext jsonContext) {
    if (isNullJson(json)) {
      return Type.NULL.valueOf(null);
    }
    if (!isTypedJson(json)) {
      return readNative(json, jsonContext);
    }
    Object typeName = JsonObject.get(json, TYPE_KEY);
    PortableDatatype datatype = datatypeNamed(typeName, jsonContext);
    if (datatype == null) {
      throw new InvalidTypeException("Unknown type in typed JSON: " + typeName);
    }
    jsonContext.addDeserializedDatatypeId(datatype.getId());
    Object valueJson = JsonObject.has(json, VALUE_KEY) ? JsonObject.get(json, VALUE_KEY) : json;
    JsonConverter converter = jsonContext.getJsonConverter(datatype.getId());
    Object storage = isNullJson(valueJson) ? null : converter.fromJson0(datatype, valueJson, false, jsonContext);
    return toValue(datatype, storage);
  }

  /**
   * The value of the type holding the storage, which may be in value or typed value form.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  static Value toValue(PortableDatatype datatype, Object storage) {
    Type type = Type.getType(datatype.getId());
    if (storage instanceof Value && type.isVariant()) {
      return type.valueOf(Variant.toVariant((Value) storage));
    }
    if (storage == null || type.getStorage().isInstance(storage)) {
      return type.valueOf(storage);
    }
    // A list read element by element holds value-form elements (maps, records...) in an Object[].
    Class<?> elementClass = type.getStorage().getStorageClass().getComponentType();
    if (storage instanceof Object[] && elementClass != null
        && Arrays.stream((Object[]) storage).allMatch(elementClass::isInstance)) {
      Object[] elements = (Object[]) java.lang.reflect.Array.newInstance(elementClass, ((Object[]) storage).length);
      System.arraycopy(storage, 0, elements, 0, elements.length);
      return type.valueOf(elements);
    }
    return type.valueOf(type.fromTypedValueStorage(storage));
  }

  private static Value readNative(Object json, JsonContext jsonContext) {
    if (json instanceof String) {
      return Type.STRING.valueOf((String) json);
    }
    if (json instanceof Boolean) {
      return ((Boolean) json) ? Value.TRUE : Value.FALSE;
    }
    if (json instanceof Integer) {
      return Type.INTEGER.valueOf((Integer) json);
    }
    if (json instanceof Number) {
      return Type.DOUBLE.valueOf(((Number) json).doubleValue());
    }
    if (JsonArray.isArray(json)) {
      int length = JsonArray.length(json);
      Variant[] elements = new Variant[length];
      for (int i = 0; i < length; i++) {
        elements[i] = Variant.toVariant(readTyped(JsonArray.get(json, i), jsonContext));
      }
      return Type.LIST_OF_VARIANT.valueOf(elements);
    }
    if (JsonObject.isObject(json)) {
      PortableDatatype datatype = jsonContext.getTypeMappingForNativeJsonObject();
      Object storage = jsonContext.getJsonConverter(datatype.getId()).fromJson0(datatype, json, false, jsonContext);
      return toValue(datatype, storage);
    }
    throw new IllegalArgumentException("Unsupported JSON value: " + json);
  }

  /**
   * The JSON of a value: typed unless the context asks for native output.
   */
  @SuppressWarnings("unchecked")
  static Object writeTyped(Value value, JsonContext jsonContext) {
    if (value == null || value.getType() == null) {
      return JSONObject.NULL;
    }
    Type type = value.getType();
    PortableDatatype datatype = jsonContext.getDatatype(type.getTypeId());
    jsonContext.approveDatatype(datatype);
    jsonContext.addReferencedDatatypeId(datatype.getId());
    Object storage = value.isNull() && !type.isListType() ? null : type.toTypedValueStorage(value.getValue());
    Object json = jsonContext.getJsonConverter(datatype.getId()).toJson(datatype, storage, jsonContext);
    if (jsonContext.isNativeOutput()) {
      return json;
    }
    Object typed = JsonObject.newJsonObject();
    JsonObject.put(typed, TYPE_KEY, jsonContext.getJsonTypeName(datatype));
    JsonObject.put(typed, VALUE_KEY, json);
    return typed;
  }

  /**
   * A value in a typed value form of its own (a Value, or a typed value) as a Value.
   */
  static Value asValue(Object value) {
    if (value instanceof Value) {
      return (Value) value;
    }
    if (value instanceof PortableTypedValue) {
      PortableTypedValue typedValue = (PortableTypedValue) value;
      return Type.getType(typedValue.getInstanceType()).fromTypedValue(typedValue);
    }
    throw new IllegalArgumentException("Not a typed value: " + value);
  }
}
