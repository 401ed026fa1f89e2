package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the TabButtonWidget type, one key per element of the type, in
 * the type's element order.
 */
public final class TabButtonWidgetConstants {
  public static final String LOCAL_PART = "TabButtonWidget";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LABEL = "label";
  public static final String ICON = "icon";
  public static final String IS_DEFAULT = "isDefault";
  public static final String LINK = "link";
  public static final String CONTENTS = "contents";
  public static final String TOOLTIP = "tooltip";
  public static final String BROWSER_TOOLTIP = "browserTooltip";
  public static final String DISABLED = "disabled";
  public static final String ACTIONS = "actions";

  private TabButtonWidgetConstants() {
  }
}
