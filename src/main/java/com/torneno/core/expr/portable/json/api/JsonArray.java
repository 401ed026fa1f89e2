package com.torneno.core.expr.portable.json.api;

import com.google.common.base.Preconditions;

import org.json.JSONArray;

/**
 * Static access to JSON arrays held as plain objects, beside {@link JsonObject}.
 */
public final class JsonArray {
  private JsonArray() {
  }

  private static JSONArray checkJsonArray(Object json) {
    Preconditions.checkArgument(json instanceof JSONArray);
    return (JSONArray) json;
  }

  public static Object newJsonArray() {
    return new JSONArray();
  }

  public static boolean isArray(Object json) {
    return json instanceof JSONArray;
  }

  public static int length(Object json) {
    return checkJsonArray(json).length();
  }

  /**
   * The element at the index, or null for a JSON null or an index past the end.
   */
  public static Object get(Object json, int index) {
    Object element = checkJsonArray(json).opt(index);
    return JsonObject.isNull(element) && !(element instanceof Number) ? null : element;
  }

  /**
   * Appends the element; null is appended as a JSON null.
   */
  public static void add(Object json, Object element) {
    checkJsonArray(json).put(element == null ? org.json.JSONObject.NULL : element);
  }
}
