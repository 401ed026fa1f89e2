/*
 * Gives the qualified XML name of ProcessMiningDiscoverEventsInCaseV3ResultDto and the string keys
 * of its three fields: cases, totalCases and totalEvents.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningDiscoverEventsInCaseV3ResultDtoConstants {

  public static final String LOCAL_PART = "ProcessMiningDiscoverEventsInCaseV3ResultDto";
  /**
   * Uses the same namespace string as the V3 case constants, so both types resolve in one
   * namespace.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String CASES = "cases";
  public static final String TOTAL_CASES = "totalCases";
  public static final String TOTAL_EVENTS = "totalEvents";

  private ProcessMiningDiscoverEventsInCaseV3ResultDtoConstants() {
  }
}
