package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the GridColumnConfiguration type, one key per element of the type, in
 * the type's element order.
 */
public final class GridColumnConfigurationConstants {
  public static final String LOCAL_PART = "GridColumnConfiguration";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ALIGN = "align";
  public static final String WIDTH = "width";
  public static final String WEIGHT = "weight";
  public static final String SORT = "sort";
  public static final String ACTIONS = "actions";
  public static final String FIELD = "field";
  public static final String SORT_STATUS = "sortStatus";
  public static final String TRUNCATE_TEXT = "truncateText";
  public static final String BACKGROUND_COLOR = "backgroundColor";

  private GridColumnConfigurationConstants() {
  }
}
