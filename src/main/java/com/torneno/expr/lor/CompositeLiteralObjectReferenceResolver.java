/*
 * Keeps its own copy of the resolver list. For each kind of form it tries the resolvers in list
 * order and returns the first non-null answer, or null when none of them resolves the reference.
 */
package com.torneno.expr.lor;

import com.torneno.core.expr.Id;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.tree.LiteralObjectReference;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks its resolvers in order; the first one that resolves a reference wins.
 */
public class CompositeLiteralObjectReferenceResolver implements LiteralObjectReferenceResolver {

  private final List<LiteralObjectReferenceResolver> resolvers;

  public CompositeLiteralObjectReferenceResolver(List<LiteralObjectReferenceResolver> resolvers) {
    // Copied, so later changes to the caller's list leave this order and membership as they were.
    // A null list throws here.
    this.resolvers = new ArrayList<>(resolvers);
  }

  @Override
  public LiteralObjectReference resolveFromStoredForm(TokenText tokenText, String storedForm) {
    // Order matters: an earlier resolver shadows later ones for any reference both could resolve.
    for (LiteralObjectReferenceResolver resolver : resolvers) {
      LiteralObjectReference reference = resolver.resolveFromStoredForm(tokenText, storedForm);
      if (reference != null) {
        return reference;
      }
    }
    return null;
  }

  @Override
  public LiteralObjectReference resolveFromIdForm(TokenText tokenText, Id id) {
    for (LiteralObjectReferenceResolver resolver : resolvers) {
      LiteralObjectReference reference = resolver.resolveFromIdForm(tokenText, id);
      if (reference != null) {
        return reference;
      }
    }
    return null;
  }
}
