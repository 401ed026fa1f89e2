/*
 * Holds one record relationship read from a dictionary and converts it to RecordRelationshipData
 * on demand. OfflineRecordDataRepository follows the target record type uuid when it walks a
 * relationship path. OfflineRecordType stores each relationship under its uuid.
 */
package com.torneno.environments.client.record;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.RecordRelationshipData;
import com.torneno.core.expr.portable.Value;

/**
 * OfflineRecordRelationship stores record relationship data which could be used to supply records relationship data in the client
 * when the expression is evaluated offline.
 */
final class OfflineRecordRelationship {

  private final String uuid;
  private final String name;
  private final String targetRecordTypeUuid;
  private final boolean isNToMany;

  private OfflineRecordRelationship(String uuid, String name, String targetRecordTypeUuid,
      boolean isNToMany) {
    this.uuid = uuid;
    this.name = name;
    this.targetRecordTypeUuid = targetRecordTypeUuid;
    this.isNToMany = isNToMany;
  }

  public static OfflineRecordRelationship of(ImmutableDictionary offlineRecordRelationshipDict) {
    String recordRelationshipUuid = offlineRecordRelationshipDict.get("recordRelationshipUuid").toString();
    String recordRelationshipName = offlineRecordRelationshipDict.get("recordRelationshipName").toString();
    String targetRecordTypeUuid = offlineRecordRelationshipDict.get(
        "recordRelationshipTargetRecordUuid").toString();
    // The many-valued flag is optional, and an absent entry gives false; the uuid, name and target
    // entries are read with toString and get no default.
    Value nToMany = offlineRecordRelationshipDict.get("recordRelationshipIsNToMany");
    boolean isNToMany = nToMany != null && nToMany.booleanValue();
    return new OfflineRecordRelationship(
        recordRelationshipUuid, recordRelationshipName, targetRecordTypeUuid, isNToMany);
  }

  public String getTargetRecordTypeUuid() {
    return targetRecordTypeUuid;
  }

  public String getUuid() {
    return uuid;
  }

  /**
   * Builds a new data object on each call from the four stored values.
   */
  public RecordRelationshipData getRecordRelationshipData() {
    return RecordRelationshipData.builder()
        .relationshipName(name)
        .uuid(uuid)
        .targetRecordTypeUuid(targetRecordTypeUuid)
        .isNToMany(isNToMany)
        .build();
  }
}
