/*
 * Gives the SelfServiceAnalyticsDashboardRow type its XML qualified name and the keys of its four
 * fields as compile-time constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Helper class for SelfServiceAnalyticsDashboardRow
 */
public final class SelfServiceAnalyticsDashboardRowConstants {

  public static final String LOCAL_PART = "SelfServiceAnalyticsDashboardRow";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ROW_ID = "rowId";
  public static final String ROW_LABEL = "rowLabel";
  public static final String HEIGHT = "height";
  /**
   * Key for the row's items field; this class places no limit on their number.
   */
  public static final String DASHBOARD_ITEMS = "dashboardItems";

  private SelfServiceAnalyticsDashboardRowConstants() {

  }
}
