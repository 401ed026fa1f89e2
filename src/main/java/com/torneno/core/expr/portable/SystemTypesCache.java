package com.torneno.core.expr.portable;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

/**
 * The system types by id and by qualified name. Built-in types (the constants of {@link Type})
 * stay for the life of the process; other system types are added when first looked up and can be
 * cleared.
 */
final class SystemTypesCache {
  private static final SystemTypesCache INSTANCE = new SystemTypesCache();

  private final Map<Long, Type<?>> byId = new ConcurrentHashMap<>();
  private final Map<QName, Type<?>> byQName = new ConcurrentHashMap<>();
  private final Set<Long> builtInIds = ConcurrentHashMap.newKeySet();

  private SystemTypesCache() {
  }

  static SystemTypesCache getInstance() {
    return INSTANCE;
  }

  /**
   * Registers a built-in type by id; its qualified name is added once its datatype is known, on
   * the first lookup by name that misses.
   */
  void registerBuiltInType(Type<?> type) {
    if (type.getTypeId() != null) {
      byId.put(type.getTypeId(), type);
      builtInIds.add(type.getTypeId());
    }
  }

  /**
   * Adds a system type under its id and qualified name.
   */
  void addToCache(Type<?> type) {
    byId.put(type.getTypeId(), type);
    QName qName = type.getQName();
    if (qName != null) {
      byQName.put(qName, type);
    }
  }

  @SuppressWarnings("unchecked")
  <T> Type<T> getById(Long typeId) {
    return typeId == null ? null : (Type<T>) byId.get(typeId);
  }

  @SuppressWarnings("unchecked")
  <T> Type<T> getByQName(QName qName) {
    return qName == null ? null : (Type<T>) byQName.get(qName);
  }

  /**
   * Makes every cached type recompute its derived state; the types themselves stay.
   */
  void resetTransientFields() {
    for (Type<?> type : byId.values()) {
      type.resetTransientFields();
    }
  }

  void resetTransientFields(Long[] typeIds) {
    for (Long typeId : typeIds) {
      Type<?> type = getById(typeId);
      if (type != null) {
        type.resetTransientFields();
      }
    }
  }

  /**
   * Drops the system types that are not built in; built-in types lose only their name entries,
   * which are added again on the next lookup.
   */
  void clearNonBuiltInTypes() {
    byId.keySet().retainAll(builtInIds);
    byQName.values().removeIf(type -> !builtInIds.contains(type.getTypeId()));
  }
}
