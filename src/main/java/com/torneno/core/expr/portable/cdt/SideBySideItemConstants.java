package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the SideBySideItem type, one key per element of the type, in
 * the type's element order.
 */
public final class SideBySideItemConstants {
  public static final String LOCAL_PART = "SideBySideItem";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ITEM = "item";
  public static final String WIDTH = "width";
  public static final String ACTIONS = "actions";

  private SideBySideItemConstants() {
  }
}
