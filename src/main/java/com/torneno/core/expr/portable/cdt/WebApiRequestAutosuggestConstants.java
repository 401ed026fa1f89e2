package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the WebApiRequestAutosuggest type, one key per element of the type, in
 * the type's element order.
 */
public final class WebApiRequestAutosuggestConstants {
  public static final String LOCAL_PART = "WebApiRequestAutosuggest";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String URL = "url";
  public static final String PATH_SEGMENTS = "pathSegments";
  public static final String QUERY_PARAMETERS = "queryParameters";
  public static final String HEADERS = "headers";
  public static final String BODY = "body";
  public static final String FORM_DATA = "formData";

  private WebApiRequestAutosuggestConstants() {
  }
}
