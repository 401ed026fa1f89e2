package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the ActivityPerformanceStatisticsDto type, one key per element of the type, in
 * the type's element order.
 */
public final class ActivityPerformanceStatisticsDtoConstants {
  public static final String LOCAL_PART = "ActivityPerformanceStatisticsDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String FREQUENCY = "frequency";
  public static final String CASE_COUNT = "caseCount";
  public static final String TOTAL_DURATION = "totalDuration";
  public static final String MIN_DURATION = "minDuration";
  public static final String MAX_DURATION = "maxDuration";
  public static final String AVG_DURATION = "avgDuration";
  public static final String MEDIAN = "median";

  private ActivityPerformanceStatisticsDtoConstants() {
  }
}
