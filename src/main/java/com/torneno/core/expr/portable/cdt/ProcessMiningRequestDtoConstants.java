/*
 * Gives the XML names of the request type and the keys of its seven properties, running from the
 * log id through filters to paging information.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningRequestDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningRequestDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  /**
   * logId is also a key of the scope type; the two classes each hold their own copy of the
   * literal.
   */
  public static final String LOG_ID = "logId";
  public static final String RENDER_DISCOVERED_MODEL = "renderDiscoveredModel";
  public static final String EDGE_THRESHOLD = "edgeThreshold";
  public static final String HIDE_ACTIVITY_FILTER = "hideActivityFilter";
  public static final String EVENT_TIMESPAN_FILTER = "eventTimespanFilter";
  public static final String TRACE_FILTERS = "traceFilters";
  public static final String PAGING_INFO = "pagingInfo";

  private ProcessMiningRequestDtoConstants() {}
}
