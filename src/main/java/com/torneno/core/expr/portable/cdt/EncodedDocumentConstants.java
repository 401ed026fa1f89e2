package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the EncodedDocument type, one key per element of the type, in
 * the type's element order.
 */
public final class EncodedDocumentConstants {
  public static final String LOCAL_PART = "EncodedDocument";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String DOCUMENT = "document";
  public static final String ENCODING = "encoding";

  private EncodedDocumentConstants() {
  }
}
