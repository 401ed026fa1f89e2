package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the ColumnArrayLayout type, one key per element of the type, in
 * the type's element order.
 */
public final class ColumnArrayLayoutConstants {
  public static final String LOCAL_PART = "ColumnArrayLayout";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String COLUMNS = "columns";
  public static final String ACTIONS = "actions";
  public static final String ALIGN_VERTICAL = "alignVertical";
  public static final String LAYOUT = "layout";
  public static final String MIN_HEIGHT = "minHeight";
  public static final String IS_TOP_LEVEL_COMPONENT = "isTopLevelComponent";
  public static final String IS_MULTIPLE_COLUMN_LAYOUT = "isMultipleColumnLayout";

  private ColumnArrayLayoutConstants() {
  }
}
