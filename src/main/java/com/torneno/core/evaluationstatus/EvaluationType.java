package com.torneno.core.evaluationstatus;

/**
 * What kind of endpoint an evaluation runs for; the log name is how it appears in logs.
 */
public enum EvaluationType {
  EXPRESSION_RULE_DESIGNER("expressionRuleDesigner"),
  INTERFACE_DESIGNER("interfaceDesigner"),
  DESIGNER("designer"),
  PROCESS_NODE("processNode"),
  OTHER("other"),
  UNKNOWN("unknown");

  private final String logName;

  EvaluationType(String logName) {
    this.logName = logName;
  }

  public String getLogName() {
    return logName;
  }

  /** The name used in metric keys (the same as the log name). */
  public String getMetricName() {
    return logName;
  }
}
