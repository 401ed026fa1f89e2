/*
 * Transformer for reference kinds with no client stored form; every method yields null.
 */
package com.torneno.environments.client.expr.lor;

public class ClientNoopLiteralObjectReferenceTransformer extends ClientLiteralObjectReferenceTransformer {

  @Override
  public String asStoredFormWithoutValidation() {
    return null;
  }
}
