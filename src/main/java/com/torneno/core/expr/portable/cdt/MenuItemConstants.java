/*
 * Holds the qualified XML name of MenuItem and one string per field name, each the camelCase form
 * of its constant name: DISABLED_HELP_TEXT holds "disabledHelpText".
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class MenuItemConstants {
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", "MenuItem");

  public static final String LOCAL_PART = "MenuItem";

  public static final String ACTIONS = "actions";
  public static final String ADD_ICON_PADDING = "addIconPadding";
  /**
   * CHILDREN is only the field's name, and nothing in this class defines what that field holds.
   */
  public static final String CHILDREN = "children";
  public static final String DISABLED = "disabled";
  public static final String DISABLED_HELP_TEXT = "disabledHelpText";
  public static final String ICON = "icon";
  public static final String LINK = "link";
  public static final String PRIMARY_TEXT = "primaryText";
  public static final String SECONDARY_TEXT = "secondaryText";
  public static final String TOOLTIP = "tooltip";
  public static final String USE_DARK_MODE_STYLING = "useDarkModeStyling";

  private MenuItemConstants() {}

}
