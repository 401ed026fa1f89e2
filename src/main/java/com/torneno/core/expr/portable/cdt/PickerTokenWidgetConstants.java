package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the PickerTokenWidget type, one key per element of the type, in
 * the type's element order.
 */
public final class PickerTokenWidgetConstants {
  public static final String LOCAL_PART = "PickerTokenWidget";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LABEL = "label";
  public static final String IDENTIFIER = "identifier";
  public static final String IMAGE = "image";
  public static final String LINK = "link";
  public static final String TOOLTIP = "tooltip";
  public static final String ACTIONS = "actions";

  private PickerTokenWidgetConstants() {
  }
}
