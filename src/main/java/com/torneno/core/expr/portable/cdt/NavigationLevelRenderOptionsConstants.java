/*
 * Holds the qualified XML name of NavigationLevelRenderOptions and the string names of its six
 * fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class NavigationLevelRenderOptionsConstants {
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", "NavigationLevelRenderOptions");

  public static final String LOCAL_PART = "NavigationLevelRenderOptions";

  public static final String BACKGROUND_COLOR = "backgroundColor";
  public static final String LAYOUT_TYPE = "layoutType";
  public static final String LOGO_ALT_TEXT = "logoAltText";
  /**
   * LOGO_UUID holds the field name "logoUuid", with Uuid in mixed case, unlike the constant's
   * name.
   */
  public static final String LOGO_UUID = "logoUuid";
  public static final String SELECTED_TAB_BACKGROUND_COLOR = "selectedTabBackgroundColor";
  public static final String SHOW_DISPLAY_NAME = "showDisplayName";

  /**
   * The constructor is private, so the holder is never instantiated.
   */
  private NavigationLevelRenderOptionsConstants() {}

}
