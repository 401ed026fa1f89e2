/*
 * Holds the qualified XML name of NavigationLayout and the string names of its thirteen fields,
 * each the camelCase form of its constant name.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class NavigationLayoutConstants {
  /**
   * QNAME's local part duplicates LOCAL_PART, so edit both together.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", "NavigationLayout");

  public static final String LOCAL_PART = "NavigationLayout";

  public static final String ACTIONS = "actions";
  public static final String BODY = "body";
  public static final String BODY_BACKGROUND_COLOR = "bodyBackgroundColor";
  public static final String CONTEXT_WIDGET = "contextWidget";
  public static final String DISPLAY_NAME = "displayName";
  public static final String IS_ALWAYS_COLLAPSED = "isAlwaysCollapsed";
  public static final String IS_TASK_NOTIFICATION = "isTaskNotification";
  public static final String PAGE_WIDTH = "pageWidth";
  /**
   * The values keep the short "nav" form, as in "primaryNavLayoutType".
   */
  public static final String PRIMARY_NAV_LAYOUT_TYPE = "primaryNavLayoutType";
  public static final String PRIMARY_NAV_SKIN_NAME = "primaryNavSkinName";
  public static final String SHOW_NAVIGATION = "showNavigation";
  public static final String TABS = "tabs";
  public static final String USER_PROFILE_LAYOUT = "userProfileLayout";

  /**
   * The constructor is private, so the class has no instances.
   */
  private NavigationLayoutConstants() {}

}
