package com.torneno.core.expr;

import java.util.Set;
import javax.xml.namespace.QName;

/**
 * Rewrites a type name in an expression (the token of a type! id), replacing the last token of the
 * collection when it does.
 */
public interface TypeTransformer {

  /**
   * Rewrites the type id whose token is the last one in tokens; returns whether it did. The type
   * names met are added to qnamesEncountered when it is given.
   */
  boolean transformType(Id id, TokenText tokenText, TypeTransformation typeTransformation,
      DatatypeMapper datatypeMapper, TokenCollection tokens, Set<QName> qnamesEncountered);

  default boolean transformType(Id id, TokenText tokenText, TypeTransformation typeTransformation,
      TokenCollection tokens, Set<QName> qnamesEncountered) {
    return transformType(id, tokenText, typeTransformation, null, tokens, qnamesEncountered);
  }
}
