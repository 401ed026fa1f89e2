package com.torneno.type;

import com.google.common.collect.ImmutableMap;

import java.lang.reflect.Array;
import java.util.Map;

/**
 * The Java class that holds the internal values of a type, for building typed arrays.
 */
public final class TypeClassResolver {
  private static final Map<Long, Class<?>> CLASSES = ImmutableMap.<Long, Class<?>>builder()
    .put(TalsatraTypeLong.INTEGER, Long.class)
    .put(TalsatraTypeLong.DOUBLE, Double.class)
    .put(TalsatraTypeLong.BOOLEAN, Boolean.class)
    .put(TalsatraTypeLong.STRING, String.class)
    .put(TalsatraTypeLong.DATE, java.sql.Date.class)
    .put(TalsatraTypeLong.TIME, java.sql.Time.class)
    .put(TalsatraTypeLong.TIMESTAMP, java.sql.Timestamp.class)
    .build();

  private TypeClassResolver() {
  }

  /** An array of the type's Java class (Object[] for records, lists and other types). */
  @SuppressWarnings("unchecked")
  public static <T> T[] newArrayInstance(Long typeId, int size, ExtendedDataTypeProvider datatypeProvider) {
    Class<?> clazz = CLASSES.get(typeId);
    if (clazz == null) {
      Long foundation = datatypeProvider.getType(typeId).getFoundation();
      clazz = foundation == null ? null : CLASSES.get(foundation);
    }
    return (T[]) Array.newInstance(clazz == null ? Object.class : clazz, size);
  }
}
