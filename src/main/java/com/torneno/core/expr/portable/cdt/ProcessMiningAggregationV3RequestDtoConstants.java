/*
 * Holds the qualified XML name of ProcessMiningAggregationV3RequestDto and the string keys of its
 * six request fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningAggregationV3RequestDtoConstants {
public static final String LOCAL_PART = "ProcessMiningAggregationV3RequestDto";
/**
 * The namespace URI must match the one declared on the related schema types, or lookups by QName
 * will not match.
 */
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String FILTERS = "filters";
public static final String GROUPING = "grouping";
public static final String SECONDARY_GROUPING = "secondaryGrouping";
public static final String METRICS = "metrics";
public static final String VALUES_FROM = "valuesFrom";
public static final String OPTIONS = "options";
  /**
   * Private, so the class cannot be instantiated.
   */
  private ProcessMiningAggregationV3RequestDtoConstants() {}
}
