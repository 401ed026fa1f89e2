/*
 * Hands out client transformer providers for the expression layer. Each of the three entry points
 * returns a fresh ClientLiteralObjectReferenceTransformerProvider. The provider built does not
 * depend on the decoded property, id, reference type or relationship uuids passed in, so the
 * choice of transformer is made later by the provider, once per reference kind.
 */
package com.torneno.environments.client.expr.lor;

import com.torneno.core.data.LiteralObjectReferencePropertyEncoder;
import com.torneno.core.expr.portable.reference.LiteralObjectReferenceType;
import com.torneno.expr.lor.records.LiteralObjectReferenceTransformerProvider;
import com.torneno.expr.lor.records.LiteralObjectReferenceTransformerProviderFactory;

import java.util.List;

public class ClientLiteralObjectReferenceTransformerProviderFactory
    implements LiteralObjectReferenceTransformerProviderFactory {

  @Override
  public LiteralObjectReferenceTransformerProvider forStoredForm(
      LiteralObjectReferencePropertyEncoder.DecodedObjectProperty decodedObjectProperty) {
    return new ClientLiteralObjectReferenceTransformerProvider();
  }

  @Override
  public LiteralObjectReferenceTransformerProvider forId(String _id, LiteralObjectReferenceType _objectReferenceType, List<String> _relationshipUuids) {
    return new ClientLiteralObjectReferenceTransformerProvider();
  }

  @Override
  public LiteralObjectReferenceTransformerProvider forUnknownRecordType() {
    return new ClientLiteralObjectReferenceTransformerProvider();
  }
}
