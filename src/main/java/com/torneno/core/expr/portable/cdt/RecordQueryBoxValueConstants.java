/*
 * Gives the RecordQueryBoxValue type its XML qualified name and the keys of its six fields as
 * compile-time constants. The class keeps no state and cannot be instantiated.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Helper class for RecordQueryBoxValue
 */
public final class RecordQueryBoxValueConstants {

  public static final String LOCAL_PART = "RecordQueryBoxValue";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String RECORD_TYPE = "recordType";
  public static final String FILTERS = "filters";
  /**
   * Only the sort, aggregation and grouping keys have matching constant classes among these files.
   */
  public static final String SELECTION = "selection";
  public static final String SORT = "sort";
  public static final String AGGREGATIONS = "aggregations";
  public static final String GROUPINGS = "groupings";

  private RecordQueryBoxValueConstants() {

  }
}
