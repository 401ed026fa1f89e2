/*
 * Client transformer for a record field reference: it keeps the field uuid, record type uuid and
 * relationship path and turns them into a stored form through RecordField.getStoredForm.
 */
package com.torneno.environments.client.expr.lor;

import com.torneno.core.data.RecordField;
import com.torneno.expr.lor.records.LiteralRecordFieldReferenceTransformer;

import java.util.List;

public class ClientLiteralRecordFieldReferenceTransformer extends ClientLiteralObjectReferenceTransformer
    implements LiteralRecordFieldReferenceTransformer {

  private final String recordFieldUuid;
  private final String recordTypeUuid;
  private final List<String> relationshipPath;

  public ClientLiteralRecordFieldReferenceTransformer(String recordFieldUuid, String recordTypeUuid, List<String> relationshipPath) {
    this.recordFieldUuid = recordFieldUuid;
    this.recordTypeUuid = recordTypeUuid;
    this.relationshipPath = relationshipPath;
  }

  @Override
  public boolean isTerminalRecordTypeValid() {
    // Every call throws, so client code must not ask this transformer about terminal record type
    // validity.
    throw new UnsupportedOperationException();
  }

  @Override
  public String asStoredFormWithoutValidation() {
    // The record type uuid is passed before the field uuid, the reverse of the constructor's
    // order.
    return RecordField.getStoredForm(recordTypeUuid, recordFieldUuid, relationshipPath);
  }
}
