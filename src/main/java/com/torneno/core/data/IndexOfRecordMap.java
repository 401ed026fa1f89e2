package com.torneno.core.data;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.exceptions.InsufficientPrivilegesException;

import java.util.List;

/**
 * A literal reference that indexes into a record map: a field or a relationship of a record type,
 * reached from the record type through a relationship path.
 */
public interface IndexOfRecordMap extends HasIndexableProperties {

  String getUuid();

  String getName();

  String getRecordTypeUuid();

  /** The relationship uuids from the record type to the property; null or empty on the type itself. */
  List<String> getRelationshipPath();

  /** The key the property's value is stored under in a record map. */
  String getStorageKey();

  Type getTopType();

  Value getAsValue();

  /** The indices that reach the property's value, relationship proxies first. */
  List<Value> getKIndices() throws InsufficientPrivilegesException;
}
