/*
 * Lists the DateTimePickerField field keys with the type's QName, holding only static constants on
 * a class that cannot be instantiated or subclassed.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DateTimePickerField type, one key per element of the type, in
 * the type's element order.
 */
public final class DateTimePickerFieldConstants {
  public static final String LOCAL_PART = "DateTimePickerField";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * The first six keys match those in DateTimeFieldConstants in value and order; the placeholder,
   * label, validation and layout keys follow.
   */
  public static final String LABEL = "label";
  public static final String INSTRUCTIONS = "instructions";
  public static final String REQUIRED = "required";
  public static final String READ_ONLY = "readOnly";
  public static final String DISABLED = "disabled";
  public static final String VALUE = "value";
  public static final String DATE_PLACEHOLDER = "datePlaceholder";
  public static final String TIME_PLACEHOLDER = "timePlaceholder";
  public static final String TODAY_LABEL = "todayLabel";
  public static final String NONE_LABEL = "noneLabel";
  /**
   * Three distinct validation keys follow, "validations", "dateValidations" and "timeValidations";
   * each names its own field, so a lookup under one never returns another.
   */
  public static final String VALIDATIONS = "validations";
  public static final String DATE_VALIDATIONS = "dateValidations";
  public static final String TIME_VALIDATIONS = "timeValidations";
  public static final String SAVE_INTO = "saveInto";
  public static final String LABEL_POSITION = "labelPosition";
  public static final String ACTIONS = "actions";
  public static final String HELP_TOOLTIP = "helpTooltip";
  public static final String ACCESSIBILITY_TEXT = "accessibilityText";

  private DateTimePickerFieldConstants() {
  }
}
