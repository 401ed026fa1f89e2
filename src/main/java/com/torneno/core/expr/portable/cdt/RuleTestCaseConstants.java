package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the RuleTestCase type, one key per element of the type, in
 * the type's element order.
 */
public final class RuleTestCaseConstants {
  public static final String LOCAL_PART = "RuleTestCase";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String RULE_TEST_CONFIG = "ruleTestConfig";
  public static final String RULE_INPUTS_DATA = "ruleInputsData";
  public static final String RULE_TEST_RESULT = "ruleTestResult";
  public static final String OUTDATED = "outdated";
  public static final String HAS_EVALUATED_INPUTS = "hasEvaluatedInputs";

  private RuleTestCaseConstants() {
  }
}
