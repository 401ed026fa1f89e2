package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the SailTestConfig type, one key per element of the type, in
 * the type's element order.
 */
public final class SailTestConfigConstants {
  public static final String LOCAL_PART = "SailTestConfig";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String INITIAL_EXPRESSION = "initialExpression";
  public static final String EXPECTED_EXPRESSION = "expectedExpression";
  public static final String INITIAL_ASSERTIONS = "initialAssertions";
  public static final String SETUP_EXPRESSION = "setupExpression";
  public static final String TEARDOWN_EXPRESSION = "teardownExpression";
  public static final String CASES = "cases";

  private SailTestConfigConstants() {
  }
}
