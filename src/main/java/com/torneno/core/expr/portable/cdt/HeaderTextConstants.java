package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the HeaderText type, one key per element of the type, in
 * the type's element order.
 */
public final class HeaderTextConstants {
  public static final String LOCAL_PART = "HeaderText";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String VALUES = "values";
  public static final String HEADER_SIZE = "headerSize";
  public static final String DISABLED = "disabled";
  public static final String ACTIONS = "actions";

  private HeaderTextConstants() {
  }
}
