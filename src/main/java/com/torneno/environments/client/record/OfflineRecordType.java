/*
 * Holds one record type read from a dictionary: its uuid, name and id, plus maps of its fields and
 * relationships, each keyed by that member's uuid. of parses the nested field and relationship
 * arrays through OfflineRecordField.of and OfflineRecordRelationship.of.
 * OfflineRecordDataRepository reads these maps to resolve lookups and to follow relationship
 * paths.
 */
package com.torneno.environments.client.record;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.RecordTypeData;
import com.torneno.core.expr.portable.Value;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * OfflineRecordType stores record type data which could be used to supply records type data in the client
 * when the expression is evaluated offline.
 */
final class OfflineRecordType {

  private final String uuid;
  private final String name;
  private final Long id;
  /**
   * Keys are field uuids taken from OfflineRecordField.getUuid, not field names.
   */
  private final Map<String, OfflineRecordField> identifiersToFields;
  private final Map<String, OfflineRecordRelationship> identifiersToRelationships;

  private OfflineRecordType(
      String uuid, String name, Long id,
      Map<String, OfflineRecordField> identifiersToFields,
      Map<String, OfflineRecordRelationship> identifiersToRelationships) {
    this.uuid = uuid;
    this.name = name;
    this.id = id;
    this.identifiersToFields = identifiersToFields;
    this.identifiersToRelationships = identifiersToRelationships;
  }

  public static OfflineRecordType of(ImmutableDictionary offlineRecordTypeDict) {
    String recordTypeUuid = offlineRecordTypeDict.get("recordTypeUuid").toString();
    String recordTypeName = offlineRecordTypeDict.get("recordTypeName").toString();
    Long recordTypeId =  offlineRecordTypeDict.get("recordTypeId").longValue();
    Map<String, OfflineRecordField> identifiersToFields = new HashMap<>();
    Value recordTypeFields = offlineRecordTypeDict.get("recordTypeFields");
    // A missing or null fields entry leaves an empty map, so a type without fields yields empty
    // arrays and not-found errors rather than a null map.
    if (!Value.isNull(recordTypeFields)) {
      // Collectors.toMap throws IllegalStateException if two fields share a uuid, so a duplicated
      // uuid makes the whole type fail to parse.
      identifiersToFields = Arrays.stream((ImmutableDictionary[]) recordTypeFields.getValue())
          .map(OfflineRecordField::of)
          .collect(Collectors.toMap(OfflineRecordField::getUuid, Function.identity()));
    }
    Map<String, OfflineRecordRelationship> identifiersToRelationships = new HashMap<>();
    Value recordTypeRelationships = offlineRecordTypeDict.get(
        "recordTypeRelationships");
    // Relationships follow the same rules as fields: the array is optional, entries are keyed by
    // uuid, and toMap rejects duplicate uuids.
    if (!Value.isNull(recordTypeRelationships)) {
      identifiersToRelationships = Arrays.stream((ImmutableDictionary[]) recordTypeRelationships.getValue())
          .map(OfflineRecordRelationship::of)
          .collect(Collectors.toMap(OfflineRecordRelationship::getUuid, Function.identity()));
    }
    return new OfflineRecordType(recordTypeUuid, recordTypeName, recordTypeId,
        identifiersToFields, identifiersToRelationships);
  }

  public String getUuid() {
    return uuid;
  }

  /**
   * Returns the stored map itself, so changes made through it affect later repository lookups.
   */
  public Map<String, OfflineRecordField> getIdentifiersToFields() {
    return identifiersToFields;
  }

  public Map<String, OfflineRecordRelationship> getIdentifiersToRelationships() {
    return identifiersToRelationships;
  }

  /**
   * The data object carries only name and id; the uuid and members are left out.
   */
  public RecordTypeData getRecordTypeData() {
    return RecordTypeData.Builder.init()
        .name(name)
        .id(id)
        .build();
  }
}
