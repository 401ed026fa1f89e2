package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the NumberRangeWidget type, one key per element of the type, in
 * the type's element order.
 */
public final class NumberRangeWidgetConstants {
  public static final String LOCAL_PART = "NumberRangeWidget";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String VALUE = "value";
  public static final String SAVE_INTO = "saveInto";
  public static final String INLINE_LABEL = "inlineLabel";
  public static final String IS_INTEGER = "isInteger";
  public static final String ACTIONS = "actions";

  private NumberRangeWidgetConstants() {
  }
}
