/*
 * Defines the QName of ProcessMiningInsightFindingDto and the keys of its seven fields, including
 * insightId, orderIndex and three snapshot values.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningInsightFindingDtoConstants {

  public static final String LOCAL_PART = "ProcessMiningInsightFindingDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * FINDING is the same string as the finding key in the savings-factor and investigation-finding
   * constants.
   */
  public static final String FINDING = "finding";
  public static final String ID = "id";
  public static final String INSIGHT_ID = "insightId";
  public static final String ORDER_INDEX = "orderIndex";
  public static final String SNAPSHOT_COUNT = "snapshotCount";
  public static final String SNAPSHOT_IMPACT = "snapshotImpact";
  public static final String SNAPSHOT_METRIC = "snapshotMetric";

  private ProcessMiningInsightFindingDtoConstants() {
  }
}
