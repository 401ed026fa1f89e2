package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the ButtonLayout type, one key per element of the type, in
 * the type's element order.
 */
public final class ButtonLayoutConstants {
  public static final String LOCAL_PART = "ButtonLayout";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String PRIMARY_BUTTONS = "primaryButtons";
  public static final String SECONDARY_BUTTONS = "secondaryButtons";
  public static final String VALIDATIONS = "validations";
  public static final String ACTIONS = "actions";
  public static final String MARGIN_BELOW = "marginBelow";
  public static final String ALIGN = "align";
  public static final String ACCESSIBILITY_TEXT = "accessibilityText";
  public static final String MARGIN_ABOVE = "marginAbove";

  private ButtonLayoutConstants() {
  }
}
