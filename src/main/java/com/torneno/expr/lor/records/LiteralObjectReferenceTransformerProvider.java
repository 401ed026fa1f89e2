package com.torneno.expr.lor.records;

import java.util.List;

/**
 * Hands out one transformer per reference kind, always keyed by the base record type UUID.
 */
public interface LiteralObjectReferenceTransformerProvider {

  LiteralObjectReferenceTransformer getRecordTypeReferenceTransformer(String baseRecordTypeUuid);

  LiteralObjectReferenceTransformer getRecordActionReferenceTransformer(String baseRecordTypeUuid, String recordActionUuid);

  /**
   * Only record fields get the richer transformer, which also answers isTerminalRecordTypeValid.
   */
  LiteralRecordFieldReferenceTransformer getRecordFieldReferenceTransformer(String baseRecordTypeUuid, String recordFieldUuid, List<String> relationshipUuids);

  LiteralObjectReferenceTransformer getRecordRelationshipReferenceTransformer(String baseRecordTypeUuid, String relationshipFieldUuid, List<String> relationshipUuids);

  LiteralObjectReferenceTransformer getUserFilterReferenceTransformer(String baseRecordTypeUuid, String userFilterUuid);
}
