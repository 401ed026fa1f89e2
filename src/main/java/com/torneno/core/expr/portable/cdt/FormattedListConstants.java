package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the FormattedList type, one key per element of the type, in
 * the type's element order.
 */
public final class FormattedListConstants {
  public static final String LOCAL_PART = "FormattedList";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ITEMS = "items";
  public static final String ORDERED = "ordered";
  public static final String ACTIONS = "actions";

  private FormattedListConstants() {
  }
}
