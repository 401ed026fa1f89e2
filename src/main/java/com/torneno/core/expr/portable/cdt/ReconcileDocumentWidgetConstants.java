/*
 * Gives the ReconcileDocumentWidget type its XML qualified name and holds the string keys of its
 * attributes as compile-time constants. The class keeps no state and cannot be instantiated, so
 * callers only read these static fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Helper class for ReconcileDocumentWidget 
 */
public final class ReconcileDocumentWidgetConstants {

  public static final String LOCAL_PART = "ReconcileDocumentWidget";
  /**
   * Built from the shared types namespace and LOCAL_PART, so renaming LOCAL_PART renames this
   * qualified name as well.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  // General attributes
  public static final String DISABLED = "disabled";
  public static final String ACTIONS = "actions";

  // Document Reconciliation specific Attributes
  public static final String SAVE_INTO = "saveInto";
  /**
   * These keys are compile-time constants, so classes that use them copy the string when compiled
   * and pick up a changed value only after recompiling.
   */
  public static final String TYPE_INFO = "typeInfo";
  public static final String AI_SKILL_UUID = "aiSkillUuid";
  public static final String IS_AI_SKILL = "isAiSkill";
  public static final String DOCUMENT_LINK = "documentLink";
  public static final String VALUE = "value";
  public static final String SELECTED_TABLE = "selectedTable";
  public static final String TABLE_RECONCILIATIONS = "tableReconciliations";
  public static final String TOOLTIP_CONTENT = "tooltipContent";
  public static final String ANNOTATION_MODE = "annotationMode";
  public static final String OCR_DATA = "ocrData";
  public static final String CUSTOM_TABLE_DATA = "customTableData";
  public static final String TABLE_SELECTION_DIALOG_OPEN_LINK = "tableSelectionDialogOpenLink";

  /**
   * Private so no instance can be made.
   */
  private ReconcileDocumentWidgetConstants() {

  }
}
