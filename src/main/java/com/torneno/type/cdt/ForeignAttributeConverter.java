/*
 * Turns foreign-attribute strings into a list of tokens or an enum constant, falling back to an
 * empty list or a given default.
 */
package com.torneno.type.cdt;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

/**
 * Converts foreign attributes, which are held as Strings, to their desired type.
 */
public final class ForeignAttributeConverter {
  private ForeignAttributeConverter() {}

  public static List<String> convertStringList(String val) {
    if (val == null || val.isEmpty()) {
      return Collections.emptyList();
    }
    // Trims, then splits on whitespace runs, so " a  b " gives [a, b].
    return ImmutableList.copyOf(val.trim().split("\\s+"));
  }

  public static <T extends Enum<T>> T convertEnum(String val, T defaultValue, T[] values) {
    if (val != null && !val.isEmpty()) {
      for (Enum<? extends Enum<?>> value : values) {
        // The match on the constant's name is exact and case-sensitive.
        if (val.equals(value.name())) {
          @SuppressWarnings("unchecked")
          T tValue = (T) value;
          return tValue;
        }
      }
    }
    return defaultValue;
  }
}
