/*
 * Gives the RecordQueryBoxAggregation type its XML qualified name and the keys of its two fields,
 * field and function.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Helper class for RecordQueryBoxAggregation
 */
public final class RecordQueryBoxAggregationConstants {

  public static final String LOCAL_PART = "RecordQueryBoxAggregation";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String FIELD = "field";
  public static final String FUNCTION = "function";

  /**
   * Private so no instance can be made.
   */
  private RecordQueryBoxAggregationConstants() {

  }
}
