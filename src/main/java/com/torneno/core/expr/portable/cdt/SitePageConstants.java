package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the SitePage type, one key per element of the type, in
 * the type's element order.
 */
public final class SitePageConstants {
  public static final String LOCAL_PART = "SitePage";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String NAME = "name";
  public static final String DESCRIPTION = "description";
  public static final String URL_STUB = "urlStub";
  public static final String OBJECT_TYPE = "objectType";
  public static final String OBJECT_UUID = "objectUuid";
  public static final String ICON = "icon";
  public static final String PAGE_WIDTH = "pageWidth";

  private SitePageConstants() {
  }
}
