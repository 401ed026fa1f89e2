package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the MultipleDropdownWidget type, one key per element of the type, in
 * the type's element order.
 */
public final class MultipleDropdownWidgetConstants {
  public static final String LOCAL_PART = "MultipleDropdownWidget";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String REQUIRED = "required";
  public static final String DISABLED = "disabled";
  public static final String CHOICES = "choices";
  public static final String VALUE = "value";
  public static final String VALIDATIONS = "validations";
  public static final String SAVE_INTO = "saveInto";
  public static final String WIDTH = "width";
  public static final String ACTIONS = "actions";
  public static final String PLACEHOLDER = "placeholder";
  public static final String SHOW_CLEAR_ALL_ICON = "showClearAllIcon";
  public static final String INLINE_LABEL = "inlineLabel";
  public static final String IS_SEARCHABLE = "isSearchable";

  private MultipleDropdownWidgetConstants() {
  }
}
