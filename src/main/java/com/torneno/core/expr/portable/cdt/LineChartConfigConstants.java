package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the LineChartConfig type, one key per element of the type, in
 * the type's element order.
 */
public final class LineChartConfigConstants {
  public static final String LOCAL_PART = "LineChartConfig";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String PRIMARY_GROUPING = "primaryGrouping";
  public static final String SECONDARY_GROUPING = "secondaryGrouping";
  public static final String MEASURES = "measures";
  public static final String SORT = "sort";
  public static final String DATA_LIMIT = "dataLimit";
  public static final String LINK = "link";
  public static final String SHOW_INTERVALS_WITH_NO_DATA = "showIntervalsWithNoData";

  private LineChartConfigConstants() {
  }
}
