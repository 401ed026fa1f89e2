package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the GridColumnHeaderCell type, one key per element of the type, in
 * the type's element order.
 */
public final class GridColumnHeaderCellConstants {
  public static final String LOCAL_PART = "GridColumnHeaderCell";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LABEL = "label";
  public static final String HELP_TOOLTIP = "helpTooltip";
  public static final String ALIGN = "align";

  private GridColumnHeaderCellConstants() {
  }
}
