/*
 * Gives the XML names of the sequence data type and the keys of its six properties: two activities
 * and four counts or durations.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningSequenceDataDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningSequenceDataDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String FROM_ACTIVITY = "fromActivity";
  public static final String TO_ACTIVITY = "toActivity";
  public static final String TOTAL_CASES = "totalCases";
  public static final String TOTAL_OCCURRENCES = "totalOccurrences";
  /**
   * totalDuration and metricDuration are distinct keys that differ only by prefix, so the exact
   * spelling decides which value is meant.
   */
  public static final String TOTAL_DURATION = "totalDuration";
  public static final String METRIC_DURATION = "metricDuration";

  private ProcessMiningSequenceDataDtoConstants() {}
}
