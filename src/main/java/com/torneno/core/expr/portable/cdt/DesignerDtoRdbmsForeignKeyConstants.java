package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DesignerDtoRdbmsForeignKey type, one key per element of the type, in
 * the type's element order.
 */
public final class DesignerDtoRdbmsForeignKeyConstants {
  public static final String LOCAL_PART = "DesignerDtoRdbmsForeignKey";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String COLUMN_NAME = "columnName";
  public static final String REFERENCED_TABLE_NAME = "referencedTableName";
  public static final String REFERENCED_COLUMN_NAME = "referencedColumnName";

  private DesignerDtoRdbmsForeignKeyConstants() {
  }
}
