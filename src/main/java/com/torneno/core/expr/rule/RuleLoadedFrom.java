package com.torneno.core.expr.rule;

/**
 * Where a rule definition came from.
 */
public enum RuleLoadedFrom {
  UNSET("unset"),
  LAMBDA("lambda"),
  FILE_SYSTEM("file system");

  private final String loadLocation;

  RuleLoadedFrom(String loadLocation) {
    this.loadLocation = loadLocation;
  }

  /** Where the rule came from, as shown in the rule's description. */
  public String getLoadLocation() {
    return loadLocation;
  }
}
