/*
 * Holds the qualified name and six field keys of a combo chart configuration type.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ComboChartConfigConstants {
  public static final String LOCAL_PART = "ComboChartConfig";
  /**
   * Namespace plus LOCAL_PART; another type's LOCAL_PART would give another name.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String DATA_LIMIT = "dataLimit";
  public static final String LINK = "link";
  /**
   * Same text as the measures field in other types would only matter if they shared a lookup.
   */
  public static final String MEASURES = "measures";
  public static final String PRIMARY_GROUPING = "primaryGrouping";
  public static final String SHOW_INTERVALS_WITH_NO_DATA = "showIntervalsWithNoData";
  public static final String SORT = "sort";

  private ComboChartConfigConstants() {
  }
}
