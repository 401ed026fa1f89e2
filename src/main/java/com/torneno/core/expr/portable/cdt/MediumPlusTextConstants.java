package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the MediumPlusText type, one key per element of the type, in
 * the type's element order.
 */
public final class MediumPlusTextConstants {
  public static final String LOCAL_PART = "MediumPlusText";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String VALUES = "values";
  public static final String ACTIONS = "actions";

  private MediumPlusTextConstants() {
  }
}
