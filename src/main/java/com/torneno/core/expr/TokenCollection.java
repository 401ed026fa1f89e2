package com.torneno.core.expr;

import java.util.Collection;
import java.util.LinkedList;

/**
 * The tokens of an expression in order. The parser takes them off the front; printing them gives
 * back the expression text.
 */
public class TokenCollection extends LinkedList<TokenText> {

  private static final long serialVersionUID = 1L;

  public TokenCollection() {
  }

  public TokenCollection(Collection<? extends TokenText> tokens) {
    super(tokens);
  }

  /** The first token, or null when there is none. */
  @Override
  public TokenText getFirst() {
    return peekFirst();
  }

  /** The last token, or null when there is none. */
  @Override
  public TokenText getLast() {
    return peekLast();
  }

  /** The line of the first token, or -1 when there is none. */
  public int getLine() {
    TokenText first = peekFirst();
    return first == null ? -1 : first.getLine();
  }

  /** Where the first token starts in the script, or -1 when there is none. */
  public int getBeginIndex() {
    TokenText first = peekFirst();
    return first == null ? -1 : first.getBeginIndex();
  }

  /** The number of characters the tokens print as. */
  public int length() {
    int n = 0;
    for (TokenText t : this) {
      n += t.toString(true).length();
    }
    return n;
  }

  public String getComments() {
    StringBuilder sb = new StringBuilder();
    for (TokenText t : this) {
      sb.append(t.getComments());
    }
    return sb.toString();
  }

  public String getDescription() {
    return toString();
  }

  public StringWrapper toStringWrapper() {
    return StringWrapper.createStringWrapper(toString(true));
  }

  public String toString(boolean pretty) {
    StringBuilder sb = new StringBuilder();
    for (TokenText t : this) {
      sb.append(t.toString(pretty));
    }
    return sb.toString();
  }

  @Override
  public String toString() {
    return toString(true);
  }
}
