package com.torneno.type.json;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;
import com.torneno.type.TalsatraTypeLong;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Converts typed values to and from typed JSON. A typed value is written as
 * {"#t": type name, "#v": value}; inside it, each value is written in the form its declared type
 * calls for (records as objects of their fields, lists as arrays, dictionaries as objects of typed
 * values), and only values of the any type (Variant) carry their own "#t". JSON without "#t" is
 * read as native JSON: text, integer, decimal, boolean, list of any type and dictionary. The outermost
 * object may embed, under "#s", the schema of the datatypes it uses that the reader may lack:
 * {"#v": [datatype, ...]}.
 * <p>
 * Each instance converts the bare values of one kind of type; the resolver picks it.
 */
public abstract class JsonConverter {
  static final String TYPE_KEY = "#t";
  static final String VALUE_KEY = "#v";
  static final String SCHEMA_KEY = "#s";

  /** The JSON form of an internal value of the given type (null for a null value). */
  public abstract Object toJson(Object value, Datatype datatype, JsonContext context);

  /** The internal value of the given type that a bare JSON value stands for. */
  public abstract Object fromJson(Object json, Datatype datatype, JsonContext context);

  public static TypedValue fromJson(String json, JsonContext context) {
    Object parsed;
    try {
      parsed = new JSONTokener(json).nextValue();
    } catch (JSONException e) {
      throw new IllegalArgumentException("Not valid JSON: " + e.getMessage(), e);
    }
    return fromJsonObject(parsed, context);
  }

  public static TypedValue fromJsonObject(Object json, JsonContext context) {
    if (json instanceof JSONObject && ((JSONObject) json).has(SCHEMA_KEY)) {
      context.useSchema(((JSONObject) json).opt(SCHEMA_KEY));
    }
    TypedValue typedValue = readTyped(json, context);
    context.onDeserializationComplete();
    return typedValue;
  }

  @SuppressWarnings("unchecked")
  public static <T> T toJsonObject(TypedValue typedValue, JsonContext context) {
    Object json = writeTyped(typedValue, context);
    TypedValue schema = json instanceof JSONObject ? context.getSchemaToEmbed() : null;
    if (schema != null) {
      try {
        ((JSONObject) json).put(SCHEMA_KEY, writeTyped(schema, context));
      } catch (JSONException e) {
        throw new IllegalStateException(e);
      }
    }
    return (T) json;
  }

  public static String toJson(TypedValue typedValue, JsonContext context) {
    return String.valueOf((Object) toJsonObject(typedValue, context));
  }

  static boolean isTypedJson(Object json) {
    return json instanceof JSONObject && ((JSONObject) json).has(TYPE_KEY);
  }

  static boolean isNull(Object json) {
    return json == null || json == JSONObject.NULL;
  }

  static boolean isVariant(Datatype datatype) {
    return datatype == null || TalsatraTypeLong.VARIANT.equals(datatype.getId());
  }

  static TypedValue readTyped(Object json, JsonContext context) {
    if (!isTypedJson(json)) {
      return readNative(json, context);
    }
    JSONObject object = (JSONObject) json;
    Object typeName = object.opt(TYPE_KEY);
    Datatype datatype = typeName instanceof Number
      ? context.getDatatype(((Number) typeName).longValue())
      : context.getDatatype(String.valueOf(typeName));
    if (datatype == null) {
      throw new InvalidTypeException("Unknown type in typed JSON: " + typeName);
    }
    context.addDeserializedDatatypeId(datatype.getId());
    return new TypedValue(datatype.getId(), readValue(object.opt(VALUE_KEY), datatype, context));
  }

  /** The internal value of the declared type that a JSON value (typed or bare) stands for. */
  static Object readValue(Object json, Datatype datatype, JsonContext context) {
    if (isVariant(datatype)) {
      return json == null ? null : readTyped(json, context);
    }
    if (isTypedJson(json)) {
      return readTyped(json, context).getValue();
    }
    if (isNull(json)) {
      return null;
    }
    return context.getJsonConverter(datatype.getId()).fromJson(json, datatype, context);
  }

  private static TypedValue readNative(Object json, JsonContext context) {
    if (isNull(json)) {
      return new TypedValue(TalsatraTypeLong.NULL, null);
    } else if (json instanceof String) {
      return new TypedValue(TalsatraTypeLong.STRING, json);
    } else if (json instanceof Boolean) {
      return new TypedValue(TalsatraTypeLong.BOOLEAN, json);
    } else if (json instanceof Integer || json instanceof Long) {
      return new TypedValue(TalsatraTypeLong.INTEGER, ((Number) json).longValue());
    } else if (json instanceof Number) {
      return new TypedValue(TalsatraTypeLong.DOUBLE, ((Number) json).doubleValue());
    } else if (json instanceof JSONArray) {
      JSONArray array = (JSONArray) json;
      Object[] values = new Object[array.length()];
      for (int i = 0; i < values.length; i++) {
        values[i] = readTyped(array.opt(i), context);
      }
      return new TypedValue(TalsatraTypeLong.LIST_OF_VARIANT, values);
    } else if (json instanceof JSONObject) {
      Datatype datatype = context.getTypeMappingForNativeJsonObject();
      JSONObject object = (JSONObject) json;
      Map<String, Object> map = new LinkedHashMap<>();
      for (Iterator<String> keys = object.keys(); keys.hasNext();) {
        String key = keys.next();
        map.put(key, readTyped(object.opt(key), context));
      }
      return new TypedValue(datatype.getId(), map);
    }
    throw new IllegalArgumentException("Unsupported JSON value: " + json);
  }

  static Object writeTyped(TypedValue typedValue, JsonContext context) {
    if (typedValue == null) {
      return JSONObject.NULL;
    }
    Datatype datatype = context.getDatatype(typedValue.getInstanceType());
    context.approveDatatype(datatype);
    context.addReferencedDatatypeId(datatype.getId());
    JSONObject object = new JSONObject();
    try {
      object.put(TYPE_KEY, context.getJsonTypeName(datatype));
      object.put(VALUE_KEY, writeValue(typedValue.getValue(), datatype, context));
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    return object;
  }

  /** The JSON form of an internal value of the declared type. */
  static Object writeValue(Object value, Datatype datatype, JsonContext context) {
    if (isVariant(datatype)) {
      return value instanceof TypedValue ? writeTyped((TypedValue) value, context) : wrapNull(value);
    }
    if (value == null) {
      return JSONObject.NULL;
    }
    return wrapNull(context.getJsonConverter(datatype.getId()).toJson(value, datatype, context));
  }

  private static Object wrapNull(Object json) {
    return json == null ? JSONObject.NULL : json;
  }
}
