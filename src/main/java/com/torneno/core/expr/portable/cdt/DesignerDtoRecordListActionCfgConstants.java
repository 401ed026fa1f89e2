/*
 * Holds the qualified name and eighteen field keys of a record list action configuration type.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class DesignerDtoRecordListActionCfgConstants {
  public static final String LOCAL_PART = "DesignerDtoRecordListActionCfg";
  /**
   * Namespace plus LOCAL_PART, as in the other constants classes.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String DESCRIPTION = "description";
  /**
   * Goes with DESCRIPTION as its source key, just as TITLE_SOURCE goes with TITLE; each pair is
   * two separate strings.
   */
  public static final String DESCRIPTION_SOURCE = "descriptionSource";
  public static final String DIALOG_SIZE = "dialogSize";
  public static final String EXPRS_ARE_EVALUABLE = "exprsAreEvaluable";
  public static final String ICON_ID = "iconId";
  public static final String ID = "id";
  public static final String IS_PROCESS_MODEL_VISIBLE = "isProcessModelVisible";
  /**
   * PROCESS_MODEL_ID, PROCESS_MODEL_NAME and PROCESS_MODEL_UUID are three separate keys; nothing
   * here keeps their values consistent.
   */
  public static final String PROCESS_MODEL_ID = "processModelId";
  public static final String PROCESS_MODEL_NAME = "processModelName";
  public static final String PROCESS_MODEL_UUID = "processModelUuid";
  public static final String RECORD_UI_SECURITY_TYPE = "recordUiSecurityType";
  public static final String REFERENCE_KEY = "referenceKey";
  /**
   * Not the same as RECORD_UI_SECURITY_TYPE, which has its own key.
   */
  public static final String SECURITY_CFG = "securityCfg";
  public static final String SHOW_IN_RECORD_LIST = "showInRecordList";
  public static final String TITLE = "title";
  public static final String TITLE_SOURCE = "titleSource";
  public static final String UUID = "uuid";
  /**
   * Holds the text visibilityExpr; EXPRS_ARE_EVALUABLE is a separate key.
   */
  public static final String VISIBILITY_EXPR = "visibilityExpr";

  private DesignerDtoRecordListActionCfgConstants() {
  }
}
