/*
 * Static helpers that treat plain Object references as org.json JSONObject instances. Each method
 * that takes a key first passes the object through checkJsonObject, then delegates to the matching
 * JSONObject call. Writes go through putValue or putArrayValue, which accept only null, boxed
 * Integer, Long, Double, String or Boolean, a nested JSONObject or JSONArray, or JSONObject.NULL.
 * accumulate builds on these to gather repeated values for one key into an array. put, accumulate
 * and get rethrow JSONException as RuntimeException, while the typed getters and remove declare
 * it.
 */
package com.torneno.core.expr.portable.json.api;

import com.google.common.base.Preconditions;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "main" JSON object. We define what we need here. The methods are basic.
 * 
 * This is a wrapper around org.json.JSONObject.
 */
public final class JsonObject {
    private JsonObject() {

    }

    public static Object newJsonObject()
    {
        return new JSONObject();
    }
    
    public static Object newJsonObject(String jsonString)
    {
        try
        {
            // Input that fails to parse does not reach the caller as an exception; the catch falls
            // through and an empty object is returned instead.
            return new JSONObject(jsonString);
        }
        catch (JSONException e)
        {}
        return new JSONObject();
    }

    private static JSONObject checkJsonObject(Object json)
    {
        // Any non-JSONObject argument, including null, fails here with IllegalArgumentException
        // before a key is touched.
        Preconditions.checkArgument(json instanceof JSONObject);
        return (JSONObject) json;
    }

    public static void put(Object json, String key, Object value)
    {
        JSONObject jsonObject = checkJsonObject(json);
        try
        {
            putValue(jsonObject, key, value);
        }
        catch (JSONException e)
        {
            throw new RuntimeException(e);
        }
    }

    public static void remove(Object json, String key) throws JSONException
    {
      JSONObject jsonObject = checkJsonObject(json);
      // org.json removes the key when put is given a null value, so this deletes the entry rather
      // than storing a JSON null.
      jsonObject.put(key, (Object) null);
    }
    
    private static void putValue(final JSONObject json, final String key, final Object value) throws JSONException {
      // Boxed numbers and booleans are unwrapped so the typed org.json overload is chosen. Any
      // other type, such as Float or a Map, is rejected with IllegalArgumentException rather than
      // being stored.
      if (value == null) {
        json.put(key, (Object) null);
      } else if (value instanceof Integer) {
        json.put(key, ((Integer) value).intValue());
      } else if (value instanceof Long) {
        json.put(key, ((Long) value).longValue());
      } else if (value instanceof Double) {
        json.put(key, ((Double) value).doubleValue());
      } else if (value instanceof String) {
        json.put(key, (String) value);
      } else if (value instanceof Boolean) {
        json.put(key, ((Boolean) value).booleanValue());
      } else if (value instanceof JSONObject || value instanceof JSONArray || JSONObject.NULL.equals(value)) {
        json.put(key, value);
      } else {
        throw new IllegalArgumentException("Not a known JSON value type: " + value);
      }
    }

    /**
     * Uses the same type rules as putValue, but writes to a position in an array instead of a key
     * in an object.
     */
    protected static void putArrayValue(final JSONArray json, final int index, final Object value) throws JSONException {
      if (value == null) {
        json.put(index, (Object) null);
      } else if (value instanceof Integer) {
        json.put(index, ((Integer) value).intValue());
      } else if (value instanceof Long) {
        json.put(index, ((Long) value).longValue());
      } else if (value instanceof Double) {
        json.put(index, ((Double) value).doubleValue());
      } else if (value instanceof String) {
        json.put(index, (String) value);
      } else if (value instanceof Boolean) {
        json.put(index, ((Boolean) value).booleanValue());
      } else if (value instanceof JSONObject || value instanceof JSONArray || JSONObject.NULL.equals(value)) {
        json.put(index, value);
      } else {
        throw new IllegalArgumentException("Not a known JSON value type: " + value);
      }
    }

    public static void accumulate(Object json, String key, Object value)
    {
        JSONObject jsonObject = checkJsonObject(json);

        // opt returns null for a missing key, which is what sends the first value for a key down
        // the plain put branch.
        Object existing = jsonObject.opt(key);
        try
        {
            if (existing == null) {
              putValue(jsonObject, key, value);
            } else if (existing instanceof JSONArray) {
              ((JSONArray) existing).put(value);
            } else {
              // Example: the key holds 1 and accumulate is called with 2; the key is replaced by
              // the array [1, 2]. A later call with 3 takes the JSONArray branch and the array
              // becomes [1, 2, 3].
              JSONArray jsonArray = new JSONArray();
              putArrayValue(jsonArray, 0, existing);
              putArrayValue(jsonArray, 1, value);
              putValue(jsonObject, key, jsonArray);
            }
        }
        catch (JSONException e)
        {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object json, String key)
    {
        JSONObject jsonObject = checkJsonObject(json);
        // A missing key yields null here. A key holding JSON null is present, so JSONObject.NULL
        // is returned for it.
        if(!jsonObject.has(key))
        {
            return null;
        }
        try
        {
            // The cast is unchecked, so a type mismatch surfaces as ClassCastException where the
            // caller assigns the result.
            return (T) jsonObject.get(key);
        }
        catch(JSONException e)
        {
            throw new RuntimeException(e);
        }
    }

    public static Integer getInt(Object json, String key) throws JSONException
    {
        // org.json throws JSONException when the key is missing or its value cannot be read as an
        // int.
        return checkJsonObject(json).getInt(key);
    }

    public static Boolean getBoolean(Object json, String key) throws JSONException
    {
        return checkJsonObject(json).getBoolean(key);
    }

    private static String optString(Object json, String key, String defaultValue)
    {
        return checkJsonObject(json).optString(key, defaultValue);
    }

    public static String optString(Object json, String key)
    {
        // A missing key gives the empty string.
        return optString(json, key, "");
    }

    public static Object optJsonObject(Object json, String key) throws JSONException
    {
        // Only absence yields null. A present key whose value is not an object still throws
        // JSONException from getJsonObject, and that includes a JSON null.
        if(!checkJsonObject(json).has(key))
        {
            return null;
        }

        return getJsonObject(json, key);
    }

    public static Object getJsonObject(Object json, String key) throws JSONException
    {
        return checkJsonObject(json).getJSONObject(key);
    }

    public static Object optJsonArray(Object json, String key) throws JSONException
    {
        // Only absence yields null. A present key whose value is not an array still throws
        // JSONException from getJsonArray.
        if(!checkJsonObject(json).has(key))
        {
            return null;
        }

        return getJsonArray(json, key);
    }

    public static Object getJsonArray(Object json, String key) throws JSONException
    {
        return checkJsonObject(json).getJSONArray(key);
    }

    public static boolean has(Object json, String key)
    {
        return checkJsonObject(json).has(key);
    }

    public static Iterator<String> keys(Object json)
    {
        return checkJsonObject(json).keys();
    }

    public static int length(Object json)
    {
        return checkJsonObject(json).length();
    }

    public static boolean isNull(Object json, String key)
    {
        // org.json reports true both when the key is absent and when its value is JSONObject.NULL.
        return checkJsonObject(json).isNull(key);
    }

    public static boolean isNull(Object value)
    {
      // Only these seven types count as non-null. Anything else, including null and JSONObject.NULL,
      // counts as null.
      return !(value instanceof JSONObject) &&
             !(value instanceof JSONArray) &&
             !(value instanceof Double) &&
             !(value instanceof String) &&
             !(value instanceof Integer) &&
             !(value instanceof Long) &&
             !(value instanceof Boolean);
    }
    
    public static boolean isObject(Object json)
    {
        return (json != null) && json instanceof JSONObject;
    }

    public static boolean isBooleanObject(Object value)
    {
      return value instanceof Boolean;
    }

    public static boolean isDoubleObject(Object value)
    {
      return value instanceof Double;
    }

    public static String toString(Object value)
    {
        // Only objects and strings produce text. Arrays, numbers, booleans and JSONObject.NULL all
        // give null.
        if(value instanceof JSONObject)
        {
            return ((JSONObject) value).toString();
        }
        else if(value instanceof String)
        {
            return (String) value;
        }
        else
            return null;
    }

    public static String toString(Object value, boolean quote)
    {
        // The quote parameter is ignored.
        return toString(value);
    }

    public static Object getBooleanObject(Boolean val) {
      return val;
    }
}
