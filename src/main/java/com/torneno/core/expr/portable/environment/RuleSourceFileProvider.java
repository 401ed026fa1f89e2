package com.torneno.core.expr.portable.environment;

import java.io.File;

/**
 * Finds the file a rule was loaded from.
 */
public interface RuleSourceFileProvider {
  /**
   * The rule's source file, or null when the rule was not loaded from a file.
   */
  File getRuleSourceByUuid(String uuid);
}
