package com.torneno.core.expr.fn;

import com.torneno.core.expr.Id;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * What a callable says about its keyword parameters: their names, whether other names are
 * accepted, and the variables an input binds implicitly (such as fv!item in a loop body).
 */
public interface KeywordSupport {

  /** The keyword names in parameter order, or null when the callable takes none. */
  default String[] getKeywords() {
    return null;
  }

  /** Whether keywords not in {@link #getKeywords()} are accepted too. */
  default boolean supportsDynamicKeywords() {
    return false;
  }

  /** The variables each input (by lower-case name) binds for the expression passed to it. */
  default Map<String, Set<Id>> getImplicitBindingsMap() {
    return Collections.emptyMap();
  }

  default Set<Id> getImplicitBindingsForInput(String inputName) {
    return getImplicitBindingsMap().getOrDefault(inputName.toLowerCase(), Collections.emptySet());
  }

  default Set<Id> getImplicitBindingsForInput(int index) {
    String[] keywords = getKeywords();
    return keywords != null && index >= 0 && index < keywords.length
        ? getImplicitBindingsForInput(keywords[index]) : Collections.emptySet();
  }
}
