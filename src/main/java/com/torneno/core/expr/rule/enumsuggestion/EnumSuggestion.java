package com.torneno.core.expr.rule.enumsuggestion;

import java.util.List;

/**
 * The values a designer tool suggests for a rule input (from the rule's metadata).
 */
public interface EnumSuggestion {
  /** The suggested values, as text, in order. */
  List<String> getSuggestions();
}
