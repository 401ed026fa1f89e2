package com.torneno.core.data;

import com.torneno.core.expr.portable.Type;

import java.util.List;

/**
 * What a record type tells of one key of its record maps: a field or a relationship.
 */
public interface RecordMapKeyData {

  String getUuid();

  /** The key the value is stored under in a record map. */
  String getStorageKey();

  Type getType();

  /** The relationship uuids leading to the key; null or empty on the record type itself. */
  List<String> getRelationshipPath();
}
