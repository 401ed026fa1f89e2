/*
 * Chooses a client transformer for each kind of literal object reference and builds a new instance
 * on every call. Record types, fields and relationships get transformers whose stored form is
 * built from the given uuids. Record actions and user filters get the no-op transformer, whose
 * stored form is null.
 */
package com.torneno.environments.client.expr.lor;

import com.torneno.expr.lor.records.LiteralObjectReferenceTransformerProvider;

import java.util.List;

/**
 * The provider with access to the methods needed to transform Record Types and Fields in the UI.
 */
public class ClientLiteralObjectReferenceTransformerProvider implements LiteralObjectReferenceTransformerProvider {

  @Override
  public ClientLiteralObjectReferenceTransformer getRecordTypeReferenceTransformer(String uuid) {
    return new ClientLiteralRecordTypeTransformer(uuid);
  }

  @Override
  public ClientLiteralObjectReferenceTransformer getRecordActionReferenceTransformer(
      String uuid, String recordTypeUuid) {
    return new ClientNoopLiteralObjectReferenceTransformer();
  }

  @Override
  public ClientLiteralObjectReferenceTransformer getUserFilterReferenceTransformer(
      String uuid, String recordTypeUuid) {
    return new ClientNoopLiteralObjectReferenceTransformer();
  }

  @Override
  public ClientLiteralRecordFieldReferenceTransformer getRecordFieldReferenceTransformer(
      String uuid, String recordTypeUuid, List<String> ra) {
    // The ra list is passed on as the field's relationship path, in the constructor's order of
    // field uuid, record type uuid, path.
    return new ClientLiteralRecordFieldReferenceTransformer(uuid, recordTypeUuid, ra);
  }

  @Override
  public ClientLiteralObjectReferenceTransformer getRecordRelationshipReferenceTransformer(
      String uuid, String recordTypeUuid, List<String> recordAncestry) {
    return new ClientLiteralRecordRelationshipReferenceTransformer(uuid, recordTypeUuid, recordAncestry);
  }
}
