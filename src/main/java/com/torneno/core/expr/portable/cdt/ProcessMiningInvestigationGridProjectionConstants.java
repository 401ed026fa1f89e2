/*
 * Holds the QName of ProcessMiningInvestigationGridProjection and the string keys of its eleven
 * fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningInvestigationGridProjectionConstants {

  public static final String LOCAL_PART = "ProcessMiningInvestigationGridProjection";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Unlike the investigation constants, this set has analysisStartTs, analysisEndTs and
   * numInsights keys, and no insights, logId, createdBy or baselineFilters keys.
   */
  public static final String ANALYSIS_END_TS = "analysisEndTs";
  public static final String ANALYSIS_START_TS = "analysisStartTs";
  public static final String GOAL = "goal";
  public static final String ID = "id";
  public static final String MODIFIED_TS = "modifiedTs";
  public static final String NAME = "name";
  public static final String NUM_CASES = "numCases";
  public static final String NUM_INSIGHTS = "numInsights";
  public static final String SCOPE_ID = "scopeId";
  public static final String SCOPE_NAME = "scopeName";
  public static final String WARN_OPTION = "warnOption";

  private ProcessMiningInvestigationGridProjectionConstants() {
  }
}
