/*
 * Parses one JSON value with org.json's JSONTokener. toPlain then rebuilds it depth first into
 * LinkedHashMap, ArrayList and plain scalars, so callers never see org.json types.
 */
package com.torneno.type.json.parsers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Parses JSON text into plain Java values: objects become maps (in document order), arrays lists,
 * null null; numbers, strings and booleans stay as read.
 */
public final class JsonParserAdapter {

  private JsonParserAdapter() {
  }

  public static Object fromJson(String json) {
    try {
      return toPlain(new JSONTokener(json).nextValue());
    } catch (JSONException e) {
      // Any parse failure surfaces as IllegalArgumentException, with the JSONException kept as the
      // cause.
      throw new IllegalArgumentException("Not valid JSON: " + e.getMessage(), e);
    }
  }

  private static Object toPlain(Object value) throws JSONException {
    if (value instanceof JSONObject) {
      final JSONObject object = (JSONObject) value;
      final Map<String, Object> map = new LinkedHashMap<>();
      // The LinkedHashMap keeps keys in the order keys() yields them. Each value is converted
      // recursively before it is stored.
      for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
        final String key = keys.next();
        map.put(key, toPlain(object.get(key)));
      }
      return map;
    } else if (value instanceof JSONArray) {
      final JSONArray array = (JSONArray) value;
      // Presizing to array.length() avoids regrowth. Elements keep their index order.
      final List<Object> list = new ArrayList<>(array.length());
      for (int i = 0; i < array.length(); i++) {
        list.add(toPlain(array.get(i)));
      }
      return list;
    }
    // The JSONObject.NULL sentinel becomes Java null, so [1,null] yields a list [1, null].
    return value == JSONObject.NULL ? null : value;
  }
}
