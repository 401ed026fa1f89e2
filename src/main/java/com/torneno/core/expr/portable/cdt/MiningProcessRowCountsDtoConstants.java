/*
 * Holds the qualified XML name of MiningProcessRowCountsDto and its three field names: caseCount,
 * error and eventCount.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class MiningProcessRowCountsDtoConstants {
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", "MiningProcessRowCountsDto");

  public static final String LOCAL_PART = "MiningProcessRowCountsDto";

  public static final String CASE_COUNT = "caseCount";
  public static final String ERROR = "error";
  public static final String EVENT_COUNT = "eventCount";

  /**
   * The constructor is private, so no instance can be created.
   */
  private MiningProcessRowCountsDtoConstants() {}

}
