package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DocumentImage type.
 */
public final class DocumentImageConstants {
  public static final String LOCAL_PART = "DocumentImage";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  private DocumentImageConstants() {
  }
}
