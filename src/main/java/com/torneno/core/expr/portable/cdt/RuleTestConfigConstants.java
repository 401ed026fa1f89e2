package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the RuleTestConfig type, one key per element of the type, in
 * the type's element order.
 */
public final class RuleTestConfigConstants {
  public static final String LOCAL_PART = "RuleTestConfig";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String NAME = "name";
  public static final String RULE_INPUT_TEST_CONFIGS = "ruleInputTestConfigs";
  public static final String ASSERTIONS = "assertions";
  public static final String IS_DEFAULT = "isDefault";

  private RuleTestConfigConstants() {
  }
}
