package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the GridColumnMetaData type, one key per element of the type, in
 * the type's element order.
 */
public final class GridColumnMetaDataConstants {
  public static final String LOCAL_PART = "GridColumnMetaData";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String KEY = "key";
  public static final String LABEL = "label";
  public static final String FIELD = "field";

  private GridColumnMetaDataConstants() {
  }
}
