/*
 * Gives the RecordQueryBoxSort type its XML qualified name and the keys of its two fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Helper class for RecordQueryBoxSort
 */
public final class RecordQueryBoxSortConstants {

  public static final String LOCAL_PART = "RecordQueryBoxSort";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String FIELD = "field";
  public static final String IS_ASCENDING = "isAscending";

  /**
   * Private so no instance can be made.
   */
  private RecordQueryBoxSortConstants() {

  }
}
