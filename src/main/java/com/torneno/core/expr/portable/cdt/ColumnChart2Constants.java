/*
 * Holds the qualified name and nineteen field keys of a column chart type. Every key here has the
 * same text in ColumnChartConstants, which adds five more.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ColumnChart2Constants {
  public static final String LOCAL_PART = "ColumnChart2";
  /**
   * Differs from ColumnChartConstants.QNAME only by the trailing 2 in LOCAL_PART.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIONS = "actions";
  public static final String ALLOW_DECIMAL_AXIS_LABELS = "allowDecimalAxisLabels";
  public static final String ALLOW_IMAGE_DOWNLOAD = "allowImageDownload";
  public static final String CATEGORIES = "categories";
  public static final String COLOR_SCHEME = "colorScheme";
  public static final String HEIGHT = "height";
  public static final String LABEL = "label";
  public static final String REFERENCE_LINES = "referenceLines";
  public static final String SERIES = "series";
  public static final String SHOW_DATA_LABELS = "showDataLabels";
  public static final String SHOW_LEGEND = "showLegend";
  public static final String SHOW_TOOLTIPS = "showTooltips";
  public static final String STACKING = "stacking";
  /**
   * The constant name splits the axis letter off with underscores while the value keeps camel
   * case, so X_AXIS_STYLE holds xAxisStyle.
   */
  public static final String X_AXIS_STYLE = "xAxisStyle";
  public static final String X_AXIS_TITLE = "xAxisTitle";
  /**
   * Y_AXIS_MAX and Y_AXIS_MIN are only key names; nothing in this class relates the values stored
   * under them.
   */
  public static final String Y_AXIS_MAX = "yAxisMax";
  public static final String Y_AXIS_MIN = "yAxisMin";
  public static final String Y_AXIS_STYLE = "yAxisStyle";
  public static final String Y_AXIS_TITLE = "yAxisTitle";

  private ColumnChart2Constants() {
  }
}
