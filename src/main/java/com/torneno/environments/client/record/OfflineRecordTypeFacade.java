/*
 * Serves the portable evaluator's record type queries from an OfflineRecordDataRepository. The
 * admin variants call the same non-admin lookups, so offline there is no separate admin view of
 * the data. Name lookup turns a missing type into null. The field, relationship and map key
 * methods let ObjectNotFoundException reach the caller.
 */
package com.torneno.environments.client.record;

import com.torneno.core.data.RecordFieldData;
import com.torneno.core.data.RecordMapKeyData;
import com.torneno.core.data.RecordRelationshipData;
import com.torneno.core.expr.portable.PortableRecordTypeFacade;
import com.torneno.exceptions.ObjectNotFoundException;

import java.util.Arrays;
import java.util.stream.Stream;

/**
 * The OfflineRecordTypeFacade provides access to the methods needed to get record types, fields, and relationships
 * while doing a portable evaluation.
 */
public class OfflineRecordTypeFacade implements PortableRecordTypeFacade {

  private final OfflineRecordDataRepository offlineRecordDataRepository;

  public OfflineRecordTypeFacade(OfflineRecordDataRepository offlineRecordDataRepository) {
    this.offlineRecordDataRepository = offlineRecordDataRepository;
  }

  @Override
  public String getRecordNameByUuid(String recordTypeUuid) {
    try {
      // Goes through getRecordType, which builds a RecordTypeData holding only the name and id.
      return offlineRecordDataRepository.getRecordType(recordTypeUuid).getName();
    } catch (ObjectNotFoundException e) {
      // An unknown record type has no name.
      return null;
    }
  }

  @Override
  public String getRecordNameByUuidAsAdmin(String recordTypeUuid) {
    return getRecordNameByUuid(recordTypeUuid);
  }

  @Override
  public RecordFieldData[] getRecordFieldsData(String recordTypeUuid)
      throws ObjectNotFoundException {
    return offlineRecordDataRepository.getRecordFields(recordTypeUuid);
  }

  @Override
  public RecordFieldData[] getRecordFieldsDataAsAdmin(String recordTypeUuid)
      throws ObjectNotFoundException {
    return getRecordFieldsData(recordTypeUuid);
  }

  @Override
  public RecordRelationshipData[] getRecordRelationshipsData(String recordTypeUuid)
      throws ObjectNotFoundException {
    return offlineRecordDataRepository.getRecordRelationships(recordTypeUuid);
  }

  @Override
  public RecordRelationshipData[] getRecordRelationshipsDataAsAdmin(String recordTypeUuid)
      throws ObjectNotFoundException {
    return getRecordRelationshipsData(recordTypeUuid);
  }

  @Override
  public RecordMapKeyData[] getRecordMapKeyDataAsAdmin(String recordTypeUuid)
      throws ObjectNotFoundException {
    // Fields come first, then relationships, each in the repository's map order. The type is
    // looked up twice, and a missing type throws at the first lookup before any relationship is
    // read.
    RecordFieldData[] recordFieldsData = getRecordFieldsData(recordTypeUuid);
    RecordRelationshipData[] recordRelationshipsData = getRecordRelationshipsData(recordTypeUuid);
    return Stream.concat(Arrays.stream(recordFieldsData), Arrays.stream(recordRelationshipsData))
        .toArray(RecordMapKeyData[]::new);
  }

  /**
   * Not implemented.
   */
  @Override
  public String getRecordTypeUuidById(Long recordTypeId) {
    throw new UnsupportedOperationException();
  }
}
