package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the SiteMenuTab type, one key per element of the type, in
 * the type's element order.
 */
public final class SiteMenuTabConstants {
  public static final String LOCAL_PART = "SiteMenuTab";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String FONT_AWESOME_ICON_ID = "fontAwesomeIconId";
  public static final String ICON_FRIENDLY_NAME = "iconFriendlyName";
  public static final String LINK = "link";
  public static final String STATUS = "status";
  public static final String PAGE_WIDTH = "pageWidth";
  public static final String SKIN_NAME = "skinName";
  public static final String ACTIONS = "actions";

  private SiteMenuTabConstants() {
  }
}
