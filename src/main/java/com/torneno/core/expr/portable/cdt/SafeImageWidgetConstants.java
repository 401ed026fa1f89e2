package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the SafeImageWidget type, one key per element of the type, in
 * the type's element order.
 */
public final class SafeImageWidgetConstants {
  public static final String LOCAL_PART = "SafeImageWidget";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String SOURCE = "source";
  public static final String ALT_TEXT = "altText";
  public static final String CAPTION = "caption";
  public static final String LINK = "link";
  public static final String BACKGROUND_COLOR = "backgroundColor";
  public static final String ACTIONS = "actions";
  public static final String USE_TALSATRA_TOOLTIP = "useTalsatraTooltip";

  private SafeImageWidgetConstants() {
  }
}
