/*
 * Holds the qualified name and seven field keys of a combo chart series type.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ComboChartSeriesConstants {
  public static final String LOCAL_PART = "ComboChartSeries";
  /**
   * Built from the shared namespace and LOCAL_PART.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String COLOR = "color";
  public static final String DATA = "data";
  /**
   * Kept apart from DATA; both keys have their own names.
   */
  public static final String FORMATTED_DATA = "formattedData";
  public static final String LABEL = "label";
  public static final String LINKS = "links";
  public static final String RELATED_Y_AXIS = "relatedYAxis";
  public static final String TYPE = "type";

  private ComboChartSeriesConstants() {
  }
}
