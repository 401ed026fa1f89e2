/*
 * Turns literal object references written in expression tokens into reference objects through an
 * optional resolver, and counts each one resolved by its reference type. The two map builders scan
 * a token collection, keep string tokens that are stored forms and id tokens that name literal
 * objects, resolve each one through the single-token create methods, and key the results by the
 * token; tokens that do not resolve are left out of the maps.
 */
package com.torneno.core.expr;

import com.torneno.common.monitoring.LiteralObjectReferenceCounter;
import com.torneno.core.expr.portable.PortableLiteralObjectReferenceFactory;
import com.torneno.core.expr.portable.reference.LiteralObjectReferenceType;
import com.torneno.core.expr.tree.LiteralObjectReference;
import com.torneno.expr.lor.LiteralObjectReferenceResolver;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes literal object references through a resolver, counting each one made. Without a resolver
 * no reference is known, so stored forms stay strings and ids stay variables.
 */
public class LiteralObjectReferenceFactory implements PortableLiteralObjectReferenceFactory {

  /**
   * Null when built with the no-argument constructor; every create method then returns null and
   * counts nothing.
   */
  private final LiteralObjectReferenceResolver resolver;

  public LiteralObjectReferenceFactory() {
    this(null);
  }

  public LiteralObjectReferenceFactory(LiteralObjectReferenceResolver resolver) {
    this.resolver = resolver;
  }

  @Override
  public LiteralObjectReference createReferenceFromStoredForm(TokenText token, String storedForm,
      LiteralObjectReferenceCounter counter) {
    // Only a resolved reference is counted, under the type taken from the stored form itself.
    LiteralObjectReference reference = resolver == null ? null : resolver.resolveFromStoredForm(token, storedForm);
    if (reference != null) {
      reference.incrementObjectCount(LiteralObjectReferenceType.fromStoredForm(storedForm), counter);
    }
    return reference;
  }

  @Override
  public LiteralObjectReference createReferenceFromId(TokenText token, Id id, LiteralObjectReferenceCounter counter) {
    // The count type here comes from the id, not from the resolved reference.
    LiteralObjectReference reference = resolver == null ? null : resolver.resolveFromIdForm(token, id);
    if (reference != null) {
      reference.incrementObjectCount(LiteralObjectReferenceType.fromId(id), counter);
    }
    return reference;
  }

  /** The references of the string tokens that are stored forms, keyed by the stored form. */
  @Override
  public Map<String, LiteralObjectReference> createStoredFormToReferenceMapForExpressionTransformation(
      TokenCollection tokens, LiteralObjectReferenceCounter counter) {
    Map<String, LiteralObjectReference> references = new HashMap<>();
    for (TokenText tokenText : tokens) {
      Object token = tokenText.getToken();
      // A form already in the map is skipped, so a repeated form is resolved and counted once; a
      // form that did not resolve is never put in the map, so each later occurrence tries it
      // again.
      if (token instanceof String && TalsatraUrn.isTalsatraUrn((String) token) && !references.containsKey(token)) {
        LiteralObjectReference reference = createReferenceFromStoredForm(tokenText, (String) token, counter);
        if (reference != null) {
          references.put((String) token, reference);
        }
      }
    }
    return references;
  }

  /** The references of the id tokens that name literal objects, keyed by the id. */
  @Override
  public Map<Id, LiteralObjectReference> createIdToReferenceMapForExpressionTransformation(TokenCollection tokens,
      LiteralObjectReferenceCounter counter) {
    Map<Id, LiteralObjectReference> references = new HashMap<>();
    for (TokenText tokenText : tokens) {
      Object token = tokenText.getToken();
      // Ids are matched by Id equality, so equal ids at different positions share one entry and
      // one count.
      if (token instanceof Id && LiteralObjectReference.isIdLiteralObjectReference((Id) token) && !references.containsKey(token)) {
        LiteralObjectReference reference = createReferenceFromId(tokenText, (Id) token, counter);
        if (reference != null) {
          references.put((Id) token, reference);
        }
      }
    }
    return references;
  }
}
