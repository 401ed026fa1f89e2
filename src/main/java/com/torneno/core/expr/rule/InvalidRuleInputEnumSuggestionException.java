package com.torneno.core.expr.rule;

/**
 * A rule's metadata names input suggestions of a kind that is neither a type nor a list of texts.
 */
public class InvalidRuleInputEnumSuggestionException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public InvalidRuleInputEnumSuggestionException(String message) {
    super(message);
  }
}
