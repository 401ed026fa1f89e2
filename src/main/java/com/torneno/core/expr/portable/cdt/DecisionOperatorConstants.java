package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DecisionOperator type, one key per element of the type, in
 * the type's element order.
 */
public final class DecisionOperatorConstants {
  public static final String LOCAL_PART = "DecisionOperator";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String OPERATOR = "operator";
  public static final String VALUE1 = "value1";
  public static final String VALUE2 = "value2";

  private DecisionOperatorConstants() {
  }
}
