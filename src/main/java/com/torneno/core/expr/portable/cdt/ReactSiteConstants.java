package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the ReactSite type, one key per element of the type, in
 * the type's element order.
 */
public final class ReactSiteConstants {
  public static final String LOCAL_PART = "ReactSite";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String URL_STUB = "urlStub";

  private ReactSiteConstants() {
  }
}
