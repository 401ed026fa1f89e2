package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DatePickerWidget type, one key per element of the type, in
 * the type's element order.
 */
public final class DatePickerWidgetConstants {
  public static final String LOCAL_PART = "DatePickerWidget";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String REQUIRED = "required";
  public static final String READ_ONLY = "readOnly";
  public static final String DISABLED = "disabled";
  public static final String VALUE = "value";
  public static final String VALIDATIONS = "validations";
  public static final String SAVE_INTO = "saveInto";
  public static final String ALIGN = "align";
  public static final String PLACEHOLDER = "placeholder";
  public static final String ACTIONS = "actions";
  public static final String HELP_TOOLTIP = "helpTooltip";
  public static final String TODAY_LABEL = "todayLabel";
  public static final String NONE_LABEL = "noneLabel";

  private DatePickerWidgetConstants() {
  }
}
