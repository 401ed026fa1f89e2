/*
 * Base for every client reference transformer here: asId and asStoredForm are final and return
 * null, so subclasses only supply asStoredFormWithoutValidation.
 */
package com.torneno.environments.client.expr.lor;

import com.torneno.core.expr.Id;
import com.torneno.expr.lor.records.LiteralObjectReferenceTransformer;

public abstract class ClientLiteralObjectReferenceTransformer implements LiteralObjectReferenceTransformer {

  @Override
  public final Id asId() {
    return null;
  }

  @Override
  public final String asStoredForm() {
    return null;
  }

  @Override
  public abstract String asStoredFormWithoutValidation();
}
