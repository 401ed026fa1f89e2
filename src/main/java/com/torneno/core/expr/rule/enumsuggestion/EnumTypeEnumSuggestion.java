package com.torneno.core.expr.rule.enumsuggestion;

import com.torneno.core.expr.portable.Type;

import java.util.Collections;
import java.util.List;

/**
 * Suggestions given by a type: an enumeration type suggests its values; other types suggest
 * nothing.
 */
public final class EnumTypeEnumSuggestion implements EnumSuggestion {
  private final Type enumType;

  public EnumTypeEnumSuggestion(Type enumType) {
    this.enumType = enumType;
  }

  public Type getEnumType() {
    return enumType;
  }

  /** The names of the enumeration's values, or an empty list for a type that is not an enumeration. */
  @Override
  public List<String> getSuggestions() {
    if (enumType == null) {
      return Collections.emptyList();
    }
    Class<?> storage = enumType.getStorage() == null ? null : enumType.getStorage().getStorageClass();
    if (storage != null && storage.isEnum()) {
      Object[] constants = storage.getEnumConstants();
      String[] names = new String[constants.length];
      for (int i = 0; i < constants.length; i++) {
        names[i] = String.valueOf(constants[i]);
      }
      return Collections.unmodifiableList(java.util.Arrays.asList(names));
    }
    return Collections.emptyList();
  }

  @Override
  public String toString() {
    return "EnumTypeEnumSuggestion[" + enumType + "]";
  }
}
