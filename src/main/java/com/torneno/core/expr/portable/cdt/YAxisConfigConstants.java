/*
 * Defines the qualified XML name of the YAxisConfig type and its six field keys as constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class YAxisConfigConstants {
  private YAxisConfigConstants() {}

  public static final String LOCAL_PART = "YAxisConfig";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ALLOW_DECIMAL_AXIS_LABELS = "allowDecimalAxisLabels";
  /**
   * Keys with the yAxis prefix keep a lowercase y followed by an uppercase letter, as in
   * yAxisAlign and yAxisMax.
   */
  public static final String Y_AXIS_ALIGN = "yAxisAlign";
  public static final String Y_AXIS_MAX = "yAxisMax";
  public static final String Y_AXIS_MIN = "yAxisMin";
  public static final String Y_AXIS_STYLE = "yAxisStyle";
  public static final String Y_AXIS_TITLE = "yAxisTitle";
}
