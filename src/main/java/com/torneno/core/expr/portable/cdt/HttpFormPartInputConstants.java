package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the HttpFormPartInput type, one key per element of the type, in
 * the type's element order.
 */
public final class HttpFormPartInputConstants {
  public static final String LOCAL_PART = "HttpFormPartInput";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String NAME = "name";
  public static final String IS_CUSTOM_TYPE = "isCustomType";
  public static final String CONTENT_TYPE = "contentType";
  public static final String VALUE = "value";

  private HttpFormPartInputConstants() {
  }
}
