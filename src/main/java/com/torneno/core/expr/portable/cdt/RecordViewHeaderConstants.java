package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the RecordViewHeader type, one key per element of the type, in
 * the type's element order.
 */
public final class RecordViewHeaderConstants {
  public static final String LOCAL_PART = "RecordViewHeader";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LABEL = "label";
  public static final String MENU_ACTIONS = "menuActions";
  public static final String LABEL_ACTIONS = "labelActions";
  public static final String BREADCRUMBS = "breadcrumbs";
  public static final String ACTIONS = "actions";

  private RecordViewHeaderConstants() {
  }
}
