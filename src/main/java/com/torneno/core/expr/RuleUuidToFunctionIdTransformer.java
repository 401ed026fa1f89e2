package com.torneno.core.expr;

import java.util.Locale;

/**
 * Maps the stored uuid of a system rule ({@code SYSRULE_<name>}) to the id it is called by
 * ({@code a!<name>}); see {@link Id#foldedUuidForSystemRule(Id)}.
 */
public final class RuleUuidToFunctionIdTransformer {
  private RuleUuidToFunctionIdTransformer() {
  }

  /** The function id for a system rule uuid, or null for any other text. */
  public static Id transform(String uuid) {
    if (uuid == null) {
      return null;
    }
    String prefix = Id.LOWERCASE_UUID_PREFIX_SYSTEM_RULE;
    if (uuid.length() <= prefix.length() || !uuid.toLowerCase(Locale.ROOT).startsWith(prefix)) {
      return null;
    }
    return new Id(Domain.SYS, uuid.substring(prefix.length()));
  }
}
