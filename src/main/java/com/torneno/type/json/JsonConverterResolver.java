/*
 * Each converter is a shared stateless instance that reads and writes one kind of bare value, with
 * the JsonContext supplying datatypes, handlers and options on every call. RECORD, LIST and
 * DICTIONARY recurse through JsonConverter.writeValue, readValue and the typed forms, which come
 * back here for each nested type. getJsonConverter always goes through the INSTANCE field, so a
 * resolver installed there changes the built-in mappings for all later lookups. The structural
 * fallback in resolve is private and stays the same.
 */
package com.torneno.type.json;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.NamedTypedValue;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.TalsatraTypeLong;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks the JsonConverter for a type: the system mapping of its id, else one by its structure
 * (list, record, dictionary), else the system mapping of its foundation, else values are kept as
 * their JSON scalars.
 */
public class JsonConverterResolver {
  /** The resolver in use; a platform may install its own (see JsonConverterResolverAndroid). */
  public static JsonConverterResolver INSTANCE = new JsonConverterResolver();

  static final JsonConverter INTEGER = new JsonConverter() {
    @Override
    public Object toJson(Object value, Datatype datatype, JsonContext context) {
      return value;
    }

    @Override
    public Object fromJson(Object json, Datatype datatype, JsonContext context) {
      // A JSON number is truncated to a Long, so 2.9 reads as 2. Text is parsed with Long.valueOf,
      // so "12" reads as 12 and "1.5" throws NumberFormatException.
      return json instanceof Number ? (Object) ((Number) json).longValue() : Long.valueOf(String.valueOf(json));
    }
  };

  static final JsonConverter DOUBLE = new JsonConverter() {
    @Override
    public Object toJson(Object value, Datatype datatype, JsonContext context) {
      double d = ((Number) value).doubleValue();
      // JSON numbers cannot hold NaN or infinity, so these are written as the text "NaN",
      // "Infinity" or "-Infinity", which Double.valueOf in fromJson parses back. Finite values are
      // written as held.
      return Double.isNaN(d) || Double.isInfinite(d) ? String.valueOf(d) : value;
    }

    @Override
    public Object fromJson(Object json, Datatype datatype, JsonContext context) {
      return json instanceof Number ? ((Number) json).doubleValue() : Double.valueOf(String.valueOf(json));
    }
  };

  static final JsonConverter BOOLEAN = new JsonConverter() {
    @Override
    public Object toJson(Object value, Datatype datatype, JsonContext context) {
      return value;
    }

    @Override
    public Object fromJson(Object json, Datatype datatype, JsonContext context) {
      // A number reads as true unless it is zero, so 0.0 is false and 2 is true. Text goes through
      // Boolean.valueOf, which gives true only for "true" in any letter case and false for any
      // other text.
      return json instanceof Number ? ((Number) json).doubleValue() != 0 : Boolean.valueOf(String.valueOf(json));
    }
  };

  static final JsonConverter TEXT = new JsonConverter() {
    @Override
    public Object toJson(Object value, Datatype datatype, JsonContext context) {
      // Any value is written as its String.valueOf text, and any bare JSON value is read back the
      // same way, so a JSON 5 read as text becomes "5".
      return String.valueOf(value);
    }

    @Override
    public Object fromJson(Object json, Datatype datatype, JsonContext context) {
      return String.valueOf(json);
    }
  };

  /** Keeps JSON scalars as they are: integral numbers as Long, others as read. */
  static final JsonConverter SCALAR = new JsonConverter() {
    @Override
    public Object toJson(Object value, Datatype datatype, JsonContext context) {
      return value;
    }

    @Override
    public Object fromJson(Object json, Datatype datatype, JsonContext context) {
      // Only Integer is widened, so a small JSON integer reads as Long. Long, Double, Boolean and
      // text come back as the parser gave them.
      return json instanceof Integer ? (Object) ((Integer) json).longValue() : json;
    }
  };

  /** Secret text is written only through the context's handler, else as null. */
  static final JsonConverter PASSWORD = new JsonConverter() {
    @Override
    public Object toJson(Object value, Datatype datatype, JsonContext context) {
      PasswordHandler handler = context.getPasswordHandler();
      // With no handler the result is null, which writeValue turns into JSON null.
      return handler == null ? null : handler.toJson(String.valueOf(value));
    }

    @Override
    public Object fromJson(Object json, Datatype datatype, JsonContext context) {
      // Reading keeps the JSON text as it is, and no handler is consulted.
      return String.valueOf(json);
    }
  };

  static final JsonConverter DECRYPTED_TEXT = new JsonConverter() {
    @Override
    public Object toJson(Object value, Datatype datatype, JsonContext context) {
      DecryptedTextHandler handler = context.getDecryptedTextHandler();
      // This follows the same handler pattern as PASSWORD, using the context's
      // DecryptedTextHandler, and reading is again plain text.
      return handler == null ? null : handler.toJson(String.valueOf(value));
    }

    @Override
    public Object fromJson(Object json, Datatype datatype, JsonContext context) {
      return String.valueOf(json);
    }
  };

  /** Records: a JSON object with one entry per set field, in field order. */
  static final JsonConverter RECORD = new JsonConverter() {
    @Override
    public Object toJson(Object value, Datatype datatype, JsonContext context) {
      Object[] fields = (Object[]) value;
      NamedTypedValue[] props = datatype.getInstanceProperties();
      CdtFieldValueOverwriter overwriter = context.getCdtFieldValueOverwriter();
      JSONObject object = new JSONObject();
      // The loop stops at the shorter of the field array and the property list, so extra array
      // slots or missing trailing fields are simply not written.
      for (int i = 0; i < props.length && i < fields.length; i++) {
        Object field = fields[i];
        // The overwriter runs before the null check, so it can blank a field to have it dropped,
        // or fill a null one so it is written.
        if (overwriter != null) {
          field = overwriter.overwrite(datatype, props[i].getName(), field);
        }
        // Only a null field is dropped, and only when the context asks; otherwise a null field is
        // written as JSON null.
        if (field == null && context.areNullOrEmptyFieldsRemoved()) {
          continue;
        }
        // Each field is written under its property name in the form its declared type calls for. A
        // Variant field holding a TypedValue carries its own "#t" object.
        put(object, props[i].getName(),
          JsonConverter.writeValue(field, context.getDatatype(props[i].getInstanceType()), context));
      }
      return object;
    }

    @Override
    public Object fromJson(Object json, Datatype datatype, JsonContext context) {
      JSONObject object = (JSONObject) json;
      NamedTypedValue[] props = datatype.getInstanceProperties();
      // The array always has one slot per property, and properties missing from the JSON stay
      // null. JSON keys that name no property are ignored, and for a non-Variant field a JSON null
      // reads as null.
      Object[] fields = new Object[props.length];
      for (int i = 0; i < props.length; i++) {
        if (object.has(props[i].getName())) {
          fields[i] = JsonConverter.readValue(object.opt(props[i].getName()),
            context.getDatatype(props[i].getInstanceType()), context);
        }
      }
      return fields;
    }
  };

  /** Lists: a JSON array of the element values; a single value reads as a list of one. */
  static final JsonConverter LIST = new JsonConverter() {
    @Override
    public Object toJson(Object value, Datatype datatype, JsonContext context) {
      // With no typeof, the element type is null, which writeValue treats as Variant, so each
      // TypedValue element is written with its own "#t".
      Datatype elementType = elementType(datatype, context);
      JSONArray array = new JSONArray();
      for (Object element : (Object[]) value) {
        array.put(JsonConverter.writeValue(element, elementType, context));
      }
      return array;
    }

    @Override
    public Object fromJson(Object json, Datatype datatype, JsonContext context) {
      Datatype elementType = elementType(datatype, context);
      if (!(json instanceof JSONArray)) {
        // A bare value where an array is expected is read as a list of one, so 5 for a list of
        // integer gives Object[]{5L}.
        return new Object[] {JsonConverter.readValue(json, elementType, context)};
      }
      JSONArray array = (JSONArray) json;
      Object[] values = new Object[array.length()];
      for (int i = 0; i < values.length; i++) {
        values[i] = JsonConverter.readValue(array.opt(i), elementType, context);
      }
      return values;
    }

    private Datatype elementType(Datatype datatype, JsonContext context) {
      return datatype.getTypeof() == null ? null : context.getDatatype(datatype.getTypeof());
    }
  };

  /** Dictionaries and maps: a JSON object whose values are typed values. */
  static final JsonConverter DICTIONARY = new JsonConverter() {
    @Override
    public Object toJson(Object value, Datatype datatype, JsonContext context) {
      JSONObject object = new JSONObject();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        Object v = entry.getValue();
        // TypedValue entries are written in full typed form. Any other value goes through
        // writeValue with no type, which treats it as Variant and writes it as held, or as JSON
        // null for null.
        put(object, String.valueOf(entry.getKey()), v instanceof TypedValue
          ? JsonConverter.writeTyped((TypedValue) v, context) : JsonConverter.writeValue(v, null, context));
      }
      return object;
    }

    @Override
    public Object fromJson(Object json, Datatype datatype, JsonContext context) {
      JSONObject object = (JSONObject) json;
      Map<String, Object> map = new LinkedHashMap<>();
      for (Iterator<String> keys = object.keys(); keys.hasNext();) {
        String key = keys.next();
        // Every entry is read as a typed value. A bare JSON 5 becomes an integer TypedValue of 5L,
        // and a nested object without "#t" is read as native JSON. Key order follows the
        // JSONObject's iteration.
        map.put(key, JsonConverter.readTyped(object.opt(key), context));
      }
      return map;
    }
  };

  /**
   * Turns org.json's checked JSONException into an unchecked IllegalStateException, so the
   * converter methods need no throws clause.
   */
  static void put(JSONObject object, String key, Object value) {
    try {
      object.put(key, value);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  public static JsonConverter getJsonConverter(Long typeId, ExtendedDataTypeProvider dtProvider) {
    return INSTANCE.resolve(typeId, dtProvider);
  }

  /**
   * Lookup order is the fixed mapping of the id, then list, record or dictionary/map structure,
   * then the fixed mapping of the foundation, then SCALAR. The list check comes first, so a list
   * of records gets LIST. A type whose foundation is the integer type and that is neither list nor
   * record gets INTEGER. A type with no foundation gets SCALAR.
   */
  private JsonConverter resolve(Long typeId, ExtendedDataTypeProvider dtProvider) {
    JsonConverter converter = getSystemTypeMapping(typeId, dtProvider);
    if (converter != null) {
      return converter;
    }
    Datatype datatype = dtProvider.getType(typeId);
    Long foundation = datatype.getFoundation();
    if (datatype.isListType()) {
      return LIST;
    } else if (TalsatraTypeLong.RECORD.equals(foundation)) {
      return RECORD;
    } else if (TalsatraTypeLong.DICTIONARY.equals(foundation) || TalsatraTypeLong.MAP.equals(foundation)) {
      return DICTIONARY;
    } else if (foundation != null && !foundation.equals(typeId)) {
      converter = getSystemTypeMapping(foundation, dtProvider);
    }
    return converter != null ? converter : SCALAR;
  }

  /**
   * The converter for a built-in type id, or null when the id has no fixed mapping.
   */
  public JsonConverter getSystemTypeMapping(Long typeId, ExtendedDataTypeProvider dtProvider)
    throws InvalidTypeException {
    // Ten built-in ids have fixed converters, and resolve consults this method for both a type's
    // id and its foundation. The method is public and not static, so a resolver subclass installed
    // as INSTANCE can override it to add or replace mappings.
    if (TalsatraTypeLong.INTEGER.equals(typeId)) {
      return INTEGER;
    } else if (TalsatraTypeLong.DOUBLE.equals(typeId)) {
      return DOUBLE;
    } else if (TalsatraTypeLong.BOOLEAN.equals(typeId)) {
      return BOOLEAN;
    } else if (TalsatraTypeLong.STRING.equals(typeId)) {
      return TEXT;
    } else if (TalsatraTypeLong.DATE.equals(typeId)) {
      return DateJsonConverter.INSTANCE;
    } else if (TalsatraTypeLong.TIME.equals(typeId)) {
      return TimeJsonConverter.INSTANCE;
    } else if (TalsatraTypeLong.TIMESTAMP.equals(typeId)) {
      return TimestampJsonConverter.INSTANCE;
    } else if (TalsatraTypeLong.PASSWORD.equals(typeId)) {
      return PASSWORD;
    } else if (TalsatraTypeLong.DECRYPTED_TEXT.equals(typeId)) {
      return DECRYPTED_TEXT;
    } else if (TalsatraTypeLong.DATATYPE.equals(typeId)) {
      return JsonDatatypes.CONVERTER;
    }
    return null;
  }
}
