package com.torneno.environments.client.expr;

import com.torneno.core.expr.portable.content.ClientContentEngine;
import com.torneno.core.expr.portable.validation.opaqueid.PortableOpaqueUrlBuilder;

/**
 * Gives documents the opaque ids the offline bundle brought for them, which the client resolves
 * itself; a document version without one has none.
 */
public class ClientOpaqueUrlBuilder implements PortableOpaqueUrlBuilder {

  private final ClientContentEngine clientContentEngine;

  public ClientOpaqueUrlBuilder(ClientContentEngine clientContentEngine) {
    this.clientContentEngine = clientContentEngine;
  }

  @Override
  public String getOpaqueUrl(Long documentId, Integer version) {
    return clientContentEngine.getOpaqueId(documentId, version);
  }
}
