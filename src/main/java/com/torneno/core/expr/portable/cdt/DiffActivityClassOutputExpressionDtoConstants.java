package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DiffActivityClassOutputExpressionDto type, one key per element of the type, in
 * the type's element order.
 */
public final class DiffActivityClassOutputExpressionDtoConstants {
  public static final String LOCAL_PART = "DiffActivityClassOutputExpressionDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String IS_CUSTOM = "isCustom";
  public static final String EXPRESSION = "expression";
  public static final String OPERATOR = "operator";
  public static final String TARGET = "target";

  private DiffActivityClassOutputExpressionDtoConstants() {
  }
}
