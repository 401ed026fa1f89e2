package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the HttpResponse type, one key per element of the type, in
 * the type's element order.
 */
public final class HttpResponseConstants {
  public static final String LOCAL_PART = "HttpResponse";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String STATUS_LINE = "statusLine";
  public static final String STATUS_CODE = "statusCode";
  public static final String HEADERS = "headers";
  public static final String CONTENT_TYPE = "contentType";
  public static final String BODY = "body";

  private HttpResponseConstants() {
  }
}
