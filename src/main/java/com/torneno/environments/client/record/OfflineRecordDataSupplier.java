/*
 * Answers record-reference lookups from an offline repository. supports() limits which reference
 * types reach it. Record type names come through a facade over the repository. Field and
 * relationship data come from the repository directly. An ObjectNotFoundException from the
 * repository becomes null, so callers see a missing field or relationship as null rather than as
 * an exception. The script context passed to the lookups is not used.
 */
package com.torneno.environments.client.record;

import com.torneno.core.data.RecordFieldData;
import com.torneno.core.data.RecordRelationshipData;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.reference.LiteralObjectReferenceType;
import com.torneno.core.expr.portable.reference.PortableRecordFieldDataSupplier;
import com.torneno.core.expr.portable.reference.PortableRecordRelationshipDataSupplier;
import com.torneno.core.expr.portable.reference.PortableRecordTypeReferenceDataSupplier;
import com.torneno.exceptions.ObjectNotFoundException;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the record types, fields and relationships that record references name, from the
 * record types the offline forms brought. Whatever the forms did not bring is answered with null.
 */
public class OfflineRecordDataSupplier implements PortableRecordTypeReferenceDataSupplier, PortableRecordFieldDataSupplier,
    PortableRecordRelationshipDataSupplier {

  /**
   * Five reference types are handled; supports() returns false for every other type.
   */
  private static final Set<LiteralObjectReferenceType> SUPPORTED = EnumSet.of(
      LiteralObjectReferenceType.RECORD_TYPE_REFERENCE,
      LiteralObjectReferenceType.RECORD_FIELD_REFERENCE,
      LiteralObjectReferenceType.RELATED_RECORD_FIELD_REFERENCE,
      LiteralObjectReferenceType.NESTED_RECORD_FIELD_REFERENCE,
      LiteralObjectReferenceType.RECORD_RELATIONSHIP_REFERENCE);

  private final OfflineRecordDataRepository repository;

  public OfflineRecordDataSupplier(OfflineRecordDataRepository repository) {
    this.repository = repository;
  }

  @Override
  public boolean supports(LiteralObjectReferenceType type) {
    return SUPPORTED.contains(type);
  }

  @Override
  public String getRecordTypeName(String recordTypeUuid) {
    // A new facade is built over the same repository on each call, so this class keeps nothing
    // between name lookups.
    return new OfflineRecordTypeFacade(repository).getRecordNameByUuid(recordTypeUuid);
  }

  @Override
  public RecordFieldData getRecordFieldData(String fieldUuid, String recordTypeUuid, List<String> relationshipPath,
      TalsatraScriptContext context) {
    try {
      // The relationship path is passed on unchanged, so it is the repository that resolves
      // related and nested fields.
      return repository.getRecordField(fieldUuid, recordTypeUuid, relationshipPath);
    } catch (ObjectNotFoundException e) {
      // Only ObjectNotFoundException is turned into null; any other exception from the repository
      // propagates.
      return null;
    }
  }

  @Override
  public RecordRelationshipData getRecordRelationshipData(String relationshipUuid, String baseRecordTypeUuid,
      List<String> relationshipPath, TalsatraScriptContext context) {
    try {
      // Missing relationships are handled as missing fields are: not-found becomes null.
      return repository.getRecordRelationship(relationshipUuid, baseRecordTypeUuid, relationshipPath);
    } catch (ObjectNotFoundException e) {
      return null;
    }
  }
}
