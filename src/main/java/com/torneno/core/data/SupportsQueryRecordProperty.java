package com.torneno.core.data;

import com.torneno.core.expr.portable.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * A property of a record type (a field or a relationship) that queries can name through its query
 * info.
 */
public interface SupportsQueryRecordProperty extends RecordMapKeyData, SupportsQueryInfo {

  @Override
  String getUuid();

  @Override
  Type getType();

  @Override
  String getStorageKey();

  String getDisplayKey();

  String getBaseRecordTypeUuid();

  boolean isValid();

  boolean hasInsufficientPrivileges();

  @Override
  List<String> getRelationshipPath();

  String getErrorDisplayText();

  @Override
  String getQueryInfo();

  /** What the query info of this kind of property starts with; none by default. */
  default String getQueryInfoPrefix() {
    return "";
  }

  /**
   * The prefix, then the relationship uuids and the property uuid joined with
   * {@link RecordPropertyEncoder#QUERY_INFO_RELATIONSHIP_DELIMITER}, e.g. "r1/r2/p".
   */
  default String joinRelationshipPathAndPropertyUuid(List<String> relationshipPath, String propertyUuid) {
    List<String> parts = new ArrayList<>();
    if (relationshipPath != null) {
      parts.addAll(relationshipPath);
    }
    parts.add(propertyUuid);
    return getQueryInfoPrefix() + String.join(RecordPropertyEncoder.QUERY_INFO_RELATIONSHIP_DELIMITER, parts);
  }
}
