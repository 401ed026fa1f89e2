package com.torneno.type.json;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.NamedTypedValue;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.TalsatraTypeLong;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Datatypes as typed values of the DataType type (whose internal value is the Datatype itself)
 * and in JSON:
 * <pre>
 * {"id": 12, "uuid": "{ns}Name", "localPart": "Name", "namespace": "ns",
 *  "description": "", "base": 7, "foundation": 7, "typeof": null, "list": 13, "flags": 0,
 *  "instanceProperties": [{"@attributes": {"name": "field"}, "value": {"#t": "Text", "#v": null}}],
 *  "typeProperties": [...]}
 * </pre>
 * An instance property's type is the type of its value. The id may also be read from "@attributes".
 * A property list may also come as a typed
 * list, {"#t": "{ns}Map?list", "#v": [...]}, as the server writes the types of an offline bundle.
 */
public final class JsonDatatypes {
  private JsonDatatypes() {
  }

  static final JsonConverter CONVERTER = new JsonConverter() {
    @Override
    public Object toJson(Object value, Datatype datatype, JsonContext context) {
      Datatype type = (Datatype) value;
      JSONObject json = new JSONObject();
      JsonConverterResolver.put(json, "id", type.getId());
      JsonConverterResolver.put(json, "uuid", String.valueOf(type.getQualifiedName()));
      JsonConverterResolver.put(json, "localPart", type.getName());
      JsonConverterResolver.put(json, "namespace", type.getNamespace());
      JsonConverterResolver.put(json, "description", type.getDescription());
      JsonConverterResolver.put(json, "base", type.getBase());
      JsonConverterResolver.put(json, "foundation", type.getFoundation());
      JsonConverterResolver.put(json, "typeof", type.getTypeof());
      JsonConverterResolver.put(json, "list", type.getList());
      JsonConverterResolver.put(json, "flags", type.getFlags());
      JsonConverterResolver.put(json, "instanceProperties", properties(type.getInstanceProperties(), context));
      JsonConverterResolver.put(json, "typeProperties", properties(type.getTypeProperties(), context));
      return json;
    }

    private JSONArray properties(NamedTypedValue[] props, JsonContext context) {
      JSONArray array = new JSONArray();
      for (NamedTypedValue prop : props) {
        JSONObject json = new JSONObject();
        JSONObject attributes = new JSONObject();
        JsonConverterResolver.put(attributes, "name", prop.getName());
        JsonConverterResolver.put(json, "@attributes", attributes);
        JsonConverterResolver.put(json, "value", JsonConverter.writeTyped(prop, context));
        array.put(json);
      }
      return array;
    }

    @Override
    public Object fromJson(Object json, Datatype datatype, JsonContext context) {
      JSONObject object = (JSONObject) json;
      Datatype type = header(object);
      type.setInstanceProperties(properties(list(object.opt("instanceProperties")), context));
      type.setTypeProperties(properties(list(object.opt("typeProperties")), context));
      return type;
    }

    /** A property list as a plain array or as a typed list ({"#t": "...?list", "#v": [...]}). */
    private JSONArray list(Object json) {
      return json instanceof JSONObject ? ((JSONObject) json).optJSONArray("#v") : json instanceof JSONArray ? (JSONArray) json : null;
    }

    private NamedTypedValue[] properties(JSONArray array, JsonContext context) {
      int n = array == null ? 0 : array.length();
      NamedTypedValue[] props = new NamedTypedValue[n];
      for (int i = 0; i < n; i++) {
        JSONObject json = array.optJSONObject(i);
        JSONObject attributes = json.optJSONObject("@attributes");
        String name = attributes != null ? attributes.optString("name", null) : json.optString("name", null);
        TypedValue value = JsonConverter.readTyped(json.opt("value"), context);
        props[i] = new NamedTypedValue(name, value.getInstanceType(), value.getValue());
      }
      return props;
    }
  };

  /**
   * A datatype's id, names and type links, without its properties: enough to find it by id or
   * name while the properties of the types around it are read.
   */
  static Datatype header(JSONObject object) {
    JSONObject attributes = object.optJSONObject("@attributes");
    Datatype type = new Datatype();
    Object id = attributes != null && attributes.has("id") ? attributes.opt("id") : object.opt("id");
    type.setId(id instanceof Number ? ((Number) id).longValue() : null);
    type.setName(object.optString("localPart", null));
    type.setNamespace(object.optString("namespace", null));
    type.setDescription(object.optString("description", null));
    type.setBase(optLong(object, "base"));
    type.setFoundation(optLong(object, "foundation"));
    type.setTypeof(optLong(object, "typeof"));
    type.setList(optLong(object, "list"));
    type.setFlags(object.optInt("flags", 0));
    return type;
  }

  private static Long optLong(JSONObject object, String key) {
    Object value = object.opt(key);
    return value instanceof Number ? ((Number) value).longValue() : null;
  }

  public static Datatype toDatatype(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    if (!(typedValue.getValue() instanceof Datatype)) {
      throw new IllegalArgumentException("Not a datatype value: " + typedValue);
    }
    return (Datatype) typedValue.getValue();
  }

  public static TypedValue toTypedValue(List<Datatype> datatypes, ExtendedDataTypeProvider datatypeProvider) {
    return new TypedValue(TalsatraTypeLong.LIST_OF_DATATYPE, datatypes.toArray());
  }
}
