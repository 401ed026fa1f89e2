/*
 * Holds the XML qualified name of ProcessMiningDiscoverEventsInCaseResultDto and the string keys
 * of its three fields (caseId, events and total), so callers can refer to them by constant instead
 * of by literal.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningDiscoverEventsInCaseResultDtoConstants {

  public static final String LOCAL_PART = "ProcessMiningDiscoverEventsInCaseResultDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String CASE_ID = "caseId";
  public static final String EVENTS = "events";
  public static final String TOTAL = "total";

  private ProcessMiningDiscoverEventsInCaseResultDtoConstants() {
  }
}
