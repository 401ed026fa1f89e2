/*
 * Holds record type metadata in memory, keyed by record type uuid, so record lookups can be
 * answered on the client without a server. Types come in as dictionaries through addRecordType,
 * which turns each into an OfflineRecordType with its fields and relationships, and the getters
 * return fresh data objects built from those. Lookups that carry a relationship path walk it one
 * hop at a time: each public getter and its private nested helper call each other, and each hop
 * moves to the next relationship's target type and drops that relationship from the path. A
 * missing type, field or relationship is logged at debug level and raised as
 * ObjectNotFoundException.
 */
package com.torneno.environments.client.record;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.RecordFieldData;
import com.torneno.core.data.RecordRelationshipData;
import com.torneno.core.data.RecordTypeData;
import com.torneno.exceptions.ObjectNotFoundException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The OfflineRecordDataRepository contains record data and provides methods to retrieve that data
 * for use in the client when the expression is evaluated offline.
 */
public class OfflineRecordDataRepository {

  private static final Logger LOG = LoggerFactory.getLogger(OfflineRecordDataRepository.class);

  /**
   * Adding a type whose uuid is already present replaces the earlier entry; the map keeps whatever
   * was added since the last clear.
   */
  private final Map<String, OfflineRecordType> uuidToRecordTypes = new HashMap<>();

  public void addRecordType(ImmutableDictionary recordTypeDict) {
    OfflineRecordType recordType = OfflineRecordType.of(recordTypeDict);
    uuidToRecordTypes.put(recordType.getUuid(), recordType);
  }

  /**
   * An unknown uuid is reported with RECORD_TYPE_NOT_FOUND_INSUFFICIENT_PRIVILEGES, the same code
   * every lookup here uses for a missing record type, including types reached through a
   * relationship path.
   */
  public RecordTypeData getRecordType(String recordTypeUuid) throws ObjectNotFoundException {
    OfflineRecordType recordType = uuidToRecordTypes.get(recordTypeUuid);
    if (recordType == null) {
      LOG.debug("Record type not found. Record type uuid: {}", recordTypeUuid);
      throw new ObjectNotFoundException(
          recordTypeUuid, ErrorCode.RECORD_TYPE_NOT_FOUND_INSUFFICIENT_PRIVILEGES, recordTypeUuid);
    }
    return recordType.getRecordTypeData();
  }

  /**
   * After clearing, every lookup throws until types are added again.
   */
  public void clear() {
    uuidToRecordTypes.clear();
  }

  /**
   * Get records field data associated with the recordTypeUuid and field identifier, following the
   * relationship path first if one is given.
   */
  public RecordFieldData getRecordField(
      String fieldIdentifier, String recordTypeUuid, List<String> relationshipPath) throws ObjectNotFoundException {
    OfflineRecordType recordType = uuidToRecordTypes.get(recordTypeUuid);
    if (recordType == null) {
      LOG.debug("Cannot get record field because the record type could not be found. Record type uuid: {}. Record field identifier: {}",
          recordTypeUuid, fieldIdentifier);
      throw new ObjectNotFoundException(
          recordTypeUuid, ErrorCode.RECORD_TYPE_NOT_FOUND_INSUFFICIENT_PRIVILEGES, recordTypeUuid);
    }
    // A null or empty path means the field belongs to this type itself; otherwise the path is
    // walked first. For example, with path [r1, r2] starting at type A, r1 on A leads to type B,
    // r2 on B leads to type C, and the field is then looked up on C with an empty path.
    if (relationshipPath != null && !relationshipPath.isEmpty()) {
      return getNestedRecordField(fieldIdentifier, recordTypeUuid, relationshipPath, recordType);
    }

    // The field map is keyed by field uuid (see OfflineRecordType.of), so fieldIdentifier has to
    // be a field uuid; a field name will not match.
    OfflineRecordField recordField = recordType.getIdentifiersToFields().get(fieldIdentifier);
    if (recordField == null) {
      LOG.debug("Cannot get record field because the field could not be found on the record type. Record type uuid: {}. Record field identifier: {}",
          recordTypeUuid, fieldIdentifier);
      throw new ObjectNotFoundException(
          fieldIdentifier, ErrorCode.RECORD_MAP_INDEX_INVALID_FIELD, fieldIdentifier);
    }
    return recordField.getRecordFieldData();
  }

  /**
   * Follows the first relationship of the relationshipPath and looks up the field on its target record type
   * with the remaining path.
   */
  private RecordFieldData getNestedRecordField(
      String fieldIdentifier, String recordTypeUuid, List<String> relationshipPath, OfflineRecordType recordType)
      throws ObjectNotFoundException {
    // Only reached after the caller checked that the path is non-empty, so index 0 exists.
    String relationshipIdentifier = relationshipPath.get(0);
    OfflineRecordRelationship recordRelationship = recordType.getIdentifiersToRelationships()
        .get(relationshipIdentifier);
    if (recordRelationship == null) {
      LOG.debug("Cannot get record field because the relationship could not be found on the record type. Record type uuid: {}. Relationship identifier: {}. Record field identifier: {}",
          recordTypeUuid, relationshipIdentifier, fieldIdentifier);
      throw new ObjectNotFoundException(
          relationshipIdentifier, ErrorCode.RECORD_MAP_INDEX_INVALID_RELATIONSHIP, relationshipIdentifier);
    }
    // subList is a view of the caller's list, not a copy; each hop drops one element, so the
    // recursion ends after as many hops as the path has entries, even when relationships lead back
    // to an earlier type.
    List<String> remainingRelationshipPath = relationshipPath.subList(1, relationshipPath.size());
    // If the target type was never added, the recursive call throws the record-type-not-found
    // error naming the target uuid rather than the starting one.
    return getRecordField(
        fieldIdentifier, recordRelationship.getTargetRecordTypeUuid(), remainingRelationshipPath);
  }

  /**
   * Array order follows HashMap iteration, not the order the fields had in the dictionary; a type
   * with no fields gives an empty array.
   */
  public RecordFieldData[] getRecordFields(String recordTypeUuid) throws ObjectNotFoundException {
    OfflineRecordType recordType = uuidToRecordTypes.get(recordTypeUuid);
    if (recordType == null) {
      LOG.debug("Cannot get record fields because the record type could not be found. Record type uuid: {}",
          recordTypeUuid);
      throw new ObjectNotFoundException(
          recordTypeUuid, ErrorCode.RECORD_TYPE_NOT_FOUND_INSUFFICIENT_PRIVILEGES, recordTypeUuid);
    }
    return recordType.getIdentifiersToFields().values().stream()
        .map(OfflineRecordField::getRecordFieldData)
        .toArray(RecordFieldData[]::new);
  }

  /**
   * Get records relationship data associated with the recordTypeUuid and relationship identifier, following the
   * relationship path first if one is given.
   */
  public RecordRelationshipData getRecordRelationship(
      String relationshipIdentifier, String recordTypeUuid, List<String> relationshipPath) throws ObjectNotFoundException {
    OfflineRecordType recordType = uuidToRecordTypes.get(recordTypeUuid);
    if (recordType == null) {
      LOG.debug("Cannot get record relationship because the record type could not be found. Record type uuid: {}. Record relationship uuid: {}",
          recordTypeUuid, relationshipIdentifier);
      throw new ObjectNotFoundException(
          recordTypeUuid, ErrorCode.RECORD_TYPE_NOT_FOUND_INSUFFICIENT_PRIVILEGES, recordTypeUuid);
    }
    // Same path handling as getRecordField: a null or empty path means the relationship is looked
    // up directly on this record type.
    if (relationshipPath != null && !relationshipPath.isEmpty()) {
      return getNestedRecordRelationship(relationshipIdentifier, recordTypeUuid, relationshipPath, recordType);
    }
    OfflineRecordRelationship recordRelationship = recordType.getIdentifiersToRelationships()
        .get(relationshipIdentifier);
    if (recordRelationship == null) {
      LOG.debug("Cannot get record relationship because the relationship could not be found on the record type. Record type uuid: {}. Record relationship uuid: {}",
          recordTypeUuid, relationshipIdentifier);
      throw new ObjectNotFoundException(
          relationshipIdentifier, ErrorCode.RECORD_MAP_INDEX_INVALID_RELATIONSHIP, relationshipIdentifier);
    }
    return recordRelationship.getRecordRelationshipData();
  }

  /**
   * Follows the first relationship of the relationshipPath and looks up the relationship on its target record
   * type with the remaining path.
   */
  private RecordRelationshipData getNestedRecordRelationship(
      String relationshipIdentifier, String recordTypeUuid, List<String> relationshipPath, OfflineRecordType recordType)
      throws ObjectNotFoundException {
    // The path entries are the relationships to traverse, and relationshipIdentifier is the one
    // looked up at the end. With path [r1] and identifier r9 starting at type A, r1 on A leads to
    // B, and r9 is then read from B's relationships.
    String pathRelationshipIdentifier = relationshipPath.get(0);
    OfflineRecordRelationship recordRelationship = recordType.getIdentifiersToRelationships()
        .get(pathRelationshipIdentifier);
    if (recordRelationship == null) {
      LOG.debug("Cannot get record relationship because relationship path could not be found on the record type. Record type uuid: {}. Record relationship uuid: {}",
          recordTypeUuid, pathRelationshipIdentifier);
      throw new ObjectNotFoundException(
          pathRelationshipIdentifier, ErrorCode.RECORD_MAP_INDEX_INVALID_RELATIONSHIP, pathRelationshipIdentifier);
    }
    // Each hop shortens the view by one element, which bounds the recursion by the path length.
    List<String> remainingPath = relationshipPath.subList(1, relationshipPath.size());
    return getRecordRelationship(
        relationshipIdentifier, recordRelationship.getTargetRecordTypeUuid(), remainingPath);
  }

  /**
   * Order follows the relationship map's iteration order, so callers cannot rely on it.
   */
  public RecordRelationshipData[] getRecordRelationships(String recordTypeUuid) throws ObjectNotFoundException {
    OfflineRecordType recordType = uuidToRecordTypes.get(recordTypeUuid);
    if (recordType == null) {
      LOG.debug("Cannot get record relationships because the record type could not be found. Record type uuid: {}",
          recordTypeUuid);
      throw new ObjectNotFoundException(
          recordTypeUuid, ErrorCode.RECORD_TYPE_NOT_FOUND_INSUFFICIENT_PRIVILEGES, recordTypeUuid);
    }
    return recordType.getIdentifiersToRelationships().values().stream()
        .map(OfflineRecordRelationship::getRecordRelationshipData)
        .toArray(RecordRelationshipData[]::new);
  }
}
