package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the SiteLink type.
 */
public final class SiteLinkConstants {
  public static final String LOCAL_PART = "SiteLink";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  private SiteLinkConstants() {
  }
}
