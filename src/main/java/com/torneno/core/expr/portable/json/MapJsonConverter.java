/*
 * Converts dictionaries to JSON objects and back, with each entry's value passing through the
 * typed read and write paths. The keys follow the iteration order of the JSON object, and a "#t"
 * key that names this same map type is treated as type metadata rather than as an entry.
 */
package com.torneno.core.expr.portable.json;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.json.api.JsonObject;
import com.torneno.core.type.PortableDatatype;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Maps, as JSON objects whose entries are typed values; a "#t" entry naming the map type is type metadata.
 */
class MapJsonConverter extends JsonConverter {

  @Override
  Object fromJson0(PortableDatatype datatype, Object json, boolean lenient, JsonContext jsonContext) {
    List<String> keys = new ArrayList<>();
    List<Value> values = new ArrayList<>();
    for (Iterator<String> it = JsonObject.keys(json); it.hasNext();) {
      String key = it.next();
      Object element = JsonObject.get(json, key);
      // Typed map JSON without a "#v" reaches this method as the whole object, so its own "#t"
      // must be dropped; e.g. {"#t": this map type, "a": 1} yields the single entry a = 1, while a
      // "#t" naming another type is kept as an ordinary key.
      if (TYPE_KEY.equals(key) && datatype.getId().equals(inferType(json, jsonContext))) {
        continue;
      }
      keys.add(key);
      // Values without a "#t" are read as native JSON, so text stays text and whole numbers become
      // integers.
      values.add(JsonConverter.readTyped(element, jsonContext));
    }
    return new ImmutableDictionary(keys.toArray(new String[0]), values.toArray(new Value[0]));
  }

  @Override
  Object toJson0(PortableDatatype datatype, Object value, JsonContext jsonContext) {
    // The storage is expected to be an ImmutableDictionary; the keys and values are paired by
    // index.
    ImmutableDictionary map = (ImmutableDictionary) value;
    Object object = JsonObject.newJsonObject();
    for (int i = 0; i < map.keys().size(); i++) {
      // Each entry is written through writeTyped, so with typed output every value is wrapped in
      // its own "#t"/"#v" object.
      JsonObject.put(object, map.keys().get(i), JsonConverter.writeTyped(map.getValueAtIndex(i), jsonContext));
    }
    return object;
  }
}
