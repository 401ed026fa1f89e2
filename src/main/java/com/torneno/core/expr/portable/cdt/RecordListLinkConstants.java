package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the RecordListLink type, one key per element of the type, in
 * the type's element order.
 */
public final class RecordListLinkConstants {
  public static final String LOCAL_PART = "RecordListLink";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LABEL = "label";
  public static final String URLSTUB = "urlstub";
  public static final String SITE_URL_STUB = "siteUrlStub";
  public static final String SITE_PAGE_URL_STUB = "sitePageUrlStub";
  public static final String VIEW = "view";
  public static final String ACTIONS = "actions";

  private RecordListLinkConstants() {
  }
}
