/*
 * Hands out one transformer per reference kind, each built from a base record type uuid plus the
 * item's own uuid and, for fields and relationships, the relationship uuids; only the field
 * variant returns the subtype that can also report whether its terminal record type is valid.
 */
package com.torneno.expr.lor.records;

import java.util.List;

public interface LiteralObjectReferenceTransformerProvider {

  LiteralObjectReferenceTransformer getRecordTypeReferenceTransformer(String baseRecordTypeUuid);

  LiteralObjectReferenceTransformer getRecordActionReferenceTransformer(String recordActionUuid, String baseRecordTypeUuid);

  LiteralRecordFieldReferenceTransformer getRecordFieldReferenceTransformer(String recordFieldUuid, String baseRecordTypeUuid, List<String> relationshipUuids);

  LiteralObjectReferenceTransformer getRecordRelationshipReferenceTransformer(String relationshipFieldUuid, String baseRecordTypeUuid, List<String> relationshipUuids);

  LiteralObjectReferenceTransformer getUserFilterReferenceTransformer(String userFilterUuid, String baseRecordTypeUuid);
}
