package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the IntegrationOutput type, one key per element of the type, in
 * the type's element order.
 */
public final class IntegrationOutputConstants {
  public static final String LOCAL_PART = "IntegrationOutput";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String NAME = "name";
  public static final String TYPE = "type";
  public static final String EXPRESSION = "expression";

  private IntegrationOutputConstants() {
  }
}
