/*
 * Gives the SelfServiceAnalyticsDashboardItem type its XML qualified name and the string keys of
 * its fields as compile-time constants. The class keeps no state and cannot be instantiated.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Helper class for SelfServiceAnalyticsDashboardItem
 */
public final class SelfServiceAnalyticsDashboardItemConstants {

  public static final String LOCAL_PART = "SelfServiceAnalyticsDashboardItem";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ANALYTIC_UUID
      = "analyticUuid";
  public static final String ANALYTIC_NAME = "analyticName";
  public static final String ITEM_ID = "itemId";
  public static final String ICON = "icon";
  /**
   * Height and width are separate keys here, while the dashboard row class has only a height key.
   */
  public static final String HEIGHT = "height";
  public static final String WIDTH = "width";
  public static final String SHOW_ANALYTIC_NAME = "showAnalyticName";

  /**
   * Private so no instance can be made.
   */
  private SelfServiceAnalyticsDashboardItemConstants() {

  }
}
