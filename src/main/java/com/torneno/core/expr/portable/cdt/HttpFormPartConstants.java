package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the HttpFormPart type, one key per element of the type, in
 * the type's element order.
 */
public final class HttpFormPartConstants {
  public static final String LOCAL_PART = "HttpFormPart";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String NAME = "name";
  public static final String CONTENT_TYPE = "contentType";
  public static final String TEXT_VALUE = "textValue";
  public static final String DOCUMENT_VALUE = "documentValue";

  private HttpFormPartConstants() {
  }
}
