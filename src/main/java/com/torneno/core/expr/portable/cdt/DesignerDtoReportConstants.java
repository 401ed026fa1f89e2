package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DesignerDtoReport type, one key per element of the type, in
 * the type's element order.
 */
public final class DesignerDtoReportConstants {
  public static final String LOCAL_PART = "DesignerDtoReport";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String DESCRIPTION = "description";
  public static final String UI_EXPR = "uiExpr";
  public static final String URL_STUB = "urlStub";
  public static final String ID = "id";
  public static final String UUID = "uuid";
  public static final String NAME = "name";
  public static final String TASK_REPORT = "taskReport";
  public static final String PERMISSION_LEVEL = "permissionLevel";
  public static final String VIEW_LINK = "viewLink";

  private DesignerDtoReportConstants() {
  }
}
