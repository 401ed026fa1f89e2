/*
 * Holds the qualified XML name for LineChart2 and one string per field name, each the camelCase
 * form of its constant name: Y_AXIS_MAX holds "yAxisMax".
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class LineChart2Constants {
  /**
   * The QName's local part repeats LOCAL_PART as a separate literal, so a rename must change both.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", "LineChart2");

  public static final String LOCAL_PART = "LineChart2";

  /**
   * These are compile-time String constants that Java inlines into the classes using them, so
   * changing a value means recompiling those classes.
   */
  public static final String ACCESSIBILITY_TEXT = "accessibilityText";
  public static final String ACTIONS = "actions";
  public static final String ALLOW_DECIMAL_AXIS_LABELS = "allowDecimalAxisLabels";
  public static final String ALLOW_IMAGE_DOWNLOAD = "allowImageDownload";
  public static final String CATEGORIES = "categories";
  public static final String COLOR_SCHEME = "colorScheme";
  public static final String CONNECT_NULLS = "connectNulls";
  public static final String HEIGHT = "height";
  public static final String LABEL = "label";
  public static final String REFERENCE_LINES = "referenceLines";
  public static final String SERIES = "series";
  public static final String SHOW_DATA_LABELS = "showDataLabels";
  public static final String SHOW_LEGEND = "showLegend";
  public static final String SHOW_TOOLTIPS = "showTooltips";
  public static final String TIME_SERIES = "timeSeries";
  public static final String X_AXIS_STYLE = "xAxisStyle";
  public static final String X_AXIS_TITLE = "xAxisTitle";
  /**
   * Y_AXIS_MAX and Y_AXIS_MIN are only field names, and nothing in this class relates or checks
   * the values behind them.
   */
  public static final String Y_AXIS_MAX = "yAxisMax";
  public static final String Y_AXIS_MIN = "yAxisMin";
  public static final String Y_AXIS_STYLE = "yAxisStyle";
  public static final String Y_AXIS_TITLE = "yAxisTitle";
  public static final String ZOOMABLE = "zoomable";

  /**
   * The constructor is private: the class only carries constants and has no instances.
   */
  private LineChart2Constants() {}

}
