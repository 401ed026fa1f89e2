/*
 * Holds the qualified name and twenty-four field keys of a column chart type. These are the keys
 * of ColumnChart2Constants plus accessibilityText, helpTooltip, instructions, instructionsPosition
 * and labelPosition.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ColumnChartConstants {
  public static final String LOCAL_PART = "ColumnChart";
  /**
   * Its LOCAL_PART lacks the 2 suffix, so this name differs from ColumnChart2Constants.QNAME.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * First of the five keys that ColumnChart2Constants lacks.
   */
  public static final String ACCESSIBILITY_TEXT = "accessibilityText";
  public static final String ACTIONS = "actions";
  public static final String ALLOW_DECIMAL_AXIS_LABELS = "allowDecimalAxisLabels";
  public static final String ALLOW_IMAGE_DOWNLOAD = "allowImageDownload";
  public static final String CATEGORIES = "categories";
  public static final String COLOR_SCHEME = "colorScheme";
  public static final String HEIGHT = "height";
  /**
   * Holds the text helpTooltip; together with instructions and instructionsPosition, it is one of
   * the keys found here but not in ColumnChart2Constants.
   */
  public static final String HELP_TOOLTIP = "helpTooltip";
  public static final String INSTRUCTIONS = "instructions";
  public static final String INSTRUCTIONS_POSITION = "instructionsPosition";
  public static final String LABEL = "label";
  /**
   * Pairs by name with LABEL, but each is a separate key with its own string.
   */
  public static final String LABEL_POSITION = "labelPosition";
  public static final String REFERENCE_LINES = "referenceLines";
  public static final String SERIES = "series";
  public static final String SHOW_DATA_LABELS = "showDataLabels";
  public static final String SHOW_LEGEND = "showLegend";
  public static final String SHOW_TOOLTIPS = "showTooltips";
  public static final String STACKING = "stacking";
  public static final String X_AXIS_STYLE = "xAxisStyle";
  public static final String X_AXIS_TITLE = "xAxisTitle";
  public static final String Y_AXIS_MAX = "yAxisMax";
  public static final String Y_AXIS_MIN = "yAxisMin";
  public static final String Y_AXIS_STYLE = "yAxisStyle";
  public static final String Y_AXIS_TITLE = "yAxisTitle";

  private ColumnChartConstants() {
  }
}
