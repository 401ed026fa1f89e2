/*
 * Holds the qualified name and sixteen field keys of a combo chart type. Unlike
 * ColumnChartConstants it has no allowDecimalAxisLabels key and no separate y-axis keys.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ComboChartConstants {
  public static final String LOCAL_PART = "ComboChart";
  /**
   * Built from the shared namespace and LOCAL_PART.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIONS = "actions";
  public static final String ALLOW_IMAGE_DOWNLOAD = "allowImageDownload";
  public static final String CATEGORIES = "categories";
  public static final String COLOR_SCHEME = "colorScheme";
  public static final String HEIGHT = "height";
  /**
   * Present here and in ColumnChartConstants, but absent from ColumnChart2Constants.
   */
  public static final String INSTRUCTIONS = "instructions";
  public static final String LABEL = "label";
  public static final String REFERENCE_LINES = "referenceLines";
  public static final String SERIES = "series";
  public static final String SHOW_DATA_LABELS = "showDataLabels";
  public static final String SHOW_LEGEND = "showLegend";
  public static final String SHOW_TOOLTIPS = "showTooltips";
  public static final String STACKING = "stacking";
  public static final String X_AXIS_STYLE = "xAxisStyle";
  public static final String X_AXIS_TITLE = "xAxisTitle";
  /**
   * Stands in place of the yAxisMax, yAxisMin, yAxisStyle and yAxisTitle keys that the column
   * chart constants list one by one.
   */
  public static final String Y_AXIS_CONFIG_LIST = "yAxisConfigList";

  private ComboChartConstants() {
  }
}
