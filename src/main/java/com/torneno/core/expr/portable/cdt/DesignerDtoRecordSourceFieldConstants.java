/*
 * Holds the qualified name and nineteen field keys of a record source field type.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class DesignerDtoRecordSourceFieldConstants {
  public static final String LOCAL_PART = "DesignerDtoRecordSourceField";
  /**
   * Namespace plus LOCAL_PART; only LOCAL_PART sets it apart from the other types.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * CUSTOM_FIELD_DEFAULT_VALUE and CUSTOM_FIELD_EXPR are separate keys from IS_CUSTOM_FIELD.
   */
  public static final String CUSTOM_FIELD_DEFAULT_VALUE = "customFieldDefaultValue";
  public static final String CUSTOM_FIELD_EXPR = "customFieldExpr";
  public static final String DESCRIPTION = "description";
  public static final String DISPLAY_NAME = "displayName";
  public static final String EXPRS_ARE_EVALUABLE = "exprsAreEvaluable";
  public static final String FIELD_CALCULATION_TYPE = "fieldCalculationType";
  /**
   * A separate key from SOURCE_FIELD_NAME and DISPLAY_NAME, so the three can hold different
   * values.
   */
  public static final String FIELD_NAME = "fieldName";
  /**
   * Holds only the key text; nothing in this class ties it to DatasetCustomFieldTemplateType.
   */
  public static final String FIELD_TEMPLATE_TYPE = "fieldTemplateType";
  public static final String ID = "id";
  public static final String INTERCHANGEABLE_TYPES = "interchangeableTypes";
  public static final String IS_CUSTOM_FIELD = "isCustomField";
  public static final String IS_RECORD_ID = "isRecordId";
  public static final String IS_ROLLING_SYNC_SORT_FIELD = "isRollingSyncSortField";
  public static final String IS_UNIQUE = "isUnique";
  /**
   * The longest key text here; any change must match exactly in every place that uses this key.
   */
  public static final String RECORD_FIELD_SECURITY_MEMBERSHIP_FILTER = "recordFieldSecurityMembershipFilter";
  public static final String SOURCE_FIELD_NAME = "sourceFieldName";
  public static final String SOURCE_FIELD_TYPE = "sourceFieldType";
  /**
   * A separate key from SOURCE_FIELD_TYPE and INTERCHANGEABLE_TYPES.
   */
  public static final String TYPE = "type";
  public static final String UUID = "uuid";

  private DesignerDtoRecordSourceFieldConstants() {
  }
}
