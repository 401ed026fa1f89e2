package com.torneno.core.expr.tree;

import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;

import java.util.Collection;

/**
 * The tokens of (part of) a parse model, with the look-ups the parse model's users need: the
 * index of the first token of a kind, and the collection without its last tokens.
 */
public class ParseModelTokenCollection extends TokenCollection {
  private static final long serialVersionUID = 1L;

  public ParseModelTokenCollection() {
  }

  public ParseModelTokenCollection(Collection<? extends TokenText> tokens) {
    super(tokens);
  }

  /** The index of the first token of the type, or -1. */
  public int getIndexOfByType(TokenText.TokenTextType type) {
    int i = 0;
    for (TokenText t : this) {
      if (t.getTokenType() == type) {
        return i;
      }
      i++;
    }
    return -1;
  }

  /** A new collection of these tokens without the last {@code count}. */
  public ParseModelTokenCollection removeLast(int count) {
    ParseModelTokenCollection result = new ParseModelTokenCollection(this);
    for (int i = 0; i < count && !result.isEmpty(); i++) {
      result.removeLast();
    }
    return result;
  }
}
