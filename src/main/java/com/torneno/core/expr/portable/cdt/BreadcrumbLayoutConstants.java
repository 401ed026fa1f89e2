package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the BreadcrumbLayout type, one key per element of the type, in
 * the type's element order.
 */
public final class BreadcrumbLayoutConstants {
  public static final String LOCAL_PART = "BreadcrumbLayout";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String PATH = "path";
  public static final String ACTIVE_LOCATION = "activeLocation";
  public static final String ACTIONS = "actions";

  private BreadcrumbLayoutConstants() {
  }
}
