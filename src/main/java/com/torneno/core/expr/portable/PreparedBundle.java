package com.torneno.core.expr.portable;

import java.util.Locale;

/**
 * The system's own texts (units, labels) in each locale.
 */
public interface PreparedBundle {
  /**
   * The text under the key in the locale, falling back to the default locale.
   */
  String getSystemDefinedText(Locale locale, String key);
}
