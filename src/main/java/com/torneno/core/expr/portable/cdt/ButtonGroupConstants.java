package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the ButtonGroup type, one key per element of the type, in
 * the type's element order.
 */
public final class ButtonGroupConstants {
  public static final String LOCAL_PART = "ButtonGroup";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String SKIN_NAME = "skinName";
  public static final String BUTTONS = "buttons";
  public static final String ACTIONS = "actions";

  private ButtonGroupConstants() {
  }
}
