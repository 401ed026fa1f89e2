package com.torneno.expr.lor;

import com.torneno.core.expr.Id;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.tree.LiteralObjectReference;

/**
 * Turns the stored form or the id form of a literal object reference into its tree. A resolver
 * answers null for the references it does not handle.
 */
public interface LiteralObjectReferenceResolver {

  LiteralObjectReference resolveFromStoredForm(TokenText tokenText, String storedForm);

  LiteralObjectReference resolveFromIdForm(TokenText tokenText, Id id);
}
