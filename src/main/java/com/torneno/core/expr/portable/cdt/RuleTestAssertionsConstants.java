package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the RuleTestAssertions type, one key per element of the type, in
 * the type's element order.
 */
public final class RuleTestAssertionsConstants {
  public static final String LOCAL_PART = "RuleTestAssertions";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String EXPECTED_OUTPUT = "expectedOutput";
  public static final String RESULT_ASSERTIONS = "resultAssertions";

  private RuleTestAssertionsConstants() {
  }
}
