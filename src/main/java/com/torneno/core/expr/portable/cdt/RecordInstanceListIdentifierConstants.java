package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the RecordInstanceListIdentifier type, one key per element of the type, in
 * the type's element order.
 */
public final class RecordInstanceListIdentifierConstants {
  public static final String LOCAL_PART = "RecordInstanceListIdentifier";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String URL_STUB = "urlStub";
  public static final String SITE_URL_STUB = "siteUrlStub";
  public static final String PAGE_URL_STUB = "pageUrlStub";
  public static final String VIEW = "view";
  public static final String VIEW_DATA = "viewData";

  private RecordInstanceListIdentifierConstants() {
  }
}
