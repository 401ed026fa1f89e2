package com.torneno.core.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Shares one instance of each distinct string (keys, keywords), so repeated names take memory once.
 */
public final class StringInterner {

  private static final ConcurrentHashMap<String, String> STRINGS = new ConcurrentHashMap<>();

  private StringInterner() {
  }

  /** The shared instance of the text of o (a string, or a number used as a key); null for null. */
  public static String get(Object o) {
    if (o == null) {
      return null;
    }
    String s = o.toString();
    String shared = STRINGS.putIfAbsent(s, s);
    return shared == null ? s : shared;
  }

  /** The shared instance of a string value. */
  public static String getInternedString(Object value) {
    return get(value);
  }
}
