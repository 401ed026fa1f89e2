package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the SafeVideo type, one key per element of the type, in
 * the type's element order.
 */
public final class SafeVideoConstants {
  public static final String LOCAL_PART = "SafeVideo";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ALT_TEXT = "altText";
  public static final String SOURCE = "source";
  public static final String ACTIONS = "actions";

  private SafeVideoConstants() {
  }
}
