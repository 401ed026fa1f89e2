package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DiffProcessNodeConditionDto type, one key per element of the type, in
 * the type's element order.
 */
public final class DiffProcessNodeConditionDtoConstants {
  public static final String LOCAL_PART = "DiffProcessNodeConditionDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LEFT_OPERAND = "leftOperand";
  public static final String OPERATOR = "operator";
  public static final String RIGHT_OPERAND = "rightOperand";
  public static final String EXPRESSION = "expression";

  private DiffProcessNodeConditionDtoConstants() {
  }
}
