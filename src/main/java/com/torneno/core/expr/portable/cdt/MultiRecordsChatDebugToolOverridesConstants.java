/*
 * Holds the qualified XML name of MultiRecordsChatDebugToolOverrides and six override field names.
 * Three start with react prompting and three with schema reduction, and each group covers a model
 * id, a prompt template and a temperature.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class MultiRecordsChatDebugToolOverridesConstants {
  /**
   * This local part must stay equal to LOCAL_PART below, since the two are separate literals.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009",
      "MultiRecordsChatDebugToolOverrides");

  public static final String LOCAL_PART = "MultiRecordsChatDebugToolOverrides";

  public static final String REACT_PROMPTING_MODEL_ID_OVERRIDE = "reactPromptingModelIdOverride";
  public static final String REACT_PROMPTING_PROMPT_TEMPLATE_OVERRIDE = "reactPromptingPromptTemplateOverride";
  public static final String REACT_PROMPTING_TEMPERATURE_OVERRIDE = "reactPromptingTemperatureOverride";
  public static final String SCHEMA_REDUCTION_MODEL_ID_OVERRIDE = "schemaReductionModelIdOverride";
  public static final String SCHEMA_REDUCTION_PROMPT_TEMPLATE_OVERRIDE = "schemaReductionPromptTemplateOverride";
  public static final String SCHEMA_REDUCTION_TEMPERATURE_OVERRIDE = "schemaReductionTemperatureOverride";

  private MultiRecordsChatDebugToolOverridesConstants() {}

}
