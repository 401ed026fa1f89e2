/*
 * Holds the qualified name of ProcessMiningDiscoveredModelResultDto and the keys of its four
 * fields: the activity and direct-follower statistics, the direct-follower graph, and logId.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningDiscoveredModelResultDtoConstants {

  public static final String LOCAL_PART = "ProcessMiningDiscoveredModelResultDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIVITY_PERFORMANCE_STATISTICS = "activityPerformanceStatistics";
  public static final String DIRECT_FOLLOWER_GRAPH = "directFollowerGraph";
  public static final String DIRECT_FOLLOWER_STATISTICS = "directFollowerStatistics";
  public static final String LOG_ID = "logId";

  /**
   * Private constructor: the class only carries static constants and is never instantiated.
   */
  private ProcessMiningDiscoveredModelResultDtoConstants() {
  }
}
