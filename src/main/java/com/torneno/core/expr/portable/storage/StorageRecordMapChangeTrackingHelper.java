package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.HiddenAttributes;
import com.torneno.core.data.IndexOfRecordMap;
import com.torneno.core.data.RecordField;
import com.torneno.core.data.RecordFieldData;
import com.torneno.core.data.RecordMap;
import com.torneno.core.data.RecordRelationshipData;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.portable.Value;

import java.util.List;
import java.util.Optional;

/**
 * Relationship change tracking for record map updates and deletes. A relationship is recorded as
 * changed (see {@link HiddenAttributes}) when the relationship itself is replaced, when a related
 * record is created implicitly by writing through an empty relationship, or when the identifier
 * field of a related record is written. The recorded value is what the relationship held before
 * the change, taken from the map before the update; a relationship already recorded keeps its
 * first value.
 *
 * <p>Nothing is marked unless related-records tracking is enabled.
 */
final class StorageRecordMapChangeTrackingHelper {

  private StorageRecordMapChangeTrackingHelper() {
  }

  /**
   * When the index names a tracked relationship, returns the updated map with that relationship
   * recorded as changed; otherwise empty, so the caller can try the other checks.
   */
  static Optional<RecordMap> markRelationshipChangedIfShouldTrack(Object index, RecordMap map, RecordMap updatedMap) {
    RecordRelationshipData relationship = HiddenAttributes.getRecordRelationshipDataIfShouldTrackThisChange(index);
    if (relationship == null) {
      return Optional.empty();
    }
    return Optional.of(markRelationshipChanged(relationship.getStorageKey(), map, updatedMap));
  }

  /**
   * Marks the relationship under updatedRelationshipUuid as changed when the update reaches
   * through it (the index does not name that key directly) and the map held no related record
   * there, so the update creates the related record implicitly. Otherwise returns updatedMap.
   */
  static RecordMap markOnlyImplicitlyCreatedRelationshipChanged(Object index, String updatedRelationshipUuid,
      RecordMap map, RecordMap updatedMap) {
    if (updatedRelationshipUuid == null || map == null || updatedMap == null
        || !HiddenAttributes.isRecordMapRelatedRecordsTrackingEnabled()) {
      return updatedMap;
    }
    if (!reachesThroughRelationship(index, updatedRelationshipUuid)) {
      return updatedMap;
    }
    if (map.containsKey(updatedRelationshipUuid) && !Value.isNull(map.getValue(updatedRelationshipUuid))) {
      // The related record existed before; writing into it does not change the relationship.
      return updatedMap;
    }
    return markRelationshipChanged(updatedRelationshipUuid, map, updatedMap);
  }

  /**
   * Marks the first relationship on the path as changed when the index is the identifier field of
   * a related record: writing or deleting that id points the relationship at another record.
   * Otherwise returns updatedMap.
   */
  static RecordMap markRelationshipChangedIfIndexIsRelatedRecordIdField(Object index, RecordMap map, RecordMap updatedMap) {
    if (map == null || updatedMap == null || !HiddenAttributes.isRecordMapRelatedRecordsTrackingEnabled()) {
      return updatedMap;
    }
    Object unwrapped = unwrap(index);
    if (!(unwrapped instanceof RecordField)) {
      return updatedMap;
    }
    RecordFieldData data = ((RecordField) unwrapped).getRecordFieldData();
    if (data == null || !data.isRecordId()) {
      return updatedMap;
    }
    List<String> path = data.getRelationshipPath();
    if (path == null || path.isEmpty() || path.get(0) == null) {
      return updatedMap;
    }
    return markRelationshipChanged(path.get(0), map, updatedMap);
  }

  private static RecordMap markRelationshipChanged(String relationshipUuid, RecordMap map, RecordMap updatedMap) {
    Value before = HiddenAttributes.getRelatedRecordIdentifierValues(relationshipUuid, map);
    return HiddenAttributes.addChangedFields(updatedMap, new String[] {relationshipUuid}, new Value[] {before});
  }

  /**
   * True when the index addresses something behind the relationship rather than the relationship
   * key itself: a record field or proxy index whose relationship path starts with it.
   */
  private static boolean reachesThroughRelationship(Object index, String relationshipUuid) {
    Object unwrapped = unwrap(index);
    List<String> path = null;
    if (unwrapped instanceof RecordField) {
      RecordFieldData data = ((RecordField) unwrapped).getRecordFieldData();
      path = data == null ? null : data.getRelationshipPath();
    } else if (unwrapped instanceof IndexOfRecordMap) {
      path = ((IndexOfRecordMap) unwrapped).getRelationshipPath();
    } else {
      return false;
    }
    return path != null && !path.isEmpty() && relationshipUuid.equals(path.get(0));
  }

  private static Object unwrap(Object index) {
    return index instanceof Variant ? ((Variant) index).getValue() : index;
  }
}
