/*
 * Names the ProcessMiningDiscoverEventsInCaseV3CaseDto type as an XML QName and gives its two
 * field keys, caseId and events, as string constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningDiscoverEventsInCaseV3CaseDtoConstants {

  public static final String LOCAL_PART = "ProcessMiningDiscoverEventsInCaseV3CaseDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String CASE_ID = "caseId";
  public static final String EVENTS = "events";

  private ProcessMiningDiscoverEventsInCaseV3CaseDtoConstants() {
  }
}
