package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the AggregationColumn type, one key per element of the type, in
 * the type's element order.
 */
public final class AggregationColumnConstants {
  public static final String LOCAL_PART = "AggregationColumn";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String IS_GROUPING = "isGrouping";
  public static final String AGGREGATION_FUNCTION = "aggregationFunction";
  public static final String GROUPING_FUNCTION = "groupingFunction";

  private AggregationColumnConstants() {
  }
}
