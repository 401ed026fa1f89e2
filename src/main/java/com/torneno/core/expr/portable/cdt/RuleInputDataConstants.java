package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the RuleInputData type, one key per element of the type, in
 * the type's element order.
 */
public final class RuleInputDataConstants {
  public static final String LOCAL_PART = "RuleInputData";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String RULE_INPUT = "ruleInput";
  public static final String EXPRESSION = "expression";
  public static final String VALUE = "value";
  public static final String DEFAULT_VALUE = "defaultValue";
  public static final String NAME_VALIDATIONS = "nameValidations";
  public static final String EXPRESSION_VALIDATIONS = "expressionValidations";
  public static final String VALUE_VALIDATIONS = "valueValidations";
  public static final String DEFAULT_VALUE_VALIDATIONS = "defaultValueValidations";
  public static final String SHOW_LITERAL_VALUE_FIELD = "showLiteralValueField";
  public static final String HAS_VARIANT_VALUE = "hasVariantValue";

  private RuleInputDataConstants() {
  }
}
