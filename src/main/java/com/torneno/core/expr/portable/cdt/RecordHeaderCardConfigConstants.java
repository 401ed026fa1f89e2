package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the RecordHeaderCardConfig type, one key per element of the type, in
 * the type's element order.
 */
public final class RecordHeaderCardConfigConstants {
  public static final String LOCAL_PART = "RecordHeaderCardConfig";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String COLOR_SOURCE = "colorSource";
  public static final String STYLE_EXPR = "styleExpr";

  private RecordHeaderCardConfigConstants() {
  }
}
