/*
 * Pairs each kind of evaluated object with two labels. One is a human-readable display name, which
 * toString returns. The other is a string tag key from AllowedSailFrameworkStringTags, which
 * getSpanTag returns for labelling a tracing span.
 */
package com.torneno.core.evaluationstatus;

import com.torneno.core.expr.tracing.AllowedSailFrameworkStringTags;

public enum EvaluationUuidType {
  RECORD_TYPE("Record Type", AllowedSailFrameworkStringTags.recordTypeUuid),
  REPORT("Report", AllowedSailFrameworkStringTags.reportUuid),
  PROCESS_MODEL("Process Model", AllowedSailFrameworkStringTags.processModelUuid),
  WEB_API("Web API", AllowedSailFrameworkStringTags.webApiUuid),
  EXPRESSION_RULE("Expression Rule", AllowedSailFrameworkStringTags.ruleUuid),
  PROCESS_NODE("Process Node", AllowedSailFrameworkStringTags.processNodeUuid),
  INTERFACE("Interface", AllowedSailFrameworkStringTags.interfaceUuid),
  /**
   * A new kind is added as another constant above the lone semicolon, and it must supply both a
   * display name and a span tag.
   */
  UNKNOWN("Unknown", AllowedSailFrameworkStringTags.unknownUuid),
  ;

  private String displayName;
  private AllowedSailFrameworkStringTags spanTag;

  private EvaluationUuidType(String displayName, AllowedSailFrameworkStringTags spanTag) {
    this.displayName = displayName;
    this.spanTag = spanTag;
  }

  public AllowedSailFrameworkStringTags getSpanTag() {
    return spanTag;
  }

  @Override
  public String toString() {
    return displayName;
  }
}
