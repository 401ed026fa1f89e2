/*
 * Gives the XML names of the radio button group and the keys of its ten properties.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class RadioButtonGroupConstants {
  public static final String LOCAL_PART = "RadioButtonGroup";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  /**
   * Every key here appears with the same spelling in RadioButtonFieldConstants, which adds only
   * label, instructions, labelPosition, helpTooltip and accessibilityText.
   */
  public static final String VALUE = "value";
  public static final String REQUIRED = "required";
  public static final String SAVE_INTO = "saveInto";
  public static final String VALIDATIONS = "validations";
  public static final String ACTIONS = "actions";
  public static final String CHOICES = "choices";
  public static final String CHOICE_LAYOUT = "choiceLayout";
  public static final String CHOICE_STYLE = "choiceStyle";
  public static final String DISABLED = "disabled";
  public static final String SPACING = "spacing";

  /**
   * Private constructor stops instantiation.
   */
  private RadioButtonGroupConstants() {}
}
