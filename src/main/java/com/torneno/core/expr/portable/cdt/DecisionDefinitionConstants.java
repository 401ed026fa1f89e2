package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DecisionDefinition type, one key per element of the type, in
 * the type's element order.
 */
public final class DecisionDefinitionConstants {
  public static final String LOCAL_PART = "DecisionDefinition";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String HIT_POLICY = "hitPolicy";
  public static final String INPUTS = "inputs";
  public static final String OUTPUTS = "outputs";
  public static final String RULES = "rules";
  public static final String RULE_DEFINITION = "ruleDefinition";
  public static final String IS_UNIQUE = "isUnique";
  public static final String DEFAULT_OUTPUTS = "defaultOutputs";
  public static final String DEFAULT_ANNOTATION = "defaultAnnotation";

  private DecisionDefinitionConstants() {
  }
}
