/*
 * Holds a fixed list of suggestion texts. A null list gives an empty list. Any other list is
 * copied once, so later changes to the caller's list never show here.
 */
package com.torneno.core.expr.rule.enumsuggestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Suggestions given as a list of texts.
 */
public final class TextListEnumSuggestion implements EnumSuggestion {
  private final List<String> suggestions;

  public TextListEnumSuggestion(List<String> suggestions) {
    // The copy is wrapped as unmodifiable, so getSuggestions can return the same list on every
    // call without callers changing it.
    this.suggestions = suggestions == null ? Collections.emptyList()
        : Collections.unmodifiableList(new ArrayList<>(suggestions));
  }

  @Override
  public List<String> getSuggestions() {
    return suggestions;
  }

  @Override
  public String toString() {
    return "TextListEnumSuggestion" + suggestions;
  }
}
