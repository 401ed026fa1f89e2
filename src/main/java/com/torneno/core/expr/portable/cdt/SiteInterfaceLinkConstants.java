package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the SiteInterfaceLink type, one key per element of the type, in
 * the type's element order.
 */
public final class SiteInterfaceLinkConstants {
  public static final String LOCAL_PART = "SiteInterfaceLink";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LABEL = "label";
  public static final String URL_STUB = "urlStub";
  public static final String PAGE_URL_STUB = "pageUrlStub";
  public static final String ACTIONS = "actions";

  private SiteInterfaceLinkConstants() {
  }
}
