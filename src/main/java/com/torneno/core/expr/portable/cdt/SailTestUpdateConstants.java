package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the SailTestUpdate type, one key per element of the type, in
 * the type's element order.
 */
public final class SailTestUpdateConstants {
  public static final String LOCAL_PART = "SailTestUpdate";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String COMPONENT_LABEL = "componentLabel";
  public static final String VALUE_EXPRESSION = "valueExpression";
  public static final String VALUE = "value";

  private SailTestUpdateConstants() {
  }
}
