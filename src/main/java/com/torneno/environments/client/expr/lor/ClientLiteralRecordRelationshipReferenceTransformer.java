/*
 * Client transformer for a record relationship reference, storing relationship uuid, record type
 * uuid and relationship path and producing the stored form through
 * RecordRelationshipReference.getStoredForm.
 */
package com.torneno.environments.client.expr.lor;

import com.torneno.core.data.RecordRelationshipReference;

import java.util.List;

public class ClientLiteralRecordRelationshipReferenceTransformer extends ClientLiteralObjectReferenceTransformer {

  private final String recordRelationshipUuid;
  private final String recordTypeUuid;
  private final List<String> relationshipPath;

  public ClientLiteralRecordRelationshipReferenceTransformer(String recordRelationshipUuid, String recordTypeUuid, List<String> relationshipPath) {
    this.recordRelationshipUuid = recordRelationshipUuid;
    this.recordTypeUuid = recordTypeUuid;
    this.relationshipPath = relationshipPath;
  }

  @Override
  public String asStoredFormWithoutValidation() {
    // The record type uuid is passed before the relationship uuid, the reverse of the
    // constructor's order.
    return RecordRelationshipReference.getStoredForm(recordTypeUuid, recordRelationshipUuid, relationshipPath);
  }
}
