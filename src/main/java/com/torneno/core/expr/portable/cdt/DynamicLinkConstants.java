package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DynamicLink type, one key per element of the type, in
 * the type's element order.
 */
public final class DynamicLinkConstants {
  public static final String LOCAL_PART = "DynamicLink";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LABEL = "label";
  public static final String VALUE = "value";
  public static final String SAVE_INTO = "saveInto";
  public static final String ACTIONS = "actions";
  public static final String TOOLTIP = "tooltip";
  public static final String HREF = "href";
  public static final String ICON = "icon";
  public static final String DISABLED = "disabled";

  private DynamicLinkConstants() {
  }
}
