/*
 * Holds the qualified name and eight field keys of one combo chart measure type.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ComboChartMeasureConstants {
  public static final String LOCAL_PART = "ComboChartMeasure";
  /**
   * Namespace plus LOCAL_PART, as in each constants class here.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ALIAS = "alias";
  public static final String FIELD = "field";
  public static final String FILTERS = "filters";
  public static final String FORMAT_VALUE = "formatValue";
  public static final String FUNCTION = "function";
  public static final String LABEL = "label";
  /**
   * Same text, relatedYAxis, as the key in ComboChartSeriesConstants.
   */
  public static final String RELATED_Y_AXIS = "relatedYAxis";
  /**
   * Holds only the key text type; the allowed values are not stated in this class.
   */
  public static final String TYPE = "type";

  private ComboChartMeasureConstants() {
  }
}
