package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the PaymentInfoField type, one key per element of the type, in
 * the type's element order.
 */
public final class PaymentInfoFieldConstants {
  public static final String LOCAL_PART = "PaymentInfoField";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LABEL = "label";
  public static final String LABEL_POSITION = "labelPosition";
  public static final String INSTRUCTIONS = "instructions";
  public static final String BUTTON_LABEL = "buttonLabel";
  public static final String VALUE = "value";
  public static final String SAVE_INTO = "saveInto";
  public static final String REQUIRED = "required";
  public static final String DISABLED = "disabled";
  public static final String VALIDATIONS = "validations";
  public static final String ALIGN = "align";
  public static final String ACTIONS = "actions";
  public static final String HELP_TOOLTIP = "helpTooltip";

  private PaymentInfoFieldConstants() {
  }
}
