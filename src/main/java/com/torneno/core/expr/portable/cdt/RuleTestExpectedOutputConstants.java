package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the RuleTestExpectedOutput type, one key per element of the type, in
 * the type's element order.
 */
public final class RuleTestExpectedOutputConstants {
  public static final String LOCAL_PART = "RuleTestExpectedOutput";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String TYPE = "type";
  public static final String RUNTIME_TYPE = "runtimeType";
  public static final String VALUE = "value";

  private RuleTestExpectedOutputConstants() {
  }
}
