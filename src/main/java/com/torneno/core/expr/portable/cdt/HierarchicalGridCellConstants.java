/*
 * A holder of constants that cannot be instantiated. Each key is a compile-time String constant,
 * so callers inline the literal and must be recompiled if a value here changes.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the HierarchicalGridCell type, one key per element of the type, in
 * the type's element order.
 */
public final class HierarchicalGridCellConstants {
  public static final String LOCAL_PART = "HierarchicalGridCell";
  /**
   * Created once at class load from the shared types namespace and LOCAL_PART, so its local part
   * always matches LOCAL_PART.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String IS_INTERFACE = "isInterface";
  public static final String INDENT = "indent";
  public static final String LABEL = "label";
  public static final String LABEL_LINK = "labelLink";
  public static final String LABEL_STYLE = "labelStyle";
  public static final String LABEL_TOOLTIP = "labelTooltip";
  public static final String LABEL_TOOLTIP_WIDTH = "labelTooltipWidth";
  public static final String ICON = "icon";
  public static final String SECONDARY_ICON = "secondaryIcon";
  public static final String ICON_LINK = "iconLink";
  public static final String ICON_TOOLTIP = "iconTooltip";
  public static final String IMAGE = "image";
  public static final String ACTIONS = "actions";

  /**
   * Private, so the holder cannot be instantiated.
   */
  private HierarchicalGridCellConstants() {
  }
}
