/*
 * Lists the kinds of rule, each with a stored numeric code, a freeform flag and a flag for whether
 * keywords are required. getRuleType maps a code back to its constant and throws for codes with no
 * constant. The editor helpers choose "interface" only for INTERFACE and "legacy" for every other
 * case, including null.
 */
package com.torneno.core.expr.rule;

import java.io.Serializable;

public enum RuleType implements Serializable {
  /**
   * constant
   */
  CONSTANT(0, false, false),
  /**
   * freeform
   */
  FREEFORM(1, true, false),
  /**
   * query rule
   */
  QUERY_RULE(3, true, false),
  /**
   * decision
   */
  DECISION(4, true, true),
  /**
   * outbound integration
   */
  OUTBOUND_INTEGRATION(5, true, false),

  INTERFACE(6, true, false);

  private final int value;
  private final boolean freeform;
  private final boolean requiresKeywords;

  RuleType(int value, boolean freeform, boolean requiresKeywords) {
    this.value = value;
    this.freeform = freeform;
    this.requiresKeywords = requiresKeywords;
  }

  public int getValue() {
    return value;
  }

  public boolean isFreeform() {
    return freeform;
  }

  public boolean requiresKeywords() {
    return requiresKeywords;
  }

  /**
   * Code 2 has no constant, so getRuleType(2) throws IllegalArgumentException like any other
   * unknown code.
   */
  public static RuleType getRuleType(int value) {
    switch (value) {
      case 0:
        return RuleType.CONSTANT;
      case 1:
        return RuleType.FREEFORM;
      case 3:
        return RuleType.QUERY_RULE;
      case 4:
        return RuleType.DECISION;
      case 5:
        return RuleType.OUTBOUND_INTEGRATION;
      case 6:
        return RuleType.INTERFACE;
      default:
        throw new IllegalArgumentException("Cannot obtain rule type " + value);
    }
  }

  /**
   * A null type falls to "legacy" instead of throwing.
   */
  public static String getPreferredEditorByType(RuleType ruleType) {
    if (ruleType != null && ruleType.equals(RuleType.INTERFACE)) {
      return "interface";
    } else {
      return "legacy";
    }
  }

  /**
   * The code goes through getRuleType, so getPreferredEditorByType(6) returns "interface", 2
   * throws IllegalArgumentException, and a null Integer fails when it is unboxed.
   */
  public static String getPreferredEditorByType(Integer ruleTypeValue) {
    return getPreferredEditorByType(getRuleType(ruleTypeValue));
  }
}
