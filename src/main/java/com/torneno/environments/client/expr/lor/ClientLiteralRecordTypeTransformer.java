/*
 * Client transformer for a record type reference; its stored form is
 * RecordTypeReference.getStoredForm applied to the single uuid it holds.
 */
package com.torneno.environments.client.expr.lor;

import com.torneno.core.data.RecordTypeReference;

public class ClientLiteralRecordTypeTransformer extends ClientLiteralObjectReferenceTransformer {

  private final String uuid;

  public ClientLiteralRecordTypeTransformer(String uuid) {
    this.uuid = uuid;
  }

  @Override
  public String asStoredFormWithoutValidation() {
    return RecordTypeReference.getStoredForm(uuid);
  }
}
