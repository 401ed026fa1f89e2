/*
 * Holds the string keys of the fourteen AnalystCustomFieldDto fields, together with the QName of
 * that type. The private constructor means the class is only read through its static members.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the AnalystCustomFieldDto type, one key per element of the type, in
 * the type's element order.
 */
public final class AnalystCustomFieldDtoConstants {
  public static final String LOCAL_PART = "AnalystCustomFieldDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Each key is a compile-time constant, so classes that use it copy its text when compiled and
   * must be recompiled after it changes.
   */
  public static final String DATASET_FIELD_ID = "datasetFieldId";
  public static final String ID = "id";
  public static final String UUID = "uuid";
  public static final String RETURN_TYPE = "returnType";
  public static final String DISPLAY_NAME = "displayName";
  public static final String DESCRIPTION = "description";
  public static final String EXPRESSION = "expression";
  public static final String DEFAULT_VALUE = "defaultValue";
  public static final String FIELD_TEMPLATE_TYPE = "fieldTemplateType";
  public static final String RECORD_UUID = "recordUuid";
  public static final String IS_VALID = "isValid";
  public static final String METRICS = "metrics";
  public static final String SEMANTIC = "semantic";
  public static final String FIELD_LENGTH = "fieldLength";

  private AnalystCustomFieldDtoConstants() {
  }
}
