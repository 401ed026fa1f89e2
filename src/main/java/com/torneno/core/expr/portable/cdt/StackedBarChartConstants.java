package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the StackedBarChart type, one key per element of the type, in
 * the type's element order.
 */
public final class StackedBarChartConstants {
  public static final String LOCAL_PART = "StackedBarChart";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LABEL = "label";
  public static final String INSTRUCTIONS = "instructions";
  public static final String CATEGORIES = "categories";
  public static final String SERIES = "series";
  public static final String X_AXIS_TITLE = "xAxisTitle";
  public static final String Y_AXIS_TITLE = "yAxisTitle";
  public static final String SHOW_LEGEND = "showLegend";
  public static final String SHOW_DATA_LABELS = "showDataLabels";
  public static final String SHOW_TOOLTIPS = "showTooltips";
  public static final String ALLOW_DECIMAL_AXIS_LABELS = "allowDecimalAxisLabels";
  public static final String ACTIONS = "actions";

  private StackedBarChartConstants() {
  }
}
