/*
 * Supplies the qualified XML name of the BubbleChart type and a string key for each of its
 * elements, so readers and writers of that type share one spelling per field. The keys cover axes,
 * bubble sizing, display flags and styling.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the BubbleChart type, one key per element of the type, in
 * the type's element order.
 */
public final class BubbleChartConstants {
  public static final String LOCAL_PART = "BubbleChart";
  /**
   * Built from the shared types namespace and LOCAL_PART, so renaming LOCAL_PART also changes this
   * qualified name.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LABEL = "label";
  public static final String INSTRUCTIONS = "instructions";
  public static final String SHOW_LEGEND = "showLegend";
  public static final String SHOW_DATA_LABELS = "showDataLabels";
  public static final String SERIES = "series";
  /**
   * Each constant name is the key in upper snake case, for example X_AXIS_TITLE holds
   * "xAxisTitle"; the letter case of the key itself must match the element name exactly.
   */
  public static final String X_AXIS_TITLE = "xAxisTitle";
  public static final String Y_AXIS_TITLE = "yAxisTitle";
  public static final String SIZE_TITLE = "sizeTitle";
  public static final String X_AXIS_MIN = "xAxisMin";
  public static final String X_AXIS_MAX = "xAxisMax";
  public static final String Y_AXIS_MIN = "yAxisMin";
  public static final String Y_AXIS_MAX = "yAxisMax";
  public static final String BUBBLE_SIZE_MIN = "bubbleSizeMin";
  public static final String BUBBLE_SIZE_MAX = "bubbleSizeMax";
  public static final String SHOW_TOOLTIPS = "showTooltips";
  public static final String ALLOW_DECIMAL_AXIS_LABELS = "allowDecimalAxisLabels";
  public static final String COLOR_SCHEME = "colorScheme";
  public static final String HEIGHT = "height";
  public static final String X_AXIS_STYLE = "xAxisStyle";
  public static final String Y_AXIS_STYLE = "yAxisStyle";
  public static final String OPACITY = "opacity";
  public static final String ACTIONS = "actions";

  /**
   * Private and empty so that the class cannot be instantiated; callers read its static fields
   * only.
   */
  private BubbleChartConstants() {
  }
}
