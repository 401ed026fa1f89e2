package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the ActionToolbarButtonWidget type, one key per element of the type, in
 * the type's element order.
 */
public final class ActionToolbarButtonWidgetConstants {
  public static final String LOCAL_PART = "ActionToolbarButtonWidget";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ICON = "icon";
  public static final String LINK = "link";
  public static final String TOOLTIP = "tooltip";
  public static final String DISABLED = "disabled";
  public static final String ACTIONS = "actions";

  private ActionToolbarButtonWidgetConstants() {
  }
}
