/*
 * Gives the RecordQueryBoxGrouping type its XML qualified name and the keys of its two fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Helper class for RecordQueryBoxGrouping
 */
public final class RecordQueryBoxGroupingConstants {

  public static final String LOCAL_PART = "RecordQueryBoxGrouping";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Same key strings as the aggregation constants, but kept as separate constants.
   */
  public static final String FIELD = "field";
  public static final String FUNCTION = "function";

  private RecordQueryBoxGroupingConstants() {

  }
}
