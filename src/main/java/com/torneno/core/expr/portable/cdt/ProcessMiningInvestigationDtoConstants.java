/*
 * Holds the qualified XML name of ProcessMiningInvestigationDto and the string keys of its
 * fourteen fields, covering the creator and timestamps, goal, insights, the log and scope
 * references, the case count and warning data.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningInvestigationDtoConstants {

  public static final String LOCAL_PART = "ProcessMiningInvestigationDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * BASELINE_FILTERS uses the same string as the impact-factor request key, so both types name
   * that field baselineFilters.
   */
  public static final String BASELINE_FILTERS = "baselineFilters";
  public static final String CREATED_BY = "createdBy";
  public static final String CREATED_TS = "createdTs";
  public static final String GOAL = "goal";
  public static final String ID = "id";
  public static final String INSIGHTS = "insights";
  public static final String LOG_ID = "logId";
  public static final String MODIFIED_TS = "modifiedTs";
  public static final String NAME = "name";
  /**
   * NUM_CASES is the same string, numCases, as in the investigation grid projection constants.
   */
  public static final String NUM_CASES = "numCases";
  public static final String SCOPE_ID = "scopeId";
  public static final String SCOPE_NAME = "scopeName";
  public static final String WARN_OPTION = "warnOption";
  public static final String WARN_TS = "warnTs";

  private ProcessMiningInvestigationDtoConstants() {
  }
}
