/*
 * Static helpers that cast to JSONArray and turn its checked exception into an unchecked one.
 */
package com.torneno.type.json;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Index access to a JSON array (an org.json JSONArray).
 */
final class JsonArray {
  private JsonArray() {
  }

  static int length(Object array) {
    // A null array counts as empty.
    return array == null ? 0 : ((JSONArray) array).length();
  }

  static Object get(Object array, int index) {
    try {
      return ((JSONArray) array).get(index);
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
  }
}
