package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the RuleTestFailureDetails type, one key per element of the type, in
 * the type's element order.
 */
public final class RuleTestFailureDetailsConstants {
  public static final String LOCAL_PART = "RuleTestFailureDetails";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String TYPE = "type";
  public static final String RUNTIME_TYPE = "runtimeType";
  public static final String VALUE = "value";
  public static final String DETAILS = "details";

  private RuleTestFailureDetailsConstants() {
  }
}
