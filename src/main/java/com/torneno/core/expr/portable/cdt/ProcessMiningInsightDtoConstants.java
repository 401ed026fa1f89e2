/*
 * Gives the qualified XML name of ProcessMiningInsightDto and the string key of each of its
 * fifteen fields. These cover creator and group references, the investigation, KPI and scope ids,
 * findings, notes, savings configuration, snapshot metrics and warning data.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningInsightDtoConstants {

  public static final String LOCAL_PART = "ProcessMiningInsightDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String COLLAB_GROUP_ID = "collabGroupId";
  public static final String CREATED_BY = "createdBy";
  public static final String CREATED_BY_DISPLAY_NAME = "createdByDisplayName";
  public static final String FINDINGS = "findings";
  public static final String ID = "id";
  public static final String INVESTIGATION_ID = "investigationId";
  public static final String MINING_KPI_ID = "miningKpiId";
  public static final String MINING_SCOPE_ID = "miningScopeId";
  public static final String MODIFIED_TS = "modifiedTs";
  public static final String NAME = "name";
  public static final String NOTES = "notes";
  public static final String POTENTIAL_SAVINGS_CFG = "potentialSavingsCfg";
  public static final String SNAPSHOT_METRICS = "snapshotMetrics";
  /**
   * WARN_OPTION and WARN_TS hold the same strings as the matching investigation constants, so both
   * types name these fields warnOption and warnTs.
   */
  public static final String WARN_OPTION = "warnOption";
  public static final String WARN_TS = "warnTs";

  /**
   * Private and empty: the class is used only through its static fields.
   */
  private ProcessMiningInsightDtoConstants() {
  }
}
