/*
 * Holds the qualified type name and the field-name strings for a checkbox group type as static
 * constants, in a final class that is never instantiated.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class CheckboxGroupConstants {
  public static final String LOCAL_PART = "CheckboxGroup";
  /**
   * Built from the shared namespace string and LOCAL_PART, so renaming LOCAL_PART also changes
   * this qualified name.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Each string below is a compile-time constant, so other classes compile its text directly into
   * themselves and keep the old text until they are recompiled.
   */
  public static final String ACTIONS = "actions";
  public static final String ALIGN = "align";
  public static final String CHOICES = "choices";
  public static final String CHOICE_DESCRIPTIONS = "choiceDescriptions";
  public static final String CHOICE_LAYOUT = "choiceLayout";
  public static final String CHOICE_STYLE = "choiceStyle";
  public static final String DISABLED = "disabled";
  public static final String REQUIRED = "required";
  public static final String SAVE_INTO = "saveInto";
  public static final String SPACING = "spacing";
  public static final String VALIDATIONS = "validations";
  public static final String VALUE = "value";

  private CheckboxGroupConstants() {
  }
}
