package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the FormattedBoolean type, one key per element of the type, in
 * the type's element order.
 */
public final class FormattedBooleanConstants {
  public static final String LOCAL_PART = "FormattedBoolean";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String VALUE = "value";
  public static final String TRUE_VALUE_LABEL = "trueValueLabel";
  public static final String FALSE_VALUE_LABEL = "falseValueLabel";

  private FormattedBooleanConstants() {
  }
}
